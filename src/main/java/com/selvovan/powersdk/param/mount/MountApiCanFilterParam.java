/*
 * Describes one CAN filter entry, addressed by number, for mountApiSetCanFilter; the full
 * constructor copies each argument into its field.
 */
package com.selvovan.powersdk.param.mount;

public class MountApiCanFilterParam {
    //索引编号
    public int number;
    //过滤模式 1:掩码模式 0:列表模式
    public int mode;
    //ID匹配数据
    public int matchId;
    //ID屏蔽数据
    public int maskId;
    //数据类型 1:标准帧 2:扩展帧
    public int type;
    //帧格式 1:数据帧  2:远程帧
    public int format;
    //是否使能0:失能1:使能
    public int Enable;

    public MountApiCanFilterParam(int number, int mode, int matchId, int maskId, int type, int format, int enable) {
        this.number = number;
        this.mode = mode;
        this.matchId = matchId;
        this.maskId = maskId;
        this.type = type;
        this.format = format;
        Enable = enable;
    }

    /**
     * Leaves every field at 0, which by the field notes means list mode and a disabled filter.
     */
    public MountApiCanFilterParam() {
    }
}
