/*
 * Parses a price string and fixes it to exactly two decimals.
 */
package com.pelvario.diaodiao.utils;

import java.math.BigDecimal;

/**
 * 金额格式
 */
public class FormatUtils {

    /**
     * 元金额保留两位小数，如 "2.3" → "2.30"
     */
    public static String formatPrice(String price) {
        // Rounds half up, e.g. "2.345" becomes "2.35"; a non-numeric string throws
        // NumberFormatException.
        return new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
