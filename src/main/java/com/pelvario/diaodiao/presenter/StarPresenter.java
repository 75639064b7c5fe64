/*
 * Requests the star data for one id and the festival data, wraps each with the activity
 * transformer, and zips them into a single StarFestivalEntity for StarActivity.
 */
package com.pelvario.diaodiao.presenter;

import com.pelvario.diaodiao.activity.gooduse.StarActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.model.FestivalWrapper;
import com.pelvario.diaodiao.model.StarFestivalEntity;
import com.pelvario.diaodiao.model.StarWrapper;

import io.reactivex.Flowable;

public class StarPresenter extends BaseXPresenter<StarActivity> {

    public  void getStarData(int starId){
        Flowable<StarWrapper> zip_star = activityTrans(getApiService().getStarData(starId), getV());
        Flowable<FestivalWrapper> festivalDataFlowable = activityTrans(getApiService().getFestivalData(), getV());

        // zip emits only after both streams have emitted. An error from either one goes to the
        // empty handler, so the view simply gets no update.
        Flowable.zip(zip_star, festivalDataFlowable, (stars, festival) ->
                StarFestivalEntity.create(festival.getContent(), stars.getContent())
             ).subscribe(getV()::setStarFestivalEntity, throwable -> { });
    }
}
