/*
 * Writes and reads cookies by name on servlet responses and requests.
 */
package com.valvadex.util;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CookieUtil {
    public static void setCookie(HttpServletResponse response, String name,
            String value, int maxAge) {
        Cookie cookie = new Cookie(name, value);
        // Under the Servlet API a negative age lasts the browser session and 0 deletes the cookie.
        cookie.setMaxAge(maxAge);
        // Path / sends the cookie with every request to the site.
        cookie.setPath("/");
        response.addCookie(cookie);
    }

    /** The value of the named cookie, or null when the request has none. */
    public static String getString(HttpServletRequest request, String name) {
        Cookie[] cookies = request.getCookies();
        for (int i = 0; cookies != null && i < cookies.length; i++) {
            // If two cookies share the name, the first in the array wins.
            if (cookies[i].getName().equals(name))
                return cookies[i].getValue();
        }
        return null;
    }
}
