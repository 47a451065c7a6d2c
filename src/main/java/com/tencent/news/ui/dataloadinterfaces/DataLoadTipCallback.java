/*
 * Extends the load callback with two ways to show a text message.
 */
package com.tencent.news.ui.dataloadinterfaces;

/**
 * 带文字显示消息的回调
 *
 */
public interface DataLoadTipCallback<ResponseData> extends DataLoadCallback<ResponseData> {

    /**
     * 显示提示
     */
    void onShowMessage(String msg);

    void onShowTip(String msg);
}
