package com.tencent.news.module.webdetails.webpage.datamanager;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.annotation.Api;

/**
 * 说明：管理预加载任务
 *
 */
@Api
public interface PreloadService {
    /**
     * 往预加载队列加入新的元素 */
    void enqueuePreload(Item item, String channel, int position);

    /**
     * 清理已点击记录
     */
    void onDestroy();

    /**
     * Item 被点击后的操作
     */
    void onItemClicked(Item item, String channelKey);
}
