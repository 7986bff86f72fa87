/*
 * Keeps a user logged in through three cookies: the user id, the URL-encoded name, and an
 * HMAC-SHA256 signature over both made with the per-process key. login writes all three, the
 * getters first check the signature and only then return the stored values, and logout overwrites
 * them with empty values. A cookie edited by the client no longer matches its signature, so
 * getUserId returns 0 and getUserName returns null for it.
 */
package com.valvadex.board;

import com.valvadex.util.CookieUtil;
import com.valvadex.util.EncryptUtil;
import com.valvadex.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LoginManager {
    /** Signs the login cookies; made anew at each start, so logins end when the board restarts. */
    private static final byte[] KEY = new byte[32];

    static {
        new SecureRandom().nextBytes(KEY);
    }

    /**
     * Signs "id|name": for id 5 and name bob the MAC input is "5|bob", turned into text by
     * EncryptUtil.toHex.
     */
    private static String sign(String userId, String userName) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return EncryptUtil.toHex(mac.doFinal((userId + "|" + userName).getBytes("UTF-8")));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the userId and userName cookies are the ones that login() signed. */
    private static boolean isSigned(HttpServletRequest request) {
        String userId = CookieUtil.getString(request, "userId");
        String userName = CookieUtil.getString(request, "userName");
        String userSign = CookieUtil.getString(request, "userSign");
        // All three cookies must be present, and isEqual compares the full byte arrays in time
        // that does not depend on where they first differ.
        return userId != null && userName != null && userSign != null
                && MessageDigest.isEqual(sign(userId, userName).getBytes(), userSign.getBytes());
    }

    public static void login(HttpServletResponse response, int id,
            String userName, int cookieMaxAge) {
        CookieUtil.setCookie(response, "userId", String.valueOf(id),
                cookieMaxAge);
        try {
            // The encoded name is both stored and signed, so isSigned, which reads the stored
            // form, recomputes the same MAC; "bob smith" is stored and signed as "bob+smith".
            String encodedName = URLEncoder.encode(userName, "UTF-8");
            CookieUtil.setCookie(response, "userName", encodedName, cookieMaxAge);
            CookieUtil.setCookie(response, "userSign", sign(String.valueOf(id), encodedName),
                    cookieMaxAge);
        } catch (UnsupportedEncodingException e) {
        }
    }

    public static boolean isLogined(HttpServletRequest request) {
        // An unsigned request gives 0, so this is false without a valid signature.
        return getUserId(request) > 0;
    }

    public static int getUserId(HttpServletRequest request) {
        if (!isSigned(request))
            return 0;
        return StringUtil.parseInt(CookieUtil.getString(request, "userId"));
    }

    public static String getUserName(HttpServletRequest request) {
        String userName = null;
        if (!isSigned(request))
            return null;
        try {
            userName = URLDecoder.decode(CookieUtil.getString(request,
                    "userName"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return userName;
    }

    public static void logout(HttpServletResponse response) {
        // Empty values replace the old ones, after which the stored values no longer match a
        // signature and the user reads as logged out.
        CookieUtil.setCookie(response, "userId", "", -1);
        CookieUtil.setCookie(response, "userName", "", -1);
        CookieUtil.setCookie(response, "userSign", "", -1);
    }
}
