package com.selvovan.powersdk.callback;

import com.selvovan.powersdk.param.MountData;
import com.selvovan.powersdk.param.MountUartParams;
import com.selvovan.powersdk.param.mount.MountApiCanData;
import com.selvovan.powersdk.param.mount.MountApiCanFilterParam;
import com.selvovan.powersdk.param.mount.MountApiDeviceVersion;
import com.selvovan.powersdk.param.mount.MountApiGpioParam;

/**
 * MountApi模块请求回调
 */
public class MountCallback {

    /**加载外设设备**/
    public interface LoadDeviceListener{
        void loadDevice(int type,int result);
    }

    /**卸载外设设备**/
    public interface UnloadDeviceListener{
        void unloadDevice(int type,int id, int result);
    }

    /**外设设备状态**/
    public interface MountStateDeviceListener{
        /**
         * Gives one status per interface (pwm, pwm1 to pwm3, can, uart, i2c, spi) of the device
         * with this id.
         */
        void stateDevice(int id,int pwmStatus,int pwm1Status,int pwm2Status,int pwm3Status,int canStatus,int uartStatus,int i2cStatus,int spiStatus);
    }

    //** Set uart parameter(设置 Uart接口参数)
    public interface SetUartParamListener{
        void setUartParam(int id,int result);
    }

    //** Set can parameter(设置can接口参数)
    public interface SetCanParamListener{
        void setCanParam(int id, int result);
    }

    //** Set i2c parameter(设置i2c接口参数)
    public interface SetI2cParamListener{
        void setI2cParam(int id, int result);
    }

    //** Set spi parameter(设置spi接口参数)
    public interface SetSpiParamListener{
        void setSpiParam(int id,int result);
    }

    //** Set motor output parameter(设置power接口参数)
    public interface SetMotorParamListener{
        void setMotorParam(int id,int result);
    }

    //** Get application(APP)  Uart parameter(读取uart接口参数)
    public interface InquireUartParamListener{
       void inquireUartParam(MountUartParams param);
    }

    //** Get application(APP)  Can Filter parameter (读取app的设置的can过滤id)
    public interface CanFilterListener{
        /**
         * The can filter ids set by the app come back together as one array.
         */
        void canFilter(MountApiCanFilterParam[] param);
    }


    //** Get application(APP)  Can parameter(读取can接口参数)
    public interface InquireCanParamListener{
       /**
        * Gives only an id and a status, unlike the spi query, which also gives prio, mode and
        * speed.
        */
       void inquireCanParam(int id,int status);
    }

    //** Get application(APP)  I2c parameter(读取i2c接口参数)
    public interface InquireI2cParamListener{
       void inquireI2cParam(int type,int id,int result);
    }

    //** Get application(APP)  Spi parameter (读取Spi接口参数)
    public interface InquireSpiParamListener{
       void inquireSpiParam(int type,int id,int prio,int mode,int speed);
    }

    /**
     * Gives the motor output settings for this id as a high and a low value.
     */
    public interface InquireMotorParamListener{
       void inquireMotorParam(int id,int high,int low);
    }

    /**向外设发送uart数据**/
    public interface SendUartDataAckListener{
        /**
         * The ack gives a length as well as a result code, as do the can, i2c and spi acks.
         */
        void sendUartDataAck(int result,int length);
    }

    //** Recv mount data(收到外设发送过来的uart数据)
    public interface RecvUartDataListener{
       void recvUartData(MountData info);
    }
    //** Send can data response(通知can数据是否发送成功)
    public interface SendCanDataAckListener{
       void sendCanDataAck(int result, int length);
    }
    //** Recv mount can data(收到外设发送过来的can数据)
    public interface RecvCanDataListener{
       void recvCanData(MountApiCanData info);
    }

    //** Send i2c data response(通知i2c数据是否发送成功)
    public interface SendI2cDataAckListener{
       void sendI2cDataAck(int result, int length);
    }
    //** Recv mount i2c data(收到外设发送过来的i2c数据)
    public interface ReadI2cDataListener{
       void readI2cData(MountData info);
    }

    /**向外设发送SPI数据**/
    public interface SendSpiDataAckListener{
       void sendSpiDataAck(int result, int length);
    }

    //** Recv mount data(收到外设发送过来的SPI数据)
    public interface ReadSpiDataListener{
       void readSpiData(MountData info);
    }

    //** Set GPIO parameter
    public interface SetGpioParamListener{
        /**
         * GPIO replies are keyed by index, not by device id.
         */
        void  setGpioParam(int index,int result);
    }


    //** Get the GPIO parameters that the app has set (获取APP已经设置的GPIO参数)
    public interface InquireGpioParamListener{
        void inquireGpioParam(MountApiGpioParam info);
    }

    /**获取设备的硬件版本**/
    public interface InquiryHardVersionListener {
        void inquiryHardVersion(MountApiDeviceVersion info);
    }

    /**获取设备的软件版本**/
    public interface InquirySoftVersionListener {
        void inquirySoftVersion(MountApiDeviceVersion info);
    }

    /**电机故障上报应答**/
    public interface ReportMotorFaultAckListener{
        /**
         * The motor fault ack is keyed by index, as GPIO is.
         */
        void reportMotorFaultAck(int index,int result);
    }

    /**设置外设启动状态**/
    public interface SetMountHookStateListener{
        /**
         * Only the state comes back, with no id or result code.
         */
        void setMountHookState(int state);
    }
}
