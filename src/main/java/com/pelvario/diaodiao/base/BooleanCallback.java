/*
 * Callback that delivers a single boolean result to its caller.
 */
package com.pelvario.diaodiao.base;

public interface BooleanCallback {
    void onResult(boolean b);
}
