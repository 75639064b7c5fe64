/*
 * Changes the signature for ModifySignatureActivity through the same updatenickpicture endpoint
 * used for nickname and avatar. The request resends the cached nickname and sex but takes the head
 * image from UserManagerUtils rather than the cache. On success the cached signature is set and
 * the activity closes, and no UserInfoChangeEvent is posted.
 */
package com.pelvario.diaodiao.presenter.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.activity.mine.ModifySignatureActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.user.UserInfo;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PUpdateUserInfo;
import com.pelvario.diaodiao.utils.UserManagerUtils;

public class ModifySignaturePresenter  extends BaseXPresenter<ModifySignatureActivity> {


    public void setSignature(String signature) {
        final UserInfo userInfo = App.getContext().getUserInfo();
        activityTrans(getApiService().updatenickpicture(UserManagerUtils.getUserId(),
                new PUpdateUserInfo(userInfo.getU_nickname(), String.valueOf(userInfo.getU_sex()), UserManagerUtils.getHeaderUrl(), signature), true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        ToastUtils.showShort("修改成功");
                        // The cache is read again from App here rather than through the captured
                        // userInfo.
                        App.getContext().getUserInfo().setU_signature(signature);
                        getV().finish();
                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                    }
                });
    }
}
