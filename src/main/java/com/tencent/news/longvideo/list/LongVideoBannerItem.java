/*
 * List model for a long-video banner row. It maps to the banner view type, carries a low-priority
 * secondary behavior, reports a maximum count of 5, and adds the item's direct scheme to its
 * extras.
 */
package com.tencent.news.longvideo.list;

import androidx.annotation.NonNull;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.behavior.LowPriorityBehavior;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.video.VideoResIds;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class LongVideoBannerItem extends NewsListItem {

    public LongVideoBannerItem(Item item) {
        super(item);
        setSecondaryBehavior(new LowPriorityBehavior());
    }

    @Override
    public int getViewType() {
        return VideoResIds.LONG_VIDEO_BANNER;
    }

    @NonNull
    @NotNull
    @Override
    public int getMaxCount() {
        // Fixed cap of 5 for this item type.
        return 5;
    }

    @Override
    public Map<String, Object> getExtras() {
        MapBuilder builder = new MapBuilder()
                .putMap(super.getExtras());
        // The parent's extras are always included; the banner_scheme_url key is added only when an
        // item exists.
        if (getItem() != null) {
            builder.put("banner_scheme_url", getItem().getDirectScheme());
        }
        return builder.getParams();
    }
}
