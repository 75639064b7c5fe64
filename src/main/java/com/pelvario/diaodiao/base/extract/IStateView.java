/*
 * Interface for switching a screen between its original content and an error view.
 */
package com.pelvario.diaodiao.base.extract;

public interface IStateView {
    void showOriginalView();

    void showErrorView();
}
