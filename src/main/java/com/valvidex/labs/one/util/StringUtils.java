package com.valvidex.labs.one.util;

/**
 * String helpers for forum texts.
 */
public class StringUtils {

    /**
     * Every run of whitespace (spaces, tabs, line breaks) becomes one space, and the ends are
     * trimmed: " Acme \n Phone  5 " gives "Acme Phone 5". A null string stays null.
     */
    public static String removeWhiteSpaces(String text) {
        if (text == null) {
            return null;
        }
        // Java's \s matches only ASCII whitespace, so no-break spaces stay as they are.
        return text.replaceAll("\\s+", " ").trim();
    }
}
