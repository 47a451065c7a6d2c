/*
 * Passes shares to work WeChat through a fresh WorkWxShareHandler after recording the "work_wx"
 * history key. An image path is wrapped in an ImageShareObj and goes through the content-object
 * path. A ShareData goes to the handler's own share method. Only the ShareData path checks for
 * null, and it shows a toast in that case.
 */
package com.tencent.news.share.entry;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.ShareHistoryPrefs;
import com.tencent.news.share.content.ImageShareObj;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.utils.tip.ToastHelper2;

public class WorkWxShareEntry {
    public static void shareImage(Context context, String imagePath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28905, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, context, imagePath);
        } else {
            // The image path is not checked; the wrapper is built from whatever value is passed.
            share(context, new ImageShareObj(imagePath));
        }
    }

    public static void share(Context context, ShareContentObj ShareObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28905, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, context, ShareObj);
        } else {
            ShareHistoryPrefs.recordShare("work_wx");
            // A new handler is created for every share, so this class keeps no state between
            // calls.
            new WorkWxShareHandler().shareToWorkWx(context, ShareObj);
        }
    }

    public static void share(Context context, ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28905, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, context, shareData);
        } else if (shareData == null) {
            ToastHelper2.getInstance().showDefault("分享失败");
        } else {
            ShareHistoryPrefs.recordShare("work_wx");
            new WorkWxShareHandler().share(context, shareData);
        }
    }
}
