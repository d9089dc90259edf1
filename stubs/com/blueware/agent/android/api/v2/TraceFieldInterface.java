/*
 * Stand-in for the OneAPM/Blueware APM agent (not served): the marker interface its build plugin
 * adds to instrumented classes. No tracing here.
 */
package com.blueware.agent.android.api.v2;

public interface TraceFieldInterface {
}
