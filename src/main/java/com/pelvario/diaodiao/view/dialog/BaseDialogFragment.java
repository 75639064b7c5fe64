/*
 * Base for the app's simple dialogs: a subclass names a layout and fills it in initData, and
 * reports a result of type T through a callback the caller sets. onCreateView inflates the layout,
 * binds views with ButterKnife and only then calls initData, so bound fields are ready there;
 * onDestroyView releases the bindings. Subclasses size and place the window through placeAt, which
 * needs the dialog to exist.
 */
package com.pelvario.diaodiao.view.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvario.diaodiao.R;

/**
 * Frameless dialog made from getLayoutID(); views are bound before initData. A choice goes back
 * to the caller through selectedCallBack.
 */
public abstract class BaseDialogFragment<T> extends DialogFragment {

    protected SelectedCallBack<T> selectedCallBack;
    private Unbinder unbinder;

    public interface SelectedCallBack<T> {
        void selected(T t);
    }

    public abstract int getLayoutID();

    public abstract void initData(View parentView);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, and the transparent style, so the layout's own background is all the user
        // sees.
        setStyle(STYLE_NO_TITLE, R.style.Transparent_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initData(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Returns the base type, so in a chain any subclass setter has to come before this call.
     */
    public BaseDialogFragment<T> setSelectedCallBack(SelectedCallBack<T> selectedCallBack) {
        this.selectedCallBack = selectedCallBack;
        return this;
    }

    /**
     * Window size in px or ViewGroup.LayoutParams constants; call once the dialog exists.
     */
    public void setWinSize(int width, int height) {
        getDialog().getWindow().setLayout(width, height);
    }

    /**
     * Full width at the given gravity, as tall as the content.
     */
    protected void placeAt(int gravity) {
        setWinSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(gravity);
    }

    public void show(FragmentManager manager) {
        // The subclass's simple name is used as the fragment tag.
        show(manager, getClass().getSimpleName());
    }
}
