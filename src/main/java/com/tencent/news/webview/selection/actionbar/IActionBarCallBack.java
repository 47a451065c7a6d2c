/*
 * Single-method callback that bars and their handlers receive through setActionBarCallBack.
 */
package com.tencent.news.webview.selection.actionbar;

public interface IActionBarCallBack {

    void clickNextAction();
}
