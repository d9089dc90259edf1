package com.selvovan.powersdk.param.mount;

/**
 * speed is noted as 0 to 4095, but the constructor does not clamp it, so larger or negative values
 * pass through unchanged.
 */
public class MountApiMotorParam {
    /*direction 方向：0:停止转动,1:顺时针旋转(向前),2:逆时针旋转( 向后) */
    public int direction;

    /*speed 速度：范围:0到4095 */
    public int speed;

    /*state 电机执行状态:0:停止， 1:开始*/
    public int state;

    public MountApiMotorParam(int direction, int speed, int state) {
        this.direction = direction;
        this.speed = speed;
        this.state = state;
    }
}
