/*
 * Adapts the related-video request to an RxJava Func2, so a recommend task can ask for a page by
 * passing an item and a result callback. Each call wraps the callback in a new BottomPageCallback.
 * It returns the request built from the controller's channel id and the detail controller's page
 * id.
 */
package com.tencent.news.kkvideo.videotab;

import com.tencent.news.api.VideoCommandBuilder;
import com.tencent.news.model.pojo.Item;
import com.tencent.renews.network.base.command.TNRequest;

import rx.functions.Action1;
import rx.functions.Func2;

/**
 * 介绍：拉取视频的相关文章信息
 */
public class BottomPageFetcher implements Func2<Item, Action1<Item>, TNRequest> {
    public final VideoRecommendController controller;

    public BottomPageFetcher(VideoRecommendController controller) {
        this.controller = controller;
    }

    @Override
    public TNRequest call(Item item, Action1<Item> callback) {
        return fetchBottomPage(item, callback);
    }

    /**
     * Bottom Page 介绍：拉取视频的相关文章信息
     */
    public TNRequest fetchBottomPage(Item item, Action1<Item> callback) {
        BottomPageCallback FetchCallback = new BottomPageCallback(this, callback, item);
        // The controller's detail controller must be non-null, because getPageId2 is called on it
        // directly.
        return VideoCommandBuilder.requestVideoLikeMore(FetchCallback, 0, VideoRecommendController.getChannelIdOf(controller), item, "bottom_page", VideoRecommendController.getDetailControllerOf(controller).getPageId2());
    }


}
