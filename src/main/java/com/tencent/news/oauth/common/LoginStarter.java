/*
 * Starts a login from an activity, with a flag for re-authentication.
 */
package com.tencent.news.oauth.common;

import android.app.Activity;

public interface LoginStarter {

    void startLogin(Activity activity, boolean reAuth);
}
