package com.selvovan.gcs.bean;

/**
 * The "result" object a reply may carry; no screen reads its fields.
 */
public class Result {
}
