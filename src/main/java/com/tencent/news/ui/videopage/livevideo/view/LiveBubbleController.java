/*
 * Connects a bubble icon, a floating bubble animation view and an optional tip counter view on a
 * live video page. Callers attach the views and a BubbleV2Res through chained setters and then
 * call bind(). bind() hides both views when either icon URL is missing. Otherwise it loads the
 * icon, copies the pid, lottie URL, id and channel into fields, and starts the tip view's count
 * polling. Tapping the icon repositions the bubble over it, plays a one-shot animation, raises the
 * tip count and posts one like through LiveBubbleLikeApi. setBubbleView pushes the cell sizes as
 * they are at that moment, so any size setters must run before it.
 */
package com.tencent.news.ui.videopage.livevideo.view;

import android.text.TextUtils;
import android.view.View;

import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.live.LiveDimens;
import com.tencent.news.model.pojo.BubbleV2Res;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.report.beaconreport.BeaconInteractReport;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class LiveBubbleController implements View.OnClickListener {
    /**
     * Width and height both start from bubbleCellSize, so cells are square unless setCellWidth2 or
     * setCellHeight2 changes them before setBubbleView.
     */
    public int cellWidth;
    public int cellHeight;
    public int cellPaddingBottom;

    public BubbleViewV2 bubbleView;
    public AsyncImageView iconView;
    public BubbleTipView tipView;
    /**
     * These four fields stay null until bind() succeeds, because only bind() copies them out of
     * bubbleRes.
     */
    public String lottieUrl;
    public String pid;
    public String articleId;
    public String channel;
    public BubbleV2Res bubbleRes;

    public LiveBubbleController() {
        cellWidth = DimenUtils.getDimensionPixelSize(LiveDimens.bubbleCellSize);
        cellHeight = DimenUtils.getDimensionPixelSize(LiveDimens.bubbleCellSize);
        cellPaddingBottom = DimenUtils.getDimensionPixelSize(ResourceIds.bubbleCellPaddingBottom);
    }

    @Override
    public void onClick(View v) {
        // The EventCollector before and after calls bracket all of the click handling, including
        // the early exit when a view is missing.
        EventCollector.getInstance().onViewClickedBefore(v);
        if (iconView != null && bubbleView != null) {
            if (tipView != null) {
                tipView.fetchBubbleClickCount(pid, getArticleType());
            }
            if (tipView != null) {
                // The displayed count goes up by one right away, without waiting for the server.
                tipView.setBubbleCount(tipView.getBubbleShowingCount() + 1);
            }
            layoutBubble();
            bubbleView.startOnceAnimation(lottieUrl, 2500);
            if (bubbleRes != null) {
                // Each tap posts a delta of 1, but postLike drops it when pid is empty, for
                // example when bind() was never called.
                LiveBubbleLikeApi.postLike(pid, 1, articleId, getArticleType());
                BeaconInteractReport.reportLiveBubbleClick(bubbleRes.item, channel, articleId);
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    // Moves the bubble container so that it is centered horizontally over the icon
    // and its bottom lines up with the icon's bottom.
    public final void layoutBubble() {
        if (bubbleView == null || iconView == null) {
            return;
        }

        int[] iconLocation = new int[2];
        iconView.getLocationInWindow(iconLocation);
        int[] bubbleLocation = new int[2];
        bubbleView.getLocationInWindow(bubbleLocation);

        // The offset is relative to the bubble's current window position, which already includes
        // its translation. For example, with the icon at x 100, the bubble at x 40, an icon width
        // of 60 and a container width of 200, newX = 100 - 40 + 30 - 100 = -10. Once aligned, a
        // repeat call yields 0.
        int newX = iconLocation[0] - bubbleLocation[0] + iconView.getMeasuredWidth() / 2
                - DimenUtils.getDimensionPixelSize(LiveDimens.bubbleContainerWidth) / 2;
        // The bottoms line up: the icon's top plus its height, minus the container height.
        int newY = iconLocation[1] - bubbleLocation[1] + iconView.getMeasuredHeight()
                - DimenUtils.getDimensionPixelSize(LiveDimens.bubbleContainerHeight);
        float startX = bubbleView.getTranslationX();
        float startY = bubbleView.getTranslationY();
        // The offset is added to the existing translation rather than replacing it, because the
        // window positions above already reflect that translation.
        bubbleView.setTranslationX(startX + newX);
        bubbleView.setTranslationY(startY + newY);
    }

    public LiveBubbleController setTipView(BubbleTipView tipView) {
        this.tipView = tipView;
        return this;
    }

    public LiveBubbleController setBubbleView(BubbleViewV2 bubbleView) {
        this.bubbleView = bubbleView;

        if (bubbleView == null) {
            return this;
        }

        bubbleView.setCellPaddingBottom(cellPaddingBottom)
                  .setOriginsOffset(DimenUtils.getDimensionPixelSize(ResourceIds.bubbleOriginsOffset))
                  .setCellWidth(cellWidth)
                  .setCellHeight(cellHeight)
                  .setContainerWidth(DimenUtils.getDimensionPixelSize(LiveDimens.bubbleContainerWidth) - cellWidth)
                  .setContainerHeight(DimenUtils.getDimensionPixelSize(LiveDimens.bubbleContainerHeight))
                  .setRiseDuration(5000);

        return this;
    }

    public LiveBubbleController setIconView(AsyncImageView iconView) {
        this.iconView = iconView;
        AutoReportKt.reportView(iconView, "em_bubble");
        ViewUtils.setClickListenerSafe(iconView, this);
        return this;
    }

    /**
     * Returns an empty string when there is no resource or item, so callers always get a non-null
     * type.
     */
    public final String getArticleType() {
        return bubbleRes != null && bubbleRes.item != null ? ItemStaticMethod.safeGetArticleType(bubbleRes.item) : "";
    }

    public void setCellHeight2(int cellHeight) {
        this.cellHeight = cellHeight;
    }

    public void setCellPaddingBottom(int cellPaddingBottom) {
        this.cellPaddingBottom = cellPaddingBottom;
    }

    public void setCellWidth2(int cellWidth) {
        this.cellWidth = cellWidth;
    }

    public LiveBubbleController setBubbleRes(BubbleV2Res bubbleRes) {
        this.bubbleRes = bubbleRes;
        return this;
    }

    public LiveBubbleController bind() {
        if (bubbleView == null || iconView == null) {
            return this;
        }
        // Both the day and night icon URLs are required; if either is empty, the icon and the
        // bubble are both hidden.
        if (bubbleRes == null || TextUtils.isEmpty(bubbleRes.getIconUrl()) || TextUtils.isEmpty(bubbleRes.getIconUrlNight())) {
            //没合适的图片就隐藏掉
            iconView.setVisibility(View.GONE);
            bubbleView.setVisibility(View.GONE);
            return this;
        }

        bubbleView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        pid = bubbleRes.getPid();
        // Picks the day or night URL for the current skin and shows the placeholder until it
        // loads.
        SkinHelper.loadImageWithDefault(iconView, bubbleRes.getIconUrl(), bubbleRes.getIconUrlNight(), ResDrawables.bubbleIconPlaceholder);
        lottieUrl = bubbleRes.getLottieUrl();
        articleId = bubbleRes.getId();
        channel = bubbleRes.getChannel();
        // The tip view receives the pid and article type before polling starts, so its first fetch
        // uses them.
        if (tipView != null) {
            tipView.setPid(pid);
            tipView.setArticleType(getArticleType());
            tipView.startLoopFetchBubbleCount();
        }

        return this;
    }

    public void scheduleRepeatAnimation() {
        // Does nothing unless the icon is visible, a lottie URL was bound and a bubble view
        // exists.
        if (!ViewUtils.isVisible(iconView) || TextUtils.isEmpty(lottieUrl) || bubbleView == null) {
            return;
        }
        // Layout runs inside the delayed task, so the position uses the icon's location one second
        // later rather than now.
        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutBubble();
                bubbleView.startRepeatAnimation(lottieUrl);
            }
        }, 1000);
    }

    public void stopRepeatAnimation() {
        if (bubbleView == null) {
            return;
        }
        bubbleView.stopRepeatAnimation();
    }
}
