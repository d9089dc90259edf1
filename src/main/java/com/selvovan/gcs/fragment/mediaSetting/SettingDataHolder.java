/*
 * Describes one row of a settings list: its CMD, display name, a flag that stays true unless the
 * three-argument constructor sets it, and an optional child option holder.
 */
package com.selvovan.gcs.fragment.mediaSetting;

public class SettingDataHolder {

    private CMD cmd;
    private String settingName;
    private boolean isCommenFunction = true;
    private ChildSettingDataHolder childSettingDataHolder;


    public SettingDataHolder(CMD cmd, String settingName) {
        this.cmd = cmd;
        this.settingName = settingName;
    }

    public SettingDataHolder(CMD cmd, String settingName, boolean isCommenFunction) {
        this.cmd = cmd;
        this.settingName = settingName;
        this.isCommenFunction = isCommenFunction;
    }

    public boolean isCommenFunction() {
        return isCommenFunction;
    }

    public String getSettingName() {
        return settingName;
    }

    public CMD getCmd() {
        return cmd;
    }

    /**
     * Null until setChildSettingDataHolder is called; neither constructor sets it.
     */
    public ChildSettingDataHolder getChildSettingDataHolder() {
        return childSettingDataHolder;
    }

    public void setChildSettingDataHolder(ChildSettingDataHolder childSettingDataHolder) {
        this.childSettingDataHolder = childSettingDataHolder;
    }
}
