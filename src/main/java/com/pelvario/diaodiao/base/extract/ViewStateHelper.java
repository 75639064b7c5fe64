/*
 * Swaps an Activity's content area between its original child and inflated loading, empty or error
 * layouts. Each show method inflates its layout only on first use and caches it in the SparseArray
 * under its state key. It then records the original content child and replaces everything under
 * android.R.id.content with the chosen view.
 */
package com.pelvario.diaodiao.base.extract;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Layout View 状态管理类
 **/
public class ViewStateHelper {
    /**
     * Keys into views; key 0x00 holds the saved original content child.
     */
    public static final int VIEW_EMPTY = 0X03;  // 空view
    public static final int VIEW_LOADING = 0X01;// 加载中view
    public static final int VIEW_ERROR = 0X02;  // 错误view
    public static final int VIEW_ORIGINAL = 0X00;   // 原始view
    private SparseArray<View> views = new SparseArray<>();  // view数组

    /**
     * Set by saveOriginalView; changeView dereferences it, so every show method calls
     * saveOriginalView first.
     */
    private ViewGroup rootView; // 子View父类
    private View currentView;   // 正在显示的view

    public void showOriginalView() {
        // 目前不切换回原始view
        View view = views.get(VIEW_ORIGINAL);
        if (view != null && rootView != null) {
        }
    }


    /**
     * 出错时显示的布局
     *
     * @param context 上下文
     * @param layout  布局资源文件
     */
    public void showErrorView(Activity context, @LayoutRes int layout) {
        //避免重复创建对象
        if (views.get(VIEW_ERROR) == null) {
            // Inflated without a parent so that changeView can attach it to rootView later.
            View view = View.inflate(context, layout, null);
            views.put(VIEW_ERROR, view);
        }
        // Must run before changeView: the first call captures child 0 before removeAllViews
        // detaches it.
        saveOriginalView(context);
        changeView(views.get(VIEW_ERROR));
    }

    /**
     * 空数据时要显示的布局
     *
     * @param context 上下文
     * @param layout  布局资源文件
     */
    public void showEmptyView(Activity context, @LayoutRes int layout) {
        if (views.get(VIEW_EMPTY) == null) {
            View view = View.inflate(context, layout, null);
            views.put(VIEW_EMPTY, view);
        }
        saveOriginalView(context);
        changeView(views.get(VIEW_EMPTY));
    }

    /**
     * 网络请求时要显示的Loading布局
     *
     * @param context 上下文
     * @param layout  布局资源文件
     */
    public void showLoadingView(Activity context, @LayoutRes int layout) {
        if (views.get(VIEW_LOADING) == null) {
            View view = View.inflate(context, layout, null);
            views.put(VIEW_LOADING, view);
        }
        saveOriginalView(context);
        changeView(views.get(VIEW_LOADING));
    }

    /**
     * 保存原始View
     *
     * @param context 上下文
     */
    private void saveOriginalView(Activity context) {
        // Runs once, so rootView stays bound to the first Activity passed in.
        if (views.get(VIEW_ORIGINAL) == null) {
            rootView = (ViewGroup) context.getWindow().getDecorView().findViewById(android.R.id.content);
            // If the content area is empty this stores null, and the block runs again on the next
            // call.
            views.put(VIEW_ORIGINAL, rootView.getChildAt(0));
        }
    }

    /**
     * 将内容区域替换为相应的View
     *
     * @param view view
     */
    private void changeView(View view) {

        // Detaching first lets a cached view that is already attached be added again without
        // addView throwing.
        rootView.removeAllViews();
        rootView.addView(view);

        currentView = view;
    }
}
