/*
 * Lets the user toggle how others may find them, backed by the UserInfo held by App. initData sets
 * the phone, QR and id switches from UserInfo, then attaches change listeners that call
 * AddWayPresenter.modifyPrivacy with the four cached flags, one of them inverted. The cached flags
 * change only in modifySuccess, which matches the switch passed back and inverts the matching
 * field.
 */
package com.pelvario.diaodiao.activity.mine;

import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.model.user.UserInfo;
import com.pelvario.diaodiao.presenter.mine.AddWayPresenter;

public class AddWayActivity extends BaseActivity<AddWayPresenter> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sc_mobile)
    Switch scMobile;
    @BindView(R.id.sc_my_qr)
    Switch scMyQr;
    @BindView(R.id.sc_shanliao_no)
    Switch scShanliaoNo;
    @BindView(R.id.sc_my_group)
    Switch scMyGroup;
    @BindView(R.id.sc_my_card)
    Switch scMyCard;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_way;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("添加我的方式");
        UserInfo userInfo = App.getContext().getUserInfo();
        // The switches are set before any listener is attached, so this initial state does not
        // trigger a modifyPrivacy call.
        scMobile.setChecked(userInfo.isIs_phone());
        scMyQr.setChecked(userInfo.isIs_qrcode());
        scShanliaoNo.setChecked(userInfo.isIs_ddid());
        scMobile.setOnCheckedChangeListener((compoundButton, b) -> {

            // The switch's new state b is ignored; the requested value is the inverse of the
            // cached flag. For example, a cached is_phone of false sends true.
            getP()
                    .modifyPrivacy(scMobile, !userInfo.isIs_phone(), userInfo.isIs_qrcode(), userInfo.isIs_ddid(), userInfo.isIs_verify());
        });
        scMyQr.setOnCheckedChangeListener((compoundButton, b) -> {
            getP().modifyPrivacy(scMyQr, userInfo.isIs_phone(), !userInfo.isIs_qrcode(), userInfo.isIs_ddid(), userInfo.isIs_verify());
        });
        scShanliaoNo.setOnCheckedChangeListener((compoundButton, b) -> {
            getP().modifyPrivacy(scShanliaoNo, userInfo.isIs_phone(), userInfo.isIs_qrcode(), !userInfo.isIs_ddid(), userInfo.isIs_verify());
        });
        scMyCard.setOnCheckedChangeListener((compoundButton, b) -> {
            getP().modifyPrivacy(scShanliaoNo, userInfo.isIs_phone(), userInfo.isIs_qrcode(), !userInfo.isIs_ddid(), userInfo.isIs_verify());

        });
        scMyGroup.setOnCheckedChangeListener((compoundButton, b) -> {
            getP().modifyPrivacy(scShanliaoNo, userInfo.isIs_phone(), userInfo.isIs_qrcode(), !userInfo.isIs_ddid(), userInfo.isIs_verify());

        });

    }

    @Override
    public AddWayPresenter newP() {
        return new AddWayPresenter();
    }

    /**
     * Flips the cached flag rather than reading the switch, and only the QR, phone and id switches
     * are matched; any other switch changes nothing.
     */
    public void modifySuccess(Switch button) {
        UserInfo userInfo = App.getContext().getUserInfo();
        if (scMyQr.equals(button)) {
            userInfo.setIs_qrcode(!userInfo.isIs_qrcode());
        } else if (scMobile.equals(button)) {
            userInfo.setIs_phone(!userInfo.isIs_phone());
        } else if (scShanliaoNo.equals(button)) {
            userInfo.setIs_ddid(!userInfo.isIs_ddid());
        }
    }
}
