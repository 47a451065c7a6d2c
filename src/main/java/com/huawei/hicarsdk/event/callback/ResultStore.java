/*
 * Keeps one shared table from request id to callback, so that a result arriving later reaches the
 * caller that asked for it, once. A caller files a callback under a generated id with addCallBack;
 * callBack later looks up that id, removes the entry and passes the result Bundle to the callback;
 * destroy drops every pending entry. All map access goes through LOCK, and because the map is
 * static every instance shares the same entries.
 */
package com.huawei.hicarsdk.event.callback;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 回调信息存储器
 */
public class ResultStore {
    private static final String TAG = "ResultStore ";

    /**
     * Initial capacity of the HashMap only; the map grows past ten entries as more callbacks wait.
     */
    private static final int DEFAULT_CALLBACK = 10;

    private static final Object LOCK = new Object();

    private static ResultStore sInstance;

    // K: serialized id，V: result callback
    private static Map<String, EventCallBack> sCbMap = new HashMap<>(DEFAULT_CALLBACK);

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38046, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
        }
    }

    public ResultStore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38046, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * 清空回调数据
     */
    public static void destroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38046, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            return;
        }
        // Callbacks cleared here are never invoked, so a result that arrives after destroy is
        // dropped in callBack.
        synchronized (LOCK) {
            sCbMap.clear();
        }
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static synchronized ResultStore getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38046, (short) 2);
        if (redirector != null) {
            return (ResultStore) redirector.redirect((short) 2);
        }
        // Created on first call; the method is synchronized, so concurrent first calls cannot
        // create two instances.
        if (sInstance == null) {
            sInstance = new ResultStore();
        }
        return sInstance;
    }

    /**
     * 增加回调
     *
     * @param serializedId 回调ID
     * @param eventCallBack 回调
     */
    public void addCallBack(String serializedId, EventCallBack eventCallBack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38046, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, serializedId, eventCallBack);
            return;
        }
        // An empty id or a null callback is ignored; a repeated id replaces the earlier callback,
        // which then never fires.
        if (TextUtils.isEmpty(serializedId) || (eventCallBack == null)) {
            return;
        }
        synchronized (LOCK) {
            sCbMap.put(serializedId, eventCallBack);
        }
    }

    /**
     * 根据序列号信息调起调用方的回调，并且从dictionary中移除
     *
     * @param serializedId 回调ID
     * @param result 回调结果
     */
    public void callBack(String serializedId, Bundle result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38046, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, serializedId, result);
            return;
        }
        if (TextUtils.isEmpty(serializedId)) {
            Log.w(TAG, "result id is empty!");
            return;
        }

        EventCallBack eventCallBack = null;
        synchronized (LOCK) {
            // Using remove rather than get means each callback fires at most once: a second result
            // with the same id finds nothing.
            eventCallBack = sCbMap.remove(serializedId);
        }
        // The callback runs after LOCK is released, so it may call addCallBack or callBack itself
        // without blocking; an id with no entry is dropped without a log line.
        if (eventCallBack != null) {
            eventCallBack.onResult(result);
        }
    }
}
