/*
 * A list cell for the load-more footer of an indented hot-trace group, which always reports itself
 * as exposed.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

public class HotTraceFooterItem extends AbsListItemCell {
    public HotTraceFooterItem(Context context) {
        super(context);
    }

    /**
     * A null item gives false. All three checks must pass: the item is not null, it uses the
     * indented hot-trace style, and it carries the footer sig value.
     */
    public static boolean isHotTraceFooter(Item item) {
        return item != null && item.isIndentHotTraceStyle() && item.hasSigValue("hot_trace_group_load_more_footer");
    }

    @Override
    public void setItemData(Item item, String channelKey, int position) {
        super.setItemData(item, channelKey, position);
    }

    @Override
    public int getLayoutId() {
        return NewsListResourceIds.hot_trace_footer_item;
    }

    @Override
    public boolean isExposed() {
        return true;
    }
}
