/*
 * Encodes a string with the given charset, using the charset-name overload before Gingerbread and
 * the Charset overload from Gingerbread on.
 */
package com.selvovan.gcs.utils.io;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class StringCodingUtils {
    public static byte[] getBytes(String str, Charset charset){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            try {
                return str.getBytes(charset.name());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Returns null when the name-based encoding lookup fails.
            return null;
        } else {
            return str.getBytes(charset);
        }
    }
}
