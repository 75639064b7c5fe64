/*
 * Keeps SightPlugin's behavior but shows a camera icon and the title "拍摄" in the extension panel.
 */
package com.pelvario.diaodiao.activity.ext_rong;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.pelvario.diaodiao.R;

import io.rong.sight.SightPlugin;

public class TakePicPlugin extends SightPlugin {

    @Override
    public Drawable obtainDrawable(Context context) {

        return context.getResources().getDrawable(R.drawable.icon_camera);
    }

    @Override
    public String obtainTitle(Context context) {
        return "拍摄";
    }
}
