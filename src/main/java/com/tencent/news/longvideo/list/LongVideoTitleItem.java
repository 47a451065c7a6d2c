/*
 * List model for long-video title rows, bound by LongVideoTitleViewHolder. It requests autoplay
 * and styles titles with distinct unread and read colors.
 */
package com.tencent.news.longvideo.list;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.video.VideoResIds;

public class LongVideoTitleItem extends NewsListItem {

    public LongVideoTitleItem(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return VideoResIds.LONG_VIDEO_TITLE;
    }

    @Override
    public boolean isAutoPlayVideo() {
        return true;
    }

    @Override
    public ListItemTitleStyleConfig getTitleStyleConfig() {
        // The second argument colors unread titles and the third read ones;
        // LongVideoTitleViewHolder.applyTitleStyle picks between them.
        return new ListItemTitleStyleConfig(
                DimenUtils.getDimens(ResourceIds.longVideoTitleSize),
                AttrRes2.titleColor, AttrRes2.readTitleColor);
    }
}
