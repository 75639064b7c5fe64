/*
 * Lists devices and removes one by id for DeviceManagerActivity. A successful delete calls
 * getDeviceList again, so the view reloads from the server instead of editing its own list.
 * Failures only reach the base onFail handling and special responses do nothing, so the view is
 * not told on those paths.
 */
package com.pelvario.diaodiao.presenter.mine;

import cn.droidlover.xdroidmvp.net.NetError;

import com.pelvario.diaodiao.activity.mine.DeviceManagerActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.other.DeviceEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PDelDevice;

import java.util.List;

public class DeviceManagerPresenter extends BaseXPresenter<DeviceManagerActivity> {
   public void getDeviceList(){
       activityTrans(getApiService().devices(true),getV())
               .subscribe(new HandlerSubscriber<Model<List<DeviceEntity>>>() {
                   @Override
                   public void handle(Model<List<DeviceEntity>> response) {
                       // The content goes to devicesList as is, without a null check.
                       getV().devicesList(response.getContent());
                   }

                   @Override
                   protected void onFail(NetError error) {
                       super.onFail(error);
                   }

                   @Override
                   public void special(Model<List<DeviceEntity>> response) {

                   }
               });

   }

   public void deleteDevice(String deviceId){
       activityTrans(getApiService().deleteDevice(new PDelDevice(deviceId),true),getV())
               .subscribe(new HandlerSubscriber<Model>() {
                   @Override
                   public void handle(Model response) {
                       // Reloading after each delete keeps the shown list matching the server, at
                       // the cost of a second request.
                       getDeviceList();
                   }

                   @Override
                   protected void onFail(NetError error) {
                       super.onFail(error);
                   }

                   @Override
                   public void special(Model response) {

                   }
               });
   }
}
