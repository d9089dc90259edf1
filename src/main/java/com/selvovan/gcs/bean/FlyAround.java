package com.selvovan.gcs.bean;

/**
 * A fly-circle post.
 */
public class FlyAround {
}
