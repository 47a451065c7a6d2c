/*
 * Contract for a share bar view: bind a button and platform, report whether sharing is enabled,
 * take the detail, and follow window attach and detach.
 */
package com.tencent.news.share.utils;

import android.view.View;

import com.tencent.news.model.pojo.SimpleNewsDetail;

public interface ShareBarListener {

    void bindShareView(View move2ShareButton, String moveToShowPlatform);

    boolean isShareEnabled();

    void setNewsDetail(SimpleNewsDetail newsDetail);

    void onAttachedToWindow();

    void onDetachedFromWindow();
}
