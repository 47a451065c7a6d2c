/*
 * Two checks on WeChat links for web detail pages, each driven by remote config through RDConfig:
 * whether a host is in a semicolon-separated whitelist, and whether a URL is a WeChat business
 * deep link to hand to the WeChat app through JsOpenApp.
 */
package com.tencent.news.webview.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.webview.jsapi.JsOpenApp;

public class WebDetailUtils {
    /**
     * 白名单，默认为
     * "mp.weixin.qq.com"
     * "view.inews.qq.com"
     */
    public static boolean isInWeixinWhiteList(String host) {
        // With the default value the split gives two entries; the host from StringUtil.getHost3
        // must equal one of them exactly, with case counted.
        String whitelist = RDConfig.getString("weixin_host_whitelist", "mp.weixin.qq.com;view.inews.qq.com");
        String[] hostArrays = whitelist.split(";");
        if (hostArrays == null || hostArrays.length == 0) {
            return false;
        }
        String hostN = StringUtil.getHost3(host);
        if (TextUtils.isEmpty(hostN)) {
            return false;
        }
        for (int i = 0; i < hostArrays.length; i++) {
            if (hostN.equals(hostArrays[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查链接是否为微信app能打开的schema，是则交由微信app打开。
     *
     * @param urlString 跳转链接
     */
    public static boolean checkOpenH5InWxApp(String urlString, Context context) {
        if (RDConfig.getSwitch("disable_wx_article_jump_to_wx")) {
            return false;
        }
        if (urlString != null && urlString.startsWith("weixin://dl/business")) {
            return JsOpenApp.handleOpenAppInH5(context, urlString);
        }
        return false;
    }
}
