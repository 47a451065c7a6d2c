// Stand-in for Weibo's SDK (outside code, not served): the sign-in handler; no sign-in ever happens, so a result hands back nothing.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

public class SsoHandler {

    private final Activity activity;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
