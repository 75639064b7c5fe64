package com.pelvario.diaodiao.constant;

import android.os.Environment;

/**
 * 服务时会变化的url配置
 */

public class UrlConstant {

    /**
     * 正式线上服务
     */
    //接口
    public static final String BASE_URL = "https://api.example/api/";

    //正式环境 oss
    public static final String IMG_URL = "http://media-bucket.example/";
    //游戏官网
    public static final String BASE_GAME_URL = "http://www.xyou.cn/";
    //购物
    public static final String BASE_SHOP_URL = "https://shop.example/chatShoppingWeb/#/?userId=%1$s&TOKEN=%2$s";

    //本地数据盒子
    public static final String FILE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/diaodiao";
}
