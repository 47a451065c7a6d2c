/*
 * Hosts the immersive video detail page. onCreate reads the launch extras into fields: channel,
 * item, jump type, scheme source, page style, comment flag, play parameter and start position. It
 * then builds a VideoPlayerViewContainer as the content view and hands the play parameter and
 * position to the contained detail fragment through the fragment's arguments. Lifecycle callbacks
 * and activity results are forwarded to the container, and key events go to the fragment before
 * the base activity. Leaving by back key or slide first lets the landing-back and video-detail
 * experiments try a jump, and the page quits only when neither handles it. A per-channel read
 * receiver and a one-time delayed comment reset task are set up during the page's life and torn
 * down in onDestroy.
 */
package com.tencent.news.kkvideo.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.activitymonitor.ActivityMarker;
import com.tencent.news.ads.api.PageReadTimeKeyProvider;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.kkvideo.detail.controller.VideoDetailControllerFactory;
import com.tencent.news.kkvideo.detail.controller.IpAlbumDetailController;
import com.tencent.news.kkvideo.detail.experiment.LandingBackHelper;
import com.tencent.news.kkvideo.detail.experiment.videodetail.ExperimentVideoDetailHelper;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.list.framework.logic.PageShowable;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SchemeFromValuesHelper;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.module.comment.view.CommentBarView;
import com.tencent.news.module.webdetails.DetailIntentParser;
import com.tencent.news.module.webdetails.detailcontent.DetailDataProvider;
import com.tencent.news.module.webdetails.DetailView;
import com.tencent.news.module.webdetails.toolbar.ActionBarDataProvider;
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData;
import com.tencent.news.module.comment.view.AbsWritingCommentView;
import com.tencent.news.perf.api.BizScene;
import com.tencent.news.perf.api.PageRenderState;
import com.tencent.news.performance.VideoDetailMonitor;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.sharedialog.ShareSheetDialog;
import com.tencent.news.history.api.HistoryRecordCapability;
import com.tencent.news.system.NewsHadReadReceiver;
import com.tencent.news.ui.AbsDetailActivity;
import com.tencent.news.ui.FatalLogHost;
import com.tencent.news.ui.FatalLogUtils;
import com.tencent.news.ui.tips.api.ContainerProvider;
import com.tencent.news.ui.VideoPlaybackUtils;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.view.DrawObservable.DrawObservableRelativeLayout;
import com.tencent.news.usergrowth.api.interfaces.H5DialogLauncher;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.video.detail.VideoDetailMarker;
import com.tencent.news.video.pip.PipModeListener;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.jetbrains.annotations.NotNull;

/**
 * Kk视频详情页Activity
 */
@LandingPage(path = "/video/immersive/detail", alias = {"_ext_4", "_ext_107", "_ext_108"}, aliasWrapper = DetailSelectorFactory.class)
public class KkVideoDetailDarkModeActivity extends AbsDetailActivity implements VideoDetailMarker, PageShowable, DetailView, KkVideoDetailDarkModeFragment.PlayCallback, ContainerProvider, ActivityMarker, PageRenderState, PipModeListener, HistoryRecordCapability, com.tencent.news.api.PageTypeProvider, PageReadTimeKeyProvider, FatalLogHost {
    // Root content view, created in onCreate only for a valid launch. It stays null when the
    // activity finishes early, which is why the callbacks below null-check it.
    public VideoPlayerViewContainer playerContainer;
    // Created and filled from the launch intent at the very end of a valid onCreate.
    public DetailIntentParser webDetailsHelper;
    // True only when the "is_comment" extra is positive; an absent extra reads as -1, so false.
    public boolean isComment = false;
    // Read from "page_style", defaulting to 1. A value of 2, or isComment, triggers the delayed
    // comment reset in onResume.
    public int pageStyle;
    // Set once the comment runnable has been posted, so later onResume calls do not post it again.
    public boolean hasScheduledCommentShow;
    // Created on the first qualifying onResume and kept so that removeCommentShowRunnable can
    // cancel the same instance.
    public Runnable commentShowRunnable;

    // Holds the latest dialog built by createShareSheetDialog; onDestroy unregisters it when
    // present.
    @Nullable
    public ShareSheetDialog shareDialog;

    // Taken from the container after initView, so it is null until then and null if the container
    // supplies none.
    public KkVideoDetailDarkModeFragment detailFragment;

    // Receiver for this channel's read broadcast, created in registerReadReceiver and released in
    // onDestroy.
    public NewsHadReadReceiver readReceiver;

    // getActionBarData returns null whenever this is null.
    public ActionBarDataProvider toolbarController;

    // Play parameter from the launch extras, empty by default, copied into the fragment arguments
    // in onCreate.
    public String playVideoParam = "";

    // Start position from "video_position", -1 when absent, copied into the fragment arguments in
    // onCreate.
    public long videoPosition = -1;


    @Override
    public void applyTheme() {
        // Sets the field that the overridden isStatusBarLightMode returns before the base theme
        // pass runs. Night mode therefore gives a dark status bar style.
        this.mIsStatusBarLightMode = themeSettingsHelper.isDayMode();
        super.applyTheme();
        // The container is re-themed only while its fragment is showing.
        if (playerContainer != null && playerContainer.isFragmentShowing()) {
            playerContainer.applyTheme();
        }
    }

    // Builds a new sheet dialog on every call and keeps it in shareDialog, so onDestroy can
    // unregister it.
    public ShareDialogController createShareSheetDialog() {

        shareDialog = new ShareSheetDialog(this);
        return shareDialog;
    }

    @Override
    public ShareDialog createShareDialog() {
        return createShareSheetDialog();
    }

    @Override
    public String decorateDetailScheme(String scheme) {
        // May append "&force=1"; see appendForceParam for the conditions.
        scheme = appendForceParam(scheme);
        return scheme;
    }

    @Override
    public void disableSlide(final boolean disabled) {
        super.disableSlide(disabled);
    }

    @Override
    public void enterPipMode() {
        // Without a fragment, picture-in-picture entry does nothing.
        if (detailFragment == null) {
            return;
        }

        // A fullscreen player quits the whole activity; otherwise the fragment is told the detail
        // is prepared.
        if (detailFragment.isFullscreenPlaying()) {
            quitActivity();
        } else {
            detailFragment.onDetailPrepared();
        }
    }

    @Override
    public ActionBarModel getActionBarData() {
        return toolbarController != null ? toolbarController.getActionBarData() : null;
    }

    @NotNull
    public BizScene getBizScene() {
        return BizScene.VideoDetailPage;
    }

    @Override
    public int getContainerViewId() {
        // Returns -1 when no container exists, as after an invalid launch.
        return playerContainer != null ? playerContainer.getId() : -1;
    }

    @Override
    public Context getHostContext() {
        return getContext();
    }

    @Override
    public String getDetailScheme() {
        // A stored scheme wins and is logged. Otherwise the fragment's detail origin is used, or
        // an empty string without a fragment.
        if (!TextUtils.isEmpty(mDetailScheme)) {
            LogFacade.warnMessage("VideoDetail", "Have mDetailScheme, Prepare to Jump... " + mDetailScheme);
            return mDetailScheme;
        }
        return detailFragment != null ? detailFragment.getDetailOrigin() : "";
    }

    @NonNull
    @Override
    public String getPageReadTimeKey(@Nullable Item item) {
        // Only the item this page shows gets a key; any other item, or a null current item, gets
        // an empty string.
        if (null == mItem || !mItem.equals(item)) return "";

        // A match tag id, present only for match types 13 and 17, takes priority. For example,
        // type 13 with tag "t1" returns "t1", while type 5 falls through to the page article id.
        String realId = getMatchTagId(item);
        if (!StringUtil.isEmpty(realId)) {
            return realId;
        }
        return mItem.getContextInfo().getPageArticleId();
    }

    @Override
    public String getScreenshotChannel() {
        // Screenshot data is offered only while the container's fragment is showing; otherwise
        // null.
        return (playerContainer == null || !playerContainer.isFragmentShowing())
                ? null
                : playerContainer.getChannel();
    }

    @Override
    public Item getScreenshotItem() {
        return (playerContainer == null || !playerContainer.isFragmentShowing())
                ? null
                : playerContainer.getScreenshotItem();
    }

    @Override
    public ShareDialog getShareDialog() {
        return super.getShareDialog();
    }

    @Override
    public CommentBarView getWritingBar() {
        return getWritingBarView();
    }

    @Override
    public boolean interceptByDetailScheme(String schemeFrom) {
        // The experiment check uses the launch source field, while the blank check uses the
        // argument. Both must hold for the scheme to intercept.
        return ExperimentVideoDetailHelper.isExperimentScheme(mSchemeFrom)
                && !StringUtil.isBlank(schemeFrom);
    }

    @Override
    public boolean isDefaultStatusBarLightMode() {
        // Returns the base class's default, while the overridden isStatusBarLightMode returns the
        // theme-driven field.
        return super.isStatusBarLightMode();
    }

    /**
     * 用户是否从右侧滑动关闭
     */
    public boolean isFinishFromSlide() {
        return mIsFinishFromSlide;
    }

    @Override
    public boolean isFirstFrameRenderFinished() {
        // The first frame counts as rendered once the list adapter holds at least one entry.
        return detailFragment != null
                && detailFragment.getDetailController() != null
                && detailFragment.getDetailController().getListAdapter() != null
                && detailFragment.getDetailController().getListAdapter().getDataCount() >= 1;
    }

    public boolean isFromTL() {
        // True when the source is neither "push" nor a QQ, WeChat or other external source.
        return !isPushScheme() && !isFromQqWxOrOther();
    }

    @Override
    public boolean isImmersiveEnabled() {
        return super.isImmersiveEnabled();
    }

    @Override
    public boolean isPageRenderFinishedCompletely() {
        // A complete render needs more than one entry. With a count of 1,
        // isFirstFrameRenderFinished is true but this is false.
        return detailFragment != null
                && detailFragment.getDetailController() != null
                && detailFragment.getDetailController().getListAdapter() != null
                && detailFragment.getDetailController().getListAdapter().getDataCount() > 1;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return mIsStatusBarLightMode;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The base handles the result first, then the container gets the same codes and data.
        super.onActivityResult(requestCode, resultCode, data);
        if (playerContainer != null) {
            playerContainer.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAndroidNActivityLeave() {
        if (playerContainer != null) {
            playerContainer.onAndroidNActivityLeave();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The window is made translucent with no background before super.onCreate runs.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setBackgroundDrawable(null);

        super.onCreate(savedInstanceState);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // An exception while reading the extras below also marks the launch invalid, which
            // leads to finish().
            boolean isLaunchValid = isLaunchValid();
            Bundle bundle = getIntent().getExtras();
            try {
                mChlid = bundle.getString("com.tencent_news_detail_chlid");
                mItem = (Item) bundle.getParcelable("com.tencent.news.detail");
                mPageJumpType = DetailIntentParser.getPageJumpType(bundle);
                // 跳转类型为112且未携带Item时，从scheme参数构造Item
                if (mItem == null && "112".equals(mPageJumpType)) {
                    // The built item is written back into the bundle because the same bundle is
                    // later passed to initView.
                    mItem = IpAlbumDetailController.buildItemFromUrl(bundle.getString("scheme_param"));
                    if (mItem != null) {
                        bundle.putParcelable("com.tencent.news.detail", mItem);
                    }
                }
                //不使用懒加载
                bundle.putBoolean("need_lazy_init", false);
                mSchemeFrom = bundle.getString("scheme_from");
                // Read inside the try block, so a malformed extra invalidates the launch instead
                // of crashing.
                pageStyle = bundle.getInt("page_style", 1);

                isComment = bundle.getInt("is_comment", -1) > 0;

                playVideoParam = bundle.getString("com.tencent.news.play_video", "");

                videoPosition = bundle.getLong("video_position", -1);

                // Also inside the try block, so a failure here finishes the page.
                broadcastReadCountPlusOne();
            } catch (Exception e) {
                isLaunchValid = false;
            }

            if (!isLaunchValid) {
                finish();
            } else {

                if (mItem != null) {
                    // Performance timing starts only when an item is known.
                    VideoDetailMonitor.recordStart(mItem);
                }

                // The receiver is registered before the broadcast is sent, so its filter, which
                // uses the same channel-suffixed action, also matches this page's own read
                // broadcast.
                registerReadReceiver();
                sendBroadcastNewsHasRead(mChlid, mItem);

                playerContainer = new VideoPlayerViewContainer(this);
                setContentView(playerContainer);

                // The dark-mode detail parent is made visible before initView builds into it.
                playerContainer.getKkDarkModeDetailParent().setVisibility(View.VISIBLE);
                playerContainer.initView(this, bundle, false);
                detailFragment = playerContainer.getKkDarkModeDetailParent().getKkVideoDetailDarkModeFragment();

                if (detailFragment != null) {
                    // Existing arguments are kept and extended. The quit flag, play parameter and
                    // start position are added on top.
                    Bundle detailFragmentBundle = detailFragment.getArguments();
                    if (detailFragmentBundle == null) {
                        detailFragmentBundle = new Bundle();
                    }
                    detailFragmentBundle.putBoolean("key_is_need_quit_fragment", true);
                    detailFragmentBundle.putString("com.tencent.news.play_video", playVideoParam);
                    detailFragmentBundle.putLong("video_position", videoPosition);
                    detailFragment.setArguments(detailFragmentBundle);
                }

                webDetailsHelper = new DetailIntentParser();
                webDetailsHelper.parseDetailIntent(getIntent());

                // ADJUST_NOTHING stops the window from resizing when the soft keyboard opens.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }

        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // After the base teardown, the container, share dialog and read receiver are released. The
        // pending comment runnable is removed so it cannot fire on a destroyed page.
        super.onDestroy();
        if (playerContainer != null) {
            playerContainer.onDestroy();
        }
        if (shareDialog != null) {
            shareDialog.unRegister();
        }
        unregisterReadReceiver();
        removeCommentShowRunnable();
    }

    @Override
    public boolean onKeyDown(int currentKeyCode, KeyEvent event) {
        // Key handling order: the fragment first, then an H5 dialog service that may consume the
        // key, then the base activity.
        if (detailFragment != null && detailFragment.onKeyDown(currentKeyCode, event)) {
            return true;
        }

        H5DialogLauncher h5DialogLauncher = Services.get(H5DialogLauncher.class);
        if (h5DialogLauncher != null && h5DialogLauncher.shouldShowDialog(this, currentKeyCode)) {
            return true;
        }

        return super.onKeyDown(currentKeyCode, event);
    }

    @Override
    public boolean onKeyUp(int currentKeyCode, KeyEvent event) {
        if (detailFragment != null && detailFragment.onKeyUp(currentKeyCode, event)) {
            return true;
        }

        // A key-up with no matching key-down seen by this page is swallowed.
        if (!hasKeyDown) {
            return true;
        }

        hasKeyDown = false;
        // Only a first, non-repeated back release runs the leave flow below.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            boolean result = false;
            if (detailFragment != null) {
                // An active player, or a successful auto-play clear, consumes back without
                // leaving.
                if (detailFragment.isAnyPlayerActive()) {
                    return true;
                }
                if (detailFragment.clearAutoPlay(true)) {
                    return true;
                }

                // The container is prepared for leaving before any experiment jump is tried.
                playerContainer.beforeQuitDarkModeDetailPage();

                if (isAExperimentEnabled()) {
                    result = LandingBackHelper.openLandingPage("fromdevice", mSchemeFrom, this, getDetailScheme(), getDetailSchemeV2());
                }
                if (isVideoDetailExperimentEnabled()) {
                    // When both experiments are enabled, this result replaces the landing-back
                    // result.
                    result = ExperimentVideoDetailHelper.handleExperimentJump("fromdevice", mSchemeFrom, this, getDetailScheme(), getDetailSchemeV2());
                }
            }
            // With no fragment, or no experiment jump handled, back always quits the activity.
            if (!result) {
                quitActivity();
            }
            return true;
        }

        return super.onKeyUp(currentKeyCode, event);
    }

    @Override
    public void onPanelOpened(View view) {

        // Slide-to-close runs the same leave flow as back, tagged "leftslide". The base panel
        // handling runs only when no experiment jump took over.
        if (playerContainer != null) {
            playerContainer.beforeQuitDarkModeDetailPage();
        }

        boolean result = false;
        if (isAExperimentEnabled()) {
            result = LandingBackHelper.openLandingPage("leftslide", mSchemeFrom, this, getDetailScheme(), getDetailSchemeV2());
        }

        if (isVideoDetailExperimentEnabled()) {
            result = ExperimentVideoDetailHelper.handleExperimentJump("leftslide", mSchemeFrom, this, getDetailScheme(), getDetailSchemeV2());
        }

        if (result) {
            return;
        }

        super.onPanelOpened(view);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerContainer != null) {
            // Pause is forwarded to the container after the base pause.
            playerContainer.onActivityPause();
        }

        if (isAExperimentEnabled()) {
        }
        if (isVideoDetailExperimentEnabled()) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerContainer != null) {
            // The container resumes after the base resume.
            playerContainer.onResume();
        }

        // For comment-style launches, the fragment's onDetailReset runs 200 ms after the first
        // resume, once per activity instance.
        if (pageStyle == 2 || isComment) {
            if (!hasScheduledCommentShow) {
                if (commentShowRunnable == null) {
                    commentShowRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (detailFragment != null) {
                                detailFragment.onDetailReset();
                            }
                        }
                    };
                }
                TaskBridge.getDispatcher().postDelayed(commentShowRunnable, 200L);
                hasScheduledCommentShow = true;
            }
        }

        if (isAExperimentEnabled()) {
        }
        if (isVideoDetailExperimentEnabled()) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Playback-start bookkeeping runs on each start with the current item, which may be null.
        VideoPlaybackUtils.onVideoPlayStart(this, mItem, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (playerContainer != null) {
            // The container stops first, then playback-stop bookkeeping runs.
            playerContainer.onActivityStop();
        }

        VideoPlaybackUtils.onVideoPlayStop(null);
    }


    // super is not called, so the base class saves no state either.
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存页面状态
    }

    @Override
    public void play() {
    }

    @Override
    public void setPageInfo() {
    }

    public boolean isLaunchValid() {
        // onCreate consults this, so returning false here finishes the page after the extras are
        // read.
        return true;
    }

    @Override
    public void quitActivity() {
        super.quitActivity();
    }

    // Does nothing when no runnable was ever created.
    public void removeCommentShowRunnable() {
        if (commentShowRunnable != null) {
            TaskBridge.getDispatcher().removeCallbacks(commentShowRunnable);
        }
    }

    /**
     * 发送新闻已读广播
     */
    public void sendBroadcastNewsHasRead(String chlid, Item item) {
        // No broadcast is sent for a null item.
        if (null == item) {
            return;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        // The action is suffixed with the channel id, so only receivers registered for that
        // channel match. The item itself travels under "news_id".
        intent.setAction("news_had_read_broadcast" + chlid);
        bundle.putParcelable("news_id", item);
        intent.putExtras(bundle);
        BroadcastUtil.sendBroadcastSafely(AppUtil.getContext().getApplicationContext(), intent);
    }

    /**
     * 是否从QQ、微信或其他外部来源进入
     */
    public final boolean isFromQqWxOrOther() {
        // Decided entirely by the launch source field.
        return SchemeFromValuesHelper.isQQorWXorOther(mSchemeFrom);
    }

    /**
     * 是否A实验跳转
     */
    public final boolean isAExperimentEnabled() {
        // Both experiment checks read the fragment's page type and the launch source.
        return VideoDetailControllerFactory.isValidJumpType(detailFragment.getPageType()) && LandingBackHelper.isValidBackWay(mSchemeFrom);
    }

    /**
     * 是否视频详情页实验跳转
     */
    public final boolean isVideoDetailExperimentEnabled() {
        return VideoDetailControllerFactory.isSpecialJumpType(detailFragment.getPageType()) && ExperimentVideoDetailHelper.isExperimentScheme(mSchemeFrom);
    }

    public final void registerReadReceiver() {
        // The filter uses the same channel-suffixed action that sendBroadcastNewsHasRead sends.
        readReceiver = new NewsHadReadReceiver(mChlid);
        IntentFilter intentFilter = new IntentFilter("news_had_read_broadcast" + mChlid);
        BroadcastReceiverMonitor.registerReceiver(this, readReceiver, intentFilter);
    }

    public final void unregisterReadReceiver() {
        // Releases the receiver stored by registerReadReceiver.
        BroadcastUtil.unregisterReceiver(this, readReceiver);
    }

    public String getDetailSchemeV2() {
        // Mirrors getDetailScheme: a stored V2 scheme wins and is logged. Otherwise the fragment's
        // source id is used, or an empty string.
        if (!TextUtils.isEmpty(mDetailSchemeV2)) {
            LogFacade.warnMessage("VideoDetail", "Have mDetailSchemeV2, Prepare to Jump... " + mDetailSchemeV2);
            return mDetailSchemeV2;
        }
        return detailFragment != null ? detailFragment.getDetailSourceId() : "";
    }

    public final String appendForceParam(String url) {
        if ("backbutton".equals(LandingBackHelper.getLandingSource()) && detailFragment != null && detailFragment.isDetailCompleted() && StringUtil.isEmpty(Uri.parse(url).getQueryParameter("force"))) {
            url += "&force=1";
        }

        return url;
    }

    public final String getMatchTagId(Item item) {
        // No match info, or a type other than 13 or 17, yields an empty string.
        VideoMatchInfo matchInfo = item.getMatchInfo();
        if (matchInfo == null) {
            return "";
        }

        if (matchInfo.getType() != 13
                && matchInfo.getType() != 17) {
            return "";
        }

        return matchInfo.getTagid();
    }

    public final boolean isPushScheme() {
        // True only for the exact source value "push".
        return "push".equals(mSchemeFrom);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The collector is notified before dispatch and again after it, receiving the dispatch
        // result the second time.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public Activity getContext() {
        // The activity is its own context; getHostContext returns this as well.
        return this;
    }

    @Override
    public String getCurrentItemPageType() {
        return "detail";
    }

    @Override
    public String getFatalLog() {
        return FatalLogUtils.readFatalLog(this);
    }

    @Override
    public Handler getHandler() {
        return null;
    }

    @Override
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return this;
    }

    @Override
    public String getOperationPageType() {
        return "KkVideo";
    }

    @Override
    public DrawObservableRelativeLayout getRootView() {
        return null;
    }

    @Override
    public RxBus getRxBus() {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The collector is told about configuration changes after the base handles them.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public DetailDataProvider getPageDataManager() {
        return null;
    }

    @Override
    public WebDetailData getPageDataProvider() {
        return null;
    }

    public AbsWritingCommentView getWritingBarView() {
        return null;
    }

    @Override
    public void setViewPagerCurrentItem(int index) {
    }

    @Override
    public boolean disableReplace() {
        // Replacement is disabled exactly when the immersive check allows this activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public void recordFatalLog(String itemId) {
        // Writes the item id through the same utility that getFatalLog reads from.
        FatalLogUtils.writeFatalLog(this, itemId);
    }

    @Override
    public boolean canRecord() {
        return true;
    }

    @Override
    public void addSlideCaller(@NonNull SlidingControl.SlideInterceptor slideInterceptor) {
        // Slide interceptors are kept per activity in the shared registry and removed through
        // removeSlideCaller.
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public void removeSlideCaller(@NonNull SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }
}
