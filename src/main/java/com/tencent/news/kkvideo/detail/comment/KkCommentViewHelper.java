/*
 * Drives the comment overlay of the video detail page: it finds the overlay's views inside a
 * KkCommentParent, sizes them from the video height and top bar, and slides the comment list, the
 * reply panel and the reply dialog in and out with animators while resizing the player through
 * DetailLayout.onSizeChanged. showComment binds the item, decides whether the video must be
 * stopped on close, places the panel and builds the bottom action bar, while hideCommentView
 * reverses these steps. The shared isAnimating flag is set by animator start callbacks and cleared
 * by delayed runnables, cancel callbacks or setCommentMode; it makes back presses a no-op and
 * feeds the player's play condition. Stay time for the list, the reply panel and the dialog is
 * measured in TimerPool under keys built from the current item, and onPause and onResume pause and
 * resume these timers.
 */
package com.tencent.news.kkvideo.detail.comment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.actionbar.barcreator.ActionBarCreator;
import com.tencent.news.actionbar.barcreator.DefaultActionBarCreator;
import com.tencent.news.actionbar.bottombar.BottomBar;
import com.tencent.news.actionbar.event.ActionBarRefreshEvent;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.handler.BaseActionBarHandler;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.biz.video.R;
import com.tencent.news.boss.ItemDurationReport;
import com.tencent.news.kkvideo.detail.DarkModeUtils;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;
import com.tencent.news.kkvideo.detail.collection.SubPageCallback;
import com.tencent.news.kkvideo.detail.itemview.IpAlbumVideoTopItemView;
import com.tencent.news.kkvideo.detail.titlebar.KkDarkModeTitleBar;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.kkvideo.detail.widget.VideoDetailCommentHeader;
import com.tencent.news.kkvideo.player.DetailLayout;
import com.tencent.news.kkvideo.player.ListVideoPlayer;
import com.tencent.news.kkvideo.player.PlayerLayoutHelper;
import com.tencent.news.kkvideo.player.VideoPlayerWrapper;
import com.tencent.news.kkvideo.videotab.VideoListUtils;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPageTopSpaceAdaptKt;
import com.tencent.news.kkvideo.widget.AnimConfigKt;
import com.tencent.news.kkvideo.KkVideoThemeColors;
import com.tencent.news.list.framework.lifecycle.ListAttachListener;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.ForbidCommentEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.commentlist.CommentListView;
import com.tencent.news.module.comment.event.CommentReplyNumReceiver;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.PraiseAnimator;
import com.tencent.news.report.staytime.TimerPool;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.ShareDialogHolder;
import com.tencent.news.share.SnapshotPolicy;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.share.sharedialog.ShareSheetDialog;
import com.tencent.news.share.utils.FavorBarPresenter;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.SchemeSourceChecker;
import com.tencent.news.ui.module.core.CommentAreaBehavior;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.attitude.CubicBezierInterpolator;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.tip.ToastHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.api.PlayerProgress;
import com.tencent.news.video.api.VideoIconResIds;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.news.video.ui.event.VideoUiEvent;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 视频页评论helper类
 */
public class KkCommentViewHelper {

    public Context context;
    public KkCommentParent parentView;
    @NonNull
    public KkVideoCommentController commentPresenter;
    public KkVideoDetailDarkModeCommentView commentView;
    public View dialogBackdrop, detailBackdrop;
    public VideoDetailCommentHeader allCommentsHeader, replyHeader;
    public View commentPanel, maskView, toolbarView, closeButton, headerBackground, replyContainer, detailPanel;
    public QuickWritingCommentView writingView;
    public KkDarkModeCommentDialogView commentDialogView;
    public KkVideoDetailDarkModeCommentDetailView commentDetailView;
    /**
     * videoHeight and topBarHeight are refreshed by updateLayoutHeights; commentTopY is the y
     * where the comment area starts (video top offset plus videoHeight), and commentTopOffset is
     * the player's top offset that resumePlayer and the reverse offset animation restore when
     * comments close.
     */
    public int videoHeight, topBarHeight, commentTopY, commentTopOffset;
    /**
     * Set by showComment and cleared at the start of hideCommentView; applyTheme, onPause,
     * onResume and the title bar immersive state all read it.
     */
    public boolean isCommentShown;
    public BottomBar bottomBar;
    public DefaultActionBarCreator actionBarCreator;
    /**
     * Bridges the bottom action bar to this helper: share and snapshot requests go to the fields
     * below, collect clicks go to shareBar once initActionBar has created it, and
     * isDetailPageShown always answers false.
     */
    public ActionBarHost actionHandler = new BaseActionBarHandler() {
        @Override
        public ActionBarCreator getBarCreator() {
            return actionBarCreator;
        }

        @Override
        public boolean isDetailPageShown() {
            return false;
        }

        @Override
        public ShareDialog getShareDialog() {
            return getShareDialogController();
        }

        @Override
        public SnapshotProvider getSnapShowMethod() {
            return getSnapshotMethod();
        }

        @Override
        public void onCollectButtonClick(View view, String bizType) {
            if (shareBar != null) {
                shareBar.bindShareView(view, bizType);
            }
        }

        public ShareDialogController getShareDialogController() {
            return shareDialog;
        }
    };

    public FavorBarPresenter shareBar;
    public ShareSheetDialog shareDialog;
    /**
     * True from an animator's start callback until the delayed runnable, a cancel callback or
     * setCommentMode clears it; handleBackPress swallows presses and isCommentVisible reports true
     * while it is set.
     */
    public boolean isAnimating = false;
    public SubPageCallback collection;
    /**
     * Captured once per showComment from the sub-page callback; when true, panel moves skip
     * animation and end at the top bar, the title bar keeps comment state, and resumePlayer takes
     * its shorter path.
     */
    public boolean isInCollection;
    public DetailLayout player;
    public CommentController commentCallback;
    /**
     * Optional host fragment; showComment uses it for comment count listening and item click
     * interception, and showCommentDetail reads its scheme source and sub channel, falling back to
     * empty strings when it is null.
     */
    @Nullable
    public KkVideoDetailDarkModeFragment detailFragment;
    public String channel;
    /**
     * Source of a list position used when the panel closes back onto the cell and when the panel
     * is shifted in adjustCommentScroll; a null value counts as position 0 there.
     */
    @Nullable
    public PlayerProgress listApi;
    public Item currentItem;
    /**
     * 是否允许评论
     */
    public boolean commentAllowed = true;
    /**
     * Holds what the user had typed in the writing view while the reply dialog replaces it with a
     * reply prefix, so closing the dialog can put the text back.
     */
    public String inputTextCache = "";
    /**
     * Reply id of the comment opened in the reply dialog; it is part of the dialog stay key and is
     * normalized from null to an empty string before use.
     */
    public String replyId;
    public CommentAreaBehavior detailStayHelper = new CommentAreaBehavior("detail");
    public CommentAreaBehavior replyStayHelper = new CommentAreaBehavior("reply");
    /**
     * Id taken from the "orig_id" extra when the reply panel opens; it completes the reply stay
     * key and is sent with the reported reply duration.
     */
    public String origReplyId = "";
    public CommentReplyNumReceiver replyNumReceiver;
    /**
     * Keeps registerReplyReceiver from registering the same receiver twice;
     * unregisterReplyReceiver clears it only when unregistering succeeds.
     */
    public boolean isReceiverRegistered = false;
    /**
     * Set in showComment when the player is unavailable or plays a different item; resumePlayer
     * then stops playback once and clears it.
     */
    public boolean shouldPauseVideo;
    /**
     * When it returns true, updateLayoutHeights uses the full video page top space and
     * showCommentDetail leaves the status bar untouched; a null result counts as false.
     */
    @Nullable
    public Func0<Boolean> blockCondition;

    public Subscription forbidSubscription;

    public VideoPlayCell currentCell;

    /**
     * Wires everything in one pass: views are looked up before updateLayoutHeights so the top
     * space, panel and mask exist when they are sized, then the presenter is initialised with the
     * writing and comment views, and theme and layout style are applied last.
     */
    public KkCommentViewHelper(@NonNull KkVideoCommentController presenter, Context context, Item data, final String channel, KkCommentParent parentView, final CommentController callback) {
        this.context = context;
        this.channel = channel;
        this.parentView = parentView;
        // The parent keeps a reference back to this helper, so it can reach the helper's state
        // from its own code.
        parentView.setCommentHelp(this);
        this.parentView.setVideoDetailTheme();
        this.commentCallback = callback;
        commentPanel = this.parentView.findViewById(R.id.comment_panel);
        topSpaceView = this.parentView.findViewById(com.tencent.news.res.R.id.top_space_view);
        maskView = this.parentView.findViewById(R.id.mask_view);
        toolbarView = this.parentView.findViewById(R.id.toolbar_layout);
        headerBackground = this.parentView.findViewById(R.id.reply_view);
        replyContainer = this.parentView.findViewById(R.id.reply_panel);
        commentDetailView = this.parentView.findViewById(R.id.reply_view);
        detailPanel = this.parentView.findViewById(R.id.detail_panel);
        commentDialogView = this.parentView.findViewById(R.id.detail_dialog_view);
        // Runs before player and blockCondition are set, so the height falls back to the cell-free
        // computation in getVideoHeight2 and the normal top space.
        updateLayoutHeights();
        allCommentsHeader = this.parentView.findViewById(com.tencent.news.res.R.id.all_comments_header);
        allCommentsHeader.setTitle("全部评论");
        replyHeader = this.parentView.findViewById(R.id.reply_header);
        replyHeader.setTitle("评论详情");
        closeButton = this.parentView.findViewById(R.id.dialog_close_btn);
        // One shared listener serves both header close buttons and the dialog close button, so all
        // three react the same way.
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentCallback != null) {
                    commentCallback.isCommentShown();
                }
            }
        };
        allCommentsHeader.setCloseCallback(listener);
        replyHeader.setCloseCallback(listener);
        closeButton.setOnClickListener(listener);
        detailBackdrop = this.parentView.findViewById(R.id.detail_backdrop);
        dialogBackdrop = this.parentView.findViewById(R.id.view_dialog_backdrop);
        commentView = this.parentView.findViewById(R.id.video_comment_view);
        if (commentDialogView != null) {
            commentDialogView.setGetSnapShowMethod(getSnapshotMethod());
        }
        writingView = this.parentView.findViewById(R.id.writing_view);
        // The remote placeholder wins when it is non-empty; otherwise the local write-comment
        // string is shown.
        String refreshText = TextUtils.isEmpty(RemoteConfigValues.getPlaceholderHasComment()) ? context.getString(com.tencent.news.commentlist.R.string.write_comment_text) : RemoteConfigValues.getPlaceholderHasComment();
        writingView.setRefreshDefaultText(refreshText);
        writingView.setCommentViewHelp(this);
        ElementReporter.setLogicParent(writingView, replyHeader);
        commentPresenter = presenter;
        presenter.init(context, data, channel, -1, writingView, commentView);

        // The context must implement ShareDialogHolder or this cast throws; the host's dialog is
        // reused only when it is a ShareSheetDialog, and any other or missing dialog is replaced
        // by a new one bound to this context.
        ShareDialogController shareDialogController = (ShareDialogController) ((ShareDialogHolder) this.context).getShareDialog();
        if (shareDialogController != null && shareDialogController instanceof ShareSheetDialog) {
            shareDialog = (ShareSheetDialog) shareDialogController;
        } else {
            shareDialog = new ShareSheetDialog(this.context);
        }

        // Listens for forbid-comment events for the whole lifetime of the helper; only events
        // whose id equals the current item's id refresh the count shown in the writing view.
        // release unsubscribes it.
        forbidSubscription = RxBus.getDefault().toObservable(ForbidCommentEvent.class).subscribe(new Action1() {
            @Override
            public void call(Object event) {
                ForbidCommentEvent forbidCommentEvent = (ForbidCommentEvent) event;
                final String id = forbidCommentEvent.mId;
                if (id != null && currentItem != null && id.equals(currentItem.getId())) {
                    writingView.setCommentNum(commentView.refreshCommentNum());
                }
            }
        });

        applyTheme();
        initLayout();
    }

    /**
     * Leaves every field at its default, so any method that touches views or the presenter needs
     * those fields assigned first.
     */
    public KkCommentViewHelper() {
    }

    /**
     * Picks the height in three steps: the current cell's video view height if it is non-zero,
     * else the player logic's video height, else the screen width times the fixed ratio. With a
     * usable width of 1080 and no cell or player, the result is (int) 607.88 = 607.
     */
    public int getVideoHeight2() {
        // 默认高度按屏幕宽度与视频宽高比计算
        final int defaultHeight = (int) (ScreenUtils.getUsableWidth() * 0.5628518F);
        if (this.currentCell != null) {
            FrameLayout containerView = this.currentCell.getVideoView();
            if (containerView != null && containerView.getHeight() != 0) {
                return containerView.getHeight();
            }
        }
        return (player != null && player.getPlayLogic() != null) ? player.getPlayLogic().getVideoHeight() : defaultHeight;
    }

    public boolean isCommentShown() {
        return isCommentShown;
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    /**
     * Re-applies the parent's theme before recolouring the child views, which is needed after a
     * skin switch.
     */
    public void reapplyTheme() {
        parentView.setVideoDetailTheme();
        applyTheme();
    }

    /**
     * Forgets the item whose comments are shown, so the next showComment loads the list anew.
     */
    public void clearData() {
        if (commentPresenter != null) {
            commentPresenter.clearDisplayedItem();
        }
    }

    public void setDetailFragment(KkVideoDetailDarkModeFragment fragment) {
        detailFragment = fragment;
        writingView.setFromFragment(fragment);
    }

    /**
     * Recomputes heights and pushes them to the views: the top spacer gets topBarHeight, the
     * comment panel gets videoHeight, and the mask's top margin becomes their sum. With a video
     * height of 600 and a top bar of 80, the mask starts at 680.
     */
    public void updateLayoutHeights() {
        videoHeight = getVideoHeight2();
        topBarHeight = PlayerLayoutHelper.getTopSpaceIfNeeded(context);
        if (null != blockCondition) {
            Boolean isBlock = blockCondition.call();
            if (null != isBlock && isBlock) {
                topBarHeight = PlayerLayoutHelper.getVideoPageTopSpace(context);
            }
        }
        if (player != null) {
            // Passes -1 as the first argument together with the new video height so the player can
            // relayout to it.
            player.onSeekPosition(-1, videoHeight);
        }
        FrameLayout.LayoutParams topSpaceLayoutParams = (FrameLayout.LayoutParams) this.topSpaceView.getLayoutParams();
        topSpaceLayoutParams.height = topBarHeight;
        this.topSpaceView.setLayoutParams(topSpaceLayoutParams);
        VideoPageTopSpaceAdaptKt.setTopSpace(topSpaceView);

        FrameLayout.LayoutParams panelParams = (FrameLayout.LayoutParams) this.commentPanel.getLayoutParams();
        panelParams.height = videoHeight;
        this.commentPanel.setLayoutParams(panelParams);
        FrameLayout.LayoutParams maskViewParams = (FrameLayout.LayoutParams) this.maskView.getLayoutParams();
        maskViewParams.topMargin = videoHeight + topBarHeight;
        this.maskView.setLayoutParams(maskViewParams);
    }

    public void initLayout() {
        applyLayoutStyle(false);
    }

    public final void applyBackgroundSkin(View view) {
        SkinHelper.setViewBackgroundRes(view, com.tencent.news.res.R.color.bg_page);
    }

    /**
     * Backgrounds use the page colour resource or a fixed white and black pair; when comments are
     * showing, the status bar mode is reapplied because the theme change may have altered it.
     */
    public void applyTheme() {
        allCommentsHeader.applyTheme();
        replyHeader.applyTheme();
        applyBackgroundSkin(maskView);
        SkinHelper.setViewBackgroundColors(detailBackdrop, Color.WHITE, Color.BLACK);
        applyBackgroundSkin(replyContainer);
        applyBackgroundSkin(toolbarView);
        applyBackgroundSkin(headerBackground);
        SkinHelper.setViewBackgroundColors(dialogBackdrop, Color.WHITE, Color.BLACK);
        applyBackgroundSkin(detailPanel);
        applyBackgroundSkin(parentView.findViewById(R.id.container_panel));
        applyBackgroundSkin(commentDialogView);
        SkinHelper.setViewBackgroundColors(commentPanel, KkVideoThemeColors.whiteColor, KkVideoThemeColors.darkBgColor);
        if (isCommentShown()) {
            showCommentDetail(true);
        }
    }

    /**
     * Returns early when blockCondition says so. On phones the status bar is simply made dark
     * while comments are up. On tablets light mode is forced whenever comments show, the default
     * theme is active or the scheme source check fails; with showUp false, a non-default theme and
     * a passing check, it is turned off.
     */
    public final void showCommentDetail(final boolean showUp) {
        if (blockCondition != null) {
            Boolean condition = blockCondition.call();
            if (condition != null && condition) {
                return;
            }
        }
        if (!DarkModeUtils.isTablet(context)) {
            DarkModeUtils.setDarkStatusBar(context, showUp);
            return;
        }
        String schemeFrom = detailFragment != null ? detailFragment.getSchemeFrom() : "";
        String subChanel = detailFragment != null ? detailFragment.getSubChannel() : "";
        final boolean showUp2 = showUp || SkinHelper.isDefaultTheme() || !SchemeSourceChecker.checkSource(schemeFrom, subChanel);
        DarkModeUtils.setImmersiveLightMode(context, showUp2);
    }

    /**
     * Builds the TimerPool key for time spent on the comment list, for example
     * "comment_page_stay_duration_a1_c9" for article id a1 and comment id c9; with no current item
     * it returns an empty string.
     */
    public final String getCommentStayKey() {
        if (currentItem == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("comment_page_stay_duration_").append(currentItem.getArticleUniqueId()).append("_")
                .append(currentItem.getCommentid());
        return sb.toString();
    }

    public final void startDetailStay() {
        detailStayHelper.onItemExposure(context, currentItem, channel);
    }

    public final void stopDetailStay() {
        detailStayHelper.onItemLeave(context, currentItem, channel);
    }

    /**
     * Same scheme as the list key with origReplyId appended; a null id is first replaced by an
     * empty string, because StringBuilder would otherwise append the text "null" and the pause,
     * resume and stop calls would use a different key.
     */
    public final String getReplyStayKey() {
        if (currentItem == null) {
            return "";
        }
        if (origReplyId == null) {
            origReplyId = "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("comment_reply_page_stay_duration_").append(currentItem.getArticleUniqueId()).append("_")
                .append(currentItem.getCommentid()).append("_").append(origReplyId);
        return sb.toString();
    }

    public final void startReplyStay() {
        replyStayHelper.onItemClick(context, currentItem, channel, origReplyId);
    }

    public final void stopReplyStay() {
        replyStayHelper.onItemLeave(context, currentItem, channel);
    }

    /**
     * Key for time spent in the reply dialog, suffixed with replyId; null is normalized to empty
     * for the same reason as in getReplyStayKey.
     */
    public final String getDialogStayKey() {
        if (currentItem == null) {
            return "";
        }
        if (replyId == null) {
            replyId = "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("comment_dialog_page_stay_duration_").append(currentItem.getArticleUniqueId()).append("_")
                .append(currentItem.getCommentid()).append("_").append(replyId);
        return sb.toString();
    }

    /**
     * Entry point for opening comments on a cell. The order matters: visibility and flags first,
     * then item binding, optional scroll to a reply, player setup, the pause decision, and finally
     * placing and animating the panel and building the action bar.
     */
    public void showComment(final VideoPlayCell cell, final Item data, final String replyId, final DetailLayout player, boolean forceBind, SubPageCallback collection) {
        // The comment panel is shown only for cells other than IpAlbumVideoTopItemView and only
        // while commenting is allowed; otherwise it is hidden entirely.
        if (!(cell instanceof IpAlbumVideoTopItemView) && isCommentAllowed()) {
            collapseCommentPanel();
        } else {
            ViewUtils.setVisibleOrGone(this.commentPanel, false);
        }
        this.collection = collection;
        isInCollection = collection != null && collection.isSubPageVisible();
        shouldPauseVideo = false;
        parentView.setShowComment(true);
        parentView.initListView();
        isCommentShown = true;
        this.currentCell = cell;

        // Both ids are read before currentItem is replaced below, so the comparison really is
        // between the old and the new item.
        final String newVid = VideoItemUtils.getItemId(data);
        final String currentVid = VideoItemUtils.getItemId(currentItem);
        LogFacade.warnMessage("KKCommentViewHelp", "vid = " + newVid + "   currentVid=" + currentVid + "   newItem是否空＝" + (data != null) + "   newItem id=" + (data != null ? data.getId() : "") + "    oldItem是否为空＝" + (currentItem != null) +
                "   oldItem id=" + (currentItem != null ? currentItem.getId() : ""));
        if (commentPresenter != null) {
            commentPresenter.addCommentNumListener(detailFragment);
            commentPresenter.setForceRefresh(forceBind);
            currentItem = data;
            // The list is reloaded only when forced or when the new id is non-empty and differs
            // from the old one, so reopening comments on the same video keeps the loaded list and
            // its scroll state.
            if (forceBind || (!TextUtils.isEmpty(newVid) && !newVid.equals(currentVid))) {
                commentPresenter.bindData(data);
            }
            if (commentPresenter.getCommentView() != null) {
                // The reply id is also handed to the comment view so it can scroll once data
                // arrives; scrollToReply below handles a list that already contains the reply.
                commentPresenter.getCommentView().setScrollToReplyId(replyId);
                bindListView(commentPresenter.getCommentView().getCommentListView());
                commentCallback.onCommentShown();
            }
        }
        if (!TextUtils.isEmpty(replyId)) {
            scrollToReply(replyId);
        }

        this.player = player;
        // Without a player, the method stops after the toast, so the heights, position, publish
        // listener and action bar below are not set up for this opening.
        if (this.player == null) {
            ToastHelper.getInstance().showDefault("播放器还没有初始化");
            return;
        }
        // The player's play condition reports isAnimating, letting the player check whether the
        // panel is currently moving.
        player.setPlayCondition(new Func0() {
            @Override
            public Boolean call() {
                return isAnimating;
            }
        });
        updateLayoutHeights();
        if (commentPresenter != null && commentPresenter.getCommentView() != null) {
            com.tencent.news.module.comment.manager.CommentController.getInstance().addCommentListener(commentPresenter.getCommentView().getCommentListView().getPublishManagerCallback());
        }
        VideoPlayerWrapper controller = (VideoPlayerWrapper) this.player.getPlayController();
        ListVideoPlayer videoPlayer = null;
        if (controller instanceof ListVideoPlayer) {
            videoPlayer = (ListVideoPlayer) controller;
            // Autoplay stays off while comments are open; hideCommentView turns it back on.
            videoPlayer.setAutoPlayDisabled(true);
        }

        // Default start position for the panel; when the video is detached below, the value from
        // getPlayTimeout is used instead.
        int topOffset = this.player.getCurrentTopOffset();
        if (!NetStatusHelper.isRoaming() && null != videoPlayer) {
            // The video is paused on close only when the player is unavailable or is playing a
            // different item from the one whose comments open here; wifi skips this check
            // entirely.
            shouldPauseVideo = !(this.player.isPlayerAvailable() && VideoListUtils.isSameVideo(this.player.getCurrentItem(), currentItem));
            if (shouldPauseVideo) {
                // Item clicks are intercepted only for the duration of onCellDetached, so clicks
                // that the detach triggers are not handled as normal clicks.
                if (detailFragment != null) {
                    detailFragment.getDetailController().interceptItemClick = true;
                }
                videoPlayer.onCellDetached(cell);
                topOffset = this.player.getPlayTimeout();
                if (detailFragment != null) {
                    detailFragment.getDetailController().interceptItemClick = false;
                }
            }
        }
        showCommentAt(topOffset);
        initActionBar();
        postCommentVisibility(true);
    }

    /**
     * Creates the reply-count receiver once and registers it at most once; the share delegate is
     * set on the list helper each call so it points at this helper's snapshot provider.
     */
    public void registerReplyReceiver() {
        KkVideoDetailDarkModeCommentListView listView = commentView.findViewById(com.tencent.news.commentlist.R.id.comment_list_view);
        if (replyNumReceiver == null) {
            listView.getKkCommentListHelper().setShareDelegate(getSnapshotMethod());
            replyNumReceiver = new CommentReplyNumReceiver(listView);
        }
        if (listView != null && listView.getKkCommentListHelper() != null) {
            listView.getKkCommentListHelper().setShareDelegate(getSnapshotMethod());
        }
        if (!isReceiverRegistered) {
            // The receiver is registered through the BroadcastReceiverMonitor wrapper for the
            // "refresh.comment.reply.number.action" action.
            IntentFilter filter = new IntentFilter("refresh.comment.reply.number.action");
            com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.registerReceiver(context, replyNumReceiver, filter);
            isReceiverRegistered = true;
        }
    }

    public void refreshIfShown() {
        if (isCommentShown()) {
            showCommentDetail(true);
        }
    }

    /**
     * Tells the video view whether comments are visible through a UI event carrying the flag in
     * arg3, and links the video view to the fragment's view for element reporting, or clears that
     * link when hiding.
     */
    public final void postCommentVisibility(final boolean visible) {
        if (player != null) {
            VideoUiEvent event = VideoUiEvent.obtain(9008);
            event.arg3 = visible;
            player.getVideoView().postEvent(event);
            if (visible) {
                if (detailFragment != null) {
                    ElementReporter.setLogicParent(player.getVideoView(), detailFragment.getView());
                }
            } else {
                ElementReporter.setLogicParent(player.getVideoView(), null);
            }
        }
    }

    /**
     * Places the panel and mask for an opening that starts at topOffset, then animates to the
     * resting position videoHeight + topBarHeight. With a video height of 600, a top bar of 80 and
     * an offset of 200: commentTopY 800, panel y max(200, 80) = 200, mask y 880, and the panel
     * animates from 800 to 680. An offset of exactly 80 gives commentTopY 680, which is already
     * the resting value, so only the offset animation runs.
     */
    public final void showCommentAt(int topOffset) {
        commentTopOffset = topOffset;
        // A zero or negative offset is treated as the video sitting at the top, so the comment
        // area starts right under the video.
        if (topOffset <= 0) {
            commentTopY = videoHeight;
        } else {
            commentTopY = topOffset + videoHeight;
        }
        int diff = commentTopY - videoHeight;
        if (diff < 0) {
            diff = 0;
        }
        commentPanel.setY(Math.max(diff, topBarHeight));
        maskView.setAlpha(0.5f);
        maskView.setY(commentTopY + topBarHeight);
        parentView.setVisibility(View.VISIBLE);
        parentView.setCommentPageInfo();
        int realOffset = videoHeight + topBarHeight;
        if (commentTopY != realOffset) {
            // Inside a collection the panel starts at its resting value, so no vertical slide is
            // visible.
            animateCommentPanel(isInCollection ? realOffset : commentTopY, realOffset, true, true);
        } else {
            animateCommentOffset(true);
        }
    }

    public void setBlockCondition(Func0<Boolean> blockCondition) {
        this.blockCondition = blockCondition;
    }

    /**
     * Only successful quick-photo results reach the writing view; the result intent carries the
     * edited image in "path" and the source in "src_path".
     */
    public void onQuickPhotoResult(int requestCode, int resultCode, android.content.Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (QuickWritingCommentView.isFromQuickPhoto(requestCode) && writingView != null) {
            writingView.onQuickPublishPhotoSelected(data.getStringExtra("path"), data.getStringExtra("src_path"));
        }
    }

    public final boolean isCommentAllowed() {
        return this.commentAllowed;
    }

    /**
     * Only in multi-window mode, heights are recomputed twice, once on the next dispatch and again
     * 500 ms later, so sizes read at either moment are applied.
     */
    public void onConfigChanged(Configuration newConfig) {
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
            }, 500L);
        }
    }

    /**
     * Ends the forbid-comment subscription and the reply-count receiver; the context parameter is
     * not used.
     */
    public void release(Context context) {
        if (forbidSubscription != null) {
            forbidSubscription.unsubscribe();
        }
        unregisterReplyReceiver();
    }

    /**
     * Attaches the comment list's recycler view to list attach listening for this channel;
     * unbindListView undoes it, and both accept a null list or recycler view.
     */
    public final void bindListView(CommentListView commentListView) {
        if (commentListView != null) {
            PullRefreshRecyclerView listView = commentListView.getmListView();
            if (listView != null) {
                ListAttachListener.Default.bind(listView, channel);
            }
        }
    }

    public final void unbindListView(CommentListView commentListView) {
        if (commentListView != null) {
            PullRefreshRecyclerView listView = commentListView.getmListView();
            if (listView != null) {
                ListAttachListener.Default.unbind(listView, channel);
            }
        }
    }

    /**
     * Closes one layer per press: the reply dialog if shown, else the reply panel, else the whole
     * comment view. It returns true when the press was consumed, which includes every press during
     * an animation, and false when the overlay is not visible.
     */
    public boolean handleBackPress(boolean moveToNextVideo) {
        if (isAnimating) {
            return true;
        }
        if (parentView.getVisibility() == View.VISIBLE) {
            if (isDetailShown()) {
                applyCommentState(moveToNextVideo, false, null);
            } else if (isReplyShown()) {
                showReplyPanel(moveToNextVideo, false, null);
            } else {
                hideCommentView(moveToNextVideo);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Final step of closing: hides the parent, restores the player and releases the list helper;
     * currentCell is cleared so a later updateCommentPosition cannot reuse the old cell.
     */
    public final void hideCommentPanel() {
        parentView.setVisibility(View.GONE);
        resumePlayer();
        currentCell = null;

        if (null != commentView) {
            KkVideoDetailDarkModeCommentListView listView = commentView.findViewById(com.tencent.news.commentlist.R.id.comment_list_view);
            if ((null != listView) && (null != listView.getKkCommentListHelper())) {
                listView.getKkCommentListHelper().release();
            }
        }
    }

    /**
     * Moves the panel back toward the cell. If the comment area already sits at videoHeight +
     * topBarHeight and animation is allowed, the player offset is animated back instead. Otherwise
     * commentTopY is recomputed from the cell, for example margin 150 + height 600 + position 0 =
     * 750, and the mask moves from 680 to 750; in a collection the target stays 680 and no
     * animation runs.
     */
    public final void updateCommentPosition(final boolean enableAnim) {
        int currentTopBarY = videoHeight + topBarHeight;
        if (currentTopBarY == commentTopY && enableAnim) {
            animateCommentOffset(false);
        } else {
            if (currentCell != null) {
                // When the player has moved on to another item view, that view becomes the cell
                // whose margin is used.
                if (player != null && currentItem != null && !currentItem.equals(currentCell.getItem())) {
                    VideoTabPlayer controller = player.getCurrentItemView();
                    if (controller instanceof VideoPlayCell) {
                        currentCell = (VideoPlayCell) controller;
                    }
                }
                int progress = listApi == null ? 0 : listApi.getPosition();
                commentTopY = currentCell.getRelativeTopMargin() + videoHeight + progress;
                commentTopOffset = currentCell.getRelativeTopMargin();
            }
            int toPosition = isInCollection ? currentTopBarY : commentTopY;
            animateCommentPanel(currentTopBarY, toPosition, false, enableAnim && !isInCollection);
        }
    }

    /**
     * Shrinks the player to the top bar height when commenting is allowed, then, for the
     * non-animated close path, shifts the panel up by the amount the cell's top exceeds
     * listApi.getDuration(), after asking listApi to update the progress for the cell's data
     * position.
     */
    public final void adjustCommentScroll(final boolean showUp) {
        if (player != null && isCommentAllowed()) {
            player.onSizeChanged(0, topBarHeight);
            player.onPlayStart();
        }
        if (null != currentCell && null != listApi && !showUp) {
            int diff = currentCell.getView().getTop() - listApi.getDuration();
            if (diff > 0) {
                listApi.updateProgress(currentCell.getDataPosition(), 0, false, 0);
                commentPanel.setY(commentPanel.getY() - diff);
            }
        }
    }

    /**
     * Undoes the player changes made for comments. Outside a collection it restores the size to
     * commentTopOffset only when commenting is allowed, reattaches the player, drops its listener
     * and resumes list playback, then stops the video once if showComment flagged it. Inside a
     * collection it only restores the size and reattaches, regardless of whether commenting is
     * allowed.
     */
    public final void resumePlayer() {
        if (!isInCollection) {
            if (null != player) {
                if (isCommentAllowed()) {
                    player.onSizeChanged(0, commentTopOffset);
                    player.onPlayEnd();
                }
                player.setDetached(false);
                player.setPlayerListener(null);
                VideoPlayerWrapper controller = (VideoPlayerWrapper) player.getPlayController();
                if (controller instanceof ListVideoPlayer) {
                    ((ListVideoPlayer) controller).onVideoResume();
                }
            }
            if (shouldPauseVideo && player != null && player.isVideoPrepared()) {
                shouldPauseVideo = false;
                player.stopPlayVideo();
            }
        } else if (player != null) {
            player.onSizeChanged(0, commentTopOffset);
            player.onPlayEnd();
            player.setDetached(false);
        }
    }

    /**
     * Closes the comment view: clears the flags and the list's publish listener, re-enables
     * autoplay, moves the panel back, restores the title bar outside collections, removes the
     * action bar and notifies the video view. The context is cast to Activity here without a
     * check.
     */
    public void hideCommentView(final boolean enableAnim) {
        parentView.setShowComment(false);
        isCommentShown = false;
        if (commentPresenter != null && commentPresenter.getCommentView() != null) {
            com.tencent.news.module.comment.manager.CommentController.getInstance().removeCommentListener(commentPresenter.getCommentView().getCommentListView().getPublishManagerCallback());
            unbindListView(commentPresenter.getCommentView().getCommentListView());
        }
        if (null != player) {
            final VideoPlayerWrapper controller = (VideoPlayerWrapper) player.getPlayController();
            if (null != controller && controller instanceof ListVideoPlayer) {
                ((ListVideoPlayer) controller).setAutoPlayDisabled(false);
            }
        }
        updateCommentPosition(enableAnim);
        KkDarkModeTitleBar titleBar = (KkDarkModeTitleBar) ((Activity) context).findViewById(com.tencent.news.res.R.id.title_container);
        if (null != titleBar && !isInCollection) {
            titleBar.restoreTitleBarOutCommentMode();
        }
        destroyComment();
        // A PraiseEvent is published on the bus each time comments close.
        RxBus.getDefault().publish(new PraiseAnimator.PraiseEvent());
        postCommentVisibility(false);
    }

    /**
     * Builds the bottom action bar once per opening; it returns early when there is no item or
     * when a bar is still attached, and destroyComment removes the bar so the next opening builds
     * a fresh one.
     */
    public void initActionBar() {
        if (currentItem == null) {
            return;
        }
        if (bottomBar != null && bottomBar.getParent() != null) {
            return;
        }
        final ActionBarModel model = new ActionBarModel(currentItem.getId(), currentItem, channel, "video_detail_comment");
        actionBarCreator = new DefaultActionBarCreator(context, model, actionHandler);
        bottomBar = actionBarCreator.createBottomBar();
        ElementReporter.setLogicParent(bottomBar, allCommentsHeader);
        bottomBar.setId(com.tencent.news.res.R.id.action_bar_view);
        ViewGroup actionbarLayout = parentView.findViewById(R.id.actionbar_layout);
        ViewUtils.addViewWithParams(actionbarLayout, bottomBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Two refresh events are published for the new model, the second with the collect button
        // marked as shown.
        RxBus.getDefault().publish(ActionBarRefreshEvent.obtain(1, model));
        RxBus.getDefault().publish(ActionBarRefreshEvent.obtain(6, model).setCollectShown(true));
        shareBar = new FavorBarPresenter(context, shareDialog, actionBarCreator);
        shareBar.bindItem(currentItem, channel);
        shareBar.onAttachedToWindow();
    }

    /**
     * Returns null when the context is not an Activity, so callers only need a null check.
     */
    @Nullable
    public final KkDarkModeTitleBar getTitleBar() {
        if (!(this.context instanceof Activity)) {
            return null;
        }
        return (KkDarkModeTitleBar) ((Activity) this.context).findViewById(com.tencent.news.res.R.id.title_container);
    }

    /**
     * Closes the dialog and reply panel without animation before hiding the whole view, then
     * applies the title bar state and disables commenting through the callback if the view ended
     * up hidden.
     */
    public void exitComment() {
        if (isDetailShown()) {
            applyCommentState(false, false, null);
        }

        if (isReplyShown()) {
            showReplyPanel(false, false, null);
        }

        hideCommentView(false);
        KkDarkModeTitleBar titleBar = getTitleBar();
        if (null != titleBar) {
            titleBar.applyCommentStatusImmersive(isCommentShown);
        }

        if (null != commentCallback && !isCommentShown) {
            commentCallback.setCommentEnabled(false);
        }
    }

    public boolean isDetailShown() {
        return (detailPanel != null && detailPanel.getVisibility() == View.VISIBLE);
    }

    public boolean isReplyShown() {
        return (replyContainer != null && replyContainer.getVisibility() == View.VISIBLE);
    }

    /**
     * Counts an overlay that is still animating as visible even if the parent has already been
     * hidden.
     */
    public boolean isCommentVisible() {
        return isAnimating || (null != parentView) && parentView.getVisibility() == View.VISIBLE;
    }

    public void refreshPresenter() {
        if (null != commentPresenter) {
            commentPresenter.resetCommentPromptShown();
        }
    }

    /**
     * Removes the action bar and detaches the share presenter, then switches the bottom area back
     * to the bar/writing-view state that showWritingOnly sets.
     */
    public void destroyComment() {
        ViewUtils.removeViewSafely(bottomBar);
        bottomBar = null;
        if (shareBar != null) {
            shareBar.onDetachedFromWindow();
            shareBar = null;
        }

        showWritingOnly();
    }

    /**
     * With newVersion the comment view drops its own header and top margin, the separate panel is
     * hidden and the reply header becomes clickable; initLayout always passes false.
     */
    public void applyLayoutStyle(boolean newVersion) {
        commentView.setNewStyle(newVersion);
        CommentListView commentListView = commentView.getCommentListView();
        if (commentListView != null && commentListView instanceof KkVideoDetailDarkModeCommentListView) {
            ((KkVideoDetailDarkModeCommentListView) commentListView).useHeader(newVersion);
        }
        if (allCommentsHeader != null) {
            allCommentsHeader.setVisibility(newVersion ? View.GONE : View.VISIBLE);
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) commentView.getLayoutParams();
        params.topMargin = newVersion ? 0 : DimenUtils.getDimenPixels(VideoIconResIds.iconResId);
        commentView.setLayoutParams(params);
        commentPanel.setVisibility(newVersion ? View.GONE : View.VISIBLE);
        replyHeader.setClickable(newVersion);
    }

    /**
     * Pauses the timer of whichever layer is on top: dialog first, then reply panel, then the
     * list. The reply and list branches also call the start stay method of their area, and the
     * list is unbound from attach listening.
     */
    public void onPause() {
        if (this.isCommentShown) {
            if (isDetailShown()) {
                String dialogKey = getDialogStayKey();
                if (TimerPool.getInstance().contains(dialogKey)) {
                    TimerPool.getInstance().pause(dialogKey);
                }
            } else if (isReplyShown()) {
                startReplyStay();
                String key = getReplyStayKey();
                if (TimerPool.getInstance().contains(key)) {
                    TimerPool.getInstance().pause(key);
                }
            } else {
                startDetailStay();
                String key = getCommentStayKey();
                if (TimerPool.getInstance().contains(key)) {
                    TimerPool.getInstance().pause(key);
                }
            }
        }
        if (commentPresenter != null && commentPresenter.getCommentView() != null) {
            unbindListView(commentPresenter.getCommentView().getCommentListView());
        }
    }

    /**
     * Mirror of onPause: it resumes the timer of the top layer, calls the matching stop stay
     * method, rebinds the list, and reapplies the status bar mode on the next dispatch.
     */
    public void onResume() {
        if (this.isCommentShown) {
            if (isDetailShown()) {
                String dialogKey = getDialogStayKey();
                if (TimerPool.getInstance().contains(dialogKey)) {
                    TimerPool.getInstance().resume(dialogKey);
                }
            } else if (isReplyShown()) {
                stopReplyStay();
                String key = getReplyStayKey();
                if (TimerPool.getInstance().contains(key)) {
                    TimerPool.getInstance().resume(key);
                }
            } else {
                stopDetailStay();
                String key = getCommentStayKey();
                if (TimerPool.getInstance().contains(key)) {
                    TimerPool.getInstance().resume(key);
                }
            }

        }
        if (commentPresenter != null && commentPresenter.getCommentView() != null) {
            bindListView(commentPresenter.getCommentView().getCommentListView());
        }
        TaskBridge.getDispatcher().post(new Runnable() {

            @Override
            public void run() {
                showCommentDetail(isCommentShown);
            }
        });
    }

    /**
     * Scrolls only when the reply is found at a position greater than 0; then the pending scroll
     * id on the comment view is cleared so the view does not scroll again.
     */
    public void scrollToReply(String replyId) {
        if (commentPresenter != null && commentPresenter.getCommentView() != null &&
                commentPresenter.getCommentView().getCommentListView() != null &&
                !TextUtils.isEmpty(replyId)) {
            int position = commentPresenter.getCommentView().getCommentListView().getPosition(replyId);
            if (position > 0) {
                commentPresenter.getCommentView().getCommentListView().setListViewSelection(position);
                commentPresenter.getCommentView().setScrollToReplyId("");
            }
        }
    }

    /**
     * Opens (showDialog true) or closes the reply dialog; the writing input, reply timer, dialog
     * timer and publish listener are switched before the slide animation starts.
     */
    public void applyCommentState(final boolean animate, final boolean showDialog, final Intent newIntent) {
        setupWritingInput(showDialog, newIntent);
        toggleReplyStay(showDialog);
        handleReplyIntent(showDialog, newIntent);
        setPublishCallback(showDialog);
        animateDialog(animate, showDialog);
    }

    /**
     * Opening caches the typed text and prefills the input and placeholder with the reply prefix
     * string followed by the nickname from the "comment_key" extra, or the prefix alone if it is
     * missing; closing restores the cached text and the normal placeholder.
     */
    public void setupWritingInput(boolean slidingUp, Intent intent) {
        if (slidingUp) {
            inputTextCache = writingView.getInputText();
            String replyName = "";
            if (intent != null && intent.hasExtra("comment_key")) {
                Comment data = intent.getParcelableExtra("comment_key");
                if (data != null) {
                    replyName = data.getUserNickNameForShow();
                }
            }
            writingView.setInputText(context.getString(com.tencent.news.commentlist.R.string.reply_name) + replyName);
            writingView.setRefreshDefaultText(context.getString(com.tencent.news.commentlist.R.string.reply_name) + replyName);
        } else {
            writingView.setInputText(inputTextCache);
            String refreshText = TextUtils.isEmpty(RemoteConfigValues.getPlaceholderHasComment()) ? context.getString(com.tencent.news.commentlist.R.string.write_comment_text) : RemoteConfigValues.getPlaceholderHasComment();
            writingView.setRefreshDefaultText(refreshText);
        }
        writingView.setCommentDialogView(detailPanel, commentDialogView);
    }

    /**
     * The reply panel's timer is paused while the dialog covers it and resumed when the dialog
     * closes.
     */
    public final void toggleReplyStay(boolean slidingUp) {
        if (slidingUp) {
            String replyK = getReplyStayKey();
            if (TimerPool.getInstance().contains(replyK)) {
                TimerPool.getInstance().pause(replyK);
            }
        } else {
            String replyK = getReplyStayKey();
            if (TimerPool.getInstance().contains(replyK)) {
                TimerPool.getInstance().resume(replyK);
            }
        }
    }

    /**
     * Opening takes replyId from the intent's comment and restarts the dialog timer, discarding
     * any earlier run under the same key; closing stops the timer under the key built from the
     * same replyId.
     */
    public final void handleReplyIntent(boolean slidingUp, Intent newIntent) {
        if (slidingUp) {
            try {
                if (newIntent != null && newIntent.hasExtra("comment_key")) {
                    Comment data = newIntent.getParcelableExtra("comment_key");
                    if (data != null) {
                        replyId = data.getReplyId();
                    }
                }
            } catch (Exception e) {
                SLog.logException(e);
            }

            String dialogKey = getDialogStayKey();
            if (TimerPool.getInstance().contains(dialogKey)) {
                TimerPool.getInstance().discard(dialogKey);
            }

            TimerPool.getInstance().start(dialogKey);
        } else {
            try {
                String dialogKey = getDialogStayKey();
                TimerPool.TimeHolder holder = TimerPool.getInstance().stopAndGet(dialogKey);
                if (holder != null) {
                    Math.round(holder.duration / 1000f);
                    if (replyId == null) {
                        replyId = "";
                    }
                }
            } catch (Exception e) {
                LogFacade.errorWithThrowable("KKCommentViewHelp", "error", e);
            }
        }
    }

    /**
     * The dialog's publish callback is registered only while the dialog is open; closing removes
     * it and releases the dialog's list helper.
     */
    public final void setPublishCallback(boolean slidingUp) {
        if (slidingUp) {
            com.tencent.news.module.comment.manager.CommentController.getInstance().addCommentListener(commentDialogView.mPublishManagerCallback);
        } else {
            com.tencent.news.module.comment.manager.CommentController.getInstance().removeCommentListener(commentDialogView.mPublishManagerCallback);
            if (commentDialogView.getCommentListHelper() != null) {
                commentDialogView.getCommentListHelper().release();
            }
        }
    }

    /**
     * Slides the detail panel by the height of the header plus the comment view while fading the
     * dialog and its backdrop; the duration is 300 ms, or 1 ms when not animated. A runnable
     * posted for the same duration clears isAnimating and, on close, hides the panel, dialog and
     * backdrop.
     */
    public final void animateDialog(final boolean isAnimate, final boolean slideUp) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                PageReport.traversePage(parentView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAnimating = false;
            }
        });
        final int duration = isAnimate ? 300 : 1;
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(commentDialogView, View.ALPHA, slideUp ? 0.0f : 1.0f, slideUp ? 1.0f : 0.0f);
        // The slide distance is measured at call time, so a header or comment view that has not
        // been laid out gives a distance of 0.
        final int position = allCommentsHeader.getHeight() + commentView.getHeight();
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(detailPanel, View.TRANSLATION_Y, slideUp ? position : 0, slideUp ? 0 : position);
        animatorSet.play(translationAnimator).with(alphaAnimator);
        animatorSet.setDuration(duration);
        if (slideUp) {
            animatorSet.setInterpolator(new CubicBezierInterpolator(0.167f, 0.167f, 0.2f, 1f));
        } else {
            animatorSet.setInterpolator(new CubicBezierInterpolator(0.8f, 0.0f, 0.833f, 0.833f));
        }
        animatorSet.start();
        dialogBackdrop.setVisibility(View.VISIBLE);
        ObjectAnimator alphaBackgroundAnimator = ObjectAnimator.ofFloat(dialogBackdrop, View.ALPHA, slideUp ? 0.0f : 1.0f, slideUp ? 1.0f : 0.0f);
        AnimatorSet animatorBgSet = new AnimatorSet();
        animatorBgSet.play(alphaBackgroundAnimator);
        animatorBgSet.setDuration(duration);
        animatorBgSet.setInterpolator(new LinearInterpolator());
        animatorBgSet.start();
        if (parentView != null) {
            parentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isAnimating = false;
                    if (!slideUp) {
                        detailPanel.setVisibility(View.GONE);
                        commentDialogView.hideDialog();
                        dialogBackdrop.setVisibility(View.GONE);
                    }
                }
            }, (long) duration);
        }
    }

    /**
     * Empty hook, called by the reply panel runnable once a slide has finished.
     */
    public void onSlideFinished(boolean slideUp) {

    }

    /**
     * Opens or closes the reply panel. Opening pauses the list timer, reads origReplyId and
     * restarts the reply timer; closing resumes the list timer, stops the reply timer and reports
     * its duration divided by 1000 and rounded, so 12400 becomes 12.
     */
    public void showReplyPanel(final boolean isAnimate, final boolean slideUp, final Intent newIntent) {
        writingView.setReplyCommentView(replyContainer, commentDetailView);
        if (slideUp) {
            startDetailStay();
            String key = getCommentStayKey();
            if (TimerPool.getInstance().contains(key)) {
                TimerPool.getInstance().pause(key);
            }
        } else {
            stopDetailStay();
            String key = getCommentStayKey();
            if (TimerPool.getInstance().contains(key)) {
                TimerPool.getInstance().resume(key);
            }
        }
        if (slideUp) {
            try {
                origReplyId = "";
                if (newIntent != null && newIntent.hasExtra("orig_id")) {
                    origReplyId = newIntent.getStringExtra("orig_id");
                }
            } catch (Exception e) {
                SLog.logException(e);
            }

            stopReplyStay();
            String key = getReplyStayKey();
            if (TimerPool.getInstance().contains(key)) {
                TimerPool.getInstance().discard(key);
            }

            TimerPool.getInstance().start(key);
        } else {
            try {
                startReplyStay();
                String key = getReplyStayKey();
                TimerPool.TimeHolder holder = TimerPool.getInstance().stopAndGet(key);
                if (holder != null) {
                    final long duration = Math.round(holder.duration / 1000f);
                    ItemDurationReport.reportItemDurationWithExtra(currentItem, channel, duration, origReplyId);
                }
            } catch (Exception e) {
                LogFacade.errorWithThrowable("ReplyContentListActivity", "error", e);
            }
        }
        // Runs the empty footer hook, switches the publish listener and starts the slide, in that
        // order.
        onFooterAnimEnd(slideUp);
        togglePublishCallback(slideUp);
        animateReplyPanel(isAnimate, slideUp);
    }

    /**
     * Pairs the reply view's publish listener with its observable: both are created on open and
     * torn down on close, and the reply list helper is released on close.
     */
    public final void togglePublishCallback(boolean slideUp) {
        if (slideUp) {
            com.tencent.news.module.comment.manager.CommentController.getInstance().addCommentListener(commentDetailView.getPublishManagerCallback());
            commentDetailView.createObservable();
        } else {
            com.tencent.news.module.comment.manager.CommentController.getInstance().removeCommentListener(commentDetailView.getPublishManagerCallback());
            commentDetailView.destroyObservable();
            if (commentDetailView.getCommentListHelper() != null) {
                commentDetailView.getCommentListHelper().release();
            }
        }
    }

    /**
     * Empty hook, called by showReplyPanel before the publish callback is switched.
     */
    public void onFooterAnimEnd(boolean slideUp) {

    }

    /**
     * Same slide and fade scheme as animateDialog, applied to the reply container and its
     * backdrop; the delayed runnable also calls onSlideFinished.
     */
    public final void animateReplyPanel(final boolean isAnimate, final boolean slideUp) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                PageReport.traversePage(parentView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAnimating = false;
            }
        });
        final int duration = isAnimate ? 300 : 1;
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(commentDetailView, View.ALPHA, slideUp ? 0.0f : 1.0f, slideUp ? 1.0f : 0.0f);
        final int position = allCommentsHeader.getHeight() + commentView.getHeight();
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(replyContainer, View.TRANSLATION_Y, slideUp ? position : 0, slideUp ? 0 : position);
        animatorSet.play(translationAnimator).with(alphaAnimator);
        animatorSet.setDuration(duration);
        if (slideUp) {
            animatorSet.setInterpolator(new CubicBezierInterpolator(0.167f, 0.167f, 0.2f, 1f));
        } else {
            animatorSet.setInterpolator(new CubicBezierInterpolator(0.8f, 0.0f, 0.833f, 0.833f));
        }
        animatorSet.start();
        detailBackdrop.setVisibility(View.VISIBLE);
        ObjectAnimator alphaBackgroundAnimator = ObjectAnimator.ofFloat(detailBackdrop, View.ALPHA, slideUp ? 0.0f : 1.0f, slideUp ? 1.0f : 0.0f);
        AnimatorSet animatorBgSet = new AnimatorSet();
        animatorBgSet.play(alphaBackgroundAnimator);
        animatorBgSet.setDuration(duration);
        animatorBgSet.setInterpolator(new LinearInterpolator());
        animatorBgSet.start();
        if (parentView != null) {
            parentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isAnimating = false;
                    if (!slideUp) {
                        replyContainer.setVisibility(View.GONE);
                        commentDetailView.hideReply();
                        detailBackdrop.setVisibility(View.GONE);
                    }
                    onSlideFinished(slideUp);
                }
            }, (long) duration);
        }
    }

    public void setListApi(@Nullable final PlayerProgress listApi) {
        this.listApi = listApi;
    }

    /**
     * Starts or stops the list timer and then moves the mask from fromY to toY; each frame tells
     * the player its offset as the mask y minus videoHeight, so 800 to 680 with a video height of
     * 600 gives offsets from 200 down to 80. Without animation it jumps straight to
     * setCommentMode.
     */
    public void animateCommentPanel(int fromY, int toY, final boolean showComment, final boolean animated) {
        if (showComment) {

            // A timer left under the same key is discarded before a new one starts, so each
            // opening measures from zero.
            TimerPool instance = TimerPool.getInstance();
            String stayKey = getCommentStayKey();
            if (instance.contains(stayKey)) {
                instance.discard(stayKey);
            }
            TimerPool.getInstance().start(stayKey);
            stopDetailStay();

        } else {

            startDetailStay();
            try {
                String stayKey = getCommentStayKey();
                TimerPool.TimeHolder holder = TimerPool.getInstance().stopAndGet(stayKey);
                // The duration is reported only when a timer was running under the key; a missing
                // timer skips the report.
                if (holder != null) {
                    final long duration = Math.round(holder.duration / 1000f);
                    ItemDurationReport.reportItemDuration(currentItem, channel, duration);
                }
            } catch (Exception e) {
                SLog.logException(e);
            }

        }
        if (!animated) {
            setCommentMode(showComment, false);
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    if (showComment && isCommentAllowed()) {
                        player.onPlayStart();
                    }
                    isAnimating = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    PageReport.traversePage(parentView);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isAnimating = false;
                }
            });

            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(maskView, View.ALPHA, showComment ? 0.5f : 1.0f, showComment ? 1.0f : 0.0f);
            ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(maskView, View.Y, fromY, toY);
            translationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (!isCommentAllowed()) {
                        return;
                    }
                    final float value = ((Float) animation.getAnimatedValue());
                    final float diff = value - videoHeight;
                    player.onSizeChanged(0, (int) diff);
                }
            });

            animatorSet.play(translationAnimator).with(objectAnimator);
            final int duration = AnimConfigKt.getAnimDuration();
            animatorSet.setDuration(duration);
            // The interpolator depends on direction, and the title bar refresh is scheduled for
            // the same duration.
            animatorSet.setInterpolator(AnimConfigKt.getInterpolator(showComment));
            animatorSet.start();
            animateTopBar(duration, false);
        }
    }

    /**
     * Applies the end state without animation: status bar mode, then hiding the panel or adjusting
     * the scroll, the title bar comment state (kept on inside a collection), and finally clearing
     * isAnimating.
     */
    public void setCommentMode(final boolean showComment, final boolean enableAnim) {
        showCommentDetail(showComment);
        if (!showComment) {
            hideCommentPanel();
        } else {
            adjustCommentScroll(enableAnim);
        }

        try {
            KkDarkModeTitleBar titleBar = getTitleBar();
            if (null != titleBar) {
                titleBar.switchCommentState(showComment || isInCollection);
            }
        } catch (Exception e) {
            SLog.logException(e);
        }

        isAnimating = false;
    }

    /**
     * Applies the immersive title bar state for the current isCommentShown at once, then posts the
     * delayed refresh after the animation duration; the animateTopBar flag is only passed on to
     * that runnable.
     */
    public final void animateTopBar(final int duration, boolean animateTopBar) {
        if (parentView == null) {
            return;
        }
        KkDarkModeTitleBar titleBar = getTitleBar();
        if (null != titleBar) {
            titleBar.applyCommentStatusImmersive(isCommentShown);
        }

        parentView.postDelayed(new DelayedRefreshRunnable(this, animateTopBar), (long) duration);
    }

    /**
     * Animates only the player offset, without moving the mask: opening goes from the player's
     * current top offset, also saved in commentTopOffset, to topBarHeight, and closing goes back
     * from topBarHeight to commentTopOffset.
     */
    public void animateCommentOffset(final boolean animated) {
        maskView.setTranslationY(0);
        int startPosition, endPotion;
        if (animated) {
            commentTopOffset = player.getCurrentTopOffset();
            startPosition = commentTopOffset;
            endPotion = topBarHeight;
        } else {
            startPosition = topBarHeight;
            endPotion = commentTopOffset;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(startPosition, endPotion);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!isCommentAllowed()) {
                    return;
                }
                final Float value = (Float) animation.getAnimatedValue();
                player.onSizeChanged(0, value.intValue());
            }
        });
        final int duration = AnimConfigKt.getAnimDuration();
        animator.setDuration(duration);
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                if (animated && isCommentAllowed()) {
                    player.onPlayStart();
                }
                isAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                PageReport.traversePage(commentView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAnimating = false;
            }
        });
        ObjectAnimator maskAnimation = ObjectAnimator.ofFloat(maskView, View.ALPHA, animated ? 0.5f : 1.0f, animated ? 1.0f : 0.5f);
        maskAnimation.setDuration(duration);
        maskAnimation.start();
        animator.start();
        animateTopBar(duration, true);
    }

    /**
     * Shows the bottom action bar and hides the writing view; switchToWritingView does the reverse
     * and also sends the writing view's exposure report.
     */
    public void showWritingOnly() {
        ViewUtils.setVisibleOrGone(this.bottomBar, true);
        ViewUtils.setVisibleOrGone(this.writingView, false);
    }

    public void collapseCommentPanel() {
        ViewUtils.setVisibleOrGone(this.commentPanel, true);
    }

    public void switchToWritingView() {
        ViewUtils.setVisibleOrGone(this.bottomBar, false);
        ViewUtils.setVisibleOrGone(this.writingView, true);
        writingView.expReport();
    }

    /**
     * Spacer at the top of the overlay whose height updateLayoutHeights sets to topBarHeight.
     */
    public View topSpaceView;

    /**
     * When the window regains focus with the overlay visible, any open dialog or reply panel is
     * closed without animation.
     */
    public void onFocusChanged(boolean hasFocus) {
        if (hasFocus && parentView.getVisibility() == View.VISIBLE) {
            if (isDetailShown()) {
                applyCommentState(false, false, null);
            }

            if (isReplyShown()) {
                showReplyPanel(false, false, null);
            }
        }
    }

    /**
     * Does nothing if the receiver was never created; otherwise it clears the list's share
     * delegate and unregisters the receiver, logging failures instead of throwing and keeping the
     * registered flag set when unregistering fails.
     */
    public void unregisterReplyReceiver() {
        if (replyNumReceiver == null) {
            return;
        }
        KkVideoDetailDarkModeCommentListView listView = commentView.findViewById(com.tencent.news.commentlist.R.id.comment_list_view);
        if (listView != null && listView.getKkCommentListHelper() != null) {
            listView.getKkCommentListHelper().setShareDelegate(null);
        }
        try {
            com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.unregisterReceiver(context, replyNumReceiver);
            isReceiverRegistered = false;
        } catch (Exception e) {
            SLog.logException(e);
        }
    }

    public SnapshotProvider snapshotMethod;

    /**
     * Created lazily and cached, so every caller receives the same provider; its getSnapshot
     * forwards to the comment callback when there is one.
     */
    public final SnapshotProvider getSnapshotMethod() {
        if (this.snapshotMethod != null) {
            return snapshotMethod;
        }
        snapshotMethod = new SnapshotProvider() {
            @Override
            public void getSnapshot() {
                if (commentCallback != null) {
                    commentCallback.onCommentHidden();
                }
            }

            @Override
            public boolean canGetSnapshot() {
                return SnapshotPolicy.isSnapshotAllowed(this);
            }
        };
        return snapshotMethod;
    }

}
