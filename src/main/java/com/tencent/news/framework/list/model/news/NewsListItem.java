/*
 * Wraps a news Item as a list row and turns the item's separator type codes into top and bottom
 * divider behaviors. The constructor builds these, and getBehavior and getSecondaryBehavior hand
 * them to the list framework. Layout answers (extra count, offset, sticky) come from a cell-style
 * config supplied by CellStyleFactory, or from the superclass when there is none. Item signal
 * values ("weibo_style_divider" and the hot-trace flags) and page-skin checks change divider size,
 * width and disabling. On recycle, an attached row preloads its item through DetailServiceApi.
 * Equality and hashing depend only on the runtime class and the wrapped item.
 */
package com.tencent.news.framework.list.model.news;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.tencent.news.data.ItemClassifier;
import com.tencent.news.detail.interfaces.DetailServiceApi;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.behavior.DefaultListBehavior;
import com.tencent.news.list.framework.behavior.HighPriorityBehavior;
import com.tencent.news.list.framework.behavior.ListBehavior;
import com.tencent.news.list.framework.behavior.LowPriorityBehavior;
import com.tencent.news.list.framework.behavior.MarginDividerBehavior;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.newslist.behavior.config.ListItemCellStyleConfig;
import com.tencent.news.newslist.behavior.config.ListItemStyleConfig;
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig;
import com.tencent.news.newslist.behavior.factory.CellStyleFactory;
import com.tencent.news.newslist.behavior.style.CellStyleBehavior;
import com.tencent.news.newslist.behavior.style.ItemStyleBehavior;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.view.SkinTag;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.ui.listitem.ListItemView;
import com.tencent.news.utils.lang.ObjectUtils;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.view.DimenUtils;

import java.util.Map;

import javax.annotation.Nullable;

public abstract class NewsListItem extends ListItemHolder {

    /**
     * Read once when the class loads. It is the span size for weibo-style divider rows when the
     * legacy remote switch is off.
     */
    public static final int weiboDividerHeight = DimenUtils.getPixelSize(ResourceIds.weibo_divider_height);

    /**
     * Public and mutable. The separators are derived from it only in the constructor or in
     * refreshSepLines, so reassigning it without a refresh leaves them stale.
     */
    public Item item;

    @Deprecated
    public NewsListItem() {
        // Separator setup is skipped here, so both separator fields stay null and getBehavior
        // falls back to the superclass.
        this.item = null;
    }

    public NewsListItem(Item item) {
        this.item = item;
        // A null item skips initSepLines, which would otherwise dereference it.
        if (this.item == null) {
            return;
        }

        this.initSepLines();
    }

    /**
     * Needs a non-null item. Each field holds whatever createSepLine returns, which may be null.
     */
    public void initSepLines() {
        this.topSepLine = this.createSepLine(this.item.getTop_sep_line_type());
        this.bottomSepLine = this.createSepLine(this.item.getBottom_sep_line_type());
    }

    /**
     * Rebuilds both separators from the current item with the same steps as initSepLines, so it
     * also needs a non-null item.
     */
    public void refreshSepLines() {
        this.topSepLine = this.createSepLine(this.item.getTop_sep_line_type());
        this.bottomSepLine = this.createSepLine(this.item.getBottom_sep_line_type());
    }

    /**
     * These initializers run before the constructor body, so they do not overwrite the values that
     * initSepLines sets there.
     */
    public ListBehavior topSepLine = null;
    public ListBehavior bottomSepLine = null;

    public ListBehavior createSepLine(final int priority) {
        return createSepLineBehavior(priority, false);
    }

    /**
     * Maps a type code to a behavior. 0 and any unlisted code give null; 1, 4 and -1 give a
     * LowPriorityBehavior; 2 and 5 give a MarginDividerBehavior; 3 and 6 give a
     * DefaultListBehavior; 999 gives a plain HighPriorityBehavior, which ignores both arguments.
     * For example, code 5 with pinned false gives a margin divider whose getPriority returns 5 and
     * whose isPinned returns false.
     */
    public ListBehavior createSepLineBehavior(final int priority, final boolean pinned) {
        if (priority == 0) {
            return null;
        } else if (priority == 1
                || priority == 4
                || priority == -1) {
            return new LowPriorityBehavior() {
                @Override
                public int getPriority() {
                    return priority;
                }

                @Override
                public boolean isPinned() {
                    return pinned;
                }
            };
        } else if (priority == 2
                || priority == 5) {
            return new MarginDividerBehavior() {
                @Override
                public int[] getPadding() {
                    // Read on each call, so a subclass override of getPadding2 applies to the
                    // divider.
                    return NewsListItem.this.getPadding2();
                }


                @Override
                public boolean isAnchored() {
                    // Checked against the current item on every call: anchored only for page
                    // article type 116 with page skin resources.
                    return ItemClassifier.isPageArticleType116(getItem()) && ItemClassifier.hasPageSkinRes(getItem());
                }

                @Override
                public int getPriority() {
                    return priority;
                }

                @Override
                public boolean isPinned() {
                    return pinned;
                }

                @Override
                public SkinTag getSkinView() {
                    // Shares this row's single skinConfig instance with the row's other divider
                    // behaviors.
                    return NewsListItem.getSkinConfig(NewsListItem.this);
                }
            };
        } else if (priority == 3
                || priority == 6) {
            return new DefaultListBehavior() {
                @Override
                public int[] getPadding() {
                    return NewsListItem.this.getPadding2();
                }

                @Override
                public int getPriority() {
                    return priority;
                }

                @Override
                public boolean isPinned() {
                    return pinned;
                }

                @Override
                public SkinTag getSkinView() {
                    return NewsListItem.getSkinConfig(NewsListItem.this);
                }
            };
        } else if (priority == 999) {
            return new HighPriorityBehavior();
        } else {
            return null;
        }
    }


    /**
     * The base returns null; subclasses override it to pad margin and default dividers.
     */
    public int[] getPadding2() {
        return null;
    }

    /**
     * Forces neither night nor day mode.
     */
    public SkinTag skinConfig = new SkinTag() {
        @Override
        public boolean forceNightMode() {
            return false;
        }

        @Override
        public boolean forceDayMode() {
            return false;
        }
    };


    public static SkinTag getSkinConfig(NewsListItem newsListItem) {
        return newsListItem.skinConfig;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The runtime classes must match exactly, so two different subclasses wrapping the same
        // item are never equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NewsListItem that = (NewsListItem) o;
        return ObjectUtils.objectsEqual(this.item, that.item);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: it hashes only the item, and a null item gives 0.
        return item != null ? item.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "pos:" + this.getPosition() + ", item:" + ItemStaticMethod.getDebugStr(this.getItem());
    }

    public Item getItem() {
        return this.item;
    }

    /**
     * The channel the item was delivered in (the item's own channel; "" without item).
     */
    public String getChannel() {
        return this.item != null ? this.item.getChannel() : "";
    }

    @Override
    public int getExtraCount() {
        // Only when a cell-style config exists is its left margin used; getOffset and isSticky
        // follow the same pattern with the right margin and ignoreDividerOffset.
        ListItemStyleConfig config = getCellStyleConfig();
        return config != null ? config.marginLeft : super.getExtraCount();
    }

    @Override
    public int getOffset() {
        ListItemStyleConfig config = getCellStyleConfig();
        return config != null ? config.marginRight : super.getOffset();
    }

    @Override
    public boolean isSticky() {
        ListItemCellStyleConfig config = getCellStyleConfig();
        return config != null ? config.ignoreDividerOffset : super.isSticky();
    }

    @Override
    public boolean isDisabled() {
        // Weibo-style divider rows and skinned page type-116 articles are always disabled; every
        // other row defers to the superclass.
        if (this.item != null && this.item.hasSigValue("weibo_style_divider")) {
            return true;
        }
        if (ItemClassifier.isPageArticleType116(this.item) && ItemClassifier.hasPageSkinRes(this.item)) {
            return true;
        }
        return super.isDisabled();
    }

    public ListItemTitleStyleConfig getTitleStyleConfig() {
        return null;
    }

    @Nullable
    public final ListItemCellStyleConfig getCellStyleConfig() {
        if (this.item != null) {
            // The style is looked up from the factory singleton on every call. Only a
            // CellStyleBehavior yields a config; any other style gives null.
            final ItemStyleBehavior style = CellStyleFactory.getInstance().getOrCreateStyle(this);
            if (style instanceof CellStyleBehavior) {
                return (ListItemCellStyleConfig) ((CellStyleBehavior) style).getConfig(this);
            }
        }
        return null;
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        // Runs after the superclass recycle, and returns early unless the decoration is present
        // and attached.
        reportExposure();
    }

    @Override
    public boolean isSelectable() {
        // True only for an event-detail section tail that has page skin resources; isFullSpan uses
        // the matching check for the section head.
        return this.getItem() != null && ItemClassifier.isEventDetailSectionTail(this.getItem()) && ItemClassifier.hasPageSkinRes(this.getItem());
    }

    @Override
    public boolean isFullSpan() {
        return this.getItem() != null && ItemClassifier.isEventDetailSectionHead(this.getItem()) && ItemClassifier.hasPageSkinRes(this.getItem());
    }

    public boolean isFixedTop() {
        return false;
    }

    /** Extra space (px) above this row's content; none unless a row kind sets it. */
    public int getTopPadding() {
        return 0;
    }

    /** Extra space (px) below this row's content; none unless a row kind sets it. */
    public int getBottomPadding() {
        return 0;
    }

    /**
     * Asks the list item view attached to the bound view holder whether it is exposed.
     */
    public boolean isAutoPlayVideo() {
        // Returns false unless the decoration is a BaseNewsViewHolder whose itemView tag is a
        // ListItemView.
        if (getDecoration() instanceof BaseNewsViewHolder) {
            BaseNewsViewHolder r = (BaseNewsViewHolder) getDecoration();

            ListItemView listItemView = null;
            if (r != null && r.itemView != null && r.itemView.getTag() instanceof ListItemView) {
                listItemView = (ListItemView) r.itemView.getTag();
            }

            if (listItemView != null) {
                return listItemView.isExposed();
            }
        }
        return false;
    }

    @Override
    public int getDefaultSpanSize() {
        // Hot-trace rows without a divider get 0. Weibo-style divider rows get the legacy default
        // size or weiboDividerHeight, depending on the remote switch.
        if (isHotTraceNoDivider()) return 0;
        if (item != null && item.hasSigValue("weibo_style_divider")) {
            return RemoteValues.isLegacyEnabled() ?
                    ListItemHolder.sDefaultSize : weiboDividerHeight;
        } else {
            return super.getDefaultSpanSize();
        }

    }

    public final boolean isHotTraceNoDivider() {
        // The ignore-divider signal alone is enough. Otherwise the row needs all three: it is a
        // hot-trace page item, it has the collapse signal, and it is not a special group header. A
        // null item makes the first flag false, so the final dereference only runs with an item.
        if (item == null ? false : item.hasSigValue("hot_trace_ignore_divider_bottom")) return true;
        boolean isHotTracePageItem = item == null ? false : item.isHotTracePageItem();
        boolean isCollapse = item == null ? false : item.hasSigValue("hot_trac_has_collapse");
        return isHotTracePageItem && isCollapse && !item.isSpecialGroupHeader();
    }

    @Override
    public int getResolvedWidth(final Context context) {
        if (this.item != null && this.item.hasSigValue("weibo_style_divider")) {
            // For weibo-style divider rows, the width query returns the resolved height.
            return this.resolveHeight(context);
        } else {
            return super.getResolvedWidth(context);
        }
    }

    @Override
    public int getSpanCount() {
        return 2;
    }

    @Override
    public long getStableId() {
        // The article UUID's 32-bit hash is widened to long, so two different UUIDs with equal
        // hashes give the same stable id.
        return this.getItem() != null ? this.getItem().getArticleUUID().hashCode() : super.getStableId();
    }

    @NonNull
    @Override
    public ListBehavior getBehavior() {
        // The top separator is the primary behavior and the bottom separator the secondary one;
        // each falls back to the superclass when null.
        final ListBehavior e1 = this.topSepLine;
        return e1 != null ? e1 : super.getBehavior();
    }

    @NonNull
    @Override
    public ListBehavior getSecondaryBehavior() {
        if (isHotTraceNoDivider()) {
            // A new LowPriorityBehavior is created on each call and takes precedence over
            // bottomSepLine.
            return new LowPriorityBehavior();
        }
        final ListBehavior e1 = this.bottomSepLine;
        return e1 != null ? e1 : super.getSecondaryBehavior();
    }

    @Override
    public Map<String, Object> getExtras() {
        return ItemReportParams.getItemReportMap(getItem());
    }

    @Override
    public boolean isFixed() {
        return true;
    }

    @Override
    public int getDefaultWidth(Context context) {
        if (ItemClassifier.isLiveRelateArticle(item)) {
            return Color.parseColor("#0FFFFFFF");
        }
        return super.getDefaultWidth(context);
    }

    public final void reportExposure() {
        if (getDecoration() == null || !getDecoration().isAttached()) {
            return;
        }

        // The lambda runs only when the service can be obtained.
        Services.callMayNull(DetailServiceApi.class,
                (s) -> reportDetailExposure(s));
    }

    private void reportDetailExposure(DetailServiceApi s) {
        // Skipped when no item or no context info is bound, or when the service is unavailable.
        if (item == null || item.getContextInfo() == null) {
            return;
        }
        // Passes the row title and the item's position in the full data set to the detail entry
        // provider for preloading.
        s.getEntryProvider().preloadItem(item, getTitle(), item.getContextInfo().getPosInAllData());
    }

    @NonNull
    @Override
    public int getMaxCount() {
        return 1;
    }

    @Nullable
    public static Item getItemOf(ListItemHolder o) {
        // Gives null for any holder that is not a NewsListItem, including a null argument, since
        // instanceof is false for null.
        return o instanceof NewsListItem ? ((NewsListItem) o).getItem() : null;
    }
}
