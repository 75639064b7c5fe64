/*
 * Declares a presenter for BlackListActivity with nothing beyond what it inherits from
 * BaseXPresenter.
 */
package com.pelvario.diaodiao.presenter.mine;

import com.pelvario.diaodiao.activity.mine.BlackListActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;

public class BlackListPresenter extends BaseXPresenter<BlackListActivity> {
}
