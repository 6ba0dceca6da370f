/*
 * String helpers: an emptiness check that counts null as empty, and a filter that drops digits.
 */
package com.alvifen.quranemajeedapp.org.taleemalquran.utils;

public class TextUtil {

    public static boolean isEmpty(String text) {
        // Only null or length zero counts; "  " is not empty.
        return text == null || text.isEmpty();
    }

    /**
     * Drops every character that Character.isDigit accepts, Arabic-Indic digits too.
     */
    public static String removeDigits(String text) {
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (!Character.isDigit(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
