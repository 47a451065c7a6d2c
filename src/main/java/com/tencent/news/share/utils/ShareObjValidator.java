/*
 * Checks that a read-list page or video share object has every field a share needs. Each validator
 * tests fields in a fixed order and stops at the first failure, which reportInvalidParam turns
 * into a toast and an error log naming that field. A null object fails without any report.
 */
package com.tencent.news.share.utils;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.share.content.VideoShareObj;
import com.tencent.news.share.content.WXReadListPageShareObj;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.tip.ToastHelper2;

public class ShareObjValidator {
    /**
     * Requires non-empty itemId, title, webPageUrl, mediaName and mediaIconUrl, a positive
     * publishTime, and a non-empty first icon URL; icon entries after the first are not checked.
     */
    public static boolean isWxReadListValid(WXReadListPageShareObj obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28940, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, obj);
        }
        if (obj == null) {
            return false;
        }
        if (TextUtils.isEmpty(obj.itemId)) {
            reportInvalidParam("itemId");
            return false;
        }
        if (TextUtils.isEmpty(obj.title)) {
            reportInvalidParam("title");
            return false;
        }
        if (TextUtils.isEmpty(obj.webPageUrl)) {
            reportInvalidParam("webPageUrl");
            return false;
        }
        if (obj.publishTime <= 0) {
            reportInvalidParam("publishTime");
            return false;
        }
        // The length is checked before indexing, so an empty array fails instead of throwing.
        if (obj.iconUrls == null || obj.iconUrls.length <= 0 || TextUtils.isEmpty(obj.iconUrls[0])) {
            reportInvalidParam("iconUrls");
            return false;
        }
        if (TextUtils.isEmpty(obj.mediaName)) {
            reportInvalidParam("mediaName");
            return false;
        }
        if (TextUtils.isEmpty(obj.mediaIconUrl)) {
            reportInvalidParam("mediaIconUrl");
            return false;
        }
        return true;
    }

    /**
     * The toast always starts with 分享失败.; debug builds add a line naming the field, for example
     * InvalidParam:title. The log line names the field for both object kinds.
     */
    public static void reportInvalidParam(String param) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28940, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, param);
            return;
        }
        String fullTips = "分享失败.";
        if (AppUtil.isDebugMode()){
            fullTips = fullTips + "\nInvalidParam:" + param;
        }
        ToastHelper2.getInstance().showIfEnabled(fullTips);
        LogFacade.error("WXReadListShareObjValidator", "Share WXReadList Fail, Invalid Param:" + param);
    }

    /**
     * Requires non-empty vid, title, url, thumbUrl, mediaName and mediaIconUrl and a positive
     * duration; only the first missing field is reported.
     */
    public static boolean isVideoValid(VideoShareObj obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28940, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, obj);
        }
        if (obj == null) {
            return false;
        }
        if (TextUtils.isEmpty(obj.vid)) {
            reportInvalidParam("vid");
            return false;
        }
        if (TextUtils.isEmpty(obj.title)) {
            reportInvalidParam("title");
            return false;
        }
        if (TextUtils.isEmpty(obj.url)) {
            reportInvalidParam("url");
            return false;
        }
        if (TextUtils.isEmpty(obj.thumbUrl)) {
            reportInvalidParam("thumbUrl");
            return false;
        }
        if (obj.duration <= 0) {
            reportInvalidParam("duration");
            return false;
        }
        if (TextUtils.isEmpty(obj.mediaName)) {
            reportInvalidParam("mediaName");
            return false;
        }
        if (TextUtils.isEmpty(obj.mediaIconUrl)) {
            reportInvalidParam("mediaIconUrl");
            return false;
        }
        return true;
    }
}
