package com.tencent.news.longvideo.list;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.video.VideoLayouts;

/**
 * Same cell data as LongVideoListDataHolder, rendered by the poster cell LongVideoPosterViewHolder (tall cover).
 */
public class LongVideoPosterDataHolder extends LongVideoListDataHolder {

    public LongVideoPosterDataHolder(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return VideoLayouts.long_video_poster;
    }
}
