/*
 * A transparent, wrap-content popup menu offering delete, size, colour and edit actions. The
 * constructor binds the four action labels to onClick. onClick forwards the tapped action to the
 * onClicks listener given through setClicks and then closes the popup. showEditingFunction can
 * reveal the ll_multi_unction row. showPopupWindow runs onAnchorTop before the base class shows
 * the popup.
 */
package com.pelvario.diaodiao.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvario.diaodiao.R;

import razerdp.basepopup.BasePopupWindow;

public class PopuDragView extends BasePopupWindow implements View.OnClickListener {
    private  PopuDragView.onClicks clicks;
    TextView tvDelete,tv_selectionColor,tv_size,tv_edit;
    private LinearLayout ll_multi_unction;

    private PopuDragView(Context context) {
        // -2 is the platform's wrap-content value, used here for both width and height.
        super(context,-2,-2);
        // Colour 0 is fully transparent.
        this.setBackgroundColor(0);
        setAllowDismissWhenTouchOutside(true);
        setAllowInterceptTouchEvent(false);
        // These lookups expect the ids in the layout returned by onCreateContentView.
        ll_multi_unction = (LinearLayout) findViewById(R.id.ll_multi_unction);
        tvDelete=(TextView)this.findViewById(R.id.tv_delete);
        tv_selectionColor=(TextView)this.findViewById(R.id.tv_selectionColor);
        tv_size=(TextView)this.findViewById(R.id.tv_size);
        tv_edit=(TextView)this.findViewById(R.id.tv_edit);
        tv_edit.setOnClickListener(this);
        tv_size.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tv_selectionColor.setOnClickListener(this);
        this.setAutoLocatePopup(true);
    }

    /**
     * The constructor is private, so this factory is the only way to build the popup.
     */
    public static PopuDragView newInstance(Context context) {
        return new PopuDragView(context);
    }
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popu_functional_directory);
    }

    @Override
    public BasePopupWindow setBackgroundColor(int color) {
        return super.setBackgroundColor(color);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap does nothing and the popup stays open.
        if (clicks!=null){
            switch (v.getId()){
                case R.id.tv_delete:
                    clicks.deleteView();
                    this.dismiss();
                    break;
                case R.id.tv_size:
                    clicks.setTheSize();
                    this.dismiss();
                    break;
                case R.id.tv_edit:
                    clicks.edit();
                    this.dismiss();
                    break;
                case R.id.tv_selectionColor:
                    clicks.selectionColor();
                    this.dismiss();
                    break;
            }
        }
    }

    /**
     * Returns this so the call can be chained with showEditingFunction.
     */
    public PopuDragView setClicks(PopuDragView.onClicks clicks) {
        this.clicks = clicks;
        return this;
    }

    public PopuDragView showEditingFunction(Boolean isEditing){
        // This only shows the row; passing false leaves its current visibility unchanged.
        if (isEditing) {
            ll_multi_unction.setVisibility(View.VISIBLE);
        }
        return this;
    }


    public interface onClicks {
        void deleteView();
        void  setTheSize();
        void  selectionColor();
        void edit();
    }

    @Override
    public void showPopupWindow(View anchor) {
        // Runs before the base show call, on the content view and the anchor it will be shown at.
        onAnchorTop(getContentView(),anchor);
        super.showPopupWindow(anchor);
    }

    public void show(){

    }
}
