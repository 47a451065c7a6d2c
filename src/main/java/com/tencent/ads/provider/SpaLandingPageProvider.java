package com.tencent.ads.provider;

import android.content.Context;

import com.tencent.ads.data.AdItem;

/**
 * Return true if the app opens the mini-program or WeChat landing page itself.
 */
public interface SpaLandingPageProvider {

    /**
     * app跳转到小程序、微信等落地页监听
     *
     * @param schema 落地页地址
     * @param ad 广告

     * @return true表示自行打开落地页
     *         false 则sdk自行打开落地页
     */
    boolean jumpToSpaLandingPage(Context context, String schema, AdItem ad);
}
