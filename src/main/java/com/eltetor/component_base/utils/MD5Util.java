/*
 * Computes an MD5 digest and renders it as lowercase hexadecimal through a fixed sixteen-character
 * lookup table.
 */
package com.eltetor.component_base.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5Util {

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 数据的 MD5，32 位小写十六进制；算法不可用时返回 null。
     */
    public static String getMessageDigest(byte[] buffer) {
        if (buffer == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] md = digest.digest(buffer);
            // MD5 yields 16 bytes, and each byte becomes two hex chars.
            char[] chars = new char[md.length * 2];
            int k = 0;
            for (byte b : md) {
                // The unsigned shift and the mask keep the index in 0–15 even for negative bytes;
                // e.g. byte 0xAB (-85) gives indices 10 and 11, "ab".
                chars[k++] = HEX_DIGITS[(b >>> 4) & 0xf];
                chars[k++] = HEX_DIGITS[b & 0xf];
            }
            return new String(chars);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
