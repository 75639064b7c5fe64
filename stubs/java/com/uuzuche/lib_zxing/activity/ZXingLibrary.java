// Stand-in for lib_zxing's ZXingLibrary (com.uuzuche.lib_zxing.activity): it sized the camera
// scan view to the screen; this host has no camera view, so there is nothing to set up.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    public static void initDisplayOpinion(Context context) {
    }
}
