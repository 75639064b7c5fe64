/*
 * Opens PhotoViewPageActvity on top of whatever activity AppManager reports as current, passing
 * one image URL.
 */
package com.pelvario.diaodiao.utils;

import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.pelvario.diaodiao.activity.photo.PhotoViewPageActvity;
import com.pelvario.diaodiao.base.AppManager;

/**
 * 全屏弹出
 */
public class DialogManager {

    /**
     * 全屏查看一张图（头像），点击关闭
     */
    public static void startPreviewDialog(String headImgUrl) {
        // The URL is sent under the IMAGES extra as a Gson JSON array with one element, e.g.
        // ["a.jpg"].
        Router.newIntent(AppManager.getAppManager().getCurrentActivity())
                .to(PhotoViewPageActvity.class)
                .putString(PhotoViewPageActvity.IMAGES, new Gson().toJson(new String[]{headImgUrl}))
                .launch();
    }
}
