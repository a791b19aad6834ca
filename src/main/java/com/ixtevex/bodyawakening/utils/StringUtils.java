/*
 * Lenient number parsing that returns 0 instead of throwing, and a phone pattern check.
 */
package com.ixtevex.bodyawakening.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 空或不是整数时返回 0
     */
    public static int StringToInt(String value) {
        try {
            // Null, "1.5" or "3000000000" (beyond int range) all throw here and give 0.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 空或不是数字时返回 0
     */
    public static float StringToFloat(String value) {
        try {
            // Float.parseFloat also accepts "1e3", "NaN" and "Infinity", which are returned as
            // such.
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 中国大陆手机号：1 开头的 11 位数字
     */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
