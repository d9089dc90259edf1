package com.selvovan.gcs.bean;

/**
 * One entry of the pre-flight check list a reply may carry under "flychecklist"; no screen reads its fields.
 */
public class FlyCheckList {
}
