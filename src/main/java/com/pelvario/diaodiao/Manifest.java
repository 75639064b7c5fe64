/*
 * Holds two custom permission name strings as constants inside a nested permission class.
 */
package com.pelvario.diaodiao;

public final class Manifest {
  public static final class permission {
    /**
     * 融云消息接收权限
     */
    public static final String RONG_ACCESS_RECEIVER = "com.mirinex.yuliao.permission.RONG_ACCESS_RECEIVER";

    public static final String JPUSH_MESSAGE = "com.mirinex.yuliao.permission.JPUSH_MESSAGE";
  }
}
