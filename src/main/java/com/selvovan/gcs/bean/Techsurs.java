package com.selvovan.gcs.bean;

/**
 * Answers of a technical support category.
 */
public class Techsurs {
}
