package com.tencent.news.kkvideo.detail.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.base.QuitCapable;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.framework.list.view.KkVideoDarkModeViewHolder;
import com.tencent.news.kkvideo.detail.DarkModeUtils;
import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter2;
import com.tencent.news.kkvideo.detail.collection.VideoCollectionController3;
import com.tencent.news.kkvideo.detail.collection.VideoCollectionParent;
import com.tencent.news.kkvideo.detail.comment.KkCommentParent;
import com.tencent.news.kkvideo.detail.comment.KkCommentViewHelper;
import com.tencent.news.kkvideo.detail.itemview.KkVideoDetailDarkModeItemView;
import com.tencent.news.kkvideo.detail.recommend.VideoDetailTLRecommendLogic;
import com.tencent.news.kkvideo.detail.relatedarticle.VideoRelatedArticleHelper;
import com.tencent.news.kkvideo.detail.relatedarticle.VideoRelatedArticleParent;
import com.tencent.news.kkvideo.detail.sticky.VideoDetailStickyPlayerWidget;
import com.tencent.news.kkvideo.detail.titlebar.KkDarkModeTitleBar;
import com.tencent.news.kkvideo.player.DarkDetailEnterListener;
import com.tencent.news.kkvideo.player.DarkDetailExitListener;
import com.tencent.news.kkvideo.player.VideoPlayInfo;
import com.tencent.news.kkvideo.player.VideoPlayerController2;
import com.tencent.news.kkvideo.playlogic.PositionListener;
import com.tencent.news.kkvideo.videotab.VideoRecommendController;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.performance.FirstFrameScrollMonitor;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.usergrowth.api.GrowthItemFilter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.video.MuteState;
import com.tencent.news.video.api.VideoItemActionListener;
import com.tencent.news.video.fullscreen.presenter.LoadMorePresenter;
import com.tencent.news.video.list.cell.CellView;
import com.tencent.news.video.list.cell.IVideoItemViewKt;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.news.video.preload.ListPreloadManager;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public abstract class BaseVideoDetailController implements
        VideoItemActionListener,
        KkCommentParent.OnScrollTopListener,
        VideoCollectionParent.OnScrollTopListener,
        VideoRelatedArticleParent.OnScrollTopListener,
        DarkDetailEnterListener, DarkDetailExitListener, VideoDetailController

{

    public QuitCapable baseCallback;

    @Nullable
    public VideoDetailStickyPlayerWidget stickyPlayerWidget;

    public FirstFrameScrollMonitor performanceTracker;

    public Context context;
    public PositionListener playLogic;

    /** Video data manager. */
    public KkVideoDetailPresenter dataManager;

    public boolean showComment;

    public String channelId;
    public String schemeFrom;

    /** Video tab helper. */
    public VideoRecommendController videoTabHelper;


    /** Preloads the videos of the list. */
    public ListPreloadManager preloader;

    public LoadMorePresenter loadMorePresenter;

    public boolean dataReady;

    public boolean autoPlayEnabled;

    public boolean forceReload;

    public boolean isFinished;

    // ==================== Comment Function ====================

    public KkCommentViewHelper commentController;


    public VideoRelatedArticleHelper relatedArticleController;
    public VideoRelatedArticleParent relatedArticleParent;
    public VideoDetailTLRecommendLogic recommendLogic;

    // ==================== Dark Mode ====================

    public boolean darkModeActive;
    public boolean darkModeAnimPending;
    public KkVideoDetailDarkModeFragment darkModeFragment;
    public KkDarkModeTitleBar titleBar;
    public KkDarkModeDetailParentView darkModeParentView;
    /** Adapter of the detail list. */
    public DarkModeDetailAdapter2 adapter;
    public VideoPlayerViewContainer playerContainer;
    @Nullable
    public VideoPlayerController2 videoPlayer;
    public String detailUrl;

    // ==================== Shared Field Declaration ====================

    public PullRefreshRecyclerView recyclerView;
    public RecyclerView.ItemDecoration itemDecoration;
    public int currentIndex2;
    public int currentIndex;
    public int lastPendingIndex;
    public Item currentItem;
    public VideoCollectionController3 collectionController;
    public View hintView;
    public TextView hintTextView;

    public int listIndex;

    public Runnable autoHideTask;

    public GrowthItemFilter userGrowthManager;

    public boolean isPaused;

    /**
     * Releases the page's resources.
     */
    @CallSuper
    public void releaseResources() {
        // A non-null redirector from PatchRedirectCenter replaces the whole body, so nothing below
        // runs, including clearPageState and adapter teardown. Every method in this class opens
        // with the same check, keyed by its own short id.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 130);
        if (redirector != null) {
            redirector.redirect((short) 130, this);
            return;
        }
        // clearPageState runs first, while the adapter is still alive, because it refreshes the
        // adapter and asks it for its detail cell view. Calling adapter.onDestroy before it would
        // leave those calls working on a destroyed adapter.
        clearPageState();
        if (adapter != null) {
            adapter.onDestroy();
        }
        if (performanceTracker != null) {
            performanceTracker.finish();
        }
    }



    /** Stop all background preloading. */
    public void stopPreloading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 58);
        if (redirector != null) {
            redirector.redirect((short) 58, this);
            return;
        }
        // A null preloader means nothing was queued, so this is a no-op.
        if (preloader != null) {
            preloader.stopAll();
        }
    }

    // ==================== Back Logic ====================

    /**
     * Dispatch the back press event to the collection panel.
     *
     * @param force Whether the collection panel is hidden only if it is visible
     * @param fromBottomTab Whether it is triggered through the bottom tab
     * @return Whether the back event is consumed
     */
    public boolean dispatchBackPressed(boolean force, boolean fromBottomTab) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 151);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 151,
                    new Object[]{this, Boolean.valueOf(force), Boolean.valueOf(fromBottomTab)});
        }
        // Without a collection controller the back press is never consumed and false is returned.
        // Either way, the player's suspended flag is cleared before the panel is touched.
        if (collectionController != null) {
            if(playerContainer != null){
                playerContainer.getVideoPageLogic_2().setSuspended2(false);
            }
            // When force is false, the panel is hidden with animation but the event is still
            // reported as not consumed, so the caller goes on handling back. Only the force path
            // can return true, and only when hideIfVisible reports that it hid something.
            if (!force) {
                collectionController.hideCollectionAnimated(true);
            } else if (collectionController.hideIfVisible(fromBottomTab)) {
                return true;
            }
        }

        return false;
    }

    public boolean hideComment(boolean hideAll) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 153);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 153, this, hideAll);
        }
        // This is read before any state changes, so both status bar calls below use the comment
        // visibility from before the hide.
        boolean isVideoTop = isCommentShowing();

        // The teardown here is skipped while a reply list is open. In that case only
        // handleBackPress below runs, so it can close the reply level first.
        if (commentController != null && !commentController.isReplyShown()) {
            applyImmersiveStatusBar(getContext(), true, isVideoTop);
            showComment = false;
            if (AppUtil.isDebugMode()) {
                LogFacade.errorWithThrowable("BaseVideoDetailController",
                        "onHideCommentView mShowComment:" + showComment, new Throwable());
            }
            if(playerContainer != null){
                playerContainer.getVideoPageLogic_2().setSuspended2(false);
            }

            // Unregister the reply list receiver
            commentController.unregisterReplyReceiver();
        }

        // First try to close the comment/reply list within the commentController
        if (commentController != null && commentController.handleBackPress(hideAll)) {

            applyImmersiveStatusBar(getContext(), true, isVideoTop);

            commentController.showWritingOnly();

            if (dataManager != null) {
                if (!commentController.isCommentShown()) {
                    dataManager.updateCommentFields(false);
                }
            }

            return true;
        }
        return false;
    }

    public boolean hideRelatedArticle(boolean hideAll) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 149);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 149, this, hideAll);
        }
        // The status bar and the player's suspended flag are reset even when no related article
        // panel is visible. Only the return value depends on whether hideIfVisible actually hid
        // it.
        applyImmersiveStatusBar(getContext(), true, isCommentShowing());
        if(playerContainer != null){
            playerContainer.getVideoPageLogic_2().setSuspended2(false);
        }

        return relatedArticleController != null && relatedArticleController.hideIfVisible(hideAll);
    }

    /** Opens the clicked list item unless it is a dark mode video cell. */
    public void onListItemClick(BaseViewHolder viewHolder, ListItemHolder dataHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, viewHolder, dataHolder);
            return;
        }
        // A null data holder, or a dark mode video holder, is ignored here. In the other case the
        // holder is cast to NewsListItem, so any other ListItemHolder type would throw
        // ClassCastException.
        if (dataHolder != null && !(viewHolder instanceof KkVideoDarkModeViewHolder)) {
            RouterFacade.build(getContext(), ((NewsListItem) dataHolder).getItem(), dataHolder.getChannel(),
                    dataHolder.getPosition()).withBoolean("defaut_play_next", canAutoPlay()).navigate();
        }
    }


    public void playVideoItem(VideoTabPlayer player, Item item, int position, boolean isFirstPlay,
                              boolean isEmbedded, int colorType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 103);
        if (redirector != null) {
            redirector.redirect((short) 103, this, player, item, Integer.valueOf(position),
                    Boolean.valueOf(isFirstPlay), Boolean.valueOf(isEmbedded), Integer.valueOf(colorType));
            return;
        }
        // Items for which isAdItem is false return right away, before any index or player state
        // changes.
        if (!isAdItem(item)) {
            return;
        }

        currentIndex = position;
        // The current index moves to the new position, and the previous pending index is taken
        // from currentIndex2.
        lastPendingIndex = currentIndex2;

        if (player != null) {
            player.setEnablePlayBtn(true);
        }
        // playerContainer is dereferenced without a null check, so this method assumes the
        // container is already attached.
        VideoPlayerController2 pageLogic = playerContainer.getVideoPageLogic_2();
        if (pageLogic != null) {
            pageLogic.resumePlayLogic();
            if (pageLogic.isPlaying()) {
                pageLogic.hideControlLayer();
            }
            // Landscape videos always start muted. The click listener then posts a mute change,
            // with the value true, to MuteState.
            if(pageLogic.isLandscapeVideo()){
                //Force Mute
                pageLogic.updateOutputMute(true);
                //A click posts a mute change
                pageLogic.setMuteClickListener(new View.OnClickListener() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10868, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, BaseVideoDetailController.this);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10868, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, v);
                            return;
                        }
                        EventCollector.getInstance().onViewClickedBefore(v);
                        // The posted value is fixed at true, so a click never unmutes through this
                        // path.
                        boolean isMute = true;
                        MuteState.postMuteChange(isMute);
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
            }else{
                pageLogic.updateOutputMute(false);
            }
            String schemeFrom = dataManager != null ? dataManager.getSchemeFrom() : null;
            VideoPlayInfo info = new VideoPlayInfo(player, item, currentIndex, channelId, false, isEmbedded, colorType,
                    schemeFrom);
            reportAlbumUnfold(info);
            info.putExtra("is_next_video_ad_cell", isVideoAdvert());
            pageLogic.bindPlayer(info);
            pageLogic.updatePageType(getPageId2(), false);

            // Reset comes after bindPlayer and updatePageType, so it acts on the newly bound item.
            // The saved position is applied only afterwards, so the reset cannot clear it.
            pageLogic.reset();

            // Restore the saved position while the data is not ready
            if (!dataReady && dataManager != null) {
                pageLogic.restartPlayback(dataManager.getVideoPosition());
                dataManager.resetVideoPosition();
            }
        }

        if (preloader != null) {
            preloader.preloadAt(currentIndex);
        }
        consumePendingState(darkModeActive);

        if (loadMorePresenter != null) {
            loadMorePresenter.onPlayItem(item);
        }
    }

    /**
     * Play the next ad video.
     *
     * @param isAttrVisible Whether the next ad button is shown
     * @param item Ad content Item
     * @param position Next position
     * @return Always true
     */
    public boolean playNextVideoAd(boolean isAttrVisible, Item item, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 167);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 167,
                    new Object[]{this, Boolean.valueOf(isAttrVisible), item, Integer.valueOf(position)});
        }
        // playerContainer and item are both dereferenced without null checks. The ad type falls
        // back to 0 when the item has no play video info.
        playerContainer.getVideoPageLogic_2().onResumeInternal();

        String schemeFrom = dataManager != null ? dataManager.getSchemeFrom() : null;
        final VideoPlayInfo videoPlayInfo = new VideoPlayInfo(null, item, position, channelId, true,
                isAttrVisible, item.getPlayVideoInfo() != null ? item.getPlayVideoInfo().adVideoType : 0, schemeFrom);
        videoPlayInfo.putExtra("is_next_video_ad_cell", isVideoAdvert());

        reportAlbumUnfold(videoPlayInfo);
        // The info is bound and then unbound right away. This reports the album unfold and the ad
        // cell extra without leaving the player attached to the ad item.
        playerContainer.getVideoPageLogic_2().bindPlayer(videoPlayInfo);
        playerContainer.getVideoPageLogic_2().unbindPlayer();
        playerContainer.getVideoPageLogic_2().updatePageType(getPageId2(), false);


        onItemFocused(item);
        return true;
    }

    /**
     * Pass the focus change to the comment panel while the dark mode parent view is visible.
     *
     * @param isVisibleToUser Whether visible
     */
    public void updateCommentVisibility(boolean isVisibleToUser){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 66);
        if (redirector != null) {
            redirector.redirect((short) 66, this, isVisibleToUser);
            return;
        }
        // The focus change is forwarded only when the parent container exists and the dark mode
        // parent view is VISIBLE. In every other case it is dropped.
        if (darkModeParentView != null && darkModeParentView.getParentContainer_2() != null && getDarkModeParentView()
                .getVisibility() == View.VISIBLE) {
            if (commentController != null) {
                commentController.onFocusChanged(isVisibleToUser);
            }
        }
    }

    /**
     * Pause the comment panel, report leaving the collection page and pause the automatic UI hiding.
     */
    public void resetPageState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 181);
        if (redirector != null) {
            redirector.redirect((short) 181, this);
            return;
        }
        // isFinished is set false on pause and true in resumeDetailPage, so it tracks the resumed
        // state rather than page finish.
        isFinished = false;
        if (commentController != null) {
            commentController.onPause();
        }
        if (collectionController != null) {
            collectionController.reportCollectionPageLeave();
        }
        // Pause the detail page automatic UI hiding
        pauseAutoHide();
    }

    /**
     * Update the playback position for the current item.
     *
     * @param currentPosition Current playback position
     */
    public void updatePlayPosition(long currentPosition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 108);
        if (redirector != null) {
            redirector.redirect((short) 108, this, currentPosition);
            return;
        }
        // While the detail player is playing, per-item play time is not reported.
        if (isDetailPlaying()) {
            return;
        }
        IVideoItemViewKt.reportPlayTime(findCurrentItemView(), currentPosition);
    }

    /**
     * Report the playback progress to the current item view and the recommend logic.
     * @param currentPosition
     * @param totalDuration
     * @param percent
     */
    public void reportPlayProgress2(long currentPosition, long totalDuration, int percent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 107);
        if (redirector != null) {
            redirector.redirect((short) 107, new Object[]{this, Long.valueOf(currentPosition),
                    Long.valueOf(totalDuration), Integer.valueOf(percent)});
            return;
        }
        if (isDetailPlaying()) {
            return;
        }

        // A zero duration returns before any reporting, so the percentage and the progress
        // callbacks never see a zero divisor.
        if (totalDuration == 0) {
            return;
        }
        VideoPlayCell currentView = findCurrentItemView();
        IVideoItemViewKt.reportProgress(currentView, currentPosition, totalDuration, percent);
        // Recommend logic gets progress only when a current cell view exists. reportProgress above
        // is called even with a null view.
        if(recommendLogic != null && currentView != null){
            recommendLogic.onPlayProgress(currentPosition,totalDuration,currentView.getItem());
        }
        // onPlayProgress is skipped for any combination that isIndexInvalid rejects, although the
        // reporting above has already happened.
        if (isIndexInvalid(currentPosition, totalDuration, percent)) {
            return;
        }
        onPlayProgress(currentPosition, totalDuration, percent);
    }

    /**
     * Display the related article panel for the item.
     *
     * @param videoCellView
     * @param item
     */
    public void showCommentForItem(VideoPlayCell videoCellView, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 137);
        if (redirector != null) {
            redirector.redirect((short) 137, this, videoCellView, item);
            return;
        }
        // When video auto play is allowed, the panel is not opened at all.
        if (isVideoAutoPlayAllowed()) {
            return;
        }
        if (videoCellView instanceof KkVideoDetailDarkModeItemView) {
            KkVideoDetailDarkModeItemView videoDetailDarkModeItemView = (KkVideoDetailDarkModeItemView)videoCellView;
            videoDetailDarkModeItemView.preDealOnClickEvent();
        }

        if (titleBar != null) {
            titleBar.hideTitleBarInCommentMode();
        }

        if(playerContainer != null){
            // The player is suspended while the panel is open. The back handlers above clear this
            // flag again.
            playerContainer.getVideoPageLogic_2().setSuspended2(true);
        }

        // initRelatedArticle must run before the listeners are wired, because relatedArticleParent
        // and relatedArticleController are used right after it. darkModeFragment is also
        // dereferenced without a null check.
        initRelatedArticle();
        if(playerContainer != null && playerContainer.getVideoPageLogic_2() != null){
            playerContainer.getVideoPageLogic_2().setPlayerListener(relatedArticleParent);
            playerContainer.getVideoPageLogic_2().setCollectionListener(relatedArticleController);
        }

        darkModeFragment.setCommentEnabled(true);
        relatedArticleController.setDetailFragment(darkModeFragment);

        relatedArticleController.show(videoCellView, item, playerContainer == null ? null : playerContainer.getVideoPageLogic_2());

        // On tablets the immersive status bar keeps the title shown.
        final boolean showTitle = DarkModeUtils.isTablet(context);
        applyImmersiveStatusBar(getContext(), true, showTitle);
    }

    /**
     * Clear the page's playback and list state.
     */
    @CallSuper
    public void clearPageState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 173);
        if (redirector != null) {
            redirector.redirect((short) 173, this);
            return;
        }
        forceReload = false;
        darkModeActive = false;

        // The progress callback is handed back only when both the helper and the container exist.
        // The helper reference is then dropped, so this handback happens at most once.
        if (videoTabHelper != null && playerContainer != null) {
            // Hand the progress callback back to the video tab helper
            playerContainer.getVideoPageLogic_2().setProgressCallback2(videoTabHelper.getProgressListener());
            videoTabHelper = null;
        }
        if (adapter != null) {
            adapter.refreshAdapter();
        }
        if (recyclerView != null) {
            // The list scrolls back to the top and the footer is hidden for good before the item
            // views are destroyed.
            recyclerView.setSelection(0);
            // Never show the footer
            if (recyclerView.getmFooterImpl() != null) {
                recyclerView.getmFooterImpl().setNeverShow(true);
            }
            // The decoration is removed only while comments are enabled, which is the state in
            // which it was presumably added.
            if (isCommentEnabled()) {
                recyclerView.removeItemDecoration(itemDecoration);
            }
            if(stickyPlayerWidget != null){
                stickyPlayerWidget.detachFromPlayer(videoPlayer);
            }

        }
        // Both indices go back to 0, so the next play starts from the first position.
        currentIndex = 0;
        lastPendingIndex = 0;
        if (dataManager != null) {
            dataManager.clearState();
        }
        // Destroy the item views attached to the list
        if (null != recyclerView) {
            // The child count is read once, so the loop covers the children attached at entry.
            // Cells that findVideoItemAt does not resolve are skipped.
            for (int i = 0, count = recyclerView.getChildCount(); i < count; i++) {
                CellView videoCellView = IVideoItemViewKt.findVideoItemAt(recyclerView, i);
                if (videoCellView != null) {
                    videoCellView.destroyItemView();
                }
            }
        }
        if (adapter != null) {
            // adapter.getDetailCellView() is used without a null check.
            adapter.getDetailCellView().updateState(2);
        }
        // Release resources
        releaseResources2();
    }

    /** Resume the comment panel, the related article panel and the collection exposure reporting. */
    public void resumeDetailPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 180);
        if (redirector != null) {
            redirector.redirect((short) 180, this);
            return;
        }
        isFinished = true;
        if (commentController != null) {
            commentController.onResume();
        }
        if (relatedArticleController != null) {
            relatedArticleController.refreshStatusBar();
        }
        // Collection exposure is reported only when no comment list is covering the page.
        if (collectionController != null && commentController != null && !commentController.isCommentShown()) {
            collectionController.reportCollectionExposure();
        }
        // Resume the detail page automatic UI hiding
        resumeAutoHide();
        // Light immersive mode is restored if a comment or related article panel was open when the
        // page paused.
        if (showComment || isRelatedArticleShowing()) {
            final boolean showTitle = DarkModeUtils.isTablet(context);
            DarkModeUtils.setImmersiveLightMode(context, showTitle);
        }
    }

    public void enterDetail(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 56);
        if (redirector != null) {
            redirector.redirect((short) 56, this, context);
            return;
        }
        updateStatusBarMode(context, true);
    }

    /** Enter or exit full screen for the player's event. */
    public void handlePlayerEvent(int action) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 177);
        if (redirector != null) {
            redirector.redirect((short) 177, this, action);
            return;
        }
        // Action 3002 enters full screen and 3001 exits it. Any other action is ignored.
        if (action == 3002) {
            enterFullScreen();
        } else if (action == 3001) {
            exitFullScreen();
        }
    }

    /** Restore the data from the Bundle and start the recommend logic. */
    public void restoreState(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, this, savedInstanceState);
            return;
        }
        if (dataManager != null) {
            dataManager.initFromBundle(savedInstanceState);
        }
        // The recommend logic is created and started only once. Later restores keep the existing
        // instance and do not restart it.
        if(recommendLogic == null){
            recommendLogic = new VideoDetailTLRecommendLogic(currentItem,channelId,schemeFrom);
            recommendLogic.onStart();
        }
    }
}
