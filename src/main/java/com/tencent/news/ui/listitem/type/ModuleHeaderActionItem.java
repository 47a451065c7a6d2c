/*
 * A marquee module header that also shows an action label in its info view. setItemData first lets
 * ModuleMarqueeItem bind the title, icon, head item and click action, and then refreshes the title
 * content only when a news module is present. bindClickAction shows the action-bar title unless
 * header clicks are disabled. bindHeadItem draws a fixed-height separator for detail hot-list
 * heads.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsModuleConfig;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class ModuleHeaderActionItem extends ModuleMarqueeItem {

    public ModuleHeaderActionItem(Context context) {
        super(context);
    }

    @Override
    public void setItemData(Item item, String channelKey, int position) {
        super.setItemData(item, channelKey, position);
        // The parent returns early on the same condition, so skipping here keeps
        // refreshTitleContent from running for an item that was never bound.
        if (item == null || item.getNewsModule() == null) {
            return;
        }
        refreshTitleContent();
    }

    @Override
    public int getLayoutId() {
        return NewsListResourceIds.module_header_action_item;
    }

    @Override
    public String getTitleText() {
        return NewsModuleConfig.getModuleTitle(item);
    }

    @Override
    public int getSubtitleColor() {
        return DimenUtils.getDimensionPixel(ResourceIds.subtitle_text_size);
    }

    @Override
    public void bindClickAction() {
        super.bindClickAction();
        // This relies on the item and its news module being non-null, which setItemData checks
        // before calling it. Only the value 1 hides the info view; any other value shows it with
        // the action-bar title.
        if (item.getNewsModule().getHeaderDisableClick() != 1) {
            ViewUtils.setVisibleOrGone(infoView, true);
            ViewUtils.setTextValue(infoView, NewsModuleConfig.getActionBarTitle(item));
        } else {
            ViewUtils.setVisibleOrGone(infoView, false);
        }
    }

    @Override
    public void bindHeadItem(Item item) {
        // For detail hot-list heads, the separator is shown at the separator_height dimension;
        // every other item falls back to the parent, whose bindHeadItem does nothing.
        if (item.isDetailHotListModuleItemHead()) {
            ViewUtils.setVisibilityValue(separatorView, View.VISIBLE);
            ViewUtils.setHeightFromDimen(separatorView, ResourceIds.separator_height);
        } else {
            super.bindHeadItem(item);
        }
    }

}
