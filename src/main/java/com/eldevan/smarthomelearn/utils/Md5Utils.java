/*
 * Hashes a string with MD5 into 32 lowercase hex digits, returning "" for empty input or when MD5
 * is unavailable.
 */
package com.eldevan.smarthomelearn.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public  class Md5Utils {
    /**
     * 计算字符串的md5值（小写十六进制）
     */
    public static String md5(String plainText) {
        if(TextUtils.isEmpty(plainText))return "";
        try {
            byte[] secretBytes = MessageDigest.getInstance("MD5").digest(
                    plainText.getBytes());
            StringBuilder md5code = new StringBuilder();
            for (byte b : secretBytes) {
                // b & 0xff makes the byte unsigned, and a one-digit result gets a leading zero:
                // byte 10 gives "0a", byte -1 gives "ff".
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                md5code.append(hex);
            }
            return md5code.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
