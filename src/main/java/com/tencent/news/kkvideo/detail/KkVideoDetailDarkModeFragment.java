/*
 * Runs the dark-mode video detail page as a fragment inside a parent view, handing nearly all page
 * work to a BaseVideoDetailController built from the fragment arguments in onCreate or in
 * initDetailAndViews. Lifecycle and animation callbacks drive that controller in turn.
 * onCreateView or onViewCreated switch the player from the video page logic to the dark detail
 * logic. onShow and onHide lock and unlock list scrolling, cancel player animations and pair the
 * page enter and leave reports. The shared state is detailController, parentView with its
 * playerContainer, and the needStayTimeReport and shouldReportLeave flags, which take turns so
 * each stay-time start is matched by at most one leave report.
 */
package com.tencent.news.kkvideo.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.ads.tvkbridge.videoad.impl.QAdPreVideoImpl;
import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.base.QuitCapable;
import com.tencent.news.basic.ability.ShareParams;
import com.tencent.news.config.ChannelTypeChecks;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter2;
import com.tencent.news.kkvideo.detail.comment.CommentController;
import com.tencent.news.kkvideo.detail.comment.KkCommentViewHelper;
import com.tencent.news.kkvideo.detail.comment.KkVideoCommentController;
import com.tencent.news.kkvideo.detail.controller.BaseVideoDetailController;
import com.tencent.news.kkvideo.detail.controller.DetailViewHolder;
import com.tencent.news.kkvideo.detail.controller.VideoDetailController;
import com.tencent.news.kkvideo.detail.controller.VideoDetailControllerFactory;
import com.tencent.news.kkvideo.detail.data.DetailRequestParams;
import com.tencent.news.kkvideo.detail.data.VideoDetailRequestManager;
import com.tencent.news.kkvideo.detail.utils.DetailViewHelper;
import com.tencent.news.kkvideo.player.DarkDetailEnterListener;
import com.tencent.news.kkvideo.player.DarkDetailExitListener;
import com.tencent.news.kkvideo.player.ListVideoPlayer;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.framework.logic.PageUtils2;
import com.tencent.news.video.playlogic.PlayLogicCallback;
import com.tencent.news.kkvideo.player.PlayerAnim;
import com.tencent.news.kkvideo.player.DetailLayout;
import com.tencent.news.kkvideo.playlogic.PlayerHost;
import com.tencent.news.kkvideo.playlogic.VideoPlaySwitcher;
import com.tencent.news.kkvideo.report.ReportPageState;
import com.tencent.news.kkvideo.utils.VideoDetailState;
import com.tencent.news.kkvideo.videotab.RecommendCallback;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.list.framework.lifecycle.ListAttachListener;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.news.list.api.LocalHistoryApi;
import com.tencent.news.qnchannel.api.ExposureServiceFactory;
import com.tencent.news.qnchannel.api.GreyModeBinder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.system.RefreshCommentNumBroadcastReceiver;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.ui.module.core.LifecycleReportDetailImpl;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.slidingout.DimMaskView;
import com.tencent.news.ui.slidingout.MaskSlideControl;
import com.tencent.news.ui.slidingout.SlidingConfig;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.slidingout.SlidingConstants;
import com.tencent.news.ui.slidingout.SlidingLayout;
import com.tencent.news.ui.utils.UserActionTraceHelper;
import com.tencent.news.ui.view.TouchInterceptor;
import com.tencent.news.usergrowth.api.interfaces.H5DialogLauncher;
import com.tencent.news.usergrowth.api.interfaces.PendantController;
import com.tencent.news.usergrowth.api.interfaces.PendantSourcePageType;
import com.tencent.news.usergrowth.utils.PushXMinsStrategy;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.video.api.VideoItemActionListener;
import com.tencent.news.video.detail.VideoDetailMarker;
import com.tencent.news.video.list.cell.VideoListCell;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.news.kkvideo.detail.itemview.KkVideoDetailDarkModeItemView;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;

/**
 * 视频播放页
 */
public class KkVideoDetailDarkModeFragment extends AbsBaseFragment implements RefreshCommentNumBroadcastReceiver.CommentCountListener,
        VideoItemActionListener, PlayProgressListener,
        SlidingLayout.PanelSlideListener, SlidingControl, PlayerHost, MaskSlideControl,
        DarkDetailEnterListener, DarkDetailExitListener,
        VideoDetailHost, CommentController {
    /**
     * Detail item. setDetailData assigns it and stamps schemeFrom onto it. It keys the detail
     * request in VideoDetailRequestManager and feeds every report.
     */
    public Item item;
    public String channel;
    public String fromId;
    public String pageTag;
    /**
     * When true, onCreateView skips the root view setup and player binding, and onViewCreated does
     * them instead if pendingInit is set.
     */
    public boolean skipPlayerBind;
    public String schemeFrom;

    /**
     * Handed to the controller only in onCreate, so setBaseListener must run before onCreate for
     * the controller to receive it.
     */
    public QuitCapable baseListener;
    /**
     * Passed to the controller only in onCreate, like baseListener, so setVideoPageCallback must
     * be called before that.
     */
    public VideoPageFragment.Condition2 videoPageCallback;
    public ViewGroup rootView;

    /**
     * Set in onAttach only when the host context implements PlayCallback. onCreateView calls
     * play() on it once the view is built.
     */
    @Nullable
    public PlayCallback playCallback;
    // 滑动框架控件
    public SlidingLayout slidingLayout;
    /**
     * Created in onCreate and handed to the controller as its page state. It carries the
     * pull-refresh list, the mask container and the comment parent, which the reports and
     * onDestroy read.
     */
    public DetailViewHolder listController;
    // VIEWS
    public VideoPlayerViewContainer playerContainer;
    public KkVideoCommentController commentManager;
    /**
     * Assigned by casting the container in onCreateView, or found by id in the activity when that
     * gave null.
     */
    public KkDarkModeDetailParentView parentView;
    public FrameLayout maskLayout;
    public GradientDrawable shadowDrawable;

    /**
     * When false, setCommentEnabled forwards slide changes to the activity's SlidingControl
     * instead of this fragment's layout.
     */
    public boolean slideEnabled = true;
    /**
     * Last protectSlideEvent passed to disableSlide. initSlidingLayout reapplies it, together with
     * the global sliding config.
     */
    public boolean slideDisabled;

    /**
     * Guards the one-time inflation of the content layout. Once it is true, initRootViews only
     * rebinds the existing views.
     */
    public boolean viewsInitialized = false;
    /**
     * Stay-time pair: recordStayStartTime runs only while this is true and then clears it and sets
     * shouldReportLeave. reportPageLeave does the reverse, so a second show without a leave, or a
     * second leave without a show, is ignored.
     */
    public boolean needStayTimeReport = true;
    public boolean shouldReportLeave = true;
    public boolean viewCreated = false;
    /**
     * Set through setPendingInit. onViewCreated consumes it and clears it only when skipPlayerBind
     * is true.
     */
    public boolean pendingInit = false;
    /**
     * Becomes true when the enter animation stops and false when the exit animation starts.
     * isShown returns it.
     */
    public boolean showing = false;
    public BaseVideoDetailController detailController;
    /**
     * Exposure binder created at construction. A fresh entry binds a grey-detail key to the root
     * view, and the start of the exit animation unregisters it.
     */
    public GreyModeBinder exposureReporter = Services.call(ExposureServiceFactory.class).create();
    public LifecycleReportDetailImpl detailShareHelper = new LifecycleReportDetailImpl();

    private void initPendantWithActivity(H5DialogLauncher dialogLauncher) {
        dialogLauncher.preloadDialog(getActivity());
    }

    private void releasePendant(H5DialogLauncher dialogLauncher) {
        dialogLauncher.dismissDialog(mContext);
    }

    private void resetPendant(H5DialogLauncher dialogLauncher) {
        dialogLauncher.dismissDialog(mContext);
    }

    /**
     * The page-leave notice carries the item id, or an empty id when item is null.
     */
    private void onPendantReset(PendantController pendantController) {
        KmmBaseFeedsItem feedsItem = item;
        pendantController.onPageLeave(feedsItem != null ? feedsItem.getId() : "");
    }

    private void onPendantHide(PendantController pendantController) {
        pendantController.hidePendant(this);
    }

    private void onUserStateChanged(ShareParams shareParams) {
        if (detailController != null) {
            detailController.onDislikeResult(shareParams);
        }
    }

    /**
     * Shows the pendant as a video-detail source, anchored to rootView and keyed by the item id,
     * or by an empty id when there is no item.
     */
    private void showPendantOnShow(PendantController pendantController) {
        PendantSourcePageType type = PendantSourcePageType.VIDEO_DETAIL;
        KmmBaseFeedsItem feedsItem = item;
        pendantController.showPendant(this, type, feedsItem != null ? feedsItem.getId() : "", rootView);
    }

    private void onPendantEvent3002(PendantController pendantController) {
        pendantController.hidePendant(this);
    }

    /**
     * Does the same as showPendantOnShow when the pendant event arrives with type 3001.
     */
    private void onPendantEvent3001(PendantController pendantController) {
        PendantSourcePageType type = PendantSourcePageType.VIDEO_DETAIL;
        KmmBaseFeedsItem feedsItem = item;
        pendantController.showPendant(this, type, feedsItem != null ? feedsItem.getId() : "", rootView);
    }

    /**
     * Static helper that bindItem calls through the LocalHistoryApi service. It passes the item to
     * containsHistoryItem and does nothing with the return value.
     */
    public static void addToHistory(Item item, LocalHistoryApi service) {
        service.containsHistoryItem(item);
    }

    @Override
    public void applyTheme() {
        if (detailController != null) {
            detailController.applyTheme();
        }
    }

    @Override
    public void bindPlayer() {
        // Dereferences detailController without a check, so this needs a controller to exist.
        detailController.activatePreload();
    }

    /**
     * Leaves the slide state untouched while the comment panel or the related-article panel is
     * visible. Otherwise the layout is disabled when the global config disables sliding or
     * protectSlideEvent is true, and protectSlideEvent is recorded in slideDisabled either way.
     */
    @Override
    public void disableSlide(boolean protectSlideEvent) {
        if (detailController != null && detailController.getCommentController() != null && detailController.getCommentController().isCommentVisible()) {
            return;
        }
        if (detailController != null && detailController.getRelatedArticleLogic() != null && detailController.getRelatedArticleLogic().isVisibleNow()) {
            return;
        }

        if (slidingLayout != null) {
            slidingLayout.disableSlide(SlidingConfig.isSlidingDisabled() || protectSlideEvent);
        }
        slideDisabled = protectSlideEvent;
    }

    @Override
    public ViewGroup getBindListView() {
        // Falls back to listController's pull-refresh view when there is no controller, which
        // throws if listController is also null.
        return detailController != null ? detailController.getRecyclerContainer() : listController.pullRefreshView;
    }

    @Override
    public String getChannel() {
        return channel;
    }


    public Item getCurrentItem() {
        return detailController.getCurrentItem();
    }

    @Override
    public String getPageType() {
        // Returns "4" before a controller exists, so the ChannelTypeChecks gates in onCreate,
        // onStop, onDestroy and setPageInfo see that value.
        if (detailController == null) {
            return "4";
        }
        return detailController.getPageId2();
    }

    public ViewGroup getRoot() {
        return rootView;
    }

    public String getSchemeFrom() {
        return schemeFrom;
    }

    @Override
    public boolean isShown() {
        return showing;
    }

    @Override
    public boolean isSlideDisable() {
        return slidingLayout != null && slidingLayout.isSlideDisable();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (detailController != null) {
            detailController.dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement PlayCallback leave playCallback null, and onCreateView then
        // skips play().
        if (context instanceof PlayCallback) {
            playCallback = (PlayCallback) context;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        detailController.handleConfigChange(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller is built and restored from the arguments here, so anything later that
        // touches detailController depends on onCreate having run first. The two callbacks must
        // already be set, because this is the only place they reach the controller.
        detailController = VideoDetailControllerFactory.createController(this, getArguments());
        detailController.restoreState(getArguments());
        detailController.setPageCallback(videoPageCallback);
        detailController.setBaseCallback(baseListener);
        detailController.getPageId2();

        listController = new DetailViewHolder();
        // Starts the detail request only if none is pending for this item. onCreateView later
        // takes the result through pollRequest, so a duplicate request is avoided.
        if (!VideoDetailRequestManager.getInstance().hasRequest(item)) {
            VideoDetailRequestManager.getInstance().startRequest(item, fromId, channel, schemeFrom);
        }

        // The argument key_is_need_quit_fragment set to true disables sliding for this fragment
        // through setSlideEnabled(false).
        if (getArguments() != null && getArguments().containsKey("key_is_need_quit_fragment")
                && getArguments().getBoolean("key_is_need_quit_fragment", false)) {
            setSlideEnabled(false);
        }

        // For page types in ChannelTypeChecks' set, the push strategy starts here, is paused in
        // onStop and is stopped in onDestroy.
        if (ChannelTypeChecks.isCode111OrCode110Or121(getPageType())) {
            PushXMinsStrategy.startStrategy(schemeFrom);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The container is cast directly, so a container of any other type throws
        // ClassCastException. A null container leaves parentView null, and initPlayerContainer
        // then looks it up in the activity.
        parentView = (KkDarkModeDetailParentView) container;
        View root = inflater.inflate(com.tencent.news.biz.video.R.layout.fragment_kk_video_detail_dark_mode, container, false);
        // slidingLayout must be found before initSlidingViews, which reads the mask view from it.
        // initPlayerContainer must run before initRootViews so the controller already has the
        // container.
        slidingLayout = (SlidingLayout) root.findViewById(com.tencent.news.res.R.id.m9);
        slidingLayout.setSlideMaskViewOperator(this);
        initSlidingViews();
        initPlayerContainer();

        // On the normal path the play logic switches from the video page to the dark detail, and
        // detail data loads, only when the dark detail logic already has a bound list view.
        // Otherwise the data load waits for another path, such as onViewCreated.
        if (!skipPlayerBind) {
            initRootViews();

            if (playerContainer.getDarkDetailLogic().getPlayLogicInfo().getBindListView() != null) {
                VideoPlaySwitcher.switchPlayLogic(playerContainer.getVideoPageLogic(), playerContainer.getDarkDetailLogic());
                bindVideoPageLogic(playerContainer.getVideoPageLogic());
                detailController.initFromOriginItem();
                detailController.loadDetailData(VideoDetailRequestManager.getInstance().pollRequest(item));
            }
        }
        if (playCallback != null) {
            playCallback.play();
        }
        // Theme is applied last so it covers the views that initRootViews may have inflated.
        applyTheme();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the lifecycle work that onCreate started: it stops the push strategy, resets the
        // player, releases the comment manager (only if it was created lazily), destroys the
        // comment parent and frees controller resources before dismissing the H5 dialog.
        if (ChannelTypeChecks.isCode111OrCode110Or121(getPageType())) {
            PushXMinsStrategy.stopStrategy(item, schemeFrom);
        }

        if (playerContainer != null && playerContainer.getVideoPageLogic() != null) {
            playerContainer.getVideoPageLogic().resetPlayer();
        }
        if (commentManager != null) {
            commentManager.release(mContext);
        }
        if (listController.commentParent != null) {
            listController.commentParent.onDestroy();
        }

        detailController.releaseResources();


        Services.callMayNull(H5DialogLauncher.class, dialogLauncher -> {
            releasePendant(dialogLauncher);
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so isViewCreated reports false between onDestroyView and the next onViewCreated.
        viewCreated = false;
    }

    @Override
    public void onEnterDarkDetailPageAnimStart() {
        if (detailController != null) {
            detailController.onEnterDarkDetailPageAnimStart();
        }
    }

    @Override
    public void onEnterDarkDetailPageAnimStop(boolean fromRestore) {
        // showing is set before the controller is notified, so anything the controller calls back
        // sees the page as shown. The grey exposure key is bound only on a fresh entry, not on a
        // restore. For an article type of, for example, video, the key becomes
        // "grey_detail_video".
        showing = true;
        if (detailController != null) {
            detailController.onEnterDarkDetailPageAnimStop(fromRestore);
        }
        setPageInfo();
        reportRecyclerViewEnter();
        if (!fromRestore) {
            if (exposureReporter != null) {
                String greyDetail = "grey_detail_" + ItemStaticMethod.safeGetArticleType(item);
                exposureReporter.bindKey(greyDetail, this.getRoot());
            }
        }
    }

    @Override
    public void onExitDarkDetailPageAnimStart() {
        // Clears showing and unregisters exposure at the start of the exit, so no exposure is
        // counted during the exit animation.
        showing = false;
        if (detailController != null) {
            detailController.onExitDarkDetailPageAnimStart();
        }

        if (exposureReporter != null){
            exposureReporter.unRegister();
        }
    }

    @Override
    public void onExitDarkDetailPageAnimStop(boolean toSplash) {
        if (detailController != null) {
            detailController.onExitDarkDetailPageAnimStop(toSplash);
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // Nothing happens when the parent view is missing or not visible, so a hide without a
        // matching visible show causes no leave report.
        if (getParentView() == null) {
            return;
        }
        if (getParentView().getVisibility() != View.VISIBLE) {
            return;
        }
        // Passing true keeps ReportPageState unchanged. The list leave report is skipped while the
        // comment panel is open, because onCommentShown already sent it.
        reportPageLeave(true);
        if (!isCommentPanelShown()) {
            reportRecyclerViewLeave();
        }

        reportExitShare();

        VideoPlayerViewContainer parentContainer = getParentView().getParentContainer();
        // The anim is taken from parentContainer only when it exists, otherwise it stays null.
        PlayerAnim playerAnim = parentContainer != null ? parentContainer.getPlayerAnim() : null;

        // Any enter or exit animation of the player that is still running is cancelled against the
        // video page logic before the detail closes.
        if (playerAnim != null && playerAnim.isEntering() && playerContainer.getVideoPageLogic() != null) {
            playerAnim.cancelAnimations(getParentView().getParentContainer(), playerContainer.getVideoPageLogic());
        }
        if (playerAnim != null && playerAnim.isExiting() && playerContainer.getVideoPageLogic() != null) {
            playerAnim.cancelAnimations(getParentView().getParentContainer(), playerContainer.getVideoPageLogic());
        }
        // An exit animation in progress is finished synchronously, and pendingClose is set so the
        // later restore is skipped. onShow clears the flag again.
        if (playerAnim != null && playerAnim.isExiting()) {
            parentContainer.onExitDarkDetailPageAnimStop(true);
            playerAnim.clearFlags();
            playerAnim.pendingClose = true;
        }
        if (playerAnim != null) {
            playerAnim.closeDetail(parentView);
        }
        // Global flag read elsewhere. onShow sets it back to true.
        VideoDetailState.isDetailShowing = false;
        // The list player is scroll-locked while the detail is hidden. onShow and reset unlock it.
        if (playerContainer.getVideoPageLogic().getPlayController() instanceof ListVideoPlayer) {
            ListVideoPlayer videoPlayer = (ListVideoPlayer) playerContainer.getVideoPageLogic().getPlayController();
            if (videoPlayer != null) {
                videoPlayer.setScrollLocked(true);
            }
        }
        QAdPreVideoImpl.disableMuteButtonIndAd(false);
        detailController.hideComment();

        Services.callMayNull(PendantController.class, pendantController -> {
            onPendantHide(pendantController);
        });
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // Listens for ShareParams events on RxBus until the fragment's DESTROY event and hands
        // each one to the controller's onDislikeResult.
        RxBus.getDefault().toObservable(ShareParams.class).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(shareParams -> {
            onUserStateChanged(shareParams);
        });
    }

    /**
     * Key events go to the video page logic. The method returns false, meaning not handled, when
     * that logic is absent.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (playerContainer.getVideoPageLogic() != null) {
            return playerContainer.getVideoPageLogic().onKeyDown(keyCode, event);
        }
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (playerContainer.getVideoPageLogic() != null) {
            return playerContainer.getVideoPageLogic().onKeyUp(keyCode, event);
        }
        return false;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiMoode) {
        detailController.updateCommentVisibility(isInMultiMoode);
    }

    /**
     * When the slide-out panel fully opens, the page resets and the pane closes again, so the
     * detail is dismissed while the layout returns to its closed state.
     */
    @Override
    public void onPanelOpened(View panel) {
        reset();
        slidingLayout.closePane();
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        if (parentView != null) {
            // The title bar shows only at an offset of exactly 0. Any drag, such as an offset of
            // 0.01, hides it.
            if (slideOffset == 0) {
                parentView.getParentContainer().setTitleBarVisible(View.VISIBLE);
            } else {
                parentView.getParentContainer().setTitleBarVisible(View.GONE);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        detailController.resetPageState();
    }

    @Override
    public void onPlayTime(long currentTime) {
        // Both progress callbacks arrive from the video page logic once bindVideoPageLogic or
        // onShow has registered this fragment as its progress listener.
        detailController.updatePlayPosition(currentTime);
    }

    @Override
    public void onProgress(long allTime, long currentTime, int loadingPercent) {
        detailController.reportPlayProgress2(allTime, currentTime, loadingPercent);
    }

    /**
     * Detaches this page from the player: it sends the share exit report, removes the progress
     * listener, resets the list player's scroll-played state, and clears the current item and the
     * state listener before the controller clears its page state.
     */
    public void onReset() {
        reportExitShare();
        if (playerContainer.getVideoPageLogic() != null) {
            playerContainer.getVideoPageLogic().removeProgressListener(this);
            PlayLogicCallback playController = playerContainer.getVideoPageLogic().getPlayController();
            ListVideoPlayer player = playController instanceof ListVideoPlayer ? (ListVideoPlayer) playController : null;
            if (player != null) {
                player.resetScrollPlayed();
            }
            playerContainer.getVideoPageLogic().setCurrentItem(null);
            playerContainer.getVideoPageLogic().setPlayerStateListener(null);
        }
        detailController.clearPageState();
    }

    @Override
    public void onResume() {
        super.onResume();
        detailController.resumeDetailPage();
    }

    @Override
    public void onShow() {
        super.onShow();
        // Uses the same visibility guard as onHide, so show and hide reports stay paired.
        if (parentView == null || parentView.getParentContainer() == null) {
            return;
        }
        if (getParentView().getVisibility() != View.VISIBLE) {
            return;
        }

        UserActionTraceHelper.traceUserAction(this, pageName, pageId);

        // Starts stay-time tracking unless a show is already being tracked. The list enter report
        // is skipped while the comment panel is open.
        recordStayStartTime();
        if (!isCommentPanelShown()) {
            reportRecyclerViewEnter();
        }
        shareVideo();
        playerContainer.getVideoPageLogic().setProgressListener(this);

        PlayerAnim playerAnim = parentView != null ? playerContainer.getPlayerAnim() : null;
        // Clears the pendingClose that onHide set when it finished an exit early, so a later
        // restore is no longer skipped.
        if (playerAnim != null && playerAnim.pendingClose) {
            playerAnim.pendingClose = false;
        }

        VideoDetailState.isDetailShowing = true;
        // Unlocks list scrolling that onHide locked.
        if (playerContainer.getVideoPageLogic().getPlayController() instanceof ListVideoPlayer) {
            ListVideoPlayer videoPlayer = (ListVideoPlayer) playerContainer.getVideoPageLogic().getPlayController();
            if (videoPlayer != null) {
                videoPlayer.setScrollLocked(false);
            }
        }

        QAdPreVideoImpl.disableMuteButtonIndAd(true);
        detailController.enterDetail(getContext_2());

        Services.callMayNull(PendantController.class, pendantController -> {
            showPendantOnShow(pendantController);
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sends the second_timeline_exp beacon with the item and channel on every start, whether
        // or not the page is visible.
        new BeaconEventBuilder("second_timeline_exp")
                .withItem(item)
                .withChannel(getChannel())
                .report();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (ChannelTypeChecks.isCode111OrCode110Or121(getPageType())) {
            PushXMinsStrategy.pauseStrategy(item);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // Deferred setup for the skipPlayerBind path: the detail is built from the arguments as a
        // new activity, which also inflates the root views, the play logic is switched with the
        // extra true flag, and then the logic is bound. pendingInit is cleared only here, so this
        // runs once.
        if (pendingInit) {
            if (skipPlayerBind) {
                initDetailFromBundle(getArguments(), true);
                VideoPlaySwitcher.switchPlayLogic(playerContainer.getVideoPageLogic(), playerContainer.getDarkDetailLogic(), true);
                bindVideoPageLogic(playerContainer.getVideoPageLogic());
                pendingInit = false;
            }
        }
    }

    @Override
    public void refreshCommentCount(String id, String info, long commentCount) {
        // The long count is cast to int, so a count above Integer.MAX_VALUE wraps to a negative
        // number.
        updateCommentCount(id, (int) commentCount);
    }

    /**
     * Closes the open panels without animation: comment, then related article, then the
     * controller's back handling. It recovers a missing player container, unlocks list scrolling
     * and sends the parent container back before hiding the parent view.
     */
    public void reset() {
        pausePlayback(false);
        stopVideo(false);
        clearAutoPlay(false);
        if (playerContainer == null) {
            initPlayerContainer();
        }
        // Dereferences getVideoPageLogic() without a check once a container exists.
        if (playerContainer != null && playerContainer.getVideoPageLogic().getPlayController()
                instanceof ListVideoPlayer) {
            ListVideoPlayer videoPlayer = (ListVideoPlayer) playerContainer.getVideoPageLogic().getPlayController();
            if (videoPlayer != null) {
                videoPlayer.setScrollLocked(false);
            }
        }
        if (parentView != null) {
            parentView.getParentContainer().onBack(false);
            parentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPageInfo() {
        // Reports the pg_detail page on rootView. is_landing_page is 1 when getPageType() falls in
        // ChannelTypeChecks' set and 0 otherwise. detail_type is always video_stream.
        new PageReport.PageReportBuilder()
                .setPage(rootView, "pg_detail")
                .contentId(ItemStaticMethod.safeGetId(item))
                .mergeParams(new MapBuilder()
                        .putMap(ItemReportParams.getReportMap(item))
                )
                .dynamicParams(ItemReportParams.getItemReporter(item))
                .addParam("is_landing_page", ChannelTypeChecks.isCode111OrCode110Or121(getPageType()) ? 1 : 0)
                .addParam("chl_id", channel)
                .addParam("detail_type", "video_stream")
                .searchMode(true)
                .reportNow();
    }

    @Override
    public void unBindPlayer() {
        detailController.stopPreloading();
    }

    @Override
    public void onItemAction(VideoTabPlayer videoTabLogic, Item item, int playerAction, boolean needRefreshRelate, boolean isFromRefresh, boolean needAutoPlayRefresh) {
        detailController.onItemAction(videoTabLogic, item, playerAction, needRefreshRelate, isFromRefresh, needAutoPlayRefresh);
    }

    @Override
    public VideoDetailController getVideoDetailController() {
        return getDetailController();
    }

    @Override
    public void onCommentShown() {
        reportRecyclerViewLeave();
    }

    /**
     * The forced status bar mode is set only when comments are shown on a tablet, and cleared
     * otherwise.
     */
    @Override
    public void release() {
        if (detailController != null) {
            boolean commentShown = isCommentPanelShown();
            boolean tablet = DarkModeUtils.isTablet(mContext);
            boolean fullscreenMode = commentShown && tablet;
            detailController.updateStatusBarModeForced(mContext, fullscreenMode);
        }
    }

    @Override
    public void setCommentEnabled(boolean protectSlideEvent) {
        // Uses the same panel guard as disableSlide. Past it, a fragment whose slide was turned
        // off through setSlideEnabled(false) forwards the request to the activity's
        // SlidingControl, if the activity implements one, and otherwise updates its own layout.
        if (detailController != null && detailController.getCommentController() != null && detailController.getCommentController().isCommentVisible()) {
            return;
        }
        if (detailController != null && detailController.getRelatedArticleLogic() != null && detailController.getRelatedArticleLogic().isVisibleNow()) {
            return;
        }
        if (!slideEnabled) {
            if (getSlidingCallback() != null) {
                getSlidingCallback().disableSlide(protectSlideEvent);
            }
        } else {
            disableSlide(protectSlideEvent);
        }
    }

    @Override
    public void bindItem(VideoTabPlayer videoTabLogic, Item item, int itemIndex, boolean needRefreshRelate, boolean isFromRefresh) {
        // The controller switches to the new item first. History recording is skipped only when
        // the remote switch disable_video_detail_relate_to_history is on.
        detailController.switchVideoItem(videoTabLogic, item, itemIndex, needRefreshRelate, isFromRefresh);
        if (!RDConfig.getSwitch("disable_video_detail_relate_to_history")) {
            Services.callMayNull(LocalHistoryApi.class, service -> addToHistory(item, service));
        }
    }

    @Override
    public void onCommentHidden() {
        // When the comment panel hides, this asks the video page logic for getSnapshot and ignores
        // the value it returns.
        if (playerContainer.getVideoPageLogic() != null) {
            playerContainer.getVideoPageLogic().getSnapshot();
        }
    }

    public void bindVideoPageLogic(DetailLayout videoPageLogic) {
        // The controller is attached even when videoPageLogic is null. The progress listener is
        // registered only when both the logic and the pull-refresh list exist.
        detailController.attachPlayer(videoPageLogic);
        if (videoPageLogic == null || listController.pullRefreshView == null) {
            return;
        }
        if (playerContainer.getVideoPageLogic() != null) {
            playerContainer.getVideoPageLogic().setProgressListener(this);
        }
    }

    public final void shareVideo() {
        // The share show report is sent only when the host activity is not a VideoDetailMarker.
        if (isNotVideoDetailActivity()) {
            detailShareHelper.reportShow(getActivity(), item);
        }
    }

    public void setTouchInterceptor(TouchInterceptor interceptor) {
        detailController.onListLayoutChanged(interceptor);
    }

    public final void initSlidingViews() {
        // The mask FrameLayout serves both as listController's container and as the sliding
        // layout's DimMaskView, so its layout element must be a DimMaskView. listController must
        // already exist, which onCreate ensures.
        maskLayout = (FrameLayout) slidingLayout.findViewById(com.tencent.news.res.R.id.d3);
        listController.container = maskLayout;

        slidingLayout.setSliderFadeColor(0);
        slidingLayout.setPanelSlideListener(this);
        shadowDrawable = (GradientDrawable) getResources().getDrawable(com.tencent.news.sliding.R.drawable.sliding_shadow);
        slidingLayout.setShadowDrawable(shadowDrawable);
        slidingLayout.setMaskView((DimMaskView) maskLayout);
        initSlidingLayout();
    }

    public final void initPlayerContainer() {
        // A known parentView takes priority. Otherwise parentView is looked up by id in the host
        // activity, and playerContainer stays null if neither yields a view. Whatever was found is
        // pushed into the controller.
        if (parentView != null) {
            playerContainer = parentView.getParentContainer();
        } else if (getContext_2() instanceof Activity) {
            Activity activity = (Activity) getContext_2();
            parentView = (KkDarkModeDetailParentView) activity.findViewById(com.tencent.news.res.R.id.I0);
            if (parentView != null) {
                playerContainer = parentView.getParentContainer();
            }
        }
        if (detailController != null) {
            detailController.setPlayerContainer(playerContainer);
            detailController.setDarkModeDetailView(parentView);
        }
    }

    public final void initRootViews() {
        // The page state is handed over on every call, before the views are bound.
        detailController.setPageState(listController);

        if (!viewsInitialized) {
            // A missing context or sliding layout throws in debug builds. Release builds only log
            // which one was null, then still run initView2 and bindListeners without inflated
            // views.
            if (getContext_2() == null || slidingLayout == null) {
                if (AppUtil.isDebugMode()) {
                    throw new NullPointerException("lazyInitViews");
                } else {
                    LogFacade.error("KkVideoDetailDarkModeFragment", getContext_2() == null ? "context is null" : "mSlidingLayout is null");
                }
            } else {
                // inflate with attachToRoot true returns the parent, so rootView is slidingLayout
                // itself with the content added as a child.
                rootView = (ViewGroup) LayoutInflater.from(getContext_2()).inflate(com.tencent.news.biz.video.R.layout.kk_video_detail_dark_mode_content, slidingLayout, true);
                detailController.bindViews(rootView);
                viewsInitialized = true;
            }
        } else {
            detailController.bindViews();
        }
        detailController.initView2();
        detailController.bindListeners();
        applyTheme();

        // getActivity() is always an Activity when non-null, so the dialog preload runs whenever
        // the fragment is attached.
        if (getActivity() instanceof Activity) {
            Services.callMayNull(H5DialogLauncher.class, dialogLauncher -> {
                initPendantWithActivity(dialogLauncher);
            });
        }
    }

    public BaseVideoDetailController getDetailController() {
        return this.detailController;
    }

    public boolean isCommentPanelShown() {
        return detailController.isCommentShowing();
    }


    public boolean isViewCreated() {
        return viewCreated;
    }

    public final void initSlidingLayout() {
        if (slidingLayout != null) {
            // Sliding stays disabled if either the global config or the last protectSlideEvent
            // asked for it.
            slidingLayout.disableSlide(SlidingConfig.isSlidingDisabled() || slideDisabled);
            slidingLayout.setMinVelocity(SlidingConfig.getMinVelocity());
            slidingLayout.setDragOffsetPercent(SlidingConfig.getOffsetPercent());
            slidingLayout.showVelocity(SlidingConfig.isShowVelocity());
            slidingLayout.setSlideAngle(SlidingConfig.getSlideTan());
        }

        if (maskLayout != null) {
            // The mask alpha fraction becomes the alpha byte of a black color. For example, 0.5
            // gives (int)127.5 = 127, and 127 << 24 gives 0x7F000000.
            int alpha = (int) (SlidingConfig.getMaskAlpha() * 255);
            maskLayout.setBackgroundColor(alpha << 24);
        }

        if (shadowDrawable != null) {
            shadowDrawable.setSize(SlidingConfig.getShadowWidth(), SlidingConstants.SHADOW_HEIGHT);
        }
    }

    public final void reportRecyclerViewLeave() {
        // Calls ListAttachListener's attach on the bound list under this page id.
        // reportRecyclerViewEnter makes the matching detach call. Both run only when
        // needRecyclerViewInjection allows it.
        if (needRecyclerViewInjection()) {
            ListAttachListener.Default.attach(getBindRecyclerView(), getPageId());
        }
    }

    public final void reportRecyclerViewEnter() {
        if (needRecyclerViewInjection()) {
            ListAttachListener.Default.detach(getBindRecyclerView(), getPageId());
        }
    }

    public void setDetailLayoutMode(int status) {
        detailController.onItemRemoved(status);
    }

    public void onDetailRefresh() {
        reportRecyclerViewLeave();
        detailController.onPageHidden();
    }

    public void onPlaybackResume() {
        detailController.notifyTitleBarDataReady();
    }

    public void resetToNormal() {
        // Passing false lets reportPageLeave update ReportPageState for a MainActivityHost. The H5
        // dialog and pendant are then cleared, and the pendant is told the page was left.
        reportPageLeave(false);
        onReset();
        Services.callMayNull(H5DialogLauncher.class, dialogLauncher -> {
            resetPendant(dialogLauncher);
        });
        Services.callMayNull(PendantController.class, pendantController -> {
            onPendantReset(pendantController);
        });
    }

    /**
     * clearAutoPlay, pausePlayback and stopVideo each return false without a controller. Otherwise
     * they return the result of dispatchBackPressed(true, animate), hideComment(animate) or
     * hideRelatedArticle(animate).
     */
    public boolean clearAutoPlay(boolean animate) {
        if (detailController == null) {
            return false;
        }
        return detailController.dispatchBackPressed(true, animate);
    }

    public boolean pausePlayback(boolean animate) {
        if (detailController == null) {
            return false;
        }
        return detailController.hideComment(animate);
    }

    public boolean stopVideo(boolean animate) {
        if (detailController == null) {
            return false;
        }
        return detailController.hideRelatedArticle(animate);
    }


    public boolean isAnyPlayerActive() {
        // Short-circuit: the related-article panel is hidden only when hiding the comment panel
        // returned false, so at most one panel closes per call.
        return pausePlayback(true) || stopVideo(true);
    }

    public void onPendantEvent(int eventType) {
        // Every event reaches the controller. Only the types 3002 and 3001 also change the
        // pendant, hiding or showing it.
        detailController.handlePlayerEvent(eventType);
        if (eventType == 3002) {
            Services.callMayNull(PendantController.class, pendantController -> {
                onPendantEvent3002(pendantController);
            });
        } else if (eventType == 3001) {
            Services.callMayNull(PendantController.class, pendantController -> {
                onPendantEvent3001(pendantController);
            });
        }
    }

    public void playNextVideo(boolean isVideoFinished) {
        detailController.playNext(isVideoFinished);
    }

    public boolean isFullscreenPlaying() {
        if (detailController == null) {
            return false;
        }
        return detailController.isPlayingVideo();
    }

    public void initDetailFromBundle(Bundle bundle, boolean isOpenNewActivity) {
        // Order matters: stay time and share show come first, then state is restored from the
        // bundle. Root views are inflated only for a new activity, before the controller builds
        // the page from the bundle.
        recordStayStartTime();
        shareVideo();
        detailController.restoreState(bundle);
        if (isOpenNewActivity) {
            initRootViews();
        }
        detailController.initDetailPage(bundle, isOpenNewActivity);
    }

    public void setBaseListener(QuitCapable baseListener) {
        this.baseListener = baseListener;
    }

    public void setDetailData(String schemeFrom, Item item, String channel, String fromId, String pageTag, boolean skipPlayerBind) {
        this.schemeFrom = schemeFrom;
        this.item = item;
        // A null item throws NullPointerException here, after schemeFrom is stored and before any
        // other field is set. detailController must already exist for the final call.
        this.item.setSchemeFrom(schemeFrom);
        this.channel = channel;
        this.fromId = fromId;
        this.pageTag = pageTag;
        this.skipPlayerBind = skipPlayerBind;
        detailController.setPageArgs(schemeFrom, item, channel, fromId, pageTag, skipPlayerBind);
    }

    public void setSlideEnabled(boolean slideEnabled) {
        this.slideEnabled = slideEnabled;
        // Disabling turns off this fragment's slide in protected mode, and turns the activity's
        // own slide control back on with disableSlide(false). Enabling only stores the flag and
        // does not re-enable the layout.
        if (!slideEnabled) {
            disableSlide(true);
            if (getSlidingCallback() != null) {
                getSlidingCallback().disableSlide(false);
            }
        }
    }

    public void setVideoPageCallback(VideoPageFragment.Condition2 callback) {
        this.videoPageCallback = callback;
    }

    public void setDetailDarkMode(Context context, boolean darkModel) {
        if (detailController != null) {
            detailController.updateStatusBarMode(context, darkModel);
        }
    }

    public void setDarkModeEnabled(boolean enable) {
        setDetailDarkMode(getContext_2(), enable);
    }

    public void setPendingInit(boolean pendingInit) {
        this.pendingInit = pendingInit;
    }

    public void onDetailReset() {
        detailController.reportPageShow();
    }

    public void onDetailPause() {
        detailController.onLoadError();
    }

    public void initDetailAndViews(Bundle args) {
        // Rebuilds the controller from args and wires it to the existing container, parent view
        // and page state. This path never calls setPageCallback or setBaseCallback. args must be
        // non-null, and the request and view setup run only when args contain the key
        // com.tencent.news.detail.
        detailController = VideoDetailControllerFactory.createController(this, args);
        detailController.setPlayerContainer(playerContainer);
        detailController.setDarkModeDetailView(parentView);
        detailController.setPageState(listController);
        detailController.restoreState(args);
        detailController.getPageId2();

        if (args.containsKey("com.tencent.news.detail")) {
            if (!VideoDetailRequestManager.getInstance().hasRequest(item)) {
                VideoDetailRequestManager.getInstance().startRequest(item, fromId, channel, schemeFrom);
            }
            initRootViews();
            detailController.initFromOriginItem();
        }
    }

    public void appendRelatedList(ArrayList<Item> list, boolean isDisplayDirectly, boolean isSuccess, String nextOffset) {
        detailController.handleListData(list, isDisplayDirectly, isSuccess, nextOffset);
    }

    public void updatePlayTime(long time, @Nullable Item item) {
        detailController.onPlaybackEnd(time, item);
    }

    public final void recordStayStartTime() {
        // Stores the start time in milliseconds under detail_dark_stay_time and arms the next
        // reportPageLeave.
        if (needStayTimeReport) {
            shouldReportLeave = true;
            needStayTimeReport = false;
            detailController.reportPageShow();
            PrefsHelper.saveLong("detail_dark_stay_time", System.currentTimeMillis());
        }
    }

    public void updateCommentCount(String commentId, int commentCount) {
        detailController.updateCommentCount(commentId, commentCount);
    }

    public void onItemChanged(Item item) {
        if (detailController != null) {
            detailController.onItemUpdated(item);
        }
    }

    public void onPlaybackEnd() {
        detailController.nudgeScroll();
    }

    public void playItem(@NonNull Item item) {
        detailController.onItemShown(item);
    }

    public void updateRelatedVideos(ArrayList<Item> data, DetailRequestParams req, boolean isLoadMore, boolean isHasMore, String errMsg) {
        detailController.onDataLoaded(data, req, isLoadMore, isHasMore, errMsg);
        // After the related data is handed over, the first child view under rootView is clicked
        // through DetailViewHelper.
        DetailViewHelper.instance.clickFirstChildView(rootView);
    }

    /**
     * CommentController's isCommentShown, which the comment panel's close buttons call.
     */
    @Override
    public boolean isCommentShown() {
        // Hides the comment panel with animation, sends the list enter report that
        // onCommentShown's leave report pairs with, and returns whether the panel was hidden.
        boolean isShown = pausePlayback(true);
        reportRecyclerViewEnter();
        return isShown;
    }

    public final SlidingControl getSlidingCallback() {
        // Returns the host activity when it implements SlidingControl, otherwise null. Callers
        // check for null.
        if (getActivity() instanceof SlidingControl) {
            return (SlidingControl) getActivity();
        }
        return null;
    }

    public KkCommentViewHelper getCommentHelper() {
        return detailController.getCommentController();
    }

    @Override
    public void hide() {
        // Only the data provider's data is released. The views and the player stay as they are.
        if (detailController.getDetailDataProvider() != null) {
            detailController.getDetailDataProvider().releaseData();
        }
    }

    public String getSubChannel() {
        return pageTag;
    }

    public View.OnClickListener getBottomClickListener() {
        return detailController.getClickListener();
    }

    public Item getRelatedItem() {
        if (detailController.getDetailDataProvider() != null) {
            return detailController.getDetailDataProvider().getCurrentItem();
        }
        return null;
    }

    public PullRefreshRecyclerView getBindRecyclerView() {
        return listController.pullRefreshView;
    }

    public boolean isAutoPlayEnabled() {
        return detailController.autoPlayEnabled;
    }

    @Override
    public void disableHorizontalSlide(boolean disable) {
    }

    @Override
    public void refreshMaskViewDragOffset() {

    }

    @Override
    public void setMaskViewDragOffset(float offset) {

    }

    @Override
    public void bindWithMaskView(boolean isBindWithMaskView) {

    }

    @Override
    public void refreshTopHeaderHeight() {

    }

    @Override
    public int getTopHeaderHeight() {
        return 0;
    }

    @Override
    public void onParseIntentData(Intent intent) {

    }

    @Override
    public void onPanelClosed(View panel) {

    }

    @Override
    public boolean useLayoutInflater() {
        return false;
    }

    public KkVideoCommentController getCommentManager() {
        // Created lazily on first request. onDestroy releases it only if it was created.
        if (commentManager == null) {
            commentManager = new KkVideoCommentController();
        }
        return commentManager;
    }

    public final boolean isNotVideoDetailActivity() {
        return !(getActivity() instanceof VideoDetailMarker);
    }

    @Override
    public void videoInnerScreen() {
    }

    public void onVideoFinished() {
        // Order on completion: the current cell is told the video completed with false, tips are
        // hidden, and then the controller plays the next item as a finished video.
        VideoPlayCell listCell = getVideoPlayerCell();
        if (listCell != null) {
            listCell.onVideoComplete(false);
        }
        handleVideoComplete();
        playNextVideo(true);
    }

    public void handleVideoComplete() {
        detailController.hideTips();
    }

    public void onCommentFailed(int allTime, String currentTime) {
        detailController.setRemainCount(allTime, currentTime);
    }

    /**
     * Share exit reporting is skipped inside a VideoDetailMarker activity, and also when there is
     * no data provider.
     */
    public final void reportExitShare() {
        if (isNotVideoDetailActivity() && detailController.getDetailDataProvider() != null) {
            detailShareHelper.reportClick(getActivity(), item, channel, detailController.getDetailDataProvider().getVideoSource(), getOperationPageType());
        }
    }

    public final void reportPageLeave(boolean isCommentShow) {
        // Runs only after a recorded stay start. It re-arms recordStayStartTime, so a repeated
        // leave without a new show sends nothing.
        if (shouldReportLeave) {
            needStayTimeReport = true;
            shouldReportLeave = false;
            // The channel report state is touched only when the host is a MainActivityHost and the
            // comment panel is not the reason for leaving. "news_video_top" resets the state, and
            // any other channel is recorded.
            if (mContext instanceof MainActivityHost && !isCommentShow) {
                if (TextUtils.equals(channel, "news_video_top")) {
                    ReportPageState.reset();
                } else {
                    ReportPageState.setChannel(channel);
                }
            }
        }
    }

    public VideoPlayCell getVideoPlayerCell() {
        return detailController.findCurrentItemView();
    }

    public DarkModeDetailAdapter2 getRelatedAdapter() {
        return detailController.getListAdapter();
    }

    public VideoTabPlayer getVideoTabItem() {
        return detailController.getVideoTabLogic();
    }

    public RecommendCallback getVideoTabData() {
        return detailController.getDetailDataProvider();
    }

    public int getListPosition() {
        return detailController.getCurrentIndex();
    }

    public String getDetailOrigin() {
        return detailController.getDetailSessionId();
    }

    public String getDetailSourceId() {
        return detailController.getDetailRefId();
    }

    public KkDarkModeDetailParentView getParentView() {
        return parentView;
    }

    @Override
    @Nullable
    public com.tencent.news.kkvideo.detail.sticky.StickyHost getStickyController() {
        if (detailController != null) {
            return detailController.getStickyPlayerWidget();
        }
        return null;
    }

    public void appendRelatedData(ArrayList<Item> list, boolean next, String id) {
        detailController.showExpandedList(list, next, id);
    }

    /**
     * Implemented by the host context. onAttach picks it up, and onCreateView calls play() once.
     */
    public interface PlayCallback {
        void play();
    }

    public int getVideoHeight() {
        // Returns the controller's page index.
        return detailController.getPageIndex();
    }

    @Override
    public ListPage.PageCallback getPageCallback() {
        return PageUtils2.getPageCallback(this);
    }

    public VideoListCell getVideoListCell() {
        return detailController == null ? null : detailController.getCurrentVideoCell();
    }

    public void onVideoStopped() {
        if (detailController != null) {
            detailController.hideTips();
        }
    }

    /**
     * True once the detail's first page of data has been loaded.
     */
    public boolean isDetailCompleted() {
        // False when there is no controller or no data provider.
        return detailController != null && detailController.getDetailDataProvider() != null
                && detailController.getDetailDataProvider().loadedPageCount > 0;
    }

    /**
     * Picture-in-picture outside full screen: the page is left the way its back button leaves it,
     * closing an open panel first.
     */
    public void onDetailPrepared() {
        if (detailController != null) {
            // Simulates a click on the root view through the controller's click listener, which
            // must be non-null.
            detailController.getClickListener().onClick(getRoot());
        }
    }

    /**
     * The "whole album" row opens the collection for the current detail item view.
     */
    public void openFullAlbum() {
        if (detailController == null) {
            return;
        }
        VideoPlayCell cell = detailController.findCurrentItemView();
        if (cell instanceof KkVideoDetailDarkModeItemView) {
            detailController.openCollection((KkVideoDetailDarkModeItemView) cell);
        }
    }

}
