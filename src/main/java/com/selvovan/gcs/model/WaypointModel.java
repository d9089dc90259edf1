/*
 * Adds Serializable to WaypointParam without adding any fields or behaviour.
 */
package com.selvovan.gcs.model;

import com.selvovan.powersdk.param.WaypointParam;

import java.io.Serializable;

public class WaypointModel extends WaypointParam implements Serializable {

}
