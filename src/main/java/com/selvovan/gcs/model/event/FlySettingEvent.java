/*
 * Bundles a canShow flag, an int who and GridType; the constructor takes them as canShow, who,
 * gridtype.
 */
package com.selvovan.gcs.model.event;

public class FlySettingEvent {
    public boolean canShow;
    public int who;
    public int GridType;
    public FlySettingEvent(boolean canShow, int who, int gridtype){
        this.who = who;
        this.canShow = canShow;
        this.GridType = gridtype;
    }
}
