/*
 * Immutable record of one selectable option: the CMD it belongs to, an int parameter and a display
 * name. The constructor takes param before settingName.
 */
package com.selvovan.gcs.fragment.mediaSetting;

public class ChildSettingDataHolder {

    private CMD cmd;
    private String settingName;
    private int param;

    public ChildSettingDataHolder(CMD cmd, int param, String settingName) {
        this.cmd = cmd;
        this.settingName = settingName;
        this.param = param;
    }

    public String getSettingName() {
        return settingName;
    }

    public CMD getCmd() {
        return cmd;
    }

    public int getParam() {
        return param;
    }
}
