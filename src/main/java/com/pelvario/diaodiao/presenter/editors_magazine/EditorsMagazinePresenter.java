/*
 * Fetches the user's unpublished magazine for EditorsMagazineActivity and builds its view from the
 * result.
 */
package com.pelvario.diaodiao.presenter.editors_magazine;

import com.pelvario.diaodiao.activity.editors_magazine.EditorsMagazineActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.UnpublishedEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.utils.UserManagerUtils;

public class EditorsMagazinePresenter extends BaseXPresenter<EditorsMagazineActivity> {
    /**
     * 未发布杂志
     */
    public void getUnpublished() {
        activityTrans(getApiService().getUnpublished(UserManagerUtils.getUserId(), UserManagerUtils.getToken()), getV()).subscribe(new HandlerSubscriber<Model<UnpublishedEntity>>() {

            @Override
            public void handle(Model<UnpublishedEntity> data) {
                // handle skips initView when the content is null, but special calls initView with
                // whatever content the model holds, null included, so initView must accept null on
                // that path.
                if (data.getContent() != null)
                    getV().initView(data.getContent());
            }

            @Override
            public void special(Model<UnpublishedEntity> model) {
                getV().initView(model.getContent());
            }

        });
    }

}
