/*
 * Lets a component report its channel id and receive a recommended item with its position.
 */
package com.tencent.news.kkvideo.videotab;

import com.tencent.news.model.pojo.Item;

public interface ChannelAware {
    String getChannel();
    void onItemRecommended(Item item, int pos);
}
