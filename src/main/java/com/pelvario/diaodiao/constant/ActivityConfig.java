package com.pelvario.diaodiao.constant;

/**
 * 创建Activity的配置
 */

public class ActivityConfig {
    /**
     * 主界面Activity 保留数量
     */

    public static final int HOME_ACTIVITY_SAVE_COUNT = 3;
}
