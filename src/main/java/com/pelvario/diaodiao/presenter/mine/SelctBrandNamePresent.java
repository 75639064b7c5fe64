/*
 * Loads the brand list for SelectBrankNameActivity and keeps a copy in listBrankname, which
 * searchByChar filters locally by substring. searchByChar returns nothing until searchBrankName
 * has succeeded at least once.
 */
package com.pelvario.diaodiao.presenter.mine;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.mine.SelectBrankNameActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.user.BrankNameEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;

import java.util.ArrayList;
import java.util.List;

public class SelctBrandNamePresent extends BaseXPresenter<SelectBrankNameActivity> {
    /**
     * Each successful load adds to this list with addAll, so calling searchBrankName twice holds
     * every brand twice.
     */
    private List<BrankNameEntity> listBrankname = new ArrayList<BrankNameEntity>();

    public void searchBrankName() {
        activityTrans(getApiService().brandList(), getV()).subscribe(new HandlerSubscriber<Model<List<BrankNameEntity>>>() {
            @Override
            public void handle(Model<List<BrankNameEntity>> listModel) {
                getV().setQuickAdapter(listModel.getContent());
                listBrankname.addAll(listModel.getContent());
            }

            @Override
            public void special(Model model) {
                ToastUtils.showShort(model.getMessage());
            }
        });
    }
    public List<BrankNameEntity> searchByChar(String keyword) {
        List<BrankNameEntity> list = new ArrayList<BrankNameEntity>();
        // An empty keyword, or no loaded brands, returns a new list with the whole cache; for
        // example, keyword "" gives all loaded brands.
        if (TextUtils.isEmpty(keyword) || listBrankname.size() == 0) {
            list.addAll(listBrankname);
        } else {
            for (BrankNameEntity brankNameEntity : listBrankname) {
                String ms = brankNameEntity.getName();
                // Matching is a case-sensitive contains on the name, so keyword "ab" matches "cab"
                // but not "Cab".
                if (ms.contains(keyword)) {
                    list.add(brankNameEntity);
                }
            }
        }
        return list;
    }
}
