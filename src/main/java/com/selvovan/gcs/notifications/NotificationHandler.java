/*
 * Listens on the in-process broadcast bus for autopilot error events while an instance is alive.
 * The constructor registers the receiver and terminate() removes it, so each instance needs
 * exactly one matching terminate call. The receiver maps the error id extra to an ErrorType and
 * returns early for unknown ids or NO_ERROR.
 */
package com.selvovan.gcs.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.drone.attribute.error.ErrorType;

public class NotificationHandler {

    /**
     * Static and shared by all instances; the static block fills it once with the single action
     * the receiver handles.
     */
    private static final IntentFilter eventFilter = new IntentFilter();

    static {
        eventFilter.addAction("com.raltatix.services.android.lib.attribute.event.AUTOPILOT_ERROR");
    }

    interface NotificationProvider {
        /**
         * Perform any cleanup of the notification provider.
         */
        void onTerminate();
    }

    private final Context context;
    private final Drone drone;

    public NotificationHandler(Context context, Drone drone) {
        this.context = context;
        this.drone = drone;

        final LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        // LocalBroadcastManager delivers only broadcasts sent inside this process, and delivers
        // them on the main thread.
        lbm.registerReceiver(eventReceiver, eventFilter);
    }

    /**
     * Stop the notifications handler and unregister its event receiver.
     */
    public void terminate() {
        final LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        lbm.unregisterReceiver(eventReceiver);
    }

    private final BroadcastReceiver eventReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Needed because a switch on a null String throws NullPointerException.
            if (action == null)
                return;

            switch (action) {
                case "com.raltatix.services.android.lib.attribute.event.AUTOPILOT_ERROR":
                    final String errorName = intent.getStringExtra("com.raltatix.services.android.lib.attribute.event.extra.AUTOPILOT_ERROR_ID");
                    final ErrorType errorType = ErrorType.getErrorById(errorName);
                    // An id that maps to no ErrorType gives null and is ignored the same way as
                    // NO_ERROR.
                    if (errorType == null || ErrorType.NO_ERROR == errorType) {
                        return;
                    }

                    break;
            }
        }
    };
}
