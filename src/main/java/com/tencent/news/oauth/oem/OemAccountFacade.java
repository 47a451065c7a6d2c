/*
 * Lazily creates one shared account holder for the detected OEM type and routes cookie,
 * URL-parameter, cache-key and user-info requests to it. Each public accessor first calls
 * getOemAccount with OemDetector.oemType, so the holder exists before it is used. When no holder
 * matches, because the type is not 4, the accessors return an empty string or null, or do nothing.
 * The holder is kept in a public static field, so once it is set it stays for the process even if
 * oemType changes later.
 */
package com.tencent.news.oauth.oem;

import com.tencent.news.oauth.common.BaseUserInfoHolder;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.oem.huawei.HuaweiCookieHelper;
import com.tencent.news.webview.api.QNCookieManager;

/**
 * oem厂商账户管理类
 */
public class OemAccountFacade {
    public static BaseUserInfoHolder oemAccount;

    public OemAccountFacade() {

    }

    /**
     * Builds a HuaweiCookieHelper only when the type is 4 and no holder exists yet. Otherwise it
     * returns the existing holder, or null. The class lock keeps two concurrent first calls from
     * creating two holders.
     */
    public static BaseUserInfoHolder getOemAccount(int oemType) {
        synchronized (OemAccountFacade.class) {
            if (oemAccount == null) {
                if (oemType == 4) {
                    oemAccount = new HuaweiCookieHelper();
                }
            }
        }
        return oemAccount;
    }


    /**
     * 获取当前oem厂商的Cookie字符串
     */
    public static String getCookie() {
        getOemAccount(OemDetector.oemType);
        if (oemAccount == null) {
            return "";
        }
        return oemAccount.getCookieStr();
    }


    /**
     * 获取当前oem厂商的前端url参数
     */
    public static String getUrlParams() {
        getOemAccount(OemDetector.oemType);
        if (oemAccount == null) {
            return "";
        }
        return oemAccount.getUrlParamStr();
    }

    /**
     * 获取当前oem厂商用户的缓存key
     */
    public static String getUserCacheKey2() {
        getOemAccount(OemDetector.oemType);
        if (oemAccount == null) {
            // Returns null here, unlike the cookie and URL accessors, which return an empty
            // string.
            return null;
        }
        return oemAccount.getUserInfo().getUserCacheKey();
    }


    /**
     * 获取当前oem厂商的用户信息
     */
    public static UserInfo getUserInfo() {
        getOemAccount(OemDetector.oemType);
        if (oemAccount == null) {
            return null;
        }
        return oemAccount.getUserInfo();
    }

    /**
     * 将cookie写入对应的webview
     */
    public static void setCookie(QNCookieManager cookieManager, String url) {
        getOemAccount(OemDetector.oemType);
        if (oemAccount == null) {
            return;
        }
        oemAccount.setCookie(cookieManager, url);
    }
}
