/*
 * Tests for an optionally signed integer or decimal, such as "-3" or "+2.5"; ".5" fails.
 */
package com.eldevan.smarthomelearn.aliplayer.util;

/**
 * @Description: 正则匹配工具
 */
public class RegularPatternUtil {

    /**
     * 判断是否是数字
     */
    public static boolean isNumber(String s) {
        return s.matches("^(\\-|\\+)?\\d+(\\.\\d+)?$");
    }
}
