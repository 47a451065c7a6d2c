/*
 * Shows a one-time text tip on top of the first visible comment row and removes it ten seconds
 * later. showDislikeTipIfNeeded drives the flow: shouldShowDislikeTip checks the item and two
 * shared-preference flags, findCommentChildView picks the row, showDislikeTip attaches the tip
 * there, and hideDislikeTip is posted to the main thread. The static weak reference tipViewRef
 * marks a tip as on screen, and hideDislikeTip sets the flag that stops it from appearing again.
 */
package com.tencent.news.module.webdetails;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.EmoticonCommentUtils;
import com.tencent.news.module.comment.viewholder.CommentDataViewHolder;
import com.tencent.news.module.comment.viewholder.CommentExtraWidthViewHolder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.shareprefrence.SpApi;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.CustomTipView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.Nullable;

public class ThumbDownTipHelper {
    public static WeakReference<CustomTipView> tipViewRef = null;

    /**
     * The tip is built for any parent but attached only when the parent is a FrameLayout;
     * otherwise it is discarded and tipViewRef keeps its earlier value.
     */
    public static void showDislikeTip(ViewGroup parentView) {

        final Context context = parentView.getContext();
        CustomTipView.CustomTipViewBuilder builder = new CustomTipView.CustomTipViewBuilder()
                .setContext(context)
                .setText("新增踩评屏蔽")
                .setHeight(66)
                .setBackgroundAttr(AttrRes2.attrGroup4Sub18)
                .setArrowWidth(DimenUtils.toPixels(ResourceIds.resId120))
                .setArrowHeight(DimenUtils.toPixels(ResourceIds.resId120))
                .setArrowMargin(DimenUtils.toPixels(ResourceIds.resId070))
                .setShowArrow(false);
        CustomTipView customTipView = new CustomTipView(builder);
        customTipView.setArrowPositionFromRight(DimenUtils.toPixels(ResourceIds.resId017));
        customTipView.setTag("ThumbDownTipView");
        if (parentView instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );

            // 设置右下角对齐
            layoutParams.gravity = Gravity.BOTTOM | Gravity.END;

            layoutParams.rightMargin = DimenUtils.toPixels(ResourceIds.resId068);

            layoutParams.bottomMargin = DimenUtils.toPixels(ResourceIds.resId017);

            // Every ancestor up to the root stops clipping and the row moves to the end of its
            // parent's drawing order, so the tip at the row's bottom-right corner can draw past
            // the row and over neighbouring rows.
            ViewParent parent = parentView.getParent();
            parentView.setClipChildren(false);
            parentView.setClipToPadding(false);
            parentView.bringToFront();
            // Each pass turns off clipping on one ancestor ViewGroup so the tip is not cut off.
            while (parent instanceof ViewGroup) {
                ((ViewGroup) parent).setClipChildren(false);
                ((ViewGroup) parent).setClipToPadding(false);
                parent = parent.getParent();
            }
            parentView.addView(customTipView, layoutParams);
            // The reference is weak, so once the removed tip is garbage-collected
            // shouldShowDislikeTip no longer treats it as on screen.
            tipViewRef = new WeakReference<>(customTipView);
        }
    }

    public static boolean shouldShowDislikeTip(Item item, boolean hasPraised) {
        if (item == null || !EmoticonCommentUtils.isDislikeEnabled(item)) {
            return false;
        }
        // 点赞提示还没展示过时先不提示
        if (!Services.call(SpApi.class).getBoolean("has_show_praise_tips", false) && hasPraised) {
            return false;
        }
        // 以前提示过也不提示
        if (Services.call(SpApi.class).getBoolean("has_show_dislike_tips", false)) {
            return false;
        }

        // 提示正在展示时也不提示
        return tipViewRef == null || tipViewRef.get() == null;
    }

    @Nullable
    public static View findCommentChildView(PullRefreshRecyclerView recyclerView) {
        View result = null;
        // Children are scanned in index order, so the first attached comment row wins; null comes
        // back for a null or empty list or when no child holds a comment holder.
        if (recyclerView == null || recyclerView.getChildCount() == 0) {
            return result;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View childAt = recyclerView.getChildAt(i);
            BaseViewHolder viewHolder = BaseViewHolder.getViewHolder(childAt);
            if (viewHolder instanceof CommentExtraWidthViewHolder || viewHolder instanceof CommentDataViewHolder) {
                result = childAt;
                break;
            }
        }
        return result;
    }

    public static void hideDislikeTip() {
        if (tipViewRef == null || tipViewRef.get() == null) {
            return;
        }
        CustomTipView customTipView = tipViewRef.get();
        // Only a tip that is still visible is hidden, detached and recorded in preferences; an
        // already hidden tip changes nothing.
        if (customTipView.getVisibility() == View.VISIBLE) {
            ViewUtils.setVisibilityValue(customTipView, View.GONE);
            ViewUtils.removeViewSafely(customTipView);
            Services.call(SpApi.class).putBoolean("has_show_dislike_tips", true);
        }
    }

    public static void showDislikeTipIfNeeded(PullRefreshRecyclerView recyclerView, Item item, boolean hasPraised) {
        if (!shouldShowDislikeTip(item, hasPraised)) {
            return;
        }
        View commentChildView = findCommentChildView(recyclerView);
        // The instanceof test also rejects a null result from findCommentChildView.
        if (!(commentChildView instanceof ViewGroup)) return;
        ViewGroup viewGroupCommentChild = (ViewGroup) commentChildView;
        showDislikeTip(viewGroupCommentChild);
        // The hide is posted even if showDislikeTip attached nothing; hideDislikeTip then returns
        // early or acts on whatever tipViewRef holds.
        AppUtil.postToMainThreadDelayed(ThumbDownTipHelper::hideDislikeTip, 10000L);
    }
}
