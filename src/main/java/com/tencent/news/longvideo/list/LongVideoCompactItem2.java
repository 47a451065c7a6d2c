/*
 * List model for long-video action rows, rendered through the LONG_VIDEO_ACTION view type, which
 * LongVideoActionViewHolder's bind casts to. It sets the title size from the action-title
 * dimension and always requests video autoplay.
 */
package com.tencent.news.longvideo.list;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.video.VideoResIds;

public class LongVideoCompactItem2 extends NewsListItem {

    public LongVideoCompactItem2(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return VideoResIds.LONG_VIDEO_ACTION;
    }

    // read and unread titles share the same color
    @Override
    public ListItemTitleStyleConfig getTitleStyleConfig() {
        // The size comes from the action-title dimension; LongVideoTitleItem differs by using a
        // separate read color.
        return new ListItemTitleStyleConfig(
                DimenUtils.getDimens(ResourceIds.longVideoActionTitleSize),
                AttrRes2.titleColor, AttrRes2.titleColor);
    }

    @Override
    public boolean isAutoPlayVideo() {
        // This row type is always opted into autoplay.
        return true;
    }

}
