/*
 * Lays out items in the indented hot-trace style: a fixed left indent and a top margin that
 * depends on the previous item in the list. Its config is built through createDefaultConfig, so
 * the base getConfig keeps it in config and calls updateConfig on every lookup. updateConfig
 * recomputes the top margin only when the Item carries the "hot_trace_data_update_style_config"
 * flag, and then clears the flag. computeMarginTop derives the top margin from the previous list
 * item found by resolveNewsItem and from isGroupBoundary.
 */
package com.tencent.news.newslist.behavior.style;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.newslist.behavior.config.ListItemCellStyleConfig;
import com.tencent.news.newslist.behavior.config.ListItemStyleConfig;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import javax.annotation.Nullable;

public class HotTraceStyleBehavior extends CellStyleBehavior {
    public HotTraceStyleBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26308, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Sum of three dimension resources in pixels. createHotTraceConfig uses it as both the left
     * margin and the divider's left margin.
     */
    public static int getHotTraceMarginTotal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26308, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6);
        }
        return DimenUtils.getPixelSize(ResourceIds.D12)
                + DimenUtils.getPixelSize(ResourceIds.D10)
                + DimenUtils.getPixelSize(ResourceIds.D14);
    }

    @Override
    public boolean applyConfig(@NonNull View renderView, @Nullable ListItemStyleConfig config,
                                  Item item, String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26308, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, renderView, config, item, title);
        }
        // Same forwarding as the parent; dispatch reaches this class's applyCellMargins, which
        // sets only two sides.
        return applyCellMargins(renderView, (ListItemCellStyleConfig) config, item, title);
    }

    @Override
    public boolean isApplicable(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26308, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, item);
        }
        // Narrows applyStyle: an item without the indented hot-trace flag, or a null item, gets no
        // style, and applyStyle returns false.
        return item != null && item.isIndentHotTraceStyle();
    }

    @Override
    public boolean applyCellMargins(@NonNull View renderView, @Nullable ListItemCellStyleConfig config,
                                       Item item, String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26308, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, renderView, config, item, title);
        }
        // Only left and top are set; the right and bottom margins keep whatever the view already
        // had.
        if (config != null) {
            ViewUtils.setMarginsByFlags(renderView, 4096, config.marginLeft);
            ViewUtils.setMarginsByFlags(renderView, 256, config.marginTop);
        }

        return true;
    }

    @Nullable
    @Override
    public ListItemStyleConfig createDefaultConfig(@NonNull NewsListItem newsListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26308, (short) 10);
        if (redirector != null) {
            return (ListItemStyleConfig) redirector.redirect((short) 10, this, newsListItem);
        }
        // A non-null config here makes the base getConfig keep it in config, so the fallback from
        // createConfig is never used.
        return createHotTraceConfig(newsListItem);
    }

    @Override
    public void updateConfig(@NonNull NewsListItem newsListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26308, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, newsListItem);
            return;
        }
        // The flag works as a one-shot request: without it the stored top margin stays as first
        // computed.
        Item item = newsListItem.getItem();
        if (item == null || !item.hasSigValue("hot_trace_data_update_style_config")) {
            return;
        }

        // The flag is cleared only after a ListItemCellStyleConfig is updated, so if config is
        // some other type the flag stays set.
        if (config instanceof ListItemCellStyleConfig) {
            ((ListItemCellStyleConfig) config).marginTop = computeMarginTop(newsListItem);
            item.removeSigValue("hot_trace_data_update_style_config");
        }
    }

    @Nullable
    public ListItemCellStyleConfig createHotTraceConfig(@NonNull NewsListItem newsListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26308, (short) 4);
        if (redirector != null) {
            return (ListItemCellStyleConfig) redirector.redirect((short) 4, this, newsListItem);
        }
        ListItemCellStyleConfig newsVideoListItemCellStyleConfig = new ListItemCellStyleConfig();
        Item item = newsListItem.getItem();

        if (item != null) {
            item.hasSigValue("section_last_item");
        }

        // The divider gets the same left offset as the content.
        newsVideoListItemCellStyleConfig.marginLeft = getHotTraceMarginTotal();
        newsVideoListItemCellStyleConfig.marginTop = computeMarginTop(newsListItem);
        newsVideoListItemCellStyleConfig.dividerMarginLeft = newsVideoListItemCellStyleConfig.marginLeft;

        return newsVideoListItemCellStyleConfig;
    }

    @VisibleForTesting
    public int computeMarginTop(@NonNull NewsListItem newsListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26308, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this, newsListItem);
        }
        // lastItemsSpanSize is 0 when the previous item is in a different hot-trace group, missing
        // or disabled. Otherwise it is the previous item's default span size raised to at least 1:
        // a span of 0 gives 1, and a span of 2 gives 2.
        NewsListItem lastItem = resolveNewsItem(newsListItem);
        int lastItemsSpanSize = !isGroupBoundary(newsListItem)
                && lastItem != null && lastItem.isEnabled() ? Math.max(lastItem.getDefaultSpanSize(), 1) : 0;

        RecyclerView.ViewHolder decoration = newsListItem.getDecoration();

        // 额外视图类型为 1 时，手动向上偏移
        if (decoration instanceof BaseNewsViewHolder
                && ((BaseNewsViewHolder) decoration).extraViewManager.countVisibleChildren(decoration.itemView) == 1) {
            // When the holder's extra-view manager counts exactly one visible child in its
            // itemView, the item is pulled up by the D96 dimension as a negative top margin. Zero,
            // or two or more, visible children use the span-derived value instead.
            return -DimenUtils.getPixelSize(ResourceIds.D96);
        }

        return lastItemsSpanSize;
    }

    public final NewsListItem resolveNewsItem(ListItemHolder listItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26308, (short) 9);
        if (redirector != null) {
            return (NewsListItem) redirector.redirect((short) 9, this, listItem);
        }
        // Without a holder factory there is no list to look back in, so there is no previous item.
        if (listItem == null || listItem.getHolderFactory() == null) {
            return null;
        }

        ListItemHolder listItemHolder = listItem.getHolderFactory().getPreviousItem(listItem);
        // A previous holder that is not a NewsListItem counts as no previous item.
        return (listItemHolder instanceof NewsListItem) ? (NewsListItem) listItemHolder : null;
    }

    public final boolean isGroupBoundary(@NonNull NewsListItem newsListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26308, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, newsListItem);
        }
        // A boundary needs an existing previous item from another hot-trace group. The first item,
        // with no previous item, is never a boundary.
        NewsListItem lastItem = resolveNewsItem(newsListItem);
        return lastItem != null && !ItemStaticMethod.isBelong2SameHotTraceGroup(lastItem.getItem(), newsListItem.getItem());
    }
}
