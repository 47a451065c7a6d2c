package com.tencent.ads.provider;

import android.content.Context;

import com.tencent.ads.data.AdItem;

/**
 * Lets the app override the overlay button text; null keeps the server text.
 */
public interface PostAdProvider {

    /**
     * 获取浮层广告按钮文案
     * @param context context
     * @param adItem 广告
     * @return 如果非null，以其为准，如果为null，以其服务器返回为准
     */
    String getActionBtnText(Context context, AdItem adItem);
}
