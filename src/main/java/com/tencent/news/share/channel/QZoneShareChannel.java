/*
 * Reuses the MobileQQShareChannel fields but sends pages through tencent.shareToQzone. share()
 * accepts only PageShareObj and its subclasses, and returns false for anything else instead of
 * using the base fallback. sharePage() builds a bundle with a static builder that keeps every icon
 * URL as a list, and sendToQzone() then makes the SDK call.
 */
package com.tencent.news.share.channel;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.content.PageShareObj;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.utils.ShareUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * QZone 分享渠道
 *
 */


public class QZoneShareChannel extends MobileQQShareChannel {
    public QZoneShareChannel(final Activity activity,
                             final Tencent tencent, final IUiListener listener) {
        // super runs first, so the parent constructor has already stored activity, tencent and
        // listener, or handed off to its redirector, before this check. Nothing is assigned here.
        super(activity, tencent, listener);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28874, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, activity, tencent, listener);
        }
    }

    @Override
    public boolean isAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28874, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // Availability comes from ShareUtil.isQQShareAvailable() alone, without the install-status
        // toasts the parent shows.
        return ShareUtil.isQQShareAvailable();
    }

    @Override
    public boolean share(ShareContentObj contentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28874, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, contentObj);
        }
        if (contentObj == null) {
            return false; // 分享内容对象为空
        }
        if (contentObj instanceof PageShareObj) {
            return sharePage((PageShareObj) contentObj);
        }
        return false;
    }

    @Override
    public boolean sharePage(PageShareObj contentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28874, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, contentObj);
        }
        Bundle params = buildQzoneBundle(contentObj);
        return sendToQzone(params);
    }

    @NonNull
    public static Bundle buildQzoneBundle(PageShareObj contentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28874, (short) 5);
        if (redirector != null) {
            return (Bundle) redirector.redirect((short) 5, contentObj);
        }
        String title = contentObj.title;                // 标题
        String summary = contentObj.description;        // 描述
        String targetUrl = contentObj.webPageUrl;       // 点击打开的网址
        // Copies all icon URLs into a mutable ArrayList, because Bundle.putStringArrayList takes
        // an ArrayList. For example, {"a","b"} gives imageUrl ["a","b"], whereas the QQ page
        // bundle keeps only "a".
        ArrayList<String> iconUrlList = new ArrayList<>(Arrays.asList(contentObj.iconUrls));
        Bundle  params = new Bundle();
        params.putInt("req_type", 1);                            // 类型
        params.putString("title", title);                        // 标题
        params.putString("summary", summary);                    // 摘要
        params.putString("targetUrl", targetUrl);                // 内容地址
        params.putStringArrayList("imageUrl", iconUrlList);      // 图片链接
        return params;
    }

    public boolean sendToQzone(Bundle params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28874, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, params);
        }
        if (tencent != null) { // 防NPE
            // 发送
            tencent.shareToQzone(activity, params, listener);
        }
        // Returns true whether or not tencent was present, so the result does not show that the
        // SDK was called.
        return true;
    }
}
