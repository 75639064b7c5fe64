/*
 * The presenter is made on the first getP call and attached to this view, then detached and
 * dropped in onDestroy. EventBus registration is tied to the view: it is added after initData and
 * removed in onDestroyView, so the two calls always come in pairs.
 */
package com.pelvario.diaodiao.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.IView;

import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * MVP 版 DialogFragment（XFragment 的对话框版）：getLayoutId() 大于 0 时用它作内容并绑定，
 * 否则由子类在 onCreateDialog 里自建；之后 bindEvent、initData；useEventBus() 为 true 时注册 EventBus。
 */
public abstract class XDialogFragment<P extends IPresent> extends RxDialogFragment implements IView<P> {

    private P p;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() <= 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View rootView = inflater.inflate(getLayoutId(), container, false);
        bindUI(rootView);
        return rootView;
    }

    @Override
    public void bindUI(View rootView) {
        KnifeKit.bind(this, rootView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindEvent();
        initData(savedInstanceState);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    protected P getP() {
        // If newP returns null, getP returns null and each later call tries newP again.
        if (p == null) {
            p = newP();
            if (p != null) {
                p.attachV(this);
            }
        }
        return p;
    }

    @Override
    public void onDestroyView() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (p != null) {
            p.detachV();
            // Cleared so that a getP after destruction builds a fresh presenter instead of reusing
            // a detached one.
            p = null;
        }
    }
}
