/*
 * Reads and writes the qn-prefixed query parameters that configure a web cell. URL parsing is
 * delegated to UrlUtils, and numbers are parsed through StringUtil with a fallback for missing or
 * malformed values.
 */
package com.tencent.news.web;

import androidx.annotation.Nullable;

import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.text.UrlUtils;

public class WebCellUrlParams {

    public static boolean isDebugMode(String url) {
        // Needs both a debug app build and a qnDebug value of exactly "1"; a missing parameter or
        // any other value gives false.
        return AppUtil.isDebugMode() && "1".equals(getParam(url, "qnDebug"));
    }

    public static String appendParam(String url, String key, String value) {
        return UrlUtils.appendQueryParam(url, key, value);
    }

    @Nullable
    public static String getParam(String url, String key) {
        return UrlUtils.getQueryParam(url, key);
    }

    public static String appendShowType(String url, @WebCellShowType int showType) {
        return appendParam(url, "qnShowType", String.valueOf(showType));
    }

    public static int getShowType(String url, @WebCellShowType int showType) {
        String str = getParam(url, "qnShowType");
        // The caller's showType is passed as the fallback, so the default is chosen per call site.
        return StringUtil.parseIntSafe(str, showType);
    }

    public static float getAspectRatio(String url) {
        String str = getParam(url, "qnAspectRatio");
        // 0f is the fallback aspect ratio when qnAspectRatio is absent.
        return StringUtil.parseFloatSafe(str, 0f);
    }

    @WebCellDivider
    public static int getDiv(String url) {
        String str = getParam(url, "qnDiv");
        // The fallback 1 equals WebCellDivider.SHOW, so the divider shows unless qnDiv says
        // otherwise.
        return StringUtil.parseIntSafe(str, 1);
    }
}
