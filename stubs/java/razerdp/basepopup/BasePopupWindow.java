// Stand-in for BasePopup 2.x's BasePopupWindow (razerdp.basepopup): a PopupWindow around the
// content view the subclass makes in onCreateContentView(), shown at an anchor.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private final Context context;
    private final View contentView;
    private final PopupWindow popupWindow;
    private boolean autoLocate;

    public BasePopupWindow(Context context, int width, int height) {
        this.context = context;
        contentView = onCreateContentView();
        popupWindow = new PopupWindow(contentView, width, height);
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public View getContentView() {
        return contentView;
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public BasePopupWindow setBackgroundColor(int color) {
        // Here the color becomes the PopupWindow's own background, while BasePopup paints it on
        // the dim mask behind the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(color));
        return this;
    }

    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean dismiss) {
        popupWindow.setOutsideTouchable(dismiss);
        return this;
    }

    // Intercepting means the popup takes the focus, so touches no longer reach the window below.
    public BasePopupWindow setAllowInterceptTouchEvent(boolean intercept) {
        popupWindow.setFocusable(intercept);
        return this;
    }

    // Show above the anchor when there is no room below it.
    public BasePopupWindow setAutoLocatePopup(boolean autoLocate) {
        this.autoLocate = autoLocate;
        return this;
    }

    public void showPopupWindow(View anchor) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int below = anchor.getResources().getDisplayMetrics().heightPixels - location[1] - anchor.getHeight();
        if (autoLocate && below < contentView.getMeasuredHeight()) {
            // BasePopup calls onAnchorTop when it places the popup above the anchor; this stub
            // only shifts the popup up and never calls it.
            popupWindow.showAsDropDown(anchor, 0, -anchor.getHeight() - contentView.getMeasuredHeight());
        } else {
            popupWindow.showAsDropDown(anchor);
        }
    }

    // Called for a popup placed above its anchor; subclasses may adjust the content.
    protected void onAnchorTop(View popupView, View anchorView) {
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
