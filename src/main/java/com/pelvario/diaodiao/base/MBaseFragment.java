/*
 * Plain fragment base that inflates getLayoutId() without attaching it to the container, keeps the
 * view in mView, then runs initData and initView before returning it.
 */
package com.pelvario.diaodiao.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class MBaseFragment extends Fragment {
    protected View mView = null;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutId(), container, false);
        // initData runs before initView, so it must not rely on anything that initView sets up.
        initData();
        initView(mView);
        return mView;
    }


}
