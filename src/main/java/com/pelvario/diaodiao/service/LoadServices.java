/*
 * Stops itself on every start and refuses binding, so it never keeps running.
 */
package com.pelvario.diaodiao.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 启动时运行的后台服务（App.checkInitSdk 启动）；不绑定，没有要做的工作即停止。
 */
public class LoadServices extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
