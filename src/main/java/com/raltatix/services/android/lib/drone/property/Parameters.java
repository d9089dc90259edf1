package com.raltatix.services.android.lib.drone.property;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of vehicle parameters, looked up by name (case-insensitive).
 */
public class Parameters {

    private final List<Parameter> parametersList = new ArrayList<>();

    public Parameters() {
    }

    public Parameters(List<Parameter> parametersList) {
        setParametersList(parametersList);
    }

    public List<Parameter> getParameters() {
        return parametersList;
    }

    public void setParametersList(List<Parameter> parametersList) {
        this.parametersList.clear();
        if (parametersList != null) {
            this.parametersList.addAll(parametersList);
        }
    }

    public Parameter getParameter(String name) {
        if (name == null) {
            return null;
        }
        for (Parameter parameter : parametersList) {
            if (name.equalsIgnoreCase(parameter.getName())) {
                return parameter;
            }
        }
        return null;
    }
}
