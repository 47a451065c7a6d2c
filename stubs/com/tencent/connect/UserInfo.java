package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Stands in for the QQ connect SDK's user-info request. No sign-in service is reachable here, so the
 * request is answered as not signed in (nothing is sent).
 */
public class UserInfo {
    private final Context context;
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.context = context;
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "not signed in", token == null ? null : token.getAppId()));
        }
    }
}
