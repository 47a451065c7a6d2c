/*
 * Router API for creating weibo detail card views, either around a given view and parent or from a
 * type string.
 */
package com.tencent.news.topic.weibo.detail.graphic.view.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface WeiBoDetailViewFactory {
    public WeiBoDetailCardView createView(Context context, View view, ViewGroup viewGroup);

    public WeiBoDetailCardView createViewByType(Context context, String type);
}
