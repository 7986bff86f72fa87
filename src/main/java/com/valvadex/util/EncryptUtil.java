/*
 * Hashes strings with SHA-256 over their UTF-8 bytes and renders digests as lowercase hexadecimal.
 */
package com.valvadex.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtil {
    /** A one-way hash of s (SHA-256, in hexadecimal) for storing passwords. */
    public static String encrypt(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(
                    StringUtil.nvl(s).getBytes("UTF-8"));
            return toHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e.getMessage());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /** The bytes in hexadecimal, two digits each. */
    public static String toHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // OR-ing in 0x100 forces three hex digits and substring(1) drops the leading 1,
            // keeping a leading zero: byte 0x0a becomes 0x10a, "10a", then "0a".
            sb.append(Integer.toHexString((bytes[i] & 0xff) | 0x100).substring(1));
        }
        return sb.toString();
    }
}
