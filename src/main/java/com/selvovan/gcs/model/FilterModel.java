package com.selvovan.gcs.model;

/**
 * An image filter choice of the flight screen's filter list. The list is declared but nothing
 * fills or reads it, so the model has no members yet.
 */
public class FilterModel {
}
