/*
 * Finds the ViewGroup that splash content is attached to for a given context. getSplashRoot lets a
 * SplashHost supply its own root. Otherwise both methods take the activity content view and fall
 * back to the window decor view when there is none. A redirector returned by PatchRedirectCenter
 * takes over either call.
 */
package com.tencent.news.utilshelper;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.splash.SplashHost;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;

public class SplashRootViewUtils {
    public static ViewGroup getSplashRoot(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28336, (short) 2);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 2, context);
        }
        // A SplashHost context decides the root outright, even if its getRoot returns null.
        // getDecorRootView skips this check and always goes through the content and decor views.
        if (context instanceof SplashHost) {
            return ((SplashHost) context).getRoot();
        }
        ViewGroup root = ViewUtils.getActivityContentView(context);
        if (root == null) {
            // The toast and log only appear in debug mode; release builds fall back to the decor
            // view silently.
            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showIfEnabled("use decor as root");
                AppEnv.getLogger().d("getSplashRootView", " context = " + context);
            }
            root = ViewUtils.getWindowDecorView(context);
        }
        return root;
    }

    public static ViewGroup getDecorRootView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28336, (short) 3);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 3, context);
        }
        ViewGroup root = ViewUtils.getActivityContentView(context);
        if (root == null) {
            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showIfEnabled("use decor as root");
                AppEnv.getLogger().d("getSplashRootView", " context = " + context);
            }
            root = ViewUtils.getWindowDecorView(context);
        }
        return root;
    }
}
