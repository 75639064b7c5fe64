/*
 * Null-safe format checks for phone numbers, passwords and codes. Each one returns false on null
 * and otherwise requires the whole string to match.
 */
package com.pelvario.diaodiao.lib.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class RegexUtils {

    /**
     * 大陆手机号：1 开头的 11 位数字
     */
    public static boolean isMobile(String mobile) {
        // The second digit must be 3 to 9, so 12345678901 fails.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 登录密码：6-16 位字母和数字
     */
    public static boolean isPassword(String pwd) {
        return pwd != null && Pattern.matches("^[A-Za-z0-9]{6,16}$", pwd);
    }

    /**
     * 支付密码：6 位数字
     */
    public static boolean isPayPassword(String pwd) {
        return pwd != null && Pattern.matches("^\\d{6}$", pwd);
    }

    /**
     * 短信验证码：length 位数字
     */
    public static boolean isSmsCode(String code, int length) {
        // The length is built into the pattern, e.g. 4 gives ^\d{4}$.
        return code != null && Pattern.matches("^\\d{" + length + "}$", code);
    }
}
