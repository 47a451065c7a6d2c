/*
 * Keeps one shared AuthManager that passes the outcome of an authentication run to a single
 * AuthCallback. Callers get the instance from getInstance and assign the public component and
 * callback fields directly. The result code passed to onAuthResult then decides which callback
 * method fires. Each method hands off to a PatchRedirectCenter redirector when one exists for its
 * index.
 */
package com.tencent.ilive.authcomponent;

import android.text.TextUtils;

import com.tencent.ilive.authcomponent_interface.AuthCallback;
import com.tencent.ilive.authcomponent_interface.AuthComponent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AuthManager {

    public static AuthManager instance;

    public AuthComponent component;

    public AuthCallback callback;

    public AuthManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33056, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static AuthManager getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33056, (short) 2);
        if (redirector != null) {
            return (AuthManager) redirector.redirect((short) 2);
        }
        // The instance is created on the first call that finds it null and is reused after that.
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }

    public AuthComponent getComponent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33056, (short) 4);
        if (redirector != null) {
            return (AuthComponent) redirector.redirect((short) 4, this);
        }
        return component;
    }

    public void exit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33056, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // When no callback is set, the exit request is dropped without any effect.
        if (callback != null) {
            callback.onExit();
        }
    }

    public void onAuthResult(String code, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33056, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, code, msg);
            return;
        }
        // When no callback is set, the result is dropped silently.
        if (callback != null) {
            // Code "0" means success and "1" means cancel. TextUtils.equals treats two nulls as
            // equal, so a null code matches neither and reaches onFailed, where String.valueOf
            // turns it into the text "null".
            if (TextUtils.equals(code, "0")) { // 认证成功
                callback.onSucceed();
            } else if (TextUtils.equals(code, "1")) { // 取消认证
                callback.onCancel();
            } else { // 认证失败
                callback.onFailed(String.valueOf(code), msg);
            }
        }
    }
}
