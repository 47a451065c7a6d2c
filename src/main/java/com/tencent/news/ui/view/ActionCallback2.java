/*
 * Single-method callback with no arguments or result, used to signal an action.
 */
package com.tencent.news.ui.view;

public interface ActionCallback2 {
    void onAction();
}
