/*
 * Application base that owns the process-wide Authorization value and points AppManager at itself
 * as soon as the process starts.
 */
package com.pelvario.diaodiao.lib;

import android.app.Application;

import com.pelvario.diaodiao.base.AppManager;

/**
 * 应用基类：保存接口请求头 Authorization 的当前值，Api 的拦截器每次请求时读取它。
 */
public class BaseApplication extends Application {

    private static String authorization;

    @Override
    public void onCreate() {
        super.onCreate();
        // Each start begins with no value, so the Api interceptor sends no header until
        // setAuthorization stores one.
        authorization = null;
        // 同意隐私协议前（App.checkInitSdk 之前）也能从 Application 启动页面
        AppManager.getAppManager().init(this);
    }

    /**
     * 登录前为固定的 Basic 值，登录后为 "Bearer " + access_token。
     */
    public void setAuthorization(String authorization) {
        BaseApplication.authorization = authorization;
    }

    public static String getAuthorization() {
        return authorization;
    }
}
