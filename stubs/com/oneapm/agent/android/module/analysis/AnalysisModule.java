/*
 * Stand-in for the OneAPM APM agent (not served): the page pause/resume hooks its plugin inserts;
 * nothing is measured or sent.
 */
package com.oneapm.agent.android.module.analysis;

public class AnalysisModule {

    public static void onPause() {
    }

    public static void onResume() {
    }
}
