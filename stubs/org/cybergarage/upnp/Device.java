/*
 * Stand-in for the CyberLink for Java UPnP library (org.cybergarage.upnp, not looked up): the
 * project's IController only passes a Device through its calls, so the device is a plain type.
 */
package org.cybergarage.upnp;

public class Device {
}
