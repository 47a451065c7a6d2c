/*
 * One-method callback that signals some work is done, with no result and no error passed.
 */
package com.tencent.ilive.giftpanelcomponent_interface.callback;

/**
 * 回调接口
 */
public interface CompletionCallback {
    void onComplete();
}
