/*
 * Hosts the video detail page as a fragment. onCreate reads the launching bundle into the item,
 * channel and playback fields and broadcasts that the item was read. It then builds a
 * VideoPlayerViewContainer and takes its dark-mode detail fragment, giving that fragment
 * arguments, a routing callback, a quit listener and a page-lifecycle hook. Back-key and
 * left-slide exits go through the dark-mode fragment first, may then open a landing page through
 * one of two helpers, and otherwise quit. Both bindData and the dark-mode fragment's view creation
 * post applyPendingDetail, which forwards the detail item once both have happened.
 */
package com.tencent.news.kkvideo.detail;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.basebiz.BaseDetailFragment;
import com.tencent.news.basebiz.AndroidNLeaveListener;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.kkvideo.detail.controller.VideoDetailControllerFactory;
import com.tencent.news.kkvideo.detail.controller.IpAlbumDetailController;
import com.tencent.news.kkvideo.detail.experiment.LandingBackHelper;
import com.tencent.news.kkvideo.detail.experiment.videodetail.ExperimentVideoDetailHelper;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.list.framework.lifecycle.PageLifecycle;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.FullNewsDetail;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.view.AbsWritingCommentView;
import com.tencent.news.module.webdetails.DetailView;
import com.tencent.news.module.webdetails.DetailIntentParser;
import com.tencent.news.module.webdetails.detailcontent.DetailDataProvider;
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData;
import com.tencent.news.performance.VideoDetailMonitor;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.base.RouteRequestFactory;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.redirect.redirecttype.ArticleTypeRouter;
import com.tencent.news.redirect.utils.NewsJumpParser;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.sharedialog.ShareSheetDialog;
import com.tencent.news.system.NewsHadReadReceiver;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.tips.api.ContainerProvider;
import com.tencent.news.ui.VideoPlaybackUtils;
import com.tencent.news.ui.view.DrawObservable.DrawObservableRelativeLayout;
import com.tencent.news.utils.system.LocalBroadcastHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.preload.CountedPreloadManager;
import com.tencent.news.usergrowth.api.interfaces.H5DialogLauncher;
import com.tencent.news.ui.FatalLogHost;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.android.ActivityEvent;

@LandingPage(
    path = "/video/detail/fragment",
    alias = {"101", "224", "540", "541"},
    aliasWrapper = VerticalDetailSelectorFactory.class,
    candidateType = 2
)
public class VideoPageFragment extends BaseDetailFragment implements DetailView, AndroidNLeaveListener,
    ContainerProvider {

    // Copied from the item's article type in parseBundleArguments; isVideoAlbum treats any
    // non-empty value other than "4" as an album.
    public String articleType;
    // Read from the bundle during parsing and later copied into the dark-mode fragment's arguments
    // by initPlayerView, so parsing must run first.
    public String playVideoId = "";
    public long videoPosition = -1L;
    public CountedPreloadManager preloadManager;
    // Created lazily on the first post. isRunnablePosted becomes true after that post and nothing
    // here clears it, so later resumes do not post again.
    public Runnable commentShowRunnable;
    public boolean isComment;
    // Read from "page_style" with a default of 1; a value of 2, or isComment being true, enables
    // the delayed dark-mode refresh.
    public int pageStyle;
    public boolean isRunnablePosted;
    public KkVideoDetailDarkModeFragment darkModeFragment;
    public NewsHadReadReceiver readReceiver;
    public ShareSheetDialog shareSheetDialog;
    public Handler mainHandler;
    public VideoPlayerViewContainer playerContainer;

    // Whether read broadcasts stay local comes from a remote switch that defaults to true, read
    // once when the instance is built.
    public LocalBroadcastHelper newsReadBroadcaster = new LocalBroadcastHelper(
            RDConfig.getSwitch("news_read_broadcast_use_local", true));
    // Passed to the dark-mode fragment as its video page callback; a check tries to hand the
    // activity's intent URI to the router and is true only if navigation started.
    public Condition2 condition = () -> routeFromIntentIfNeeded();

    // Set when the dark-mode fragment creates its view, and cleared only once applyPendingDetail
    // has delivered an item.
    public boolean isDetailPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before parsing so that postApplyPendingDetail has a handler; onDestroy clears
        // its queue and nulls it, after which posts are dropped.
        mainHandler = new Handler(Looper.getMainLooper());

        // 解析数据
        Bundle args = getIntentBundle();
        // On a failed parse this returns before the player container exists, so playerContainer
        // stays null, which onDestroy and the lifecycle callbacks check for.
        if (!parseBundleArguments(args)) {
            finish(0);
            return;
        }

        if (item != null) {
            VideoDetailMonitor.recordStart(item);
        }

        // 注册广播
        registerReadReceiver();

        // Skipped inside the method when the item is null or has an empty title.
        sendBroadcastNewsHasRead(channelId, item);
        // Receives the same bundle object that parsing wrote page_type, the resolved item and
        // need_lazy_init into.
        initPlayerView(args);
        handleSchemeIntent();
        // The keyboard neither resizes nor pans the window on this page.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    // Clears the handler's whole queue, so a pending applyPendingDetail post is also dropped.
    public void onDestroy() {
        super.onDestroy();
        if (null != playerContainer) {
            playerContainer.onDestroy();
        }
        if (null != shareSheetDialog) {
            shareSheetDialog.unRegister();
        }
        if (null != preloadManager) {
            preloadManager.onDestroy();
        }
        unregisterReceiver();
        removeCommentShowRunnable();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The dark-mode fragment sees key-downs first. Otherwise an H5DialogLauncher service, when
        // one is registered, may consume the key to show its dialog.
        if (darkModeFragment != null && darkModeFragment.onKeyDown(keyCode, event)) {
            return true;
        }
        H5DialogLauncher launcher = Services.get(H5DialogLauncher.class);
        if (launcher != null) {
            if (launcher.shouldShowDialog(requireActivity(), keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (darkModeFragment != null && darkModeFragment.onKeyUp(keyCode, event)) {
            return true;
        }
        // keyPressed is an inherited flag; while it is false the release is swallowed, and
        // clearing it here means only the first release after a press is handled.
        if (!keyPressed) {
            return true;
        }
        keyPressed = false;

        // Only a non-repeated back-key release runs the exit logic below; every other key-up goes
        // to the base class.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            boolean jumpFlag = false;
            if (darkModeFragment != null) {
                // A running player, or an auto-play that clearAutoPlay cancels, consumes the back
                // press, so the first press stops playback and the page stays.
                if (darkModeFragment.isAnyPlayerActive()) {
                    return true;
                }

                if (darkModeFragment.clearAutoPlay(true)) {
                    return true;
                }

                // The player gets its pre-exit callback before any landing-page decision is made.
                playerContainer.beforeQuitDarkModeDetailPage();

                // When both experiment checks pass, both helpers run and jumpFlag keeps the second
                // helper's result.
                if (isDarkModeQuitExperiment()) {
                    jumpFlag = LandingBackHelper.openLandingPage("fromdevice", mSchemeFrom, getActivity(),
                            getDetailScheme(), getDetailSchemeV2());
                }
                if (isVideoDetailQuitExperiment()) {
                    jumpFlag = ExperimentVideoDetailHelper.handleExperimentJump("fromdevice", mSchemeFrom,
                            getActivity(), getDetailScheme(), getDetailSchemeV2());
                }
            }
            // With no landing page opened, quitActivity closes the page through quitFragment.
            if (!jumpFlag) {
                this.quitActivity();
            }
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    // Handles a left-slide exit: the same landing-page decision as the back key with source
    // "leftslide", but without the player and auto-play checks; the base close runs only when no
    // jump happened.
    public void onPanelOpened(View layout) {
        if (playerContainer != null) {
            playerContainer.beforeQuitDarkModeDetailPage();
        }

        boolean jumpFlag = false;
        if (isDarkModeQuitExperiment()) {
            jumpFlag = LandingBackHelper.openLandingPage("leftslide", mSchemeFrom, getActivity(),
                    getDetailScheme(), getDetailSchemeV2());
        }
        if (isVideoDetailQuitExperiment()) {
            jumpFlag = ExperimentVideoDetailHelper.handleExperimentJump("leftslide", mSchemeFrom,
                    getActivity(), getDetailScheme(), getDetailSchemeV2());
        }

        if (!jumpFlag) {
            super.onPanelOpened(layout);
        }
    }

    @Override
    public void disableSlide(boolean disableSlide) {
        super.disableSlide(disableSlide);
    }

    public boolean isFinishFromSlide() {
        // The inherited panel flag tells callers whether the exit came from a swipe.
        return panelOpened;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return super.isImmersiveEnabled();
    }

    @Override
    public boolean isStatusBarLightMode() {
        // Returns this instance's current light-mode flag, while isDefaultStatusBarLightMode below
        // exposes the base class's own value.
        return mIsStatusBarLightMode;
    }

    @Override
    public boolean isDefaultStatusBarLightMode() {
        return super.isStatusBarLightMode();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onVideoPlayStop in onStop.
        VideoPlaybackUtils.onVideoPlayStart(getActivity(), item, null);
    }


    @Override
    public void applyTheme() {
        super.applyTheme();
        // The player is re-themed only while its fragment is showing.
        if (playerContainer != null && playerContainer.isFragmentShowing()) {
            playerContainer.applyTheme();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerContainer != null) {
            playerContainer.onResume();
        }

        // Posts the delayed dark-mode refresh when the page style or comment flag asks for it.
        postCommentShowRunnable();
        isDarkModeQuitExperiment();
        isVideoDetailQuitExperiment();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerContainer != null) {
            playerContainer.onActivityPause();
        }

        isDarkModeQuitExperiment();
        isVideoDetailQuitExperiment();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (playerContainer != null) {
            playerContainer.onActivityStop();
        }
        VideoPlaybackUtils.onVideoPlayStop(null);
    }

    @Override
    public void quitActivity() {
        quitFragment();
    }

    @Override
    public void onAndroidNActivityLeave() {
        if (playerContainer != null) {
            playerContainer.onAndroidNActivityLeave();
        }
    }

    @Override
    public ViewGroup getContainerView() {
        // Returns null when initPlayerView never ran; getContainerViewId reports -1 in that case.
        return (ViewGroup) playerContainer;
    }

    @Override
    public int getContainerViewId() {
        return playerContainer != null ? playerContainer.getId() : -1;
    }

    // Forces page_type to 5 in the given bundle. The result is false only if the bundle calls
    // throw; for example, a null bundle throws a NullPointerException, which is caught and gives
    // false.
    public boolean setPageType(Bundle intent) {
        boolean result = true;

        try {
            intent.remove("page_type");
            intent.putInt("page_type", 5);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @Override
    public String getOperationPageType() {
        // For example, an article type of "100" gives "VideoAlbum", while "4" or an empty type
        // gives "KkVideo".
        return isVideoAlbum() ? "VideoAlbum" : "KkVideo";
    }

    public final boolean isVideoAlbum() {
        return !StringUtil.isEmpty(articleType) && !"4".equals(articleType);
    }

    @Override
    public ShareDialog createShareDialog() {
        return createSharePanel();
    }

    public ShareDialogController createSharePanel() {
        // Kept so that onDestroy can unregister it, as the detail activity keeps its own.
        shareSheetDialog = new ShareSheetDialog(this.getActivity());
        return shareSheetDialog;
    }

    // Returns false when initPlayerView produced no dark-mode fragment. Callers in onResume and
    // onPause discard the result.
    public final boolean isDarkModeQuitExperiment() {
        // All three must hold: a dark-mode fragment exists, its page type is a valid jump type,
        // and scheme_from is a valid back way.
        return darkModeFragment != null
                && VideoDetailControllerFactory.isValidJumpType(darkModeFragment.getPageType())
                &&  LandingBackHelper.isValidBackWay(mSchemeFrom);
    }

    public final boolean isVideoDetailQuitExperiment() {
        // Same pattern as above, but for the special jump types and the experiment scheme helper.
        return darkModeFragment != null
                && VideoDetailControllerFactory.isSpecialJumpType(darkModeFragment.getPageType())
                &&  ExperimentVideoDetailHelper.isExperimentScheme(mSchemeFrom);
    }

    public void removeCommentShowRunnable() {
        if (commentShowRunnable != null) {
            // Only removes the runnable from the TaskBridge dispatcher; isRunnablePosted stays
            // true.
            TaskBridge.getDispatcher().removeCallbacks(commentShowRunnable);
        }
    }

    public final void postCommentShowRunnable() {
        // After 200 ms, the runnable calls refreshDarkMode, which resets the dark-mode fragment's
        // detail.
        if (pageStyle == 2 || isComment) {
            if (!isRunnablePosted) {
                if (commentShowRunnable == null) {
                    commentShowRunnable = () -> VideoPageFragment.this.refreshDarkMode();
                }
                TaskBridge.getDispatcher().postDelayed(commentShowRunnable, 200L);
                isRunnablePosted = true;
            }
        }
    }

    private void refreshDarkMode() {
        if (darkModeFragment != null) {
            darkModeFragment.onDetailReset();
        }
    }

    public final void registerReadReceiver() {
        // The action is "news_had_read_broadcast" plus channelId, the same per-channel action
        // sendBroadcastNewsHasRead uses. A null channelId yields the suffix "null" through string
        // concatenation.
        readReceiver = new NewsHadReadReceiver(channelId);
        String action = "news_had_read_broadcast" + channelId;
        IntentFilter filter = new IntentFilter(action);
        try {
            // A registration failure is swallowed, and readReceiver stays assigned.
            newsReadBroadcaster.registerReceiver3(getActivity(), readReceiver, filter);
        } catch (Exception e) {
            // register failure
        }
    }

    public final void unregisterReceiver() {
        newsReadBroadcaster.unregisterReceiver(getActivity(), readReceiver);
    }

    public void sendBroadcastNewsHasRead(String channelId, Item bundleParcelable) {
        if (bundleParcelable == null || StringUtil.isEmpty(bundleParcelable.getTitle())) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setAction("news_had_read_broadcast" + channelId);
        // The whole item goes under the "news_id" key, not just its id.
        bundle.putParcelable("news_id", bundleParcelable);
        intent.putExtras(bundle);
        newsReadBroadcaster.sendBroadcast2(intent);
    }


    /**
     * 解析参数
     *
     * @param bundle 入参bundle
     * @return 解析参数是否成功
     */
    /**
     * Queues the video of the page's item for preloading while the page is still being built; the
     * preloader is released in onDestroy.
     */
    public final void initPreloader() {
        // Created inside parseBundleArguments after the item fallbacks have run, so the preload
        // uses the resolved item, which may be null.
        preloadManager = new CountedPreloadManager("VideoPage", 1);
        preloadManager.preload(item);
    }

    // Reads the item under the detail key and the jump type, applies the fallbacks, then the album
    // check. Any exception makes the result false; otherwise it is false only when setPageType
    // failed.
    public final boolean parseBundleArguments(Bundle bundle) {
        boolean result = false;
        try {
            channelId = bundle.getString("com.tencent_news_detail_chlid");

            item = (Item) bundle.getParcelable("com.tencent.news.detail");
            extraString = DetailIntentParser.getPageJumpType(bundle);
            // 从 bundle 中恢复 Item
            resolveItemFromBundle(bundle);
            boolean pageTypeSet = true;
            if (item != null) {
                articleType = item.getArticletype();
                if (isVideoAlbum()) {
                    pageTypeSet = setPageType(bundle);
                }
            }
            // Written back into the bundle so the player container reads it in initPlayerView.
            bundle.putBoolean("need_lazy_init", false);
            mSchemeFrom = bundle.getString("scheme_from");
            pageStyle = bundle.getInt("page_style", 1);
            // Only a positive "is_comment" counts; a missing key gives -1 and therefore false.
            isComment = bundle.getInt("is_comment", -1) > 0;
            playVideoId = bundle.getString("com.tencent.news.play_video", "");
            videoPosition = bundle.getLong("video_position", -1L);
            initPreloader();

            result = pageTypeSet;
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * 从 Intent bundle extra 中解析 Item
     *
     * @param bundle
     */
    public final void resolveItemFromBundle(Bundle bundle) {
        // Fallbacks run in order and stop once an item exists: jump type "112" builds one from
        // scheme_param, then scheme_item is tried, then a bare item is made from news_id.
        if (item == null && "112".equals(extraString)) {
            item = IpAlbumDetailController.buildItemFromUrl(bundle.getString("scheme_param"));
            bundle.putParcelable("com.tencent.news.detail", item);
        }

        String newsId = bundle.getString("news_id");
        String articleType = bundle.getString("page_article_type");
        if (null == item) {
            item = bundle.getParcelable("scheme_item");
            if (item != null) {
                // Items taken from scheme_item are marked as not having their report parameters
                // ready.
                item.isItemReportParamReady = false;
            }
        }

        // Builds a minimal item with only an id and article type; for example, news_id "abc"
        // without page_article_type gives id "abc" and a null type.
        if (item == null && !StringUtil.isEmpty(newsId)) {
            item = new Item();
            item.setId(newsId);
            item.setArticletype(articleType);
        }

        // 将 item 放回 bundle
        if (item != null) {
            bundle.putParcelable("com.tencent.news.detail", item);
        }
    }

    /**
     * 初始化播放器
     */
    public final void initPlayerView(Bundle args) {
        // The dark-mode fragment is fetched from the container's parent after initView. When it is
        // null, none of the arguments, callbacks or lifecycle hooks below are attached.
        playerContainer = new VideoPlayerViewContainer(getActivity());
        playerContainer.getKkDarkModeDetailParent().setVisibility(View.VISIBLE);
        playerContainer.initView(getActivity(), args, false);
        darkModeFragment = playerContainer.getKkDarkModeDetailParent().getKkVideoDetailDarkModeFragment();
        // 统一由VideoPageFragment处理finish调用
        if (darkModeFragment != null) {
            Bundle tmpBundle = darkModeFragment.getArguments();
            if (tmpBundle == null) {
                tmpBundle = new Bundle();
            }
            // Merged into the fragment's existing arguments, or into a new bundle when it has
            // none.
            tmpBundle.putBoolean("key_is_need_quit_fragment", true);
            tmpBundle.putString("com.tencent.news.play_video", playVideoId);
            tmpBundle.putLong("video_position", videoPosition);
            darkModeFragment.setArguments(tmpBundle);
            darkModeFragment.setVideoPageCallback(condition);
            darkModeFragment.setBaseListener(this::quitActivity);
            darkModeFragment.registerPageLifecycleBehavior(new PageLifecycle() {
                @Override
                public void onPageCreateView() {
                    // Only view creation matters here: it marks the detail as pending and posts
                    // the apply, and the other callbacks do nothing.
                    VideoPageFragment.this.isDetailPending = true;
                    postApplyPendingDetail();
                }

                @Override
                public void onPageDestroyView() {
                }

                @Override
                public void onShow() {
                }

                @Override
                public void onHide() {
                }
            });
        }
    }

    public final void handleSchemeIntent() {
        // Parses the activity's launching intent with a fresh parser; the result is not kept.
        new DetailIntentParser().parseDetailIntent(getActivity().getIntent());
    }

    private boolean routeFromIntentIfNeeded() {
        return routeFromIntent();
    }

    public final boolean routeFromIntent() {
        // Returns false when there is no activity, no intent data URI, or the article router
        // cannot handle the parsed id and type. Otherwise it navigates with the jump source, using
        // "other" when that source is empty.
        if (getActivity() == null) {
            return false;
        }

        Activity activity = getActivity();
        Intent intent = activity.getIntent();
        if (intent == null || intent.getData() == null) {
            return false;
        }

        Uri uri = intent.getData();
        String newsId = NewsJumpParser.parseNewsId(uri);
        String articleType = NewsJumpParser.getArticleType(uri);

        if (!ArticleTypeRouter.getInstance().canHandle(newsId, articleType, uri)) {
            return false;
        }

        String from = NewsJumpParser.getJumpFrom(intent);
        RouterFacade.ensureRequest(RouteRequestFactory.fromIntent(activity, intent, TextUtils.isEmpty(from) ? "other" : from))
            .prepare()
            .resolve()
            .navigate();

        return true;
    }

    @Override
    public String getDetailScheme() {
        // Prefers the inherited detailScheme, then the dark-mode fragment's detail origin, then an
        // empty string.
        if (!TextUtils.isEmpty(detailScheme)) {
            LogFacade.warnMessage("VideoDetail", "Have mDetailScheme, Prepare to Jump... " + detailScheme);
            return detailScheme;
        } else {
            if (null != darkModeFragment) {
                return darkModeFragment.getDetailOrigin();
            } else {
                return "";
            }
        }
    }

    public String getDetailSchemeV2() {
        // Same order as getDetailScheme, but falling back to the dark-mode fragment's detail
        // source id.
        if (!TextUtils.isEmpty(detailSchemeV2)) {
            LogFacade.warnMessage("VideoDetail", "Have mDetailSchemeV2, Prepare to Jump... " + detailSchemeV2);
            return detailSchemeV2;
        } else {
            if (null != darkModeFragment) {
                return darkModeFragment.getDetailSourceId();
            } else {
                return "";
            }
        }
    }

    @Override
    public String getLandingUrl(String transUrl) {
        return appendForceParam(transUrl);
    }

    @Override
    public boolean shouldLandOn(String from) {
        // True only when scheme_from is an experiment scheme and from is not blank.
        return ExperimentVideoDetailHelper.isExperimentScheme(mSchemeFrom)
                && !StringUtil.isBlank(from);
    }

    public final String appendForceParam(String scheme) {
        if ("backbutton".equals(LandingBackHelper.getLandingSource())
                && darkModeFragment != null && darkModeFragment.isDetailCompleted()) {
            String force = Uri.parse(scheme).getQueryParameter("force");
            if (StringUtil.isEmpty(force)) {
                scheme += "&force=1";
            }
        }
        return scheme;
    }

    // Implemented by the condition field, which routes from the intent.
    public interface Condition2 {
        boolean check();
    }

    /** Type of BaseVideoDetailController.pageListener; nothing sets or calls it. */
    public interface OnPageListener {
    }

    @Override
    public Activity getContext() {
        return getActivity();
    }

    @Override
    public WebDetailData getPageDataProvider() {
        // This getter and the ones below give callers no data provider, data manager, action bar,
        // writing bar, root view, handler or bus; setViewPagerCurrentItem does nothing.
        return null;
    }

    @Override
    public DetailDataProvider getPageDataManager() {
        return null;
    }

    @Override
    public void setViewPagerCurrentItem(int position) {

    }

    @Override
    public ActionBarModel getActionBarData() {
        return null;
    }

    @Override
    public AbsWritingCommentView getWritingBar() {
        return null;
    }

    @Override
    public String getCurrentItemPageType() {
        return "detail";
    }


    @Override
    public DrawObservableRelativeLayout getRootView() {
        return null;
    }

    @Override
    public Handler getHandler() {
        return null;
    }

    @Override
    public RxBus getRxBus() {
        return null;
    }

    @Override
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        // The hosting activity must implement LifecycleProvider; otherwise this cast throws
        // ClassCastException.
        return (LifecycleProvider<ActivityEvent>) getActivity();
    }

    @Override
    public void recordFatalLog(String log) {
        // Logs are forwarded only when the activity is a FatalLogHost; otherwise they are dropped,
        // and getFatalLog returns an empty string.
        if (getActivity() instanceof FatalLogHost) {
            ((FatalLogHost) getActivity()).recordFatalLog(log);
        }
    }

    @Override
    public String getFatalLog() {
        return getActivity() instanceof FatalLogHost ? ((FatalLogHost) getActivity()).getFatalLog() : "";
    }

    private void applyPendingDetail() {
        // Needs both the pending flag and a bound detail item. If the view is created before
        // bindData, the flag stays set and the post from bindData delivers the item.
        if (darkModeFragment == null || !isDetailPending) {
            return;
        }
        if (newsDetail == null || newsDetail.getmItem() == null) {
            return;
        }
        isDetailPending = false;
        darkModeFragment.onItemChanged(newsDetail.getmItem());
    }

    public void postApplyPendingDetail() {
        if (mainHandler != null) {
            // Defers the apply to a later main-loop turn; once onDestroy has nulled the handler,
            // nothing is posted.
            mainHandler.post(() -> applyPendingDetail());
        }
    }

    public void bindData(FullNewsDetail newsDetail) {
        super.bindData(newsDetail);
        // The bound detail's item replaces the parsed one when present, and the post then forwards
        // it if the dark-mode view is already waiting.
        if (newsDetail != null && newsDetail.getmItem() != null) {
            item = newsDetail.getmItem();
        }
        postApplyPendingDetail();
    }
}
