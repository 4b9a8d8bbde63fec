/*
 * Parses decimal ints leniently, trimming whitespace and returning a fallback instead of throwing.
 */
package com.cydebex.forum.utils;

public final class NumberUtil {

    private NumberUtil() {
    }

    public static int convertToint(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // " 42 " parses as 42; "4.2" or "3000000000" yields the default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * True when the text is a whole number that fits an int, e.g. "12" or "-3".
     */
    public static boolean isInteger(String value) {
        if (value == null) {
            return false;
        }
        try {
            // Same parse as convertToint, so the two agree on valid input.
            Integer.parseInt(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
