package com.welrimex.dao;

/**
 * Null-safe string helpers.
 */
public class ParseObj {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Null when the text is null or not a whole number.
     */
    public static Integer toInteger(String value) {
        try {
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
