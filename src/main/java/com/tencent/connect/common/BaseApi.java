package com.tencent.connect.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.log.SLog;

/**
 * Base of the QQ open SDK's APIs: holds the app's QQ token and opens QQ's pages.
 */
public abstract class BaseApi {

    protected final QQToken mToken;

    public BaseApi(QQToken token) {
        mToken = token;
    }

    /**
     * Opens the page the intent names, waiting for its result (under requestCode) when forResult;
     * false when no app handles it.
     */
    public boolean startAssistActivity(Activity activity, int requestCode, Intent intent, boolean forResult) {
        try {
            if (forResult) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            SLog.e("BaseApi", "startAssistActivity, no activity for " + intent, e);
            return false;
        }
    }
}
