package com.selvovan.gcs.model;

/**
 * Settings of an orbit flight.
 */
public class CircleParams {
}
