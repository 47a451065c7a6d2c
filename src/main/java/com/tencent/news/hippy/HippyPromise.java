/*
 * Supplies a Hippy Promise that ignores every resolve and reject result, reports itself as not a
 * callback, returns a fixed call id and drops any transfer type it is given.
 */
package com.tencent.news.hippy;

import com.tencent.mtt.hippy.HippyEngine;
import com.tencent.mtt.hippy.modules.Promise;

/**
 * 空实现的 Promise，所有回调均不做处理
 */
public class HippyPromise implements Promise {
    @Override
    public void resolve(Object result) {
    }

    @Override
    public void reject(Object result) {
    }

    @Override
    public boolean isCallback() {
        return false;
    }

    @Override
    public String getCallId() {
        return "";
    }

    @Override
    public void setTransferType(HippyEngine.BridgeTransferType type) {
    }
}
