/*
 * Shows the devices signed in to the account in one unpaged list. load asks the presenter for the
 * list and devicesList fills it. Tapping a row opens a confirmation dialog whose selection sends
 * that row's device id to the presenter.
 */
package com.pelvario.diaodiao.activity.mine;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.TitleListActivity;
import com.pelvario.diaodiao.model.other.DeviceEntity;
import com.pelvario.diaodiao.presenter.mine.DeviceManagerPresenter;
import com.pelvario.diaodiao.view.dialog.RemindDialog;

import java.util.List;

/**
 * The devices signed in to this account; tapping one offers to remove it.
 */
public class DeviceManagerActivity extends TitleListActivity<DeviceEntity, DeviceManagerPresenter> {

    @Override
    public DeviceManagerPresenter newP() {
        return new DeviceManagerPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleView.setTitle("设备管理");
        // This must be cleared before super.initData, which starts the first load.
        paged = false;
        super.initData(savedInstanceState);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_help;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceEntity item) {
        // The row reuses the help item layout and shows the device name and time joined by two
        // spaces.
        helper.setText(R.id.tv_help_title, item.deviceName + "  " + item.getDatetime());
        // A new dialog is built on each tap, capturing this row's item, so the id sent is the one
        // tapped even after the row is recycled.
        helper.setOnClickListener(R.id.csl_help_content, v -> new RemindDialog()
                .setContent("删除该设备？", "取消", "删除")
                .setSelectedCallBack(o -> getP().deleteDevice(item.deviceId))
                .show(getSupportFragmentManager()));
    }

    @Override
    protected void load(int page) {
        // The page is ignored because the list comes in one piece.
        getP().getDeviceList();
    }

    public void devicesList(List<DeviceEntity> content) {
        loadFinish();
        setData(content);
    }
}
