/*
 * Declares only an annotation of integer status codes for more-data responses.
 */
package com.tencent.news.ui.my.focusfans.focus.controller;

public interface OnReceiveMoreDataListener {
    @interface ResponseStatus {
        int SUCCESS = 0; // 成功
        int ERROR = 1; // 失败
        int CANCEL = 2; // 取消
    }
}
