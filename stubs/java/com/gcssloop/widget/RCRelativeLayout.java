// Stand-in for RCLayout's RCRelativeLayout (com.gcssloop.widget): a RelativeLayout; this
// stand-in draws it without rounded corners.
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RCRelativeLayout extends RelativeLayout {

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
