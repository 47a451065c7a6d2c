package com.tencent.news.longvideo.list;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.video.VideoLayouts;

/**
 * Same cell data as LongVideoCompactItem2, rendered by the list-style cell LongVideoListViewHolder.
 */
public class LongVideoListDataHolder extends LongVideoCompactItem2 {

    public LongVideoListDataHolder(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return VideoLayouts.long_video_list;
    }
}
