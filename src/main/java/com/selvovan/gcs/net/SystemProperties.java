package com.selvovan.gcs.net;

import java.lang.reflect.Method;

public class SystemProperties {

    private static Method get_Method = null;

    public static String get(String key) {
        String returnString = "";

        try {
            try {
                if (get_Method == null) {
                    Class<?> hideClass = Class.forName("android.os.SystemProperties");

                    get_Method = hideClass.getMethod("get",
                            String.class);
                }

                returnString = (String) get_Method.invoke(null, new String(key));
            } catch (Exception e){
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return returnString;
    }
}
