/*
 * Shares page, video-page and image content through the Tencent SDK's shareToQQ. share()
 * dispatches on content type and checks VideoPageShareObj before PageShareObj, so the more
 * specific type is matched first; video pages are then sent exactly like pages. The page and image
 * paths each build a Bundle of SDK keys and pass it to sendToQQ(), which makes the SDK call with
 * the activity and listener held in the fields. isAvailable() gates on an install-status code from
 * ShareUtil and shows a toast for each of the two rejected codes.
 */
package com.tencent.news.share.channel;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.content.ImageShareObj;
import com.tencent.news.share.content.PageShareObj;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.content.VideoPageShareObj;
import com.tencent.news.share.utils.ShareUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * 手机 QQ 分享渠道
 *
 */


public class MobileQQShareChannel extends ShareChannel2 {

    /**
     * Passed to the SDK as the launching activity. QZoneShareChannel reads activity, tencent and
     * listener as well.
     */
    public Activity activity;
    public Tencent tencent;
    /**
     * Handed to the SDK with every share request to receive its callbacks.
     */
    public IUiListener listener;

    public MobileQQShareChannel(final Activity activity,
                                final Tencent tencent, final IUiListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28873, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, activity, tencent, listener);
            return;
        }
        this.activity = activity;
        this.tencent = tencent;
        this.listener = listener;
    }

    @Override
    public boolean isAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28873, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // Only statuses 1 and 3 are rejected, each with its own toast. Any other status, including
        // values not listed here, counts as available.
        int appInstallStatus = ShareUtil.getAppInstallStatus("com.tencent.mobileqq", String.valueOf(41));
        if (appInstallStatus == 1) {
            ToastHelper2.getInstance().showIfEnabled("对不起，您尚未安装手机QQ");
            return false;
        }
        if (appInstallStatus == 3) {
            ToastHelper2.getInstance().showIfEnabled("您当前版本手机QQ暂不支持分享\n请您升级您的手机QQ");
            return false;
        }
        return true;
    }

    @Override
    public boolean share(ShareContentObj contentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28873, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, contentObj);
        }
        if (contentObj == null) {
            return false; // 分享内容对象为空
        } else if (contentObj instanceof ImageShareObj) {
            return shareImage((ImageShareObj) contentObj);
        } else if (contentObj instanceof VideoPageShareObj) {
            return shareVideoPage((VideoPageShareObj) contentObj);
        } else if (contentObj instanceof PageShareObj) {
            return sharePage((PageShareObj) contentObj);
        }
        // Content that is none of the three handled types goes to the ShareChannel2 fallback.
        return super.share(contentObj);
    }

    public final boolean sendToQQ(Bundle params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28873, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, params);
        }
        // Returns false for a null bundle or when the SDK call throws. A null tencent skips the
        // call but still returns true, so true only means that no exception was caught.
        if (params == null) {
            return false;
        }
        // 分享
        try {
            if (tencent != null) {
                tencent.shareToQQ(activity, params, listener);
            }
        } catch (Exception e) {
            LogUtils.logError("QQShareChannel", "MobileQQShareError", e);
            return false;
        }
        return true;
    }

    @NonNull
    public final Bundle buildPageBundle(PageShareObj contentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28873, (short) 7);
        if (redirector != null) {
            return (Bundle) redirector.redirect((short) 7, this, contentObj);
        }
        String title = contentObj.title;                // 标题
        String summary = contentObj.description;        // 描述
        String targetUrl = contentObj.webPageUrl;       // 点击打开的网址
        String iconUrl = null;
        // Only the first icon URL is used, and the imageUrl key is left out entirely when the
        // array is null or empty. For example, iconUrls {"a","b"} yields imageUrl "a".
        if (contentObj.iconUrls != null && contentObj.iconUrls.length > 0) {
            iconUrl = contentObj.iconUrls[0];
        }
        Bundle params = new Bundle();
        params.putString("site", "");
        params.putString("appName", "腾讯新闻");
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        if (iconUrl != null) {
            params.putString("imageUrl", iconUrl);
        }
        // Page bundles carry req_type 1 together with title, summary and targetUrl, while
        // shareImage sends 5 with only a local image path.
        params.putInt("req_type", 1);
        return params;
    }

    public boolean sharePage(PageShareObj contentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28873, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, contentObj);
        }
        Bundle params = buildPageBundle(contentObj);
        return sendToQQ(params);
    }

    public boolean shareImage(ImageShareObj contentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28873, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, contentObj);
        }
        // The image is given to the SDK as a local file path under imageLocalUrl, not as a URL.
        String filePath = contentObj.imageFilePath;
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", filePath);
        params.putString("appName", "腾讯新闻");
        params.putInt("req_type", 5);
        return sendToQQ(params);
    }

    public boolean shareVideoPage(VideoPageShareObj contentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28873, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, contentObj);
        }
        // This works because VideoPageShareObj is passed as a PageShareObj. In a subclass that
        // overrides sharePage, video pages follow that override.
        return sharePage(contentObj);
    }
}
