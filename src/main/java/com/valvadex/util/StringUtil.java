/*
 * Small null-tolerant helpers for parsing, null-to-empty mapping, blank tests and splitting.
 */
package com.valvadex.util;

import java.util.StringTokenizer;

public class StringUtil {
    public static int parseInt(String s) {
        return parseInt(s, 0);
    }

    /** The number that s holds, or defaultValue when s is not a number. */
    public static int parseInt(String s, int defaultValue) {
        try {
            // trim on null throws NullPointerException, which the catch turns into the default, as
            // it does for "abc" or an overflowing "3000000000".
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static String nvl(String s) {
        return s == null ? "" : s;
    }

    public static boolean empty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static String[] split(String s, String delims) {
        StringTokenizer st = new StringTokenizer(nvl(s), delims);
        String[] result = new String[st.countTokens()];
        for (int i = 0; i < result.length; i++) {
            // Tokens are trimmed and runs of delimiters give no empty tokens: split("a, b,,c",
            // ",") yields a, b, c.
            result[i] = st.nextToken().trim();
        }
        return result;
    }
}
