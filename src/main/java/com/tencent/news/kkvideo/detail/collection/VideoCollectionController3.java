/*
 * Drives a video-collection overlay laid over a dark-mode video detail page. showCollection
 * records the tapped item view and the player, and binds the item into VideoCollectionController2
 * and the header item view. It then places the container at the player's top offset and animates
 * it up to the top. hideCollection works out the way back from the current item view and animates
 * down. Both paths reach switchCommentMode, either directly or through the delayed callback in
 * applyImmersiveMode, and that method moves the play cell, status bar, title bar and inner-screen
 * delegate between the collection and the detail page. pageShowing is the shared visibility flag,
 * and isSwitchingComment marks a running transition.
 */
package com.tencent.news.kkvideo.detail.collection;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.news.kkvideo.KkVideoListCell;
import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;
import com.tencent.news.kkvideo.detail.controller.BaseVideoDetailController;
import com.tencent.news.kkvideo.detail.itemview.KkVideoDetailDarkModeItemView;
import com.tencent.news.kkvideo.detail.titlebar.KkDarkModeTitleBar;
import com.tencent.news.kkvideo.detail.DarkModeUtils;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.kkvideo.player.PlayerLayoutHelper;
import com.tencent.news.kkvideo.player.VideoPlayerWrapper;
import com.tencent.news.kkvideo.player.ListVideoPlayer;
import com.tencent.news.kkvideo.player.DetailLayout;
import com.tencent.news.kkvideo.playlogic.InnerScreenPlayLogic;
import com.tencent.news.kkvideo.playlogic.PlayerHost;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.framework.logic.PageUtils2;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.biz.video.VideoViewIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.view.videoextra.list.CollectionEntryLimiter;
import com.tencent.news.ui.module.core.LifecycleReportDetailImpl;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utilshelper.SubscriptionHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.video.api.PlayerProgress;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;

/** 视频集合控制器 */
public class VideoCollectionController3 implements PlayerHost, ListPage, SubPageCallback {
    /**
     * Top offset in pixels of the player or item view on the detail page, used as the slide
     * origin. scrollOffset is this value minus statusBarHeight.
     */
    public int collectionHeight;
    public VideoCollectionController2 collectionLogic;
    public VideoCollectionParent collectionParent;
    public View collectionContainer;
    public VideoCollectionView collectionView;

    public Context context;
    public String channel;
    /**
     * Y start of the show slide and Y target of the hide slide. Zero selects the fade-only path in
     * both showCollection and hideCollection.
     */
    public int scrollOffset;
    public int statusBarHeight;
    /**
     * Set true by showCollection and false by hideCollection. It gates exposure reports, the
     * write-back handling in updateCurrentItem, commentCallback and the cleanup in
     * applyImmersiveMode.
     */
    public boolean pageShowing;
    public PlayerProgress listScroller;
    public KkVideoDetailDarkModeFragment darkModeFragment;
    public BaseVideoDetailController detailController;
    public VideoPlayerViewContainer playerContainer;
    public KkVideoDetailDarkModeItemView collectionItemView;
    /**
     * Detail-page item view that opened the collection. It may be replaced on hide, and it is set
     * to null 300 ms after a hide by applyImmersiveMode.
     */
    public KkVideoDetailDarkModeItemView currentItemView;
    public View topBackground;
    public DetailLayout player;
    public boolean isAutoHide;
    public Item currentItem;
    public String articleId;
    public LifecycleReportDetailImpl exposureReporter = new LifecycleReportDetailImpl();
    public SubscriptionHelper subscriptionHelper = new SubscriptionHelper();
    /**
     * Set when a show or hide animator starts. It is cleared on cancel or at the end of
     * switchCommentMode, and while it is set hideIfVisible consumes back presses.
     */
    public boolean isSwitchingComment = false;

    /**
     * Wires the header item view, the list view and VideoCollectionController2 to the shared
     * parent view. setHelp hands the parent a back reference to this controller.
     */
    public VideoCollectionController3(Context context, String channel, VideoCollectionParent videoCollectionParent,
                                     BaseVideoDetailController videoSubController, KkDarkModeDetailParentView kkVideoDetailParentView,
                                     VideoPlayerViewContainer videoPlayerViewContainer, String articalId, String detailVideoAlbum,
                                     boolean isAutoHide) {
        this.context = context;
        this.channel = channel;
        this.collectionParent = videoCollectionParent;
        this.articleId = articalId;
        this.collectionParent.setHelp(this);
        this.isAutoHide = isAutoHide;
        this.detailController = videoSubController;
        this.playerContainer = videoPlayerViewContainer;
        this.topBackground = videoCollectionParent.findViewById(ResIds.collection_top_bg);
        this.collectionItemView = videoCollectionParent.findViewById(VideoViewIds.collection_item_view);

        // Anonymous cell whose extra holder is a PageShowLimiter built with true. It acts as the
        // header item view's operator handler.
        KkVideoListCell kkVideoListCell = new KkVideoListCell(context, channel) {
            @Override
            public CollectionEntryLimiter.PageShowLimiter createVideoExtraHolder() {
                return new CollectionEntryLimiter.PageShowLimiter(true);
            }
        };
        collectionItemView.setVideoItemOperatorHandler(kkVideoListCell);
        collectionItemView.setPageType(detailVideoAlbum);
        collectionItemView.setKkDarkModeDetailParent(kkVideoDetailParentView);

        this.statusBarHeight = PlayerLayoutHelper.getVideoPageTopSpace(context);
        // Sizes the top background strip to the video page's top space, so the faded-in header
        // covers the status bar area.
        this.topBackground.getLayoutParams().height = statusBarHeight;

        this.collectionContainer = videoCollectionParent;
        this.collectionView = videoCollectionParent.findViewById(VideoViewIds.collection_list_view);
        this.collectionLogic = new VideoCollectionController2(this.collectionView, articalId, detailVideoAlbum,
                channel, collectionItemView, new Action2<Item, Item>() {
            @Override
            public void call(Item item, Item item2) {
                currentItemView.setData(item2, currentItemView.getDataPosition());
            }
        }, this);

        // When the cell reports ready, the detail controller is asked to handle a back press with
        // true.
        kkVideoListCell.setOnReadyAction(new Action0() {
            @Override
            public void call() {
                if (detailController != null) {
                    detailController.onBackPressed(true);
                }
            }
        });
    }

    public void setVideoApi(PlayerProgress readyViewListScroller) {
        this.listScroller = readyViewListScroller;
    }

    public void setDarkModeFragment(KkVideoDetailDarkModeFragment fragment) {
        this.darkModeFragment = fragment;
    }

    public void showCollection(KkVideoDetailDarkModeItemView kkVideoDetailDarkModeItemView, Item item,
                               DetailLayout videoPlayerController, boolean isAutoHide) {
        this.collectionParent.setShow(true);
        this.collectionParent.initListView();
        this.pageShowing = true;
        this.currentItemView = kkVideoDetailDarkModeItemView;
        this.isAutoHide = isAutoHide;
        // Works on a clone, so setting the context type and later rebinds do not change the
        // caller's item.
        this.currentItem = item.clone();
        ListContextInfoBinder.setContextType2("detailVideoAlbum", currentItem);

        // Forwards list write-back events to the header item view. hideCollection clears this
        // subscription.
        this.subscriptionHelper.subscribe(ListWriteBackEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onWriteBack((ListWriteBackEvent) o);
            }

            public void onWriteBack(ListWriteBackEvent event) {
                collectionItemView.onReceiveWriteBackEvent(event);
            }
        });

        //1.记录
        this.player = videoPlayerController;
        // With no player, the method returns after marking the page showing and subscribing, but
        // before any layout or animation.
        if (player == null) {
            return;
        }

        //1.1 更新主题
        this.collectionView.applyFrameLayoutTheme();

        //2.初始化
        if (collectionLogic != null) {
            collectionLogic.bindData(item, channel, currentItemView.getDataPosition(), player, detailController);
        }
        collectionItemView.setData(item, 0);
        collectionItemView.setChannel(channel);

        updateStatusBarHeight();
        collectionHeight = player.getCurrentTopOffset();
        // Example: top offset 600 and status bar 80 give scrollOffset 520. A negative offset is
        // clamped to 0, giving -80. An offset equal to the status bar height gives 0, which
        // selects the fade path.
        scrollOffset = Math.max(collectionHeight, 0) - statusBarHeight;
        collectionView.setAlpha(0);
        topBackground.setAlpha(0);
        collectionContainer.setY(scrollOffset);

        //3.显示播放器
        this.collectionParent.show();
        // Moves playback onto the collection header before the container appears.
        player.setPlayCell(collectionItemView);
        player.onPlayEnd();

        // The entrance animation is deferred through the task dispatcher. It slides from
        // scrollOffset to 0 when the offset is non-zero, and fades in place otherwise.
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                if (scrollOffset != 0) {
                    animateCollectionPosition(scrollOffset, 0, true, true, true);
                } else {
                    animateCollectionVisibility(true, true, true);
                }
            }
        });
    }


    /**
     * Reports an exposure of the current item only while the collection is showing.
     */
    public void getCollectionVisible() {
        if (pageShowing) {
            exposureReporter.reportShow(this.context, currentItem);
        }
    }

    /**
     * Reports a click tagged "VideoCollection" for the current item, again only while showing.
     */
    public void getCollectionInvisible() {
        if (pageShowing) {
            exposureReporter.reportClick(context, currentItem, channel, articleId, "VideoCollection");
        }
    }

    //更新状态栏高度
    public final void updateStatusBarHeight() {
        this.statusBarHeight = PlayerLayoutHelper.getVideoPageTopSpace(context);
    }

    /**
     * 判断集合是否正在显示中
     */
    public boolean isCollectionVisible() {
        return pageShowing;
    }

    /**
     * 如果集合存在并且正在显示中，需要隐藏掉它
     */
    public void hideIfShowing() {
        if (pageShowing) {
            // Hides without the animate flag and with keepVisible false.
            hideCollection(false, false);
        }
    }

    /**
     * 隐藏集合评论
     */
    public final void hideCollection(boolean animate, boolean keepVisible) {
        // Marks the page hidden and drops the write-back subscription before choosing the exit
        // animation.
        collectionParent.setShow(false);
        pageShowing = false;
        subscriptionHelper.clearSubscription();

        // A non-zero offset means the collection opened with a slide, so the slide target is
        // recomputed from where the item now sits.
        if (scrollOffset != 0) {
            if (currentItemView != null) {
                if (player != null && collectionLogic != null && collectionLogic.getCurrentItem() != null) {
                    // If the collection now holds a different item than the stored view, the
                    // player's current detail item view replaces it, so the slide returns to that
                    // item.
                    if (!collectionLogic.getCurrentItem().equals(currentItemView.getItem())) {
                        VideoTabPlayer currentItem = player.getCurrentItemView();
                        if (currentItem instanceof KkVideoDetailDarkModeItemView) {
                            currentItemView = (KkVideoDetailDarkModeItemView) currentItem;
                        }
                    }
                }

                // Example: relative top margin 400 and status bar 80 give a slide target of 320.
                scrollOffset = currentItemView.getRelativeTopMargin() - statusBarHeight;
                collectionHeight = currentItemView.getRelativeTopMargin();
            }
            // Hide slide from 0 to the recomputed offset. Whether it animates or switches
            // immediately is decided inside animateCollectionPosition.
            animateCollectionPosition(0, scrollOffset, false, keepVisible, animate);
        } else {
            animateCollectionVisibility(false, animate, keepVisible);
        }

        KkDarkModeTitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.restoreTitleBarOutCommentMode();
        }
    }

    /**
     * 动画隐藏集合评论页
     *
     * @param animationEnabled        是否启用动画
     */
    public void hideCollectionAnimated(boolean animationEnabled) {
        // Calls hideCollection with animate true and passes animationEnabled as keepVisible.
        hideCollection(true, animationEnabled);
    }

    /**
     * Completes a transition: it reports exposure or a click, sets the status bar, then either
     * hands playback back to the detail page or takes it over for the collection. The animate flag
     * only suppresses the list scroll below.
     */
    public final void switchCommentMode(final boolean isShowing, boolean animate, boolean shouldResetScroll) {
        if (isShowing) {
            exposureReporter.reportShow(context, currentItem);
        } else {
            exposureReporter.reportClick(context, currentItem, channel, articleId, "VideoCollection");
        }
        setStatusBarState(isShowing);

        //状态栏恢复
        detailController.updateStatusBarModeForced(context, isShowing);

        if (!isShowing) {
            //退出评论
            collectionParent.hide(isAutoHide && shouldResetScroll);

            // The play cell returns to currentItemView unless isAutoHide and shouldResetScroll are
            // both true. In that case the parent's hide call was given true.
            if (player != null) {
                if (!isAutoHide || !shouldResetScroll) {
                    player.setPlayCell(currentItemView);
                    player.onPlayEnd();
                }

                // Detaches the player listener and resumes playback when the controller is a
                // ListVideoPlayer.
                player.setPlayerListener(null);
                VideoPlayerWrapper videoPlayerWrapper = (VideoPlayerWrapper) player.getPlayController();
                if (videoPlayerWrapper instanceof ListVideoPlayer) {
                    ((ListVideoPlayer) videoPlayerWrapper).onVideoResume();
                }
            }
            playerContainer.getDarkDetailLogic().clearDelegate();
        } else {
            if (player != null) {
                player.setPlayCell(collectionItemView);
                player.onPlayEnd();
            }

            // Sends write-back event 46 to the detail item view when entering the collection.
            if (currentItemView != null)
                currentItemView.onReceiveWriteBackEvent(ListWriteBackEvent.create(46));

            // Without animation, the detail list is scrolled to the item's position when its top
            // minus the scroller's getDuration value is positive.
            if (currentItemView != null && listScroller != null && !animate && currentItemView.getTop() - listScroller.getDuration() > 0) {
                listScroller.updateProgress(currentItemView.getDataPosition(), 0, false, 0);
            }
            // Routes inner-screen playback through a new logic object bound to the header item
            // view. commentCallback re-scrolls the list afterwards.
            InnerScreenPlayLogic videoInnerScreenHelper2 = new InnerScreenPlayLogic(this, playerContainer, collectionItemView, commentCallback);
            playerContainer.getDarkDetailLogic().setDelegate(videoInnerScreenHelper2);
        }
        //标题栏处理逻辑
        try {
            KkDarkModeTitleBar titleBar = ((Activity) context).findViewById(ResIds.dark_mode_title_bar);
            if (titleBar != null) {
                titleBar.switchCommentState(isShowing);
            }
        } catch (Exception e) {
            SLog.logException(e);
        }

        // End of a transition: the flag that was set when an animator started is cleared here.
        isSwitchingComment = false;
    }

    @Nullable
    public final KkDarkModeTitleBar getTitleBar() {
        // Returns null when the context is not an Activity, so callers must null-check.
        if (!(context instanceof Activity)) {
            return null;
        }
        return ((Activity) context).findViewById(ResIds.dark_mode_title_bar);
    }

    /**
     * Applies immersive title-bar state at once and defers the mode switch. The isShowing argument
     * is passed as switchCommentMode's animate flag, while the visibility comes from pageShowing.
     */
    public final void applyImmersiveMode(boolean isShowing) {
        KkDarkModeTitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.applyCommentStatusImmersive(pageShowing);
        }

        //dark status bar
        if (collectionParent != null) {
            // The 250 ms delay matches the animator duration, so the switch runs after the
            // animation.
            collectionParent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switchCommentMode(pageShowing, isShowing, false);
                    collectionParent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 50 ms after a hide switch, the item references are dropped and
                            // comments are disabled on the fragment.
                            if (darkModeFragment != null && !pageShowing) {
                                currentItemView = null;
                                currentItem = null;
                                darkModeFragment.setCommentEnabled(false);
                            }
                        }
                    }, 50);
                }
            }, 250);
        }
    }

    /**
     * 通知更新当前Item
     */
    public void updateCurrentItem(Item item) {
        // Does nothing while hidden or for a null item.
        if (pageShowing && item != null) {
            // Tries a parcel deep clone first and falls back to clone() if that returns null.
            Item article = ItemStaticMethod.deepCloneByParcel(item);
            if (article == null) {
                article = item.clone();
            }
            Item collectionItem = collectionItemView.getItem();
            boolean same = VideoItemUtils.isSameVideoItem(article, collectionItem);

            // For the same video, the relate, match and play-status fields are carried over from
            // the header's item, so rebinding does not lose them.
            if (same) {
                article.setTl_video_relate(collectionItem.getTl_video_relate());
                article.setMatch_info(collectionItem.getMatch_info());
                article.setPlayStatus(collectionItem.getPlayStatus());
                collectionItemView.setData(article, 0);
            }
            // Passed to onItemRemoved whenever the logic exists, whether or not the item matched
            // the header.
            if (collectionLogic != null) {
                collectionLogic.onItemRemoved(article);
            }
        }
    }

    /**
     * 根据集合显示状态更新状态栏
     */
    public final void setStatusBarState(boolean isShowing) {
        // Tablets keep their status bar unchanged.
        if (DarkModeUtils.isTablet(context)) {
            return;
        }
        DarkModeUtils.setDarkStatusBar(context, isShowing);
    }

    public void notifyPresenterVisible(boolean isVisible) {
        // Forwards the visibility flag to the collection logic's playNextVideo.
        collectionLogic.playNextVideo(isVisible);
    }

    //返回true表示处理过了，否则视频页需要生效返回操作
    public boolean hideIfVisible(boolean animate) {
        // Returns true (back handled) during a transition, false when the parent view is not
        // visible, and otherwise hides and returns true unless isAutoHide.
        if (isSwitchingComment) {
            return true;
        }

        if (collectionParent.getVisibility() != View.VISIBLE) {
            return false;
        }

        // animate is passed as keepVisible, and the animate flag is false.
        hideCollection(false, animate);
        return !isAutoHide;
    }

    //动画展示返回集合评论状态
    public final void animateCollectionVisibility(final boolean isShowing,
                                                  final boolean animate, boolean keepVisible) {
        // Hiding without animation switches immediately. With isAutoHide, keepVisible becomes
        // shouldResetScroll; otherwise it happens only when keepVisible is also false.
        if (!isShowing) {
            if (isAutoHide) {
                if (!animate) {
                    switchCommentMode(false, false, keepVisible);
                    return;
                }
            } else if (!animate && !keepVisible) {
                switchCommentMode(false, false, false);
                return;
            }
        }

        //保证下次动画从0开始
        collectionContainer.setTranslationY(0);
        float fromValue = 0;
        float toValue = 0;
        if (isShowing) {
            // On show, the offset is refreshed from the player. On hide, the value stored when
            // showing or hiding is reused.
            collectionHeight = player.getCurrentTopOffset();
            fromValue = collectionHeight - statusBarHeight;
            toValue = 0;
        } else {
            toValue = collectionHeight - statusBarHeight;
            fromValue = 0;
        }

        ValueAnimator objectAnimator = ValueAnimator.ofFloat(fromValue, toValue);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.setDuration(250);
        // This listener only maintains isSwitchingComment. On normal completion, the flag is
        // cleared by switchCommentMode.
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isSwitchingComment = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isSwitchingComment = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Fades the list and the top background together, from 0 to 1 on show and from 1 to 0 on
        // hide, over 250 ms.
        ObjectAnimator alphaAniamtor = ObjectAnimator.ofFloat(collectionView, View.ALPHA,
                isShowing ? 0 : 1, isShowing ? 1 : 0);

        alphaAniamtor.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAniamtor.setDuration(250);

        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topBackground, View.ALPHA,
                isShowing ? 0 : 1, isShowing ? 1 : 0);

        topAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        topAnimator.setDuration(250);
        alphaAniamtor.start();
        topAnimator.start();
        objectAnimator.start();
        // Passes true through as switchCommentMode's animate flag, which skips its list scroll.
        applyImmersiveMode(true);
    }

    // 集合评论显示/隐藏的位移动画
    public final void animateCollectionPosition(int fromY, final int toY,
                                                final boolean isShowing, final boolean animate, boolean keepVisible) {
        // Hiding switches immediately when isAutoHide and keepVisible is false, with animate as
        // shouldResetScroll. Without isAutoHide, it switches only when both keepVisible and
        // animate are false.
        if (!isShowing) {
            if (isAutoHide) {
                if (!keepVisible) {
                    switchCommentMode(false, false, animate);
                    return;
                }
            } else if (!keepVisible && !animate) {
                switchCommentMode(false, false, false);
                return;
            }
        }

        // The set runs the Y slide and both fades together for 250 ms, and its listener sets or
        // clears isSwitchingComment.
        AnimatorSet animators = new AnimatorSet();
        animators.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isSwitchingComment = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isSwitchingComment = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        ObjectAnimator alphaAniamtor = ObjectAnimator.ofFloat(collectionView, View.ALPHA,
                isShowing ? 0 : 1, isShowing ? 1 : 0);

        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topBackground, View.ALPHA,
                isShowing ? 0 : 1, isShowing ? 1 : 0);

        alphaAniamtor.setInterpolator(new AccelerateDecelerateInterpolator());
        topAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Moves the container's absolute Y between the given values. For example, on a hide target
        // of 320 it moves from 0 to 320.
        ObjectAnimator positionYAnimate = ObjectAnimator.ofFloat(collectionContainer, View.Y,
                new float[]{fromY, toY});

        positionYAnimate.setInterpolator(new DecelerateInterpolator());
        animators.play(positionYAnimate).with(alphaAniamtor).with(topAnimator);

        animators.setDuration(250);
        animators.start();

        // Passes false as the animate flag, so the non-animated list scroll check in
        // switchCommentMode can run.
        applyImmersiveMode(false);
    }


    public boolean isSwitchingComment() {
        return isSwitchingComment;
    }

    /**
     * Run by the inner-screen logic. After 200 ms it scrolls the collection to the playing item,
     * but only if the collection is still showing.
     */
    public Action0 commentCallback = new Action0() {
        @Override
        public void call() {
            if (collectionLogic != null) {
                AppUtil.postToMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (collectionLogic != null && pageShowing) {
                            collectionLogic.scrollToPlayingItemDefault();
                        }
                    }
                }, 200);
            }
        }
    };

    @Override
    public ViewGroup getBindListView() {
        return collectionView;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    @Override
    public void refreshTopHeaderHeight() {

    }

    @Override
    public void bindPlayer() {
        // NOOP
    }

    @Override
    public void unBindPlayer() {
        // NOOP
    }

    @Override
    public void videoInnerScreen() {
        // NOOP
    }

    @Override
    public int getTopHeaderHeight() {
        return 0;
    }

    @Override
    public boolean isPageShowing() {
        return pageShowing;
    }

    @Override
    public boolean getPageUserVisibleHint() {
        return true;
    }

    @Override
    public PageCallback getPageCallback() {
        return PageUtils2.getPageCallback(this);
    }

    @Override
    public Fragment getFragment() {
        return PageUtils2.getPageFragment(this);
    }

    @Override
    public int getPageIndex() {
        return 0;
    }

    @Override
    public boolean isSubPageVisible() {
        return pageShowing;
    }

    @Override
    public void onSubPageShow() {
        if (playerContainer != null) {
            playerContainer.getVideoPageLogic().setCollectionListener(this);
            playerContainer.getVideoPageLogic().setPlayerListener(collectionParent);
        }
        if (darkModeFragment != null) {
            darkModeFragment.setCommentEnabled(true);
        }
        getCollectionVisible();
    }

    public KkVideoDetailDarkModeItemView getCollectionItemView() {
        return collectionItemView;
    }
}
