/*
 * Relays timer ticks from an OrderBusiness to a Handler. orderLock registers this object as the
 * timer's callback and starts the timer. Each count callback then posts a message with what set to
 * Constant.ONLINEREPORT and arg1 set to the value received.
 */
package com.selvovan.gcs.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class CountDownTime implements OrderBusiness.OrderTimerImp{

    private  Handler handler;
    private static CountDownTime instance = null;
    private OrderBusiness orderBusiness;
    public  CountDownTime(Context mContext,Handler handler){
        orderBusiness = new OrderBusiness();
        this.handler = handler;
    }


    /**
     * Returns the existing instance when there is one and ignores the arguments. A new handler
     * only takes effect after clearTime.
     */
    public synchronized static CountDownTime getInstance(Context mContext, Handler handler){
        if (instance == null) {
            instance = new CountDownTime(mContext,handler);
        }
        return instance;
    }

    public void clearTime(){
        stopTime();
        instance = null;
    }
    /**
     * 计时回调
     */
    @Override
    public void count(long currentTime) {
        if(currentTime == 0){
            sendMsg(0);
        }else {
            sendMsg(currentTime );
        }
    }

    public void orderLock(long lastLockTime) {
        orderBusiness.setOrderTimerImp(this);
        orderBusiness.orderLocking(lastLockTime);
    }


    public void sendMsg(long time){
        Message msg = new Message();
        // The cast to int truncates values outside int range.
        msg.arg1 = (int) time;
        msg.what = Constant.ONLINEREPORT;
        handler.sendMessage(msg);
    }



    /**
     * 停止计时
     */
    public void stopTime() {
        orderBusiness.stopTimer();
    }
}
