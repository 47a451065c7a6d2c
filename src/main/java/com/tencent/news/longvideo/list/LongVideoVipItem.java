/*
 * A compact long-video item that renders with the VIP layout and reports itself as not enabled.
 */
package com.tencent.news.longvideo.list;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.video.R;

public class LongVideoVipItem extends LongVideoCompactItem2 {
    public LongVideoVipItem(Item cell) {
        super(cell);
    }

    @Override
    public int getViewType() {
        return R.layout.item_view_long_video_vip;
    }

    @Override
    public boolean isEnabled() {
        // Returning false marks the row as disabled for the list framework.
        return false;
    }
}
