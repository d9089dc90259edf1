package com.selvovan.gcs.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number formats that always write '.' as the decimal separator, whatever the phone's locale, so
 * the text can be parsed back and compared.
 */
public class DecimalFormatUtil {

    public static DecimalFormat getDotSeparatorDecimalFormat(String pattern) {
        return new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));
    }

    public static String getStringFormat(double value, String pattern) {
        return getDotSeparatorDecimalFormat(pattern).format(value);
    }
}
