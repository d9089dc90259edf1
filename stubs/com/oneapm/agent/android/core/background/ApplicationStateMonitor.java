/*
 * Stand-in for the OneAPM APM agent (not served): counts the started screens, which is all the
 * app tells it; nothing is reported anywhere.
 */
package com.oneapm.agent.android.core.background;

public class ApplicationStateMonitor {

    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();
    private int started;

    public static ApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted() {
        started++;
    }

    public synchronized void activityStopped() {
        if (started > 0) {
            started--;
        }
    }
}
