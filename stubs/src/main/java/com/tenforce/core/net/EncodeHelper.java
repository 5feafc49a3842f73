/*
 * Stand-in for the com.tenforce helper library, which is not served: only the members this project calls.
 */
package com.tenforce.core.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EncodeHelper {

    private EncodeHelper() {
    }

    /**
     * URL encodes the text as UTF-8.
     */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
