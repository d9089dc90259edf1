package com.selvovan.gcs.bean;

/**
 * The pre-flight check summary a reply may carry under "flycheckinfo"; no screen reads its fields.
 */
public class FlyCheckInfo {
}
