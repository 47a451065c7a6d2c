/*
 * Callbacks the host app implements for ad reporting: clicks, close clicks, exposure, errors,
 * video reports and dislikes.
 */
package com.tencent.ads.provider;

import android.content.Context;

import com.tencent.ads.data.AdItem;

public interface AdReportProvider {

    /**
     * Click position codes: CLICK_BUTTON marks a button click and CLICK_OTHER marks any other
     * area.
     */
    int CLICK_OTHER = 0;
    int CLICK_BUTTON = 1;

    // 自定义点击上报接口
    // 如果返回true，则sdk什么都不干。
    // 如果返回false，按媒体约定的make与use处理。
    boolean onAdClicked(Context context, AdItem ad, int clickPos);

    // 点击上报接口
    void onAdClickReport(Context context, AdItem adItem, int clickPos, String url);

    // 点击关闭上报接口
    void onAdClickSkip(Context context, AdItem adItem);

    // 曝光上报接口
    void onAdExposure(Context context, AdItem adItem);

    // 错误上报接口
    void onAdErrorReport(Context context, AdItem adItem, int errorCode);

    // 视频上报接口
    void cgiVideoReport(String action, int adType, long playTime, String reportKey, long reportParams);

    void dislikeReport(AdItem adItem);
}
