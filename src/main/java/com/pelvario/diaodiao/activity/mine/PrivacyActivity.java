/*
 * Shows four privacy switches taken from the cached UserInfo. One shared listener sends the
 * toggled switch and all four current states to the presenter on any change. modifySuccess then
 * copies all four states into the cache, so the next visit starts from what was sent.
 */
package com.pelvario.diaodiao.activity.mine;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.model.user.UserInfo;
import com.pelvario.diaodiao.presenter.mine.PrivacyPresenter;

/**
 * How others may find and add me: by mobile, by QR code, by app ID number, and whether a
 * request needs my approval. Each toggle sends all four settings.
 */
public class PrivacyActivity extends BaseActivity<PrivacyPresenter> {
    private Switch scMobile;
    private Switch scMyQr;
    private Switch scDiaoNo;
    private Switch scVerify;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    public PrivacyPresenter newP() {
        return new PrivacyPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        UserInfo userInfo = App.getContext().getUserInfo();
        scMobile = findViewById(R.id.sc_mobile);
        scMyQr = findViewById(R.id.sc_my_qr);
        scDiaoNo = findViewById(R.id.sc_shanliao_no);
        scVerify = findViewById(R.id.sc_verify);
        // States are set before the listener, so showing them sends nothing.
        scMobile.setChecked(userInfo.isIs_phone());
        scMyQr.setChecked(userInfo.isIs_qrcode());
        scDiaoNo.setChecked(userInfo.isIs_ddid());
        scVerify.setChecked(userInfo.isIs_verify());
        // All four states are read when the listener fires, so every request carries the full
        // current set, not just the switch that changed.
        CompoundButton.OnCheckedChangeListener listener = (button, checked) -> getP().modifyPrivacy((Switch) button,
                scMobile.isChecked(), scMyQr.isChecked(), scDiaoNo.isChecked(), scVerify.isChecked());
        scMobile.setOnCheckedChangeListener(listener);
        scMyQr.setOnCheckedChangeListener(listener);
        scDiaoNo.setOnCheckedChangeListener(listener);
        scVerify.setOnCheckedChangeListener(listener);
    }

    /**
     * The server took the switches' states; the cached user follows them.
     */
    public void modifySuccess(Switch switchView) {
        UserInfo userInfo = App.getContext().getUserInfo();
        // All four are copied, not only the toggled one, because the request carried all four.
        userInfo.setIs_phone(scMobile.isChecked());
        userInfo.setIs_qrcode(scMyQr.isChecked());
        userInfo.setIs_ddid(scDiaoNo.isChecked());
        userInfo.setIs_verify(scVerify.isChecked());
    }
}
