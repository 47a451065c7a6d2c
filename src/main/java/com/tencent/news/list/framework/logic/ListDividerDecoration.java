/*
 * Extends the divider decoration with rules for runs of short-cell news items. Short cells get no
 * bottom divider, the first item of a run gets an extra shortCellGap, and the last item of a run
 * gets normalGap or largeGap before the next item. getItemOffsets and the drawing overrides
 * getTopWithMargin and getBottomWithMargin consult the same neighbour checks, so insets and drawn
 * dividers move together. Neighbours come from ListItemHolder.resolveItemFromView and
 * resolveItemFromViewAlt. The three gap sizes are static and are read from dimension resources
 * when the class loads.
 */
package com.tencent.news.list.framework.logic;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.PicShowType;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.listitem.ListModuleHelper;
import com.tencent.news.utils.view.DimenUtils;

/**
 * 列表分割线，处理短图新闻区块前后的间距
 */
public class ListDividerDecoration extends DividerDecoration {

    /**
     * Only shouldShowBottomDivider reads this flag, which gates the extra inset given to the last
     * item in the list. The constructor sets it to true.
     */
    public boolean enableSeparator;

    public ListDividerDecoration(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26202, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        enableSeparator = true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26202, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, outRect, view, parent, state);
            return;
        }
        // Views without a holder, and sticky items, keep a zero inset.
        int topHeight = 0;
        int bottomHeight = 0;
        ListItemHolder item = ListItemHolder.getItemFromView(view);
        if (item != null && !item.isSticky()) {
            if (shouldDrawBottom(view)) {
                bottomHeight = getBottomHeight(item);
            }

            if (shouldDrawTop(view) || shouldShowBottomDivider(view)) {
                topHeight = getTopHeight(item);
            }
            // The first short cell of a run adds shortCellGap, and getTopWithMargin subtracts the
            // same gap so the drawn divider follows the shifted item.
            if (isShortCellAfterNormal(view)) {
                bottomHeight += shortCellGap;
            }
            topHeight += getBottomSpacing(view);
        }
        // Rect.set takes left, top, right and bottom in that order. The getBottomHeight value plus
        // any shortCellGap therefore becomes the top inset, and getTopHeight plus getBottomSpacing
        // becomes the bottom inset.
        outRect.set(0, bottomHeight, 0, topHeight);
    }

    /**
     * 针对小图item，在listView中不显示item间的分割线
     *
     * @return true,列表区分组时不显示底部 false-需要显示组间的分割线
     */
    public final boolean isShortCellWithoutDivider(View view, ListItemHolder item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26202, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, view, item);
        }
        // An item without model data is treated as needing its divider.
        Item itemO = NewsListItem.getItemOf(item);
        if (itemO == null) {
            return false;
        }

        // True for a short cell that is not the end of its run, or that ends its run just before a
        // picture item. shouldDrawTop then skips such items.
        return itemO.isShortCell() && (!isShortCellBeforeNormal(view) || isPictureItem(view));
    }

    /**
     * 是否为短图新闻 section中的第一个
     */
    public boolean isShortCellAfterNormal(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26202, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this, view);
        }
        // Same test as isShortCellBeforeNormal, but it uses the neighbour from
        // resolveItemFromViewAlt: the current item is a short cell and that neighbour is missing
        // or is not a short cell.
        View previousView = view;
        ListItemHolder curItem = ListItemHolder.getItemFromView(view);
        ListItemHolder previousItem = ListItemHolder.resolveItemFromViewAlt(previousView);
        Item curItemO = NewsListItem.getItemOf(curItem);
        Item previousItemO = NewsListItem.getItemOf(previousItem);
        if (curItemO != null) {
            return curItemO.isShortCell() && (previousItemO == null || !previousItemO.isShortCell());
        }
        return false;
    }

    @Override
    public int getBottomWithMargin(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26202, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this, view);
        }
        // Adds the end-of-run gap from getBottomSpacing, matching the extra inset that
        // getItemOffsets gives the same item.
        return super.getBottomWithMargin(view) + getBottomSpacing(view);
    }

    /**
     * @param curView 当前View
     * @return 是否是最后一个item
     */
    public final boolean isLastItemInList(View curView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26202, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this, curView);
        }
        ListItemHolder curItem = ListItemHolder.getItemFromView(curView);
        // The holder must exist and resolveItemFromView must find no neighbour, so a view with no
        // holder never counts as last.
        return curItem != null && ListItemHolder.resolveItemFromView(curView) == null;
    }

    @Override
    public int getTopWithMargin(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26202, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this, view);
        }

        // For the first short cell of a run, shifts the position by shortCellGap, which offsets
        // the gap added to its inset.
        return  super.getTopWithMargin(view) - (isShortCellAfterNormal(view) ? shortCellGap : 0);
    }

    @Override
    public boolean shouldDrawTop(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26202, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, view);
        }
        ListItemHolder item = ListItemHolder.getItemFromView(view);

        if (item == null) {
            return false;
        }

        BaseItem itemO = NewsListItem.getItemOf(item);
        // A model value of 1 from getHideBottomDivider suppresses this divider before the base
        // rules are consulted.
        if (itemO != null && itemO.getHideBottomDivider() == 1) {
            return false;
        }

        if (isShortCellWithoutDivider(view, item)) {
            return false;
        }

        return super.shouldDrawTop(view);
    }

    @Override
    public boolean shouldDrawBottom(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26202, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, view);
        }

        ListItemHolder item = ListItemHolder.getItemFromView(view);

        if (item == null) {
            return false;
        }

        // Short cells never get this divider, whatever the base class would decide.
        if (isShortCellItem(item)) {
            return false;
        }

        return super.shouldDrawBottom(view);
    }

    /**
     * 是否为短图新闻
     *
     * @param item 当前item
     */
    public final boolean isShortCellItem(ListItemHolder item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26202, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, item);
        }
        Item itemO = NewsListItem.getItemOf(item);
        if (itemO != null) {
            return itemO.isShortCell();
        }
        return false;
    }

    public int getBottomSpacing(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26202, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this, view);
        }
        // Only the last short cell of a run, as judged by isShortCellBeforeNormal, gets a gap.
        if (!isShortCellBeforeNormal(view)) {
            return 0;
        }
        Item nextItemO = NewsListItem.getItemOf(ListItemHolder.resolveItemFromView(view));
        // With no following item, the gap is normalGap.
        if (nextItemO == null) {
            return normalGap;
        }
        // A following item of hot-spot-v6 picture type, a 116 module or a 602 picture type gets
        // largeGap. Any other item gets normalGap.
        if (PicShowType.ShowTypeCheck.isHotSpotV6(nextItemO.getPicShowType()) || ListModuleHelper.is116Module(nextItemO)
                || ItemClassifier.isPicShowType602(nextItemO)) {
            return largeGap;
        } else {
            return normalGap;
        }
    }

    /**
     * 是否为 小图新闻section中的最后一个
     */
    public boolean isShortCellBeforeNormal(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26202, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this, view);
        }
        View previousView = view;
        ListItemHolder curItem = ListItemHolder.getItemFromView(view);
        // The neighbour comes from resolveItemFromView, the lookup that isLastItemInList treats as
        // absent at the end of the list. A short cell that is last in the list therefore counts as
        // ending a run.
        ListItemHolder previousItem = ListItemHolder.resolveItemFromView(previousView);
        Item curItemO = NewsListItem.getItemOf(curItem);
        Item previousItemO = NewsListItem.getItemOf(previousItem);
        if (curItemO != null) {
            return curItemO.isShortCell() && (previousItemO == null || !previousItemO.isShortCell());
        }
        return false;
    }

    public boolean shouldShowBottomDivider(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26202, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, view);
        }
        // Both conditions must hold. getItemOffsets then gives the item its getTopHeight inset
        // even when shouldDrawTop is false.
        return isLastItemInList(view) && enableSeparator;
    }

    public final boolean isPictureItem(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26202, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this, view);
        }
        // Checks the item from resolveItemFromView. Hot-spot-v6 and 116 modules are matched first,
        // then the 602 and 593 picture show types.
        Item nextItem = NewsListItem.getItemOf(ListItemHolder.resolveItemFromView(view));
        if (nextItem != null && (ListModuleHelper.isHotSpotV6Module(nextItem) || ListModuleHelper.is116Module(nextItem))) {
            return true;
        }
        if (ItemClassifier.isPicShowType602(nextItem) || ItemClassifier.isPicShowType593(nextItem)) {
            return true;
        }
        return false;
    }

    /**
     * These are shared by every instance and filled by the static block below, and the instance
     * methods read them on each call.
     */
    public static int shortCellGap;
    public static int normalGap;
    public static int largeGap;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26202, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16);
        } else {
            // Pixel sizes are read from dimension resources once, when the class is initialised,
            // unless a redirector takes over.
            shortCellGap = DimenUtils.getDimenPxInt(ResourceIds.shortCellGapDimen);
            normalGap = DimenUtils.getDimenPxInt(ResourceIds.normalGapDimen);
            DimenUtils.getDimenPx(ResourceIds.ignoredGapDimen);
            largeGap = DimenUtils.getDimenPxInt(ResourceIds.largeGapDimen);
        }

    }

}
