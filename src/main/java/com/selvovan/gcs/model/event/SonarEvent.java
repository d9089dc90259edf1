/*
 * Groups sonar settings as public fields with no constructor; the ints start at 0 and dataType at
 * null.
 */
package com.selvovan.gcs.model.event;

public class SonarEvent {
    public String dataType;
    public int depthCursor;
    public int autoDepth;
    public int depthUpperL;
    public int simulation;
    public int lowerLimit;
    public int sensitivity;
}
