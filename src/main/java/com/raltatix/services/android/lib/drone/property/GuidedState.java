package com.raltatix.services.android.lib.drone.property;

/**
 * Guided-mode state; this vehicle has no guided mode, so it carries nothing.
 */
public class GuidedState {
}
