/*
 * Adds, subtracts and multiplies doubles through BigDecimal.valueOf, which uses each double's
 * shortest decimal string. So 0.1 + 0.2 gives 0.3, not 0.30000000000000004, before converting back
 * to double.
 */
package com.pelvario.diaodiao.utils;

import java.math.BigDecimal;

/**
 * 精确的 double 运算（BigDecimal）
 */
public class MathTool {

    public static double mul(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double addDouble(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double subDouble(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }
}
