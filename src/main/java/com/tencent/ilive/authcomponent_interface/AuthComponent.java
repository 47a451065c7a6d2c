/*
 * Defines an authentication capability. It provides a logger and a timeout, starts an auth flow
 * from a URL, login key, token and video type and id, and accepts a state listener. Both nested
 * listener interfaces declare no methods.
 */
package com.tencent.ilive.authcomponent_interface;

import android.content.Context;

import com.tencent.falco.base.libapi.log.LogInterface;

/**
 * 认证能力组件接口
 */
public interface AuthComponent {
    LogInterface getLogger();

    long getTimeoutMillis();

    boolean startAuth(Context context, String url, String loginKey, String token, String videoType, String videoId, AuthEventListener callback);

    void setListener(AuthStateListener listener);

    interface AuthStateListener {

    }

    interface AuthEventListener {

    }
}
