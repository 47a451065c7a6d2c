/*
 * Declares a pool contract for NativeFloatCardView instances: getView takes a NativeFloatCard or a
 * string, recycle hands a view back with a string, and doExposure and destroy take no view.
 */
package com.tencent.news.webview.utils;

import android.view.View;

import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCard;
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardView;

public interface IFloatCardViewPool {
    void destroy();

    void doExposure(String str, String str2);

    NativeFloatCardView<? extends View> getView(NativeFloatCard nativeFloatCard);

    NativeFloatCardView<? extends View> getView(String str);

    void recycle(NativeFloatCardView<? extends View> nativeFloatCardView, String str);
}
