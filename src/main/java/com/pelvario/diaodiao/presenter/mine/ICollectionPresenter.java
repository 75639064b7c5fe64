/*
 * Extends IPresent with one method, collections, which takes two strings and an int.
 */
package com.pelvario.diaodiao.presenter.mine;

import cn.droidlover.xdroidmvp.mvp.IPresent;

public interface ICollectionPresenter<V> extends IPresent<V> {

    public void collections(String btype, int bgoods_id, String bisnot);
}
