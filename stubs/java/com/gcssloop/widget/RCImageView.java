// Stand-in for RCLayout's RCImageView (com.gcssloop.widget): an ImageView; this stand-in draws
// it without rounded corners.
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RCImageView extends ImageView {

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
