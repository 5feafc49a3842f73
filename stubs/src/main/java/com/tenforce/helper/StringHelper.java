/*
 * Stand-in for the com.tenforce helper library, which is not served: only the members this project calls.
 */
package com.tenforce.helper;

import org.slf4j.helpers.MessageFormatter;

public class StringHelper {

    private StringHelper() {
    }

    /**
     * Fills the '{}' placeholders of the message with the arguments in order.
     */
    public static String format(String message, Object... args) {
        return MessageFormatter.arrayFormat(message, args).getMessage();
    }

    /**
     * Replaces each character that is not a letter or a digit by the replacement, or removes it
     * when the replacement is null.
     */
    public static String removeNonAlphaNumericCharacters(String text, String replacement) {
        if (text == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(text.length());
        for (char character : text.toCharArray()) {
            if (Character.isLetterOrDigit(character)) {
                result.append(character);
            } else if (replacement != null) {
                result.append(replacement);
            }
        }
        return result.toString();
    }
}
