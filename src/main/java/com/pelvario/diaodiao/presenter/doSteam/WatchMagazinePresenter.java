/*
 * Loads the edited content of a magazine issue for WatchMagazineActivity. It hands the full
 * response model, not just its content, to the view, and special shows the server message as a
 * long toast.
 */
package com.pelvario.diaodiao.presenter.doSteam;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.editors_magazine.WatchMagazineActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.PreviewEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.utils.UserManagerUtils;

public class WatchMagazinePresenter extends BaseXPresenter<WatchMagazineActivity> {
    /**
     * 获取杂志的编辑内容
     */
    public void getMag(String magazineId, String IssueId) {
        // The API receives IssueId before magazineId, the reverse of this method's parameter
        // order, so callers must keep the two straight here.
        activityTrans(getApiService().getMagazine(UserManagerUtils.getUserId(), UserManagerUtils.getToken(), IssueId, magazineId), getV()).subscribe(new HandlerSubscriber<Model<PreviewEntity>>() {

            @Override
            public void handle(Model<PreviewEntity> data) {
                getV().getMagSuccess(data);
            }


            @Override
            public void special(Model<PreviewEntity> model) {
                ToastUtils.showLong(model.getMessage());
            }
        });
    }
}
