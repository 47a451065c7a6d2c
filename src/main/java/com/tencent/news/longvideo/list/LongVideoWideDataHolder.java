package com.tencent.news.longvideo.list;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.video.VideoLayouts;

/**
 * Same cell data as LongVideoListDataHolder, rendered by the wide cell LongVideoWideViewHolder (full-width cover).
 */
public class LongVideoWideDataHolder extends LongVideoListDataHolder {

    public LongVideoWideDataHolder(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return VideoLayouts.long_video_wide;
    }
}
