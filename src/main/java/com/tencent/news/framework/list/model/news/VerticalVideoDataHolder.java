package com.tencent.news.framework.list.model.news;

import com.tencent.news.framework.list.model.video.TopicPlaceholderModel;
import com.tencent.news.model.pojo.Item;

/**
 * Data holder of a vertical video item (Item.isShowVerticalVideoMode): a TopicPlaceholderModel, the data
 * VerticalVideoItemViewHolder binds (VideoListItemRegister, view type verticalVideoChannelItem).
 */
public class VerticalVideoDataHolder extends TopicPlaceholderModel {

    public VerticalVideoDataHolder(Item item) {
        this.item = item;
        if (item != null) {
            initSepLines();
        }
    }
}
