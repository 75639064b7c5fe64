/*
 * Reports a notch screen when either vendor check says so, and false otherwise.
 */
package com.pelvario.diaodiao.utils;

import android.content.Context;

/**
 * 刘海屏判断（按厂商接口）
 */
public class NotchScreenUtil {

    public static boolean hasNotchScreen(Context context) {
        // OPPO 以系统特性声明
        if (context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
            return true;
        }
        // 华为以系统类 HwNotchSizeUtil 声明，其他机型没有这个类
        try {
            Class<?> cls = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // The static method is invoked with a null receiver. Any failure, such as a missing
            // class or method or a null result on unboxing, ends in the catch and gives false.
            return (Boolean) cls.getMethod("hasNotchInScreen").invoke(null);
        } catch (Exception e) {
            return false;
        }
    }
}
