/*
 * Empty generic base for MVP fragments, adding nothing to XFragment.
 */
package com.pelvario.diaodiao.base;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XFragment;

public abstract class BaseFragment<P extends IPresent> extends XFragment<P> {


}
