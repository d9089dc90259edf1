package com.selvovan.gcs.utils;

import java.util.regex.Pattern;

/**
 * Regular expression checks on user input and device numbers.
 */
public class RegexUtils {

    /**
     * Letters and digits only, at least one character.
     */
    public static final String NUMBER_LETTER = "^[A-Za-z0-9]+$";

    /**
     * A product serial number (PSN): 14 letters or digits.
     */
    public static final String PSN = "^[A-Za-z0-9]{14}$";

    /**
     * True when the whole input matches the regular expression; a null input never matches.
     */
    public static boolean match(String regex, String input) {
        return input != null && Pattern.matches(regex, input);
    }
}
