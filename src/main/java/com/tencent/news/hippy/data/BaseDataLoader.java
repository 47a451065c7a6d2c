/*
 * Abstract base for data loaders that keeps callbacks keyed by Callback.type(), so each type holds
 * at most one callback and registering another with the same type replaces it. load registers the
 * caller's callback and then passes the request to DataLoaderDispatcher.dispatch, which checks it
 * and calls loadMore, refresh or loadFirstPage on this loader. Subclasses supply those methods and
 * deliver results to every registered callback through notifyCallbacks.
 */
package com.tencent.news.hippy.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseDataLoader implements IDataLoader {
    public ConcurrentHashMap<String, Callback> callbacks;

    public BaseDataLoader() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19138, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        callbacks = new ConcurrentHashMap<>();
    }

    @Override
    public void registerCallback(Callback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19138, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, callback);
            return;
        }
        // ConcurrentHashMap rejects null keys, so a null type() throws NullPointerException.
        callbacks.put(callback.type(), callback);
    }

    @Override
    public void load(HippyMap param, Callback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19138, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, param, callback);
            return;
        }
        // Registering before dispatching means errors that dispatch reports, and results that
        // arrive early, still reach the callback.
        registerCallback(callback);
        DataLoaderDispatcher.dispatch(this, param, callback);
    }

    @Override
    public void clearCallbacks() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19138, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        callbacks.clear();
    }

    public void notifyCallbacks(ResponseData data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19138, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, data);
            return;
        }
        if (CollectionUtils.isEmptyMap(callbacks)) return;
        // Iteration over a ConcurrentHashMap does not throw if a callback clears the map during
        // onResult, as the web callback in DataLoaderDispatcher does.
        for (Callback callback : callbacks.values()) {
            if (null == callback) continue;
            callback.onResult(data);
        }
    }

    public void notifyNotSupported() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19138, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        ResponseData responseData = new ResponseData();
        // isEnd = 1 with errNo = -1 tells listeners that nothing more will come and that the
        // request failed.
        responseData.isEnd = 1;
        responseData.errNo = -1;
        responseData.errMsg = "method not supported";
        notifyCallbacks(responseData);
    }
}
