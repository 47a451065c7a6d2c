/*
 * Declares two no-argument callbacks, onHide and onShow, neither returning a value.
 */
package com.tencent.news.ui.listitem;

public interface ItemActionListener {
    void onHide();

    void onShow();
}
