/*
 * Stand-in for the com.tenforce helper library, which is not served: only the members this project calls.
 */
package com.tenforce.exception;

import com.tenforce.helper.StringHelper;

/**
 * Unchecked exception whose message fills '{}' placeholders with the arguments in order.
 */
public class TenforceException extends RuntimeException {

    public TenforceException(String message, Object... args) {
        super(StringHelper.format(message, args));
    }

    public TenforceException(Throwable cause, String message, Object... args) {
        super(StringHelper.format(message, args), cause);
    }

    public TenforceException(Throwable cause) {
        super(cause);
    }

    /**
     * Throws when the condition holds.
     */
    public static void when(boolean condition, String message, Object... args) {
        if (condition) {
            throw new TenforceException(message, args);
        }
    }

    /**
     * Throws when the value is null, else returns it.
     */
    public static Object failIfNull(Object value, String message) {
        when(value == null, message);
        return value;
    }
}
