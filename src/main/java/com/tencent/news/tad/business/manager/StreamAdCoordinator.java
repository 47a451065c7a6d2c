/*
 * Router-exposed contract to show, hide and release a stream ad, and to expose its IStreamItem.
 * showStreamAd takes the host Activity, a container that may be null, a preload index and a source
 * hash string.
 */
package com.tencent.news.tad.business.manager;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.news.qnrouter.annotation.Api;
import com.tencent.news.tad.business.data.IStreamItem;

@Api
public interface StreamAdCoordinator {

    /**
     * 显示信息流广告
     */
    void showStreamAd(Activity activity, @Nullable ViewGroup container, int preloadDestAdIndex, String sourceHash);

    /**
     * 隐藏信息流广告视图
     */
    void hideStreamAd();

    /**
     * 释放资源
     */
    void release();

    /**
     * 获取信息流广告媒体
     */
    IStreamItem getStreamItem();
}
