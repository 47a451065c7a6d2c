package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the QQ connect SDK's entry (sign-in and share through the QQ app). It keeps the
 * session token that the app sets on it, but no sign-in service or QQ app is reachable here: a
 * sign-in or a login check is answered as not signed in, and a share ends as failed (nothing is sent).
 */
public class Tencent {
    private static boolean permissionGranted;

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return createInstance(appId, context, null);
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        if (appId == null || context == null) {
            return null;
        }
        return new Tencent(appId);
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    /** No sign-in page of the SDK was started here, so no result is handled. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public QQToken getQQToken() {
        return token;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    /** The session set on this instance, or null when none is set. */
    public JSONObject loadSession(String appId) {
        if (!token.isSessionValid() || appId == null || !appId.equals(token.getAppId())) {
            return null;
        }
        try {
            JSONObject session = new JSONObject();
            session.put("access_token", token.getAccessToken());
            session.put("expires_in", token.getExpiresIn());
            session.put("openid", token.getOpenId());
            return session;
        } catch (JSONException e) {
            return null;
        }
    }

    public void initSessionCache(JSONObject session) {
        if (session == null) {
            return;
        }
        token.setAccessToken(session.optString("access_token", null), session.optString("expires_in", null));
        token.setOpenId(session.optString("openid", null));
    }

    public void logout(Context context) {
        token.setAccessToken(null, null);
        token.setOpenId(null);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        return login(activity, scope, listener, false);
    }

    public int login(Activity activity, String scope, IUiListener listener, boolean qrCode) {
        notSignedIn(listener);
        return -1;
    }

    public void checkLogin(IUiListener listener) {
        notSignedIn(listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-6, "share not sent", null));
        }
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-6, "share not sent", null));
        }
    }

    private static void notSignedIn(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "not signed in", null));
        }
    }
}
