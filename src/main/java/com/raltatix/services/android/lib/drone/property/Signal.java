package com.raltatix.services.android.lib.drone.property;

/**
 * Radio link quality; the link used here reports none, so it carries nothing.
 */
public class Signal {
}
