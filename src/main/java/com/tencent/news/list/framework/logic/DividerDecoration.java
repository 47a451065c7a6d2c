/*
 * Reserves space for a divider above and below each RecyclerView item and paints it.
 * getItemOffsets asks shouldDrawBottom and shouldDrawTop whether each edge gets a divider and
 * sizes the gap from the item's behaviours; onDraw then walks the attached children and fills
 * those gaps. A behaviour given to setBehavior replaces each item's own behaviours for colour,
 * height and padding, while dividerColorProvider replaces only the colour. Most methods first ask
 * PatchRedirectCenter for a redirector keyed by this class's id and a per-method index, and hand
 * the call to it when one is returned, skipping the body.
 */
package com.tencent.news.list.framework.logic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.behavior.DividerColorProvider;
import com.tencent.news.list.framework.behavior.ListBehavior;
import com.tencent.news.list.framework.bridge.ListStyleBridge;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Fallback insets used when the resolved behaviour gives no usable padding: defaultPaddingTop
     * moves the divider's left edge right and defaultPaddingBottom moves its right edge left. Both
     * start at the style's divider height.
     */
    @Deprecated
    public int defaultPaddingTop;
    @Deprecated
    public int defaultPaddingBottom;

    /**
     * Used only when an item has no neighbour: shouldDrawBottom then draws if topEnabled is true,
     * and shouldDrawTop draws if bottomEnabled is true. The constructor sets topEnabled to false
     * and bottomEnabled to true.
     */
    public boolean topEnabled;
    public boolean bottomEnabled;
    /**
     * One Paint is shared by every draw, and its colour is reset before each rectangle.
     */
    public Paint   paint;
    public Context context;

    /**
     * When non-null, this is used instead of both the item's behaviour and its secondary behaviour
     * for colour, spacing and padding.
     */
    public ListBehavior behavior = null;
    /**
     * When set, the colour of every divider; the behaviours still give heights and padding.
     */
    public DividerColorProvider dividerColorProvider = null;

    public DividerDecoration(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30719, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        defaultPaddingTop = ListStyleBridge.getStyle().getDividerHeight();
        defaultPaddingBottom = ListStyleBridge.getStyle().getDividerHeight();
        topEnabled = false;
        bottomEnabled = true;

        // The starting colour is the style's default background, but each draw overwrites it
        // before use.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ListStyleBridge.getStyle().getDefaultBackgroundColor(context));
        paint.setStyle(Paint.Style.FILL);

        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30719, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, outRect, view, parent, state);
            return;
        }
        ListItemHolder item = ListItemHolder.getItemFromView(view);

        // sticky 项不留分割线偏移
        int topHeight = 0;
        int bottomHeight = 0;
        // Children without a holder, and sticky items, get a zero Rect. The space above the item
        // uses the bottom-behaviour height because drawBottomDivider paints just above the child's
        // top. The space below uses the secondary height that drawTopDivider paints under the
        // child's bottom. Example: behaviour spacing 2, secondary spacing 1, both edges drawn →
        // Rect(0, 2, 0, 1).
        if (null != item && !item.isSticky()) {
            if (shouldDrawBottom(view)) {
                topHeight = getBottomHeight(item);
            }
            if (shouldDrawTop(view)) {
                bottomHeight = getTopHeight(item);
            }
        }
        outRect.set(0, topHeight, 0, bottomHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30719, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, c, parent, state);
            return;
        }
        // Dividers start at the parent's width inside its horizontal padding; non-anchored
        // behaviours inset them further.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            ListItemHolder item = ListItemHolder.getItemFromView(child);
            // Views with no ListItemHolder get no divider.
            if (null == item) {
                continue;
            }
            drawBottomDivider(c, left, right, item, child);
            drawTopDivider(c, left, right, item, child);
        }
    }


    /**
     * Paints a strip below the child's bottom margin, as tall as getTopHeight. Returns true only
     * when it painted.
     */
    public boolean drawTopDivider(Canvas c, int left, int right, ListItemHolder item, View child) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30719, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this, c, Integer.valueOf(left), Integer.valueOf(right),
                    item, child);
        }
        int color = getTopColor(item);
        // The string "#00000000" parses to 0, so a selectable item fails the colour check below
        // and gets no divider. A provider or behaviour colour of 0 has the same effect.
        if (item.isSelectable()) {
            // 透明色, 不绘制
            color = Color.parseColor("#00000000");
        }
        if (shouldDrawTop(child) && color != 0) {
            paint.setColor(color);
            ListBehavior behavior = resolveTopBehavior(item);
            // Anchored behaviours keep the full width. Otherwise padding[0] plus extraCount insets
            // the left edge, and padding[1] plus offset insets the right edge. Example: left 0,
            // right 1080, padding {30, 30}, extraCount 0, offset 0 → the rect spans 30 to 1050.
            if (!behavior.isAnchored()) {
                int[] padding = behavior.getPadding();
                int paddingTop = hasPadding(padding) ? padding[0] : defaultPaddingTop;
                int paddingBottom = hasPadding(padding) ? padding[1] : defaultPaddingBottom;
                left += paddingTop + item.getExtraCount();
                right -= paddingBottom + item.getOffset();
            }

            int top = getBottomWithMargin(child);
            c.drawRect(left, top, right, top + getTopHeight(item), paint);
            return true;
        }
        return false;
    }

    /**
     * Paints a strip that ends at the child's top minus its top margin, so it fills the space
     * getItemOffsets reserved above the item. Full-span items get colour 0 and are skipped.
     */
    public boolean drawBottomDivider(Canvas c, int left, int right, ListItemHolder item, View child) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30719, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this, c, Integer.valueOf(left), Integer.valueOf(right),
                    item, child);
        }
        int color = getBottomColor(item);
        if (item.isFullSpan()) {
            // 透明色, 不绘制
            color = Color.parseColor("#00000000");
        }
        if (shouldDrawBottom(child) && color != 0) {
            paint.setColor(color);
            ListBehavior behavior = resolveBottomBehavior(item);
            if (!behavior.isAnchored()) {
                int[] padding = behavior.getPadding();
                int paddingTop = hasPadding(padding) ? padding[0] : defaultPaddingTop;
                int paddingBottom = hasPadding(padding) ? padding[1] : defaultPaddingBottom;
                left += paddingTop + item.getExtraCount();
                right -= paddingBottom + item.getOffset();
            }

            int top = getTopWithMargin(child);
            c.drawRect(left, top - getBottomHeight(item), right, top, paint);
            return true;
        }
        return false;
    }

    /**
     * The set behaviour wins; otherwise the item's secondary behaviour is used.
     * resolveBottomBehavior uses the item's primary behaviour instead.
     */
    public final ListBehavior resolveTopBehavior(ListItemHolder item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30719, (short) 11);
        if (redirector != null) {
            return (ListBehavior) redirector.redirect((short) 11, this, item);
        }
        return null != behavior ? behavior : item.getSecondaryBehavior();
    }

    public int getBottomWithMargin(View child) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30719, (short) 16);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 16, this, child);
        }
        // The cast holds for RecyclerView children, whose LayoutParams extend MarginLayoutParams.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        return child.getBottom() + params.bottomMargin;
    }

    public int getTopWithMargin(View child) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30719, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, this, child);
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        return child.getTop() - params.topMargin;
    }

    public void setDividerColorProvider(DividerColorProvider provider) {
        this.dividerColorProvider = provider;
    }

    public final int getTopColor(ListItemHolder item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30719, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this, item);
        }
        // Colour comes from the provider first, then the set behaviour, then the item's secondary
        // behaviour. getBottomColor follows the same order but ends with the item's primary
        // behaviour.
        if (null != dividerColorProvider) {
            return dividerColorProvider.getDividerColor(context);
        }
        return null != behavior ? behavior.getColor(context) : item.getSecondaryBehavior().getColor(context);
    }

    public int getTopHeight(ListItemHolder item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30719, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this, item);
        }
        // A null item yields 0, matching the zero offsets getItemOffsets gives items without a
        // holder.
        if (null == item) {
            return 0;
        }
        return null != behavior ? behavior.getSpacing(context) : item.getSecondaryBehavior().getSpacing(context);
    }

    public final int getBottomColor(ListItemHolder item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30719, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this, item);
        }
        if (null != dividerColorProvider) {
            return dividerColorProvider.getDividerColor(context);
        }
        return null != behavior ? behavior.getColor(context) : item.getBehavior().getColor(context);
    }

    public int getBottomHeight(ListItemHolder item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30719, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this, item);
        }
        if (null == item) {
            return 0;
        }
        return null != behavior ? behavior.getSpacing(context) : item.getBehavior().getSpacing(context);
    }

    public final ListBehavior resolveBottomBehavior(ListItemHolder item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30719, (short) 10);
        if (redirector != null) {
            return (ListBehavior) redirector.redirect((short) 10, this, item);
        }
        return null != behavior ? behavior : item.getBehavior();
    }

    public final boolean hasPadding(int[] padding) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30719, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, this, padding);
        }
        // Padding counts only with exactly two entries and at least one of them non-zero.
        // Examples: {0, 12} → true, {0, 0} → false, {5} → false, null → false. Any false result
        // makes the draw methods fall back to the default paddings.
        return null != padding && 2 == padding.length && (0 != padding[0] || 0 != padding[1]);
    }

    /**
     * Nothing here asks the list to lay out again, so the change appears on the RecyclerView's
     * next layout or draw. Passing null returns to per-item behaviours.
     */
    public void setBehavior(ListBehavior aBehavior) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30719, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, aBehavior);
            return;
        }
        behavior = aBehavior;
    }

    @Deprecated
    public void setDefaultPadding(int top, int bottom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30719, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{this, Integer.valueOf(top), Integer.valueOf(bottom)});
            return;
        }
        defaultPaddingTop = top;
        defaultPaddingBottom = bottom;
    }

    /**
     * Read only by shouldDrawBottom, for items with no neighbour.
     */
    public void setTopEnabled(boolean enabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30719, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, enabled);
            return;
        }
        topEnabled = enabled;
    }

    /**
     * Read only by shouldDrawTop, for items with no neighbour.
     */
    public void setBottomEnabled(boolean enabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30719, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, enabled);
            return;
        }
        bottomEnabled = enabled;
    }

    public boolean shouldDrawTop(View child) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30719, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, this, child);
        }
        ListItemHolder item = ListItemHolder.getItemFromView(child);
        if (null == item) {
            return false;
        }
        // A zero secondary spacing suppresses the divider before any neighbour check, whatever the
        // priorities or flags are.
        if (0 == item.getSecondaryBehavior().getSpacing(child.getContext())) { // 高度为0, 直接忽略
            return false;
        }
        ListItemHolder sibling = ListItemHolder.resolveItemFromView(child);
        if (null == sibling) { // 没有相邻元素, 根据配置绘制
            return bottomEnabled || item.getSecondaryBehavior().isPinned();
        }
        // An enabled secondary behaviour draws unless BehaviorComparator finds it equal to the
        // neighbour's behaviour. Otherwise it needs a strictly higher priority: 3 against 3 gives
        // false, and 4 against 3 gives true.
        if (item.getSecondaryBehavior().isEnabled()) { // 如果配置了, item 的分割线优先级最高.
            return !ListBehavior.BehaviorComparator.areEqual(item.getSecondaryBehavior(), sibling.getBehavior());
        } else {
            return item.getSecondaryBehavior().getPriority()
                    > sibling.getBehavior().getPriority(); // 优先级的值越大, 优先级越高.
        }
    }

    public boolean shouldDrawBottom(View child) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30719, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, this, child);
        }
        ListItemHolder item = ListItemHolder.getItemFromView(child);
        if (null == item) {
            return false;
        }
        // Zero spacing on the primary behaviour means no divider.
        if (0 == item.getBehavior().getSpacing(child.getContext())) {
            return false;
        }
        ListItemHolder sibling = ListItemHolder.resolveItemFromViewAlt(child);
        if (null == sibling) {
            return topEnabled || item.getBehavior().isPinned();
        }
        // An enabled behaviour always draws. Otherwise ties also draw: priority 3 against the
        // neighbour's secondary priority 3 gives true, unlike the strict test in shouldDrawTop.
        if (item.getBehavior().isEnabled()) {
            return true;
        } else {
            return item.getBehavior().getPriority() >=
                    sibling.getSecondaryBehavior().getPriority();  // 优先级的值越大, 优先级越高.
        }
    }
}
