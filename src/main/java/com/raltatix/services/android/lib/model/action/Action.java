package com.raltatix.services.android.lib.model.action;

import android.os.Bundle;

/**
 * A request to the drone service: an action name and its arguments.
 */
public class Action {

    private final String type;
    private final Bundle data;

    public Action(String type, Bundle data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public Bundle getData() {
        return data;
    }
}
