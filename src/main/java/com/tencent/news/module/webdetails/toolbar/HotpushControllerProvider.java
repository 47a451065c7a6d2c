/*
 * Exposes a WeiBoDetailView serving as the hot-push controller to toolbar code.
 */
package com.tencent.news.module.webdetails.toolbar;

import com.tencent.news.topic.weibo.detail.graphic.view.controller.WeiBoDetailView;

public interface HotpushControllerProvider{
    WeiBoDetailView getHotpushController();
}
