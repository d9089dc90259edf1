/*
 * Plain mutable data holder with four public fields and no behaviour.
 */
package com.selvovan.gcs.ambasdk.model;

public class AmbaSettingModel {

    public int msg_id;
    public String type;
    public String param;
    public int rval;

}
