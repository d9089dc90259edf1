package com.selvovan.gcs.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The device-number rules: the after-sales form takes a 14 character product serial number
 * (PSN) in any case, and the flight log keeps a stored psn only when it is letters and digits.
 */
public class RegexUtilsTest {

    @Test
    public void psnIsFourteenLettersOrDigitsAndNumberLetterNeedsOneCharacter() {
        assertTrue(RegexUtils.match(RegexUtils.PSN, "110AAAA7250306"));
        assertTrue(RegexUtils.match(RegexUtils.PSN, "110aaaa7250306"));
        assertFalse(RegexUtils.match(RegexUtils.PSN, "110AAAA725030"));
        assertFalse(RegexUtils.match(RegexUtils.PSN, "110AAAA72503061"));
        assertFalse(RegexUtils.match(RegexUtils.PSN, "PSE_A123456789"));

        assertTrue(RegexUtils.match(RegexUtils.NUMBER_LETTER, "110AAAA7250306"));
        assertFalse(RegexUtils.match(RegexUtils.NUMBER_LETTER, ""));
        assertFalse(RegexUtils.match(RegexUtils.NUMBER_LETTER, null));
        assertFalse(RegexUtils.match(RegexUtils.NUMBER_LETTER, "110 AAAA"));
    }
}
