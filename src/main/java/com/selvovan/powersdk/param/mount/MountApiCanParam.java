/*
 * CAN settings for mountApiSetCanParam; code outside this package can set the package-private
 * fields only through the constructor.
 */
package com.selvovan.powersdk.param.mount;

public class MountApiCanParam {

    /*mode 波特率模式：0:115200，1:57600 */
    int mode;

    /*bps CAN:2bit数据位数 0:5，1:6， 2:7，3:8 */
    int bps;

    /*state CAN:2bit冗余位 */
    int state;

    public MountApiCanParam(int mode, int bps, int state) {
        this.mode = mode;
        this.bps = bps;
        this.state = state;
    }
}
