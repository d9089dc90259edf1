/*
 * Plain data holder with only the public integer fields msg_id and rval.
 */
package com.selvovan.gcs.ambasdk.model;

public class SettingModel {

    public int msg_id;
    public int rval;

}
