/*
 * One-method contract for objects that re-check and redraw their button state.
 */
package com.tencent.news.submenu.widget;

public interface StatusRefreshable {

    void updateButtonStatus();
}
