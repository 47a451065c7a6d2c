/*
 * Drives a related-content panel laid over a video page: show() fills the panel's container with a
 * sub page and slides it up while the player is resized, and closeRelatedArticle() reverses this.
 * Both directions go through animateTranslation or animateShow, which then post a
 * CommentSwitchTask. When that task runs, switchCommentState sets the status bar and title bar,
 * hides or scrolls, and clears isAnimating. updateLayoutHeights must run before positioning, since
 * baseTopY (video height) and immersiveHeight (top space) fix every Y used by the animations.
 * isCommentMode and isAnimating are shared with the sub-page host, the player's play condition and
 * the posted tasks.
 */
package com.tencent.news.kkvideo.detail.relatedarticle;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.autoreport.PageReport;
import com.tencent.news.kkvideo.KkVideoThemeColors;
import com.tencent.news.kkvideo.detail.DarkModeUtils;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;
import com.tencent.news.kkvideo.detail.collection.SubPageCallback;
import com.tencent.news.kkvideo.detail.itemview.IpAlbumVideoTopItemView;
import com.tencent.news.kkvideo.detail.titlebar.KkDarkModeTitleBar;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.kkvideo.player.DetailLayout;
import com.tencent.news.kkvideo.player.ListVideoPlayer;
import com.tencent.news.kkvideo.player.PlayerLayoutHelper;
import com.tencent.news.kkvideo.player.VideoPlayerWrapper;
import com.tencent.news.kkvideo.shortvideov2.subpage.PanelStateRegistry;
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPagePanel;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPageTopSpaceAdaptKt;
import com.tencent.news.kkvideo.widget.AnimConfigKt;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.SchemeSourceChecker;
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlidingUpPanelLayout;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.biz.video.VideoViewIds;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.video.api.PlayerProgress;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import rx.functions.Func0;

/**
 * 视频推荐文章控制器
 * <p>
 * 组件：
 * <ul>
 *   <li>subPage — 子页面生命周期管理</li>
 *   <li>panelHost — 子页面宿主包装</li>
 * </ul>
 */
public class VideoRelatedArticleHelper implements SubPageCallback {

    public Context context;

    @Nullable
    public PlayerProgress playerProgress;
    /**
     * Read through isEnabled(); when false the player is not resized or told that play starts or
     * ends, and show() hides the video area.
     */
    public boolean enabled = true;

    public VideoRelatedArticleParent parent;

    public View videoAreaView;

    public View topSpaceView;

    public LinearLayout container;

    public View contentView;

    /**
     * Height of the video area in pixels, from computeVideoHeight(); it is also applied as the
     * video area's layout height.
     */
    public int baseTopY;

    /**
     * Top space above the video; baseTopY + immersiveHeight is the panel's fully open Y (maxTopY)
     * and the content's top margin.
     */
    public int immersiveHeight;

    /**
     * True from show() until closeRelatedArticle(); the sub-page host, the title bar and the
     * posted tasks all read it.
     */
    public boolean isCommentMode;

    /**
     * Cleared by show(); when true at stopPlayback, a prepared video is stopped and the flag is
     * reset.
     */
    public boolean pausedVideo;

    /**
     * Content Y at which the open animation starts and the close animation ends; recomputed by
     * showAtOffset and updateVisibility.
     */
    public int targetY;

    /**
     * Player top offset remembered so closing can return the player to it; stopPlayback resizes
     * the player to this value.
     */
    public int restY;

    /**
     * Set true when a show or hide animation starts and cleared on cancel or by
     * switchCommentState; the player's play condition returns it and hideIfVisible treats it as
     * busy.
     */
    public boolean isAnimating = false;

    public DetailLayout player;

    /**
     * When it returns true, status-bar changes are skipped and immersiveHeight uses the video page
     * top space instead.
     */
    @Nullable
    public Func0<Boolean> skipCondition;

    /**
     * Replaced by each openSubPage call; paused and detached on close.
     */
    public VideoRelatedArticleSubPage subPage;

    /** 子页面宿主——子页面渲染到 container 中 */
    public SubPagePanel panelHost = new SubPagePanel() {
        @NonNull
        @Override
        public ViewGroup getRootView() {
            return container;
        }

        @Nullable
        @Override
        public PanelStateRegistry getPageOperator() {
            return null;
        }

        // Closes with false, which applies the hidden state at once without animation (see
        // animateTranslation).
        @Override
        public void hide() {
            closeRelatedArticle(false);
        }

        // Both visibility queries report comment mode, so the sub page sees the panel as shown
        // only between show() and close.
        @Override
        public boolean isShown() {
            return isCommentMode;
        }

        @Override
        public boolean isCollapsed() {
            return isCommentMode;
        }

        @Override
        public boolean isAnimating() {
            return false;
        }

        @NonNull
        @Override
        public Context getContext() {
            return context;
        }

        @NonNull
        @Override
        public SlidingUpPanelLayout.PanelState getState() {
            return null;
        }

        @Override
        public void setState(@NonNull SlidingUpPanelLayout.PanelState state) {
        }

        @Override
        public void expand() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }
    };

    /**
     * Cell whose video opened the panel; its relative top margin sets the closing target, and
     * resetRelatedView drops it.
     */
    public VideoPlayCell currentItemView;

    public Item currentItem;

    /**
     * Optional; supplies scheme and sub-channel for tablet status bars and is told to disable
     * comments after a close.
     */
    @Nullable
    public KkVideoDetailDarkModeFragment detailFragment;

    /**
     * Registers itself with parent, looks up the three views and sizes them; with no player or
     * cell yet, the height comes from the width-based default.
     */
    public VideoRelatedArticleHelper(Context context, String channel, VideoRelatedArticleParent parent) {
        this.context = context;
        this.parent = parent;
        this.parent.setRelatedArticleHelp(this);
        videoAreaView = parent.findViewById(VideoViewIds.videoArea);

        topSpaceView = parent.findViewById(ResIds.topSpace);

        container = parent.findViewById(ResIds.relatedArticleContent);
        contentView = container;
        updateLayoutHeights();
        applySkin();
    }

    @Override public boolean isSubPageVisible() { return isCommentMode; }

    @Override public void onSubPageShow() {}

    public void hideRelatedArticle() {
        closeRelatedArticle(false);
    }

    public void show(VideoPlayCell itemView, Item item, DetailLayout player) {
        // The video area is shown only for cells other than IpAlbumVideoTopItemView and only while
        // enabled; otherwise it is gone.
        if (!(itemView instanceof IpAlbumVideoTopItemView) && isEnabled()) {
            showVideoArea();
        } else {
            ViewUtils.setVisibleOrGone(videoAreaView, false);
        }

        pausedVideo = false;
        parent.setShowRelatedArticle(true);
        // Set before the sub page opens and the animation starts, so every later read sees the
        // panel as open.
        isCommentMode = true;
        currentItemView = itemView;

        String vid = VideoItemUtils.getItemId(item);
        String currentVid = VideoItemUtils.getItemId(currentItem);
        LogFacade.warnMessage("VideoRelatedArticleHelper", "vid = " + vid + "   currentVid=" + currentVid
                + "   newItem是否空＝" + (item != null) + "   newItem id=" + (item != null ? item.getId() : "")
                + "    oldItem是否为空＝" + (currentItem != null) + "   oldItem id=" + (currentItem != null ? currentItem.getId() : "")
        );
        currentItem = item;
        // Opened before the player check, so a null player still leaves the sub page and comment
        // mode in place.
        openSubPage(item);

        this.player = player;
        // A null player shows the toast and returns before the play condition is set.
        if (this.player == null) {
            ToastHelper2.getInstance().showDefault("播放器还没有初始化");
            return;
        }
        // The play condition returns isAnimating, so it reads true only between animation start
        // and switchCommentState.
        this.player.setPlayCondition(new Func0<Boolean>() {
            @Override
            public Boolean call() {
                return isAnimating;
            }
        });

        // Recomputed here because currentItemView and player are now set and may give a measured
        // video height.
        updateLayoutHeights();
        int currentTopOffset = this.player.getCurrentTopOffset();
        NetStatusHelper.isRoaming();
        // Starts from the player's current top offset so the panel rises from where the video
        // sits.
        showAtOffset(currentTopOffset);
        if (subPage != null) {
            subPage.onResume();
        }
    }

    /**
     * 面板可见或正在动画中时返回 true（事件被消费），否则返回 false。
     */
    public boolean hideIfVisible(boolean animate) {
        // An animation in progress counts as handled and does not start a second close.
        if (isAnimating) {
            return true;
        }
        // Returns false only when the panel is neither animating nor visible.
        if (parent.getVisibility() == View.VISIBLE) {
            closeRelatedArticle(animate);
            return true;
        }
        return false;
    }

    public boolean isVisibleNow() {
        if (isAnimating || (parent != null && parent.getVisibility() == View.VISIBLE)) {
            return true;
        }
        return false;
    }

    public void onResumeRefresh() {
        if (isCommentVisible()) {
            applyStatusBarStyle(true);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Outside multi-window mode nothing is recomputed; the posted pass and the one 500 ms
        // later both apply, so sizes that settle after the first pass are still used.
        if (ScreenUtils.isInMultiWindowMode2(context)) {
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    updateLayoutHeights();
                }
            });
            TaskBridge.getDispatcher().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateLayoutHeights();
                }
            }, 500);
        }
    }

    public void applySkin() {
        applyViewSkin(contentView);
        SkinHelper.setViewBackgroundColors(videoAreaView,
                KkVideoThemeColors.whiteColor, KkVideoThemeColors.darkBgColor);
        if (isCommentVisible()) {
            applyStatusBarStyle(true);
        }
    }

    public boolean isCommentVisible() {
        return isCommentMode;
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    public boolean canScrollUp(int direction) {
        // Only a ScrollView with this id counts; any other view, or none, gives false. A negative
        // direction asks about scrolling up.
        View scroll = container.findViewById(VideoViewIds.articleScrollView);
        if (scroll instanceof ScrollView) {
            return scroll.canScrollVertically(direction);
        }
        return false;
    }


    public void closeRelatedArticle(boolean immediately) {
        // Flags are cleared before updateVisibility so any scheduled CommentSwitchTask and
        // title-bar update see the closed mode.
        parent.setShowRelatedArticle(false);
        isCommentMode = false;
        updateVisibility(immediately);
        KkDarkModeTitleBar titleBar = findTitleBar();
        if (titleBar != null) {
            titleBar.restoreTitleBarOutCommentMode();
        }
        // subPage is null if show() was never called.
        if (subPage != null) {
            subPage.onPause();
            subPage.detach();
        }
    }

    public final void showAtOffset(int currentTopOffset) {
        // Example: baseTopY 600, immersiveHeight 80 and offset 200 give targetY 800, video area Y
        // 200, content Y 880 and maxTopY 680, so animateTranslation runs from 800 to 680; offset 0
        // gives targetY 600 and content at 680, so animateShow runs instead.
        restY = currentTopOffset;
        if (restY <= 0) {
            targetY = baseTopY;
        } else {
            targetY = restY + baseTopY;
        }
        int translationY = targetY - baseTopY;
        if (translationY < 0) {
            translationY = 0;
        }
        // The video area never sits above immersiveHeight.
        videoAreaView.setY(Math.max(translationY, immersiveHeight));
        // Starts half transparent; both open animations fade from 0.5 to 1.
        contentView.setAlpha(0.5f);
        contentView.setY(targetY + immersiveHeight);
        // Made visible here; resetRelatedView hides it again after a close.
        parent.setVisibility(View.VISIBLE);
        int maxTopY = baseTopY + immersiveHeight;
        if (targetY != maxTopY) {
            animateTranslation(targetY, maxTopY, true, true);
        } else {
            animateShow(true);
        }
    }

    public final void updateVisibility(boolean immediately) {
        int maxTopY = baseTopY + immersiveHeight;
        // Only when targetY already equals the open Y and immediately is true does the close
        // reverse animateShow; otherwise the target is recomputed from the stored cell, if any.
        if (maxTopY == targetY && immediately) {
            animateShow(false);
        } else {
            if (currentItemView != null) {
                // If the player has moved to another item, the player's current item view replaces
                // the stored cell when it is a VideoPlayCell.
                if (player != null && currentItem != null && !currentItem.equals(currentItemView.getItem())) {
                    VideoTabPlayer videoTabPlayer = player.getCurrentItemView();
                    if (videoTabPlayer instanceof VideoPlayCell) {
                        currentItemView = (VideoPlayCell) videoTabPlayer;
                    }
                }

                int lastY;
                if (playerProgress == null) {
                    lastY = 0;
                } else {
                    lastY = playerProgress.getPosition();
                }
                // Example: baseTopY 600, progress position 0 and relative margin 150 give targetY
                // 750 and restY 150.
                targetY = baseTopY + lastY + currentItemView.getRelativeTopMargin();
                restY = currentItemView.getRelativeTopMargin();
            }
            // Closing passes maxTopY as fromY, so with immediately true the content slides from the
            // top back toward targetY. With immediately false it switches state with no animation.
            animateTranslation(maxTopY, targetY, false, immediately);
        }
    }

    public void animateTranslation(int fromY, int toY, boolean showItem, boolean immediately) {
        // With immediately false nothing animates; the final state is applied at once.
        if (!immediately) {
            switchCommentState(showItem, false);
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Play start is signalled only when opening and enabled; isAnimating stays true
                // after the end until the posted CommentSwitchTask clears it.
                if (showItem && isEnabled()) {
                    player.onPlayStart();
                }
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                PageReport.traversePage(parent);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Opening fades 0.5 to 1; closing fades 1 to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, View.ALPHA,
                showItem ? 0.5f : 1f,
                showItem ? 1f : 0f);

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(contentView, View.Y, fromY, toY);
        animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!isEnabled()) {
                    return;

                }
                // Player height follows the content's Y minus the video height; for example Y 880
                // with baseTopY 600 gives 280.
                float video_new_height = ((float) animation.getAnimatedValue() - baseTopY);
                player.onSizeChanged(0, (int) video_new_height);
            }
        });
        animatorSet.play(animatorY).with(animator);

        int duration = AnimConfigKt.getAnimDuration();
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(AnimConfigKt.getInterpolator(showItem));
        animatorSet.start();
        // false makes the deferred switch call scrollToTopIfNeeded with immediately false, so the
        // scroll adjustment may run.
        scheduleCommentMode(duration, false);
    }

    public void animateShow(final boolean showItem) {
        // Clears translation so only the player size and the alpha animate here.
        contentView.setTranslationY(0);
        int fromY;
        int toY;
        if (showItem) {
            // Opening stores the player's current offset in restY, so a later animateShow(false)
            // returns to it.
            fromY = restY = player.getCurrentTopOffset();
            toY = immersiveHeight;
        } else {
            fromY = immersiveHeight;
            toY = restY;
        }

        // Unlike animateTranslation, the animated value goes to the player unchanged as its
        // height.
        ValueAnimator va = ValueAnimator.ofFloat(fromY, toY);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!isEnabled()) {
                    return;
                }
                Float currentValue = (Float) animation.getAnimatedValue();
                player.onSizeChanged(0, currentValue.intValue());
            }
        });
        int duration = AnimConfigKt.getAnimDuration();
        va.setDuration(duration);
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (showItem && isEnabled()) {
                    player.onPlayStart();
                }
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                PageReport.traversePage(container);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // Started separately from va with the same duration; closing fades to 0.5, not 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, View.ALPHA,
                showItem ? 0.5f : 1f,
                showItem ? 1.0f : 0.5f);
        animator.setDuration(duration);
        animator.start();

        va.start();
        // true makes the deferred switch skip the scroll step in scrollToTopIfNeeded.
        scheduleCommentMode(duration, true);

    }

    public final void scheduleCommentMode(int duration, boolean visible) {
        if (parent == null) {
            return;
        }
        // The title bar gets the immersive state now from isCommentMode; the rest waits until the
        // animation duration has passed.
        KkDarkModeTitleBar darkModeTitleBar = findTitleBar();
        if (darkModeTitleBar != null) {
            darkModeTitleBar.applyCommentStatusImmersive(isCommentMode);
        }
        parent.postDelayed(new CommentSwitchTask(this, visible), duration);
    }

    public void switchCommentState(final boolean show, boolean immediately) {
        // Status bar goes first; hiding then resets the panel, while showing sets the player size
        // and may scroll.
        applyStatusBarStyle(show);
        if (!show) {
            resetRelatedView();
        } else {
            scrollToTopIfNeeded(immediately);
        }

        // Title-bar errors are logged and swallowed so isAnimating is still cleared below.
        try {
            KkDarkModeTitleBar titleBar = findTitleBar();
            if (titleBar != null) {
                titleBar.switchCommentState(show);
            }
        } catch (Exception e) {
            SLog.e(e);
        }
        // Clearing last releases the player's play condition and lets hideIfVisible close again.
        isAnimating = false;
    }

    public final void applyStatusBarStyle(boolean showDarkStatusBar) {
        // A true skip condition leaves the status bar unchanged.
        if (skipCondition != null) {
            Boolean shouldSkip = skipCondition.call();
            if (shouldSkip != null && shouldSkip) {
                return;
            }
        }
        if (!DarkModeUtils.isTablet(context)) {
            DarkModeUtils.setDarkStatusBar(context, showDarkStatusBar);
        } else {
            String schemeFrom = detailFragment != null ? detailFragment.getSchemeFrom() : "";
            String subChannel = detailFragment != null ? detailFragment.getSubChannel() : "";

            // On tablets the status bar is dark when asked for, on the default theme, or when the
            // scheme source check fails; with no fragment both inputs are empty strings.
            boolean darkStatusBar = showDarkStatusBar ||
                    SkinHelper.isDefaultTheme() ||
                    !SchemeSourceChecker.checkSource(schemeFrom, subChannel);

            DarkModeUtils.setImmersiveLightMode(context, darkStatusBar);
        }
    }

    public final void resetRelatedView() {
        // Ends the panel: hidden, player restored, and the cell reference dropped so the next show
        // starts fresh.
        parent.setVisibility(View.GONE);
        stopPlayback();
        currentItemView = null;
    }

    public final void stopPlayback() {
        if (player != null) {
            // When enabled the player returns to restY and is told play ended; the listener is
            // cleared and a ListVideoPlayer controller resumes either way.
            if (isEnabled()) {
                player.onSizeChanged(0, restY);
                player.onPlayEnd();
            }
            player.setPlayerListener(null);
            VideoPlayerWrapper controller = (VideoPlayerWrapper) player.getPlayController();
            if (controller instanceof ListVideoPlayer) {
                ListVideoPlayer listVideoPlayer = (ListVideoPlayer) controller;
                listVideoPlayer.onVideoResume();
            }
        }
        // The video is stopped only if pausedVideo is set and the video is prepared; the flag is
        // reset first.
        if (pausedVideo && player != null && player.isVideoPrepared()) {
            pausedVideo = false;
            player.stopPlayVideo();
        }
    }

    public final void scrollToTopIfNeeded(boolean immediately) {
        // The player first takes the open height, immersiveHeight.
        if (player != null && this.isEnabled()) {
            player.onSizeChanged(0, immersiveHeight);
            player.onPlayStart();
        }

        // Without a cell or progress source, or when called from animateShow, no scroll is
        // attempted.
        if (currentItemView == null || playerProgress == null || immediately) {
            return;
        }

        View cellView = currentItemView.getView();
        int cellTop = cellView.getTop();
        int duration = playerProgress.getDuration();
        // Example: cell top 900 and getDuration() 300 give deltaY 600; the progress is reset for
        // the cell's data position and the video area moves up 600. Zero or negative leaves it in
        // place.
        int deltaY = cellTop - duration;

        if (deltaY <= 0) {
            return;
        }

        int position = currentItemView.getDataPosition();
        playerProgress.updateProgress(position, 0, false, 0);

        videoAreaView.setY(videoAreaView.getY() - deltaY);
    }

    public final void applyViewSkin(View view) {
        SkinHelper.setViewBackgroundRes(view, com.tencent.news.res.R.color.bg_page);
    }

    public void updateLayoutHeights() {
        baseTopY = computeVideoHeight();
        immersiveHeight = PlayerLayoutHelper.getTopSpaceIfNeeded(context);

        // A true skip condition replaces the top space with the video page top space.
        if (skipCondition != null) {
            Boolean shouldSkip = skipCondition.call();
            if (shouldSkip != null && shouldSkip) {
                immersiveHeight = PlayerLayoutHelper.getVideoPageTopSpace(context);
            }
        }

        if (player != null) {
            player.onSeekPosition(-1, baseTopY);
        }

        // Each view's layout parameters are cast to FrameLayout.LayoutParams, so these views must
        // sit in FrameLayouts.
        FrameLayout.LayoutParams topSpaceParams = (FrameLayout.LayoutParams) topSpaceView.getLayoutParams();
        topSpaceParams.height = immersiveHeight;
        topSpaceView.setLayoutParams(topSpaceParams);
        VideoPageTopSpaceAdaptKt.setTopSpace(topSpaceView);

        FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) videoAreaView.getLayoutParams();
        videoParams.height = baseTopY;
        videoAreaView.setLayoutParams(videoParams);

        FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        // Content starts at maxTopY, the same Y the open animations end at.
        contentParams.topMargin = baseTopY + immersiveHeight;
        contentView.setLayoutParams(contentParams);
    }

    public int computeVideoHeight() {
        // Example: a usable width of 1080 gives a default of 607.
        int defaultHeight = (int) (ScreenUtils.getUsableWidth() * 0.5628518f);
        // A measured, non-zero video view height wins, then the play logic's height, then the
        // width-based default.
        if (currentItemView != null) {
            FrameLayout videoView = currentItemView.getVideoView();
            if (videoView != null && videoView.getHeight() != 0) {
                return videoView.getHeight();
            }
        }
        if (player != null && player.getPlayLogic() != null) {
            return player.getPlayLogic().getVideoHeight();
        }
        return defaultHeight;
    }

    public void setSkipCondition(Func0<Boolean> condition) {
        this.skipCondition = condition;

    }

    public void refreshStatusBar() {
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                // isCommentMode is read when the posted task runs, not when refreshStatusBar is
                // called.
                applyDarkMode(VideoRelatedArticleHelper.this, isCommentMode);
            }
        });
    }

    public static void applyDarkMode(VideoRelatedArticleHelper helper, boolean isDark) {
        helper.applyStatusBarStyle(isDark);
    }

    public void setDetailFragment(KkVideoDetailDarkModeFragment fragment) {
        this.detailFragment = fragment;

    }

    public void setVideoListController(@Nullable PlayerProgress controller) {
        this.playerProgress = controller;

    }

    public void showVideoArea() {
        ViewUtils.setVisibleOrGone(videoAreaView, true);
    }

    @Nullable
    public final KkDarkModeTitleBar findTitleBar() {
        // Views are looked up only in an Activity context; otherwise every title-bar step is
        // skipped.
        if (!(context instanceof Activity)) {
            return null;
        }
        return ((Activity) context).findViewById(ResIds.titleBar);
    }



    // ── 子页面生命周期 ──────────────────────────────────────

    public final void openSubPage(Item item) {
        // The item and its channel id go into the bundle the sub page opens with; it renders into
        // container through panelHost.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.tencent.news.detail", item);
        bundle.putString("com.tencent_news_detail_chlid", ItemStaticMethod.safeGetChannelId(item));
        intent.putExtras(bundle);
        subPage = new VideoRelatedArticleSubPage(context);
        subPage.open(panelHost, intent);
    }

    // ── 功能开关 ────────────────────────────────────────────

    public final boolean isEnabled() {
        return enabled;
    }

    public static boolean isEnabledFor(VideoRelatedArticleHelper helper) {
        return helper.isEnabled();
    }

}
