/*
 * Runs a one-second countdown. orderLocking stores the start value and restarts a timer task;
 * after one second, and every second after that, the task decrements number under the instance
 * lock and passes the new value to the listener on the timer's thread. Example: orderLocking(3)
 * reports 2, 1, 0, -1, and at -1 the timer is stopped just before that last call. The listener
 * must be set before the first tick.
 */
package com.selvovan.gcs.tools;

import java.util.Timer;
import java.util.TimerTask;

public class OrderBusiness {

    private Timer timer;
    private OrderTimerTask orderTask;
    private volatile long number = 1;

    public interface OrderTimerImp {
        void count(long number);
    }

    public void orderLocking(long order) {
        synchronized (this) {
            number = order;
        }
        startTimer();
    }

    private OrderTimerImp orderTimerImp;

    public void setOrderTimerImp(OrderTimerImp orderTimerImp) {
        this.orderTimerImp = orderTimerImp;
    }

    // 开启计时器
    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }

        if (timer != null) {

            if (orderTask != null) {
                orderTask.cancel();
            }
            orderTask = new OrderTimerTask();
            // 启动计时器
            timer.schedule(orderTask, 1000, 1000);

        }
    }

    // 停止计时器
    public void stopTimer() {
        // A cancelled Timer cannot schedule again, so it is dropped here and startTimer creates a
        // new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (orderTask != null) {
            orderTask.cancel();
            orderTask = null;
        }
    }

    /**
     * 返回当前倒计时的秒数
     *
     * @return
     */
    public long getCount() {
        return number;
    }

    class OrderTimerTask extends TimerTask {

        @Override
        public void run() {
            long current;
            synchronized (OrderBusiness.this) {
                current = --number;
            }

            if(current == -1){
                OrderBusiness.this.stopTimer();
            }

            orderTimerImp.count(current);
        }
    }
}
