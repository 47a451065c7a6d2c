// Stand-in for Weibo's SDK (outside code, not served): the share handler; nothing is sent, so every share ends as failed.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private final Activity activity;

    private boolean registered;

    private WeiboMultiMessage pendingMessage;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = true;
        return true;
    }

    /** Keeps the message; it is not sent anywhere. */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        pendingMessage = message;
    }

    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (pendingMessage == null || callback == null) {
            return;
        }
        pendingMessage = null;
        callback.onShareFailed();
    }
}
