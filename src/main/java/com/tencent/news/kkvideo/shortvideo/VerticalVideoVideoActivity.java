/*
 * Runs a full-screen, vertically paged short-video detail screen that can show a plain video
 * detail, a hot ranking list, a column or a collection. getIntentData reads the launch extras,
 * sets the isColumn/isCollection flags and the ranking check, then attachDataLoader picks a data
 * provider for that scene. getShortVideoManager lazily builds the matching manager the first time
 * it is called, so those flags must be set before that first call. findTargetView runs initViews,
 * which wires the views and binds the manager to this host. Lifecycle, key and trim-memory
 * callbacks are forwarded to the manager, and several launch flags are one-shot values that are
 * cleared once read.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.tencent.news.VideoModuleConfig;
import com.tencent.news.activitymonitor.ActivityMarker;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.cp.CpVipHoverTitle;
import com.tencent.news.kkvideo.shortvideo.contract.ItemListenerList;
import com.tencent.news.kkvideo.shortvideo.contract.ShakeGuide;
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost;
import com.tencent.news.kkvideo.shortvideo.tl.TLVerticalVideoPresenter;
import com.tencent.news.kkvideo.shortvideo.widget.RefreshWidget;
import com.tencent.news.kkvideo.shortvideov2.collection.CollectionVideoProvider;
import com.tencent.news.kkvideo.shortvideov2.column.ColumnVideoProvider;
import com.tencent.news.kkvideo.shortvideov2.rank.CareRankingDataProvider;
import com.tencent.news.kkvideo.shortvideov2.recommendation.RelatedRecommendHolderKt;
import com.tencent.news.kkvideo.shortvideov2.scene.CareLandscapePageSwitcher;
import com.tencent.news.kkvideo.shortvideov2.scene.SceneOrientationListener;
import com.tencent.news.kkvideo.videotab.VideoCpVipRightsView;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.live.PipControl;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.tag.RelateTagInfo;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.model.pojo.tag.TagInfoItemKt;
import com.tencent.news.perf.api.PagePerformanceInfo;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.ServiceRegistry;
import com.tencent.news.ui.slidingout.DimMaskView;
import com.tencent.news.usergrowth.api.model.GrowthVideoInfo;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.pip.PipModeListener;
import com.tencent.news.video.view.VideoViewMarker;
import com.tencent.news.widget.verticalviewpager.VerticalViewPager;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import rx.functions.Action1;

/**
 * Routed both by path and by two aliases. The activity acts as host for the pager pages, shake
 * guide, picture-in-picture events and several reporting interfaces, and hands most page behaviour
 * to the lazily created short-video manager.
 */
@LandingPage(alias = {"118", "_ext_5"}, aliasWrapper = VideoDetailRouteProvider.class, path = "/video/vertical/detail")
public class VerticalVideoVideoActivity extends BaseScaleElementAnimaActivity<View> implements com.tencent.news.kkvideo.shortvideo.VideoPageHost, VideoPageHost, ShakeGuide, ActivityMarker, VideoViewMarker,
        com.tencent.news.kkvideo.shortvideo.performance.PerformanceInfoProvider, com.tencent.news.history.api.HistoryRecordCapability, com.tencent.news.ads.api.PageReadTimeKeyProvider,
        PipModeListener {

    // Log tag, used when no data provider can be found for scrolling.
    public static final String TAG = "VerticalVideoVideoActivity";

    // Created in initViews; onKeyDown and onKeyUp let it consume volume keys before the activity's
    // default handling.
    public com.tencent.news.video.view.ToastView.VolumeToastView volumeToastView;

    // Set by attachDataLoader for ranking, column, collection and fresh detail pages. It stays
    // null when a cached holder already exists for the item, and getDataProvider then falls back
    // to that cache.
    public VideoDataProvider dataProvider;

    // Built last in getIntentData, so it receives the data provider chosen just before; it is null
    // if parsing failed earlier.
    public com.tencent.news.kkvideo.shortvideo.behavior.SeamlessPlayState shortVideoBehavior;

    public DimMaskView maskView;

    // One-shot flag set when page_style is 2; needShowCommentLayer returns true once and then
    // clears it.
    public boolean showCommentLayer;

    // One-shot flag read from show_publish_dialog and cleared by needShowPublishDialog.
    public boolean showPublishDialog;

    // Created on first use in getShortVideoGuidePresenter.
    public com.tencent.news.video.view.ShakeListener shortVideoGuidePresenter;

    public com.tencent.news.kkvideo.detail.recommend.RecommendLogic recommendLogic;

    public GrowthVideoInfo growthVideoInfo;

    // Launch style, default 1; only the value 2 changes behaviour here, by requesting the comment
    // layer.
    public int pageStyle;

    // Non-null means the page was opened as a collection; it also supplies the read-time key and
    // the tag report data.
    @Nullable
    public Item collectionItem;

    // Chosen in onCreate in priority order: ranking, then column, then collection, else detail.
    public VerticalVideoPageScene pageScene;

    public VerticalVideoState verticalVideoState;

    public VideoCpVipRightsView cpVipRightsView;

    // Copied from is_video_playing and returned by isOuterVideoPlaying.
    public boolean outerVideoPlaying;

    public View titleBar;

    public View landscapeContainer;

    @Nullable
    public View searchButton;

    public ImageView playNextImage;

    public View settingButton;

    public TNVideoView videoView;

    public TextView backButton;

    public TextView bottomView;

    public VerticalViewPager viewPager;

    public TextView titleTextView;

    // Set only when the manager did not consume the key-down. onKeyUp swallows any up event that
    // has no pending down, so a release whose press the manager handled is not treated as back.
    public boolean keyDownPending;

    // Latest item bound by a page; the hover title and the publish-event handler use it to act on
    // the video currently shown.
    public Item boundItem;

    // Created lazily by getShortVideoManager; some getters check it for null to tell whether setup
    // has begun.
    public BaseShortVideoManager shortVideoManager;

    // True when launched from a list; it skips the create transition in onCreate and turns
    // auto-play on.
    public boolean fromList;

    public boolean resumeLast;

    // Item to like automatically, set from key_video_auto_lick; needAutoLike clears it after the
    // first match.
    public Item autoLikeItem;

    // When true, getIntentData calls setCreatePendingTransition, which then uses the base class
    // transition.
    public boolean useTranslateAnim;

    public VerticalVideoDetailLoadingWidget loadingWidget;

    // Read from a remote switch that defaults to true; while true, onTrimMemory schedules no
    // delayed finish.
    public boolean finishDelayEnabled;

    // Created in the constructor so getIntentData can record a step before any view exists.
    @NonNull
    public com.tencent.news.kkvideo.shortvideo.metrics.VideoStartMetricsSink pageStartMetrics;

    public boolean isCollection;

    public boolean isColumn;

    public boolean autoExpandColumn;

    public boolean collectionDisableAutoExpand;

    // shouldMute needs this to be true; getIntentData resets it to false on every launch.
    public boolean defaultMute;

    // Set by updateMuteState; after that shouldMute returns false for the rest of the page.
    public boolean muteStateUpdated;

    public boolean defaultPlayNext;

    // When true, the report data gets an article_id built from the video vid.
    public boolean fakeVideoItem;

    // Created on demand by ensureLandscapePageSwitcher and shared by landscapeVipProvider and
    // pageSceneObservable.
    public CareLandscapePageSwitcher landscapePageSwitcher;

    // Per-page values taken from launch extras, exposed through getPageCache.
    public Map<String, Object> pageCache;

    // Kept in a field so the same instance posted in onTrimMemory can be removed again in
    // onRestart.
    public Runnable finishIfIdleRunnable;

    public ItemListenerList lifecycleDispatcher;

    // Sets every flag to its default before getIntentData overwrites some of them from the launch
    // extras.
    public VerticalVideoVideoActivity() {
        fromList = false;
        resumeLast = false;
        autoLikeItem = null;
        useTranslateAnim = false;
        loadingWidget = null;
        finishDelayEnabled = false;
        pageStartMetrics = new com.tencent.news.kkvideo.shortvideo.metrics.VideoStartMetrics();
        isCollection = false;
        isColumn = false;
        autoExpandColumn = false;
        collectionDisableAutoExpand = false;
        defaultMute = false;
        muteStateUpdated = false;
        defaultPlayNext = false;
        fakeVideoItem = false;
        landscapePageSwitcher = null;
        pageCache = new HashMap<>();
        // A method reference wrapped once, so removeFromMainThread can match it by identity.
        finishIfIdleRunnable = () -> finishIfRefCountZero();
        lifecycleDispatcher = new ItemListenerList();
    }

    // Static accessor used by the anonymous RxBus subscriber in initTitleBar.
    public static Item accessBoundItem(VerticalVideoVideoActivity activity) {
        return activity.boundItem;
    }

    // Static accessor used by the VideoViewProvider built in getBehavior, which reads the field at
    // call time.
    public static TNVideoView accessVideoView(VerticalVideoVideoActivity activity) {
        return activity.videoView;
    }

    // attachDataLoader hands this getter to the ranking provider as a supplier, because
    // loadingWidget is still null until initViews creates it.
    private VerticalVideoDetailLoadingWidget getRankingLoadingWidget() {
        return this.loadingWidget;
    }

    // Supplier form for the column provider, for the same reason: loadingWidget is created after
    // the provider exists.
    private VerticalVideoDetailLoadingWidget getColumnLoadingWidget() {
        return this.loadingWidget;
    }

    // Supplier form for the collection provider; it reads the field at call time, not when the
    // provider is built.
    private VerticalVideoDetailLoadingWidget getCollectionLoadingWidget() {
        return this.loadingWidget;
    }

    // Exit callback given to DetailShortVideoManager. True sets the mask drag offset to 1 and
    // draws all children; false sets the offset to 0 and turns that drawing off. It returns null
    // to satisfy the Kotlin Unit type.
    private kotlin.Unit onExitStateChanged(Boolean bool) {
        if (bool) {
            this.maskView.setDragOffset(1.0f);
            setIsEnableDrawAllChild(true);
        } else {
            this.maskView.setDragOffset(0.0f);
            setIsEnableDrawAllChild(false);
        }
        return null;
    }

    private ImageView getPlayNextImage() {
        return this.playNextImage;
    }

    // Passed to ShakeAnimator as a supplier, so the guide checks full-screen state each time it
    // runs, not once.
    private Boolean isFullScreen() {
        return getShortVideoManager().isFullScreen();
    }

    // Brackets openSearch with the click collector's before and after hooks, so the click is
    // reported around the navigation.
    private void onSearchClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        openSearch();
        EventCollector.getInstance().onViewClicked(view);
    }

    // Runs after the delay posted in onTrimMemory; the page finishes only when ProcessStatus
    // reports a zero ref count, otherwise it stays.
    private void finishIfRefCountZero() {
        if (com.tencent.news.utils.status.ProcessStatus.isRefCountZero()) {
            finish();
        }
    }

    @Override
    @Nullable
    public ViewStub bottomBarContainer() {
        return (ViewStub) findViewById(ResIds.bottomBarContainerId);
    }

    // Called from setupShortVideoManager after the player is bound; with no item it does nothing.
    // Otherwise it dispatches share-bar actions keyed by the item id and the schema params.
    public void checkAutoInteraction() {
        Item mItem = this.mItem;
        if (mItem == null) {
            return;
        }
        new com.tencent.news.actionbar.ShareActionController(ItemStaticMethod.safeGetId(mItem), this, getSchemaParams()).dispatchActions();
    }

    @Override
    public com.tencent.news.share.ShareDialog createShareDialog() {
        // Keeps the dialog in mShareDialog and turns off the favourite entry for this page.
        this.mShareDialog = new com.tencent.news.share.sharedialog.ShareSheetDialog(this);
        ((com.tencent.news.share.sharedialog.ShareSheetDialog) this.mShareDialog).setFavorEnabled(false);
        return this.mShareDialog;
    }

    @Override
    public boolean enableDislike() {
        BaseShortVideoManager baseShortVideoManager = this.shortVideoManager;
        return baseShortVideoManager == null || !"collectionVideo".equals(baseShortVideoManager.getScene());
    }

    @Override
    public boolean enableRelateRecommend() {
        // Only the timeline presenter built for a fresh detail item supports related
        // recommendations; cached or scene-specific providers do not.
        return this.dataProvider instanceof TLVerticalVideoPresenter;
    }

    @Override
    public void enterPipMode() {
        // This page leaves instead of shrinking into a floating window.
        quitActivity();
    }

    @Override
    public void finish() {
        // The cache is cleared and a seamless quit is signalled before super.finish.
        // shortVideoBehavior is assigned at the end of getIntentData, so a page that ends for
        // missing or broken data has none yet.
        if (this.shortVideoBehavior != null) {
            this.shortVideoBehavior.notifySeamlessQuit();
        }
        // Goes through getShortVideoManager, so a manager is created and destroyed even when
        // finish runs from the parse-failure path before setup.
        getShortVideoManager().onDestroy();
        super.finish();
    }

    // The hold animation is used for both enter and exit, so the slide gesture itself is the only
    // visible transition.
    public void finishFromSlideUpDown() {
        finish();
        int anim = com.tencent.news.ui.component.AnimIds.hold;
        overridePendingTransition(anim, anim);
    }

    @Override
    public <T> T getBehavior(@NonNull Class<T> cls) {
        if (cls == com.tencent.news.kkvideo.shortvideo.tab.VideoViewProvider.class) {
            return (T) new com.tencent.news.kkvideo.shortvideo.tab.VideoViewProvider() {
                @Override
                @Nullable
                public TNVideoView getVideoView() {
                    return VerticalVideoVideoActivity.accessVideoView(VerticalVideoVideoActivity.this);
                }
            };
        }
        BaseShortVideoManager baseShortVideoManager = this.shortVideoManager;
        if (baseShortVideoManager == null) {
            return null;
        }
        return baseShortVideoManager.getListAdapter().getService(cls);
    }

    @Override
    public TextView getBottomView() {
        return this.bottomView;
    }

    @Override
    public String getChlid() {
        return this.mChlid;
    }

    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    @Nullable
    public com.tencent.news.kkvideo.videotab.VideoTabCell getCpVipHorizontal() {
        return this.cpVipRightsView;
    }

    @Override
    @NonNull
    public VideoDataProvider getDataProvider() {
        // Order of lookup: the page's own provider, then a holder cached for mItem, then a new
        // one-item local list. The fallback is not stored, so each call without a provider or
        // cache builds a fresh list holding only mItem, and the pager cannot scroll to other
        // items.
        VideoDataProvider videoDataProvider = this.dataProvider;
        if (videoDataProvider != null) {
            return videoDataProvider;
        }
        VideoDataProvider holder = ItemHolderCache.getInstance().getHolder(this.mItem);
        if (holder == null) {
            LogFacade.warnMessage(TAG, "vertical video no dataProvider so can't scroll");
            LocalShortVideoList localList = new LocalShortVideoList();
            holder = localList;
            localList.addItem(this.mItem);
        }
        return holder;
    }

    @Override
    @Nullable
    public Object getExtraData(String str) {
        // Page-owned keys come first. ranking_item returns mItem only for ranking pages; on other
        // pages that key falls through to ShortVideoViewUtils like any unknown key.
        if ("collection_item".equals(str)) {
            return this.collectionItem;
        }
        if ("ranking_item".equals(str) && isRankingItem()) {
            return this.mItem;
        }
        if ("collection_disable_auto_expand".equals(str)) {
            return this.collectionDisableAutoExpand;
        }
        if ("auto_expand_column".equals(str)) {
            return this.autoExpandColumn;
        }
        return ShortVideoViewUtils.getExtraData(this, str);
    }

    @Override
    public com.tencent.news.kkvideo.shortvideo.contract.ShakeFrequency getFrequency() {
        // A new condition object on each call, so no frequency state is kept on this page.
        return new com.tencent.news.kkvideo.shortvideo.guide.ShortVideoGuideCondition();
    }

    @Override
    @Nullable
    public GrowthVideoInfo getGrowthVideoInfo() {
        return this.growthVideoInfo;
    }

    @Override
    @Nullable
    public GuestInfo getGuestInfo() {
        // Guest info comes through the manager's provider; either link being absent yields null,
        // and getPageReportData then leaves out is_cp_member.
        BaseShortVideoManager baseShortVideoManager = this.shortVideoManager;
        if (baseShortVideoManager == null) {
            return null;
        }
        VideoDataProvider dataProvider = baseShortVideoManager.getDataProvider();
        if (dataProvider == null) {
            return null;
        }
        return dataProvider.getGuestInfo();
    }

    @Override
    public RefreshWidget getHeaderView() {
        // Needs loadingWidget, so it is only valid after initViews has run.
        return this.loadingWidget.getPullHeader();
    }

    @Override
    public float getHorizontalVideoTransRatioY(@org.jetbrains.annotations.Nullable Item item) {
        return VideoPageHost.super.getHorizontalVideoTransRatioY(item);
    }

    @Override
    public void getIntentData(Intent intent) {
        super.getIntentData(intent);
        if (intent == null) {
            return;
        }
        try {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            this.mChlid = extras.getString("com.tencent_news_detail_chlid");
            this.mSchemeFrom = extras.getString("scheme_from");
            this.mItem = (Item) extras.getParcelable("com.tencent.news.detail");
            this.defaultMute = false;
            this.showPublishDialog = extras.getBoolean("show_publish_dialog", false);
            this.mPageJumpType = com.tencent.news.module.webdetails.DetailIntentParser.getPageJumpType(extras);
            this.fromList = extras.getBoolean("key_from_list");
            this.outerVideoPlaying = extras.getBoolean("is_video_playing");
            this.useTranslateAnim = extras.getBoolean("key_use_translate_anim", false);
            if (extras.containsKey("key_video_resume_last")) {
                this.resumeLast = extras.getBoolean("key_video_resume_last");
            } else {
                this.resumeLast = false;
            }
            if (extras.getBoolean("key_video_auto_lick", false)) {
                this.autoLikeItem = this.mItem;
            }
            extras.getString("detail_scheme_from_full_news", "");
            extras.getString("detail_scheme_from_full_news_v2", "");
            this.growthVideoInfo = (GrowthVideoInfo) extras.getParcelable("growth_video_info");
            extras.getString("enter_detail_page_from", "");
            // Stores the style and, only for style 2, asks for the comment layer to open once.
            if ((this.pageStyle = extras.getInt("page_style", 1)) == 2) {
                this.showCommentLayer = true;
            }
            this.collectionItem = (Item) extras.getParcelable("collection_item");
            this.defaultPlayNext = extras.getBoolean("defaut_play_next", false);
            // Collection mode depends solely on whether a collection item was passed.
            this.isCollection = this.collectionItem != null;
            this.autoExpandColumn = extras.getBoolean("auto_expand_column");
            this.fakeVideoItem = extras.getBoolean("is_fake_video_item", false);
            // Column mode is read from the item's tag info; a missing item throws here and ends in
            // the catch block.
            this.isColumn = TagInfoItemKt.isColumn(this.mItem.getTagInfoItem());
            this.collectionDisableAutoExpand = extras.getBoolean("collection_disable_auto_expand");
            // Marks the item for the like tab and flags the manager. The manager is created here
            // after the scene flags, so it gets the right type.
            if (extras.getBoolean("video_force_enter_new_detail", false)) {
                com.tencent.news.data.ItemClassifier.setForceEnterVideoLikeTab(this.mItem, true);
                getShortVideoManager().forceEnterNewDetail = true;
            }
            // Picks and starts the data provider for the scene decided above.
            attachDataLoader();
            this.pageStartMetrics.recordStep("onSubCreate");
            if (this.useTranslateAnim) {
                setCreatePendingTransition();
            }
            // Defaults keep the cache entries present even when the extras omit them: false and an
            // empty id.
            this.pageCache.put("key_is_from_cp", extras.getBoolean("key_is_from_cp", false));
            this.pageCache.put("key_outer_cp_id", extras.getString("key_outer_cp_id", ""));
            com.tencent.news.kkvideo.shortvideov2.view.PageCacheKtKt.setOriginalStartFrom(extras.getString("original_start_from"), this);
            // Interceptors built from the extras are registered on the manager before any page is
            // shown.
            new ShortVideoInterceptorProvider(extras).registerInterceptor(getShortVideoManager());
            // The play state gets the current dataProvider, which is null when a cached holder was
            // used for the item.
            this.shortVideoBehavior = new com.tencent.news.kkvideo.shortvideo.behavior.SeamlessPlayState(extras, this.mItem, this.dataProvider, getShortVideoManager());
            // Quick resume is turned on only when the seamless extra asks for it.
            if (extras.getBoolean("SEAMLESS_KEY_QUICK_RESUME")) {
                enableQuickResumeVideo();
            }
        } catch (Exception e) {
            ToastHelper2.getInstance().showTip("数据异常\n加载文章失败");
            LogFacade.errorWithThrowable("KuaiShouVideoActivity", "bundle数据解析异常", e);
            finish();
        }
    }

    public int getLayoutResId() {
        return com.tencent.news.biz.shortvideo.ShortVideoLayouts.verticalVideoLayout;
    }

    @Override
    @Nullable
    public com.tencent.news.kkvideo.shortvideo.contract.ItemListenerRegistry getLifecycleDispatcher() {
        return this.lifecycleDispatcher;
    }

    @Override
    @Nullable
    public Map<String, Object> getPageCache() {
        return this.pageCache;
    }

    // Column and collection share one page id, checked before ranking. For example, a ranking item
    // that is also a column reports as pg_album; a plain detail uses the base class id.
    @Override
    @NonNull
    public String getPageId() {
        if (this.isColumn) {
            return "pg_album";
        }
        if (this.isCollection) {
            return "pg_album";
        }
        if (isRankingItem()) {
            return "pg_video_rank_list";
        }
        return super.getPageId();
    }

    @Override
    @Nullable
    public Lifecycle getPageLifecycle() {
        return getLifecycle();
    }

    @Override
    @NonNull
    public Object getPageObject() {
        // Once the manager exists, the landscape container becomes the reporting page object
        // instead of the base default.
        if (this.shortVideoManager != null) {
            return this.landscapeContainer;
        }
        return super.getPageObject();
    }

    @Override
    @NonNull
    public String getPageReadTimeKey(@Nullable Item item) {
        // The argument is ignored; the key always comes from the collection item's tag info id.
        return com.tencent.news.data.ItemClassifier.getTagInfoId(this.collectionItem);
    }

    @Override
    @Nullable
    public com.tencent.news.utils.lang.MapBuilder getPageReportData() {
        // Builds the report map: the collection tag's auto-report data when present, is_cp_member
        // as 1 or 0 when guest info exists, a fixed immersive detail_type, and for fake items an
        // article_id such as VIDEOabc for vid abc.
        com.tencent.news.utils.lang.MapBuilder reportData = new com.tencent.news.utils.lang.MapBuilder();
        BaseItem item = this.collectionItem;
        TagInfoItem tagInfoItem = null;
        if (item != null) {
            tagInfoItem = item.getTagInfoItem();
        }
        if (tagInfoItem != null) {
            reportData.putMap(tagInfoItem.getAutoReportData());
        }
        GuestInfo guestInfo = getGuestInfo();
        if (guestInfo != null) {
            reportData.put("is_cp_member", guestInfo.vip != null && guestInfo.vip.isSub() ? 1 : 0);
        }
        reportData.put("detail_type", "immersive");
        if (this.fakeVideoItem) {
            reportData.put("article_id", "VIDEO" + this.mItem.getVideoVid());
        }
        return reportData;
    }

    @Override
    @Nullable
    public com.tencent.news.kkvideo.shortvideo.metrics.VideoStartMetricsSink getPageStartMetrics() {
        return this.pageStartMetrics;
    }

    @Override
    @NonNull
    public PagePerformanceInfo getPerformanceInfo() {
        // Read from the launch intent on each call; the page keeps no copy.
        return (PagePerformanceInfo) getIntent().getParcelableExtra("page_performance_info");
    }

    @Override
    public ViewStub getPlayNextNavStub() {
        return (ViewStub) findViewById(ResIds.playNextNavStubId);
    }

    @Override
    @Nullable
    public com.tencent.news.kkvideo.shortvideo.widget.ImageWidget getPlayNextView() {
        // Offered only when the nav Lianbo switch is on and the page is a plain detail. The lambda
        // reads playNextImage when called, after initTitleBar has found it.
        if (VerticalVideoRulesKt.isNavLianboEnabled() && VerticalVideoPageScene.DETAIL == this.pageScene) {
            return () -> getPlayNextImage();
        }
        return null;
    }

    @Override
    public View getSearchButton() {
        return this.searchButton;
    }

    @Override
    public View getSettingButton() {
        return this.settingButton;
    }

    public com.tencent.news.video.view.ShakeListener getShortVideoGuidePresenter() {
        // Built once with the pager captured at that moment, so it must not be first called before
        // initViews has set viewPager.
        if (this.shortVideoGuidePresenter == null) {
            this.shortVideoGuidePresenter = new com.tencent.news.video.view.ShakeAnimator(this.viewPager, () -> isFullScreen());
        }
        return this.shortVideoGuidePresenter;
    }

    @Override
    @Nullable
    public TextView getTitleTextView() {
        return this.titleTextView;
    }

    @Override
    public int getVideoAreaBottomMargin() {
        // Returns 0 once a manager exists; before that, the video area leaves room for the comment
        // bottom bar.
        if (this.shortVideoManager != null) {
            return 0;
        }
        return com.tencent.news.utils.view.DimenUtils.getDimensionPixelSize(com.tencent.news.commentlist.api.CommentApiDimens.bottomBarHeight);
    }

    @Override
    @NonNull
    public String getVideoTypeScene() {
        // Creates the manager if needed; the scene becomes collectionVideo for ranking, column and
        // collection pages.
        return getShortVideoManager().getScene();
    }

    @Override
    @NonNull
    public VerticalViewPager getViewPager() {
        return this.viewPager;
    }

    @Override
    public boolean hasScroll() {
        return getShortVideoManager().hasMultipleItems();
    }

    // Order matters: views are looked up first, then loadingWidget is built, then
    // setupShortVideoManager binds the player to this host, which reads those views. Ranking,
    // column and collection pages clear the bottom text.
    public void initViews() {
        initTitleBar();
        this.landscapeContainer = findViewById(com.tencent.news.biz.shortvideo.ShortVideoIds.landscapeContainerId);
        this.cpVipRightsView = (VideoCpVipRightsView) findViewById(ResIds.cpVipRightsId);
        this.videoView = (TNVideoView) findViewById(com.tencent.news.biz.shortvideo.ShortVideoIds.videoViewId);
        this.viewPager = (VerticalViewPager) findViewById(ResIds.verticalViewPagerId);
        this.bottomView = (TextView) findViewById(ResIds.bottomTextId);
        this.volumeToastView = new com.tencent.news.video.view.ToastView.VolumeToastView(this, (ViewGroup) findViewById(android.R.id.content));
        this.loadingWidget = new VerticalVideoDetailLoadingWidget(getContentView(), getContext(), this.isColumn || this.isCollection);
        setupShortVideoManager();
        setupBackground(this.viewPager);
        if (this.isColumn || this.isCollection || isRankingItem()) {
            this.bottomView.setText("");
        }
    }

    @Override
    public boolean interceptByDetailScheme(String str) {
        // Detail-scheme interception applies only when this activity is the landing page.
        return isLandingPage() && super.interceptByDetailScheme(str);
    }

    @Override
    public boolean isOuterVideoPlaying() {
        return this.outerVideoPlaying;
    }

    @Override
    public boolean isResumeLast() {
        return this.resumeLast;
    }

    @Override
    public com.tencent.news.kkvideo.shortvideo.api.CpVipBehavior landscapeVipProvider() {
        // Both landscape accessors share one lazily built switcher, so the VIP provider and the
        // orientation observable stay the same object.
        ensureLandscapePageSwitcher();
        return this.landscapePageSwitcher;
    }

    // One-shot check: the first item that matches autoLikeItem gets true and clears it, so a
    // second call for the same item returns false.
    public boolean needAutoLike(Item item) {
        if (com.tencent.news.kkvideo.detail.utils.VideoItemUtils.isSameVideoItem(item, this.autoLikeItem)) {
            this.autoLikeItem = null;
            return true;
        }
        return false;
    }

    @Override
    public boolean needShowCommentLayer() {
        if (this.showCommentLayer) {
            this.showCommentLayer = false;
            return true;
        }
        return false;
    }

    @Override
    public boolean needShowPublishDialog() {
        // Same one-shot pattern for the publish dialog.
        if (this.showPublishDialog) {
            this.showPublishDialog = false;
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void onAndroidNActivityLeave() {
        // Forwards the Android N leave signal to the manager.
        getShortVideoManager().onAndroidNLeave();
    }

    @Override
    public void onCreate(Bundle bundle) {
        PipControl pipControl = Services.get(PipControl.class);
        if (pipControl != null) {
            pipControl.detach();
        }
        getContextInfo().setPageType("detail");
        super.onCreate(null);
        // Use-time recording is turned off for this page.
        this.autoRecordUseTime = false;
        if (isRankingItem()) {
            this.pageScene = VerticalVideoPageScene.HOT_RANK;
        } else if (this.isColumn) {
            this.pageScene = VerticalVideoPageScene.COLUMN;
        } else if (this.isCollection) {
            this.pageScene = VerticalVideoPageScene.COLLECTION;
        } else {
            this.pageScene = VerticalVideoPageScene.DETAIL;
        }
        this.verticalVideoState = new VerticalVideoState(this.pageScene);
        // The layout is set here, but views are looked up later when findTargetView calls
        // initViews.
        setContentView(getLayoutResId());
        if (!this.fromList) {
            // Calls the base transition directly, not the override, for launches that are not from
            // a list.
            super.setCreatePendingTransition();
        }
        getShortVideoManager().onAutoPlayChanged(this.fromList || this.isCollection || this.isColumn);
        (this.maskView = getMaskView()).enableScale(false);
        this.maskView.enableDim(false);
        com.tencent.news.config.wuwei.WuWeiConfigs.addListener(VideoModuleConfig.class, null);
        initRecommendLogic();
        initFinishDelayConfig();
        // The title bar padding is re-applied whenever window insets arrive.
        com.tencent.news.utils.platform.ScreenUtils.setInsetsListener(getContentView(), () -> applyTitleBarPadding());
        RelatedRecommendHolderKt.interceptRelateRecommend(this, this.mItem, getIntent().getExtras(), getNewsChannel());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getShortVideoManager().release();
        ItemHolderCache.getInstance().removeHolder(this.mItem);
        destroyDataProvider();
        if (!isReloadPending()) {
            VideoAutoPlayTipConfig.updateDailyTipCount();
        }
        com.tencent.news.kkvideo.detail.recommend.RecommendLogic recommendLogic = this.recommendLogic;
        if (recommendLogic != null) {
            recommendLogic.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (getShortVideoManager() != null && getShortVideoManager().onKeyDown(i, keyEvent)) {
            return true;
        }
        this.keyDownPending = true;
        com.tencent.news.video.view.ToastView.VolumeToastView toastView = this.volumeToastView;
        if (toastView != null && toastView.onKeyDown(i, keyEvent)) {
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        if (!this.keyDownPending) {
            return true;
        }
        com.tencent.news.video.view.ToastView.VolumeToastView toastView = this.volumeToastView;
        if (toastView != null && toastView.onKeyUp(i, keyEvent)) {
            return true;
        }
        this.keyDownPending = false;
        if (keyEvent.getAction() == 1 && keyEvent.getKeyCode() == 4 && keyEvent.getRepeatCount() == 0) {
            if (getShortVideoManager().handleKeyEvent(i, keyEvent)) {
                return true;
            }
            quitActivity();
            return true;
        }
        return super.onKeyUp(i, keyEvent);
    }

    @Override
    public void onLongPress() {
        View view = this.titleBar;
        if (view != null) {
            view.setVisibility(4);
        }
    }

    @Override
    public void onLongPressEnd() {
        View view = this.titleBar;
        if (view != null) {
            view.setVisibility(0);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean z) {
        super.onMultiWindowModeChanged(z);
        getShortVideoManager().refresh();
    }

    @Override
    public void onPageBindData(Item item) {
        this.boundItem = item;
        CpVipHoverTitle.tryShowTitle(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (com.tencent.news.utils.platform.MultiWindowUtil.isInMultiWindow(this)) {
            return;
        }
        getShortVideoManager().onPause();
        CpVipHoverTitle.unRegister();
        CpVipHoverTitle.hideTitle();
    }

    public void onProgress(long j, long j2, @NonNull Item item) {
        // Progress is forwarded only when a recommend logic was created; without a factory service
        // it is dropped.
        com.tencent.news.kkvideo.detail.recommend.RecommendLogic recommendLogic = this.recommendLogic;
        if (recommendLogic != null) {
            recommendLogic.onPlayProgress(j, j2, item);
        }
    }

    @Override
    public void onRestart() {
        com.tencent.news.utils.AppUtil.removeFromMainThread(this.finishIfIdleRunnable);
        super.onRestart();
    }

    @Override
    public void onResume() {
        // Registers the three hover-title handlers for pay, list write-back and login events;
        // onPause unregisters them unless in multi-window mode.
        super.onResume();
        getShortVideoManager().onResume();
        CpVipHoverTitle.register(event -> onPaySubData(event), event -> onListWriteBack(event), event -> onLoginEvent(event));
    }

    @Override
    public void onStop() {
        super.onStop();
        getShortVideoManager().onStop();
    }

    @Override
    public void onTrimMemory(int i) {
        super.onTrimMemory(i);
        // Once the UI is hidden, schedule a delayed finish unless the delay switch is on.
        if (i == 20 && !this.finishDelayEnabled) {
            com.tencent.news.utils.AppUtil.getMainHandler().postDelayed(this.finishIfIdleRunnable, 10000L);
        }
    }

    @Override
    @NonNull
    public VerticalVideoState pageContext() {
        return this.verticalVideoState;
    }

    @Override
    public SceneOrientationListener pageSceneObservable() {
        ensureLandscapePageSwitcher();
        return this.landscapePageSwitcher;
    }

    @Override
    public void quit() {
        finishFromSlideUpDown();
    }

    @Override
    public <T> void registerBehavior(Class<T> cls, T t) {
        ServiceRegistry listAdapter = getShortVideoManager().getListAdapter();
        if (listAdapter != null) {
            listAdapter.registerService(cls, t);
        }
    }

    @Override
    public void setCreatePendingTransition() {
        if (this.useTranslateAnim) {
            super.setCreatePendingTransition();
            return;
        }
        overridePendingTransition(com.tencent.news.res.AnimResIds.fs_v2_open_enter, com.tencent.news.ui.component.AnimIds.hold);
    }

    @Override
    public void shake() {
        getShortVideoGuidePresenter().shake(null);
    }

    // Mutes only if default mute was requested, the user has not changed mute state and the system
    // reports muted.
    public boolean shouldMute() {
        return this.defaultMute && !this.muteStateUpdated && com.tencent.news.video.MuteState.isSystemMuted();
    }

    @Override
    public void stopShake() {
        getShortVideoGuidePresenter().stopShake();
    }

    public void updateMuteState() {
        this.muteStateUpdated = true;
    }

    @Override
    public View findTargetView() {
        initViews();
        return this.viewPager;
    }

    @Override
    public void onAnimationPrepare() {
        this.viewPager.setVisibility(0);
    }

    @Override
    public void onEnterAnimationEnd() {
        this.titleBar.setVisibility(0);
    }

    public final void openSearch() {
        // The query word is the behaviour id when non-empty, else the current rolling search word.
        // The page area is small_video_detail for detail and ranking pages and care_header for
        // column and collection; the current item id is empty without a manager or item.
        String pageArea = !this.isColumn && !this.isCollection ? "small_video_detail" : "care_header";
        BaseShortVideoManager baseShortVideoManager = this.shortVideoManager;
        String currentItemId = baseShortVideoManager != null && baseShortVideoManager.getCurrentItem() != null ? this.shortVideoManager.getCurrentItem().getId() : "";
        String behaviorId = com.tencent.news.kkvideo.shortvideo.behavior.ShortVideoBehaviorKt.getBehaviorId(this.shortVideoManager);
        String scheme = com.tencent.news.search.SearchSchemeUtil.buildSearchScheme("", "",
                TextUtils.isEmpty(behaviorId) ? com.tencent.news.utilshelper.RollingSearchWordHolder.INSTANCE.getCurrentWord() : behaviorId, "", "", "", pageArea, "", "alpha", currentItemId,
                this.mChlid);
        com.tencent.news.qnrouter.RouterFacade.requestFromString(getContext(), scheme).start();
    }

    public final void applyTitleBarPadding() {
        // Padding is applied once per call through the immersive helper; the insets listener calls
        // this again.
        com.tencent.news.utils.immersive.ImmersiveHelper.applyPaddingOnce(this.titleBar, this, 2);
    }

    public void setupShortVideoManager() {
        // The item and restored state are set before bindPlayer, auto interaction runs after
        // binding, and onActive comes last so the manager starts with everything in place.
        BaseShortVideoManager manager = getShortVideoManager();
        manager.setSchemeFrom(this.mSchemeFrom);
        manager.setDefaultPlayNext(this.defaultPlayNext);
        manager.setItem(this.mItem);
        manager.restoreState(getIntent().getExtras());
        manager.bindPlayer(this);
        checkAutoInteraction();
        manager.onActive();
    }

    public final void attachDataLoader() {
        // Any previous provider is destroyed first. Scene providers set the manager scene to
        // collectionVideo. A plain item with a cached holder keeps dataProvider null, and scheme
        // launches stop early when the remote preload switch disables them; otherwise a timeline
        // presenter starts at page 0 and loads at once.
        destroyDataProvider();
        if (isRankingItem()) {
            // The ranking provider is also registered as a behaviour, so pages can fetch it
            // through getBehavior.
            CareRankingDataProvider provider = (CareRankingDataProvider) (this.dataProvider = new CareRankingDataProvider(() -> getRankingLoadingWidget()));
            registerBehavior(CareRankingDataProvider.class, provider);
            getShortVideoManager().setScene("collectionVideo");
            return;
        }
        if (this.isColumn) {
            this.dataProvider = new ColumnVideoProvider(this.mItem, () -> getColumnLoadingWidget());
            getShortVideoManager().setScene("collectionVideo");
            return;
        }
        if (this.isCollection) {
            this.dataProvider = new CollectionVideoProvider(this.mItem, () -> getCollectionLoadingWidget());
            getShortVideoManager().setScene("collectionVideo");
            return;
        }
        if (ItemHolderCache.getInstance().getHolder(this.mItem) != null) {
            return;
        }
        TLVerticalVideoPresenter.logInfo(String.format("[VerticalVideoVideoActivity#attachDataLoaderForVerticalVideo()][itemId:%s/schemefrom:%s]",
                ItemStaticMethod.safeGetId(this.mItem), StringUtil.emptyIfNull(this.mSchemeFrom)));
        if (!StringUtil.isEmpty(this.mSchemeParam) && com.tencent.news.utils.remotevalue.RemoteConfigValues.isSchemeVerticalVideoPreloadDisabled()) {
            return;
        }
        TLVerticalVideoPresenter presenter = new TLVerticalVideoPresenter(this.mItem, this.mChlid, getIntent().getExtras(),
                getShortVideoManager());
        presenter.enableContextBinding();
        this.dataProvider = presenter;
        presenter.pageIndexSubject.onNext(0);
        this.dataProvider.loadData();
        // The cache key comes from the provider's channel, and a source channel is stored only
        // when the intent carries one.
        com.tencent.news.kkvideo.shortvideov2.view.PageCacheKtKt.setCacheKey(this.dataProvider.getChannelId(), this);
        if (getIntent() != null && getIntent().getStringExtra("SOURCE_CHANNEL") != null) {
            com.tencent.news.kkvideo.shortvideov2.view.PageCacheKtKt.setSourceChannel(getIntent().getStringExtra("SOURCE_CHANNEL"), this);
        }
    }

    public final void setupBackground(View view) {
        // On API 29 and above the pager's parent gets a transparent tint at 0.99 through the drag
        // handler.
        if (Build.VERSION.SDK_INT >= 29) {
            int color = com.tencent.news.utils.AppUtil.getColor(com.tencent.news.res.ResColors.transparent);
            VerticalDragHandler.tintBackground(0.99F, (View) view.getParent(), color);
        }
    }

    public BaseShortVideoManager getShortVideoManager() {
        // The type is fixed at the first call: column wins over collection, and anything else gets
        // a detail manager with the exit callback. Later flag changes do not swap it.
        if (this.shortVideoManager == null) {
            if (this.isColumn) {
                this.shortVideoManager = new com.tencent.news.kkvideo.shortvideo.manager.ColumnShortVideoManager();
            } else if (this.isCollection) {
                this.shortVideoManager = new com.tencent.news.kkvideo.shortvideo.manager.AlbumShortVideoManager();
            } else {
                this.shortVideoManager = new DetailShortVideoManager().setExitCallback(bool -> onExitStateChanged(bool));
            }
        }
        return this.shortVideoManager;
    }

    public final boolean isReloadPending() {
        // False before a manager exists, so onDestroy then always updates the daily tip count.
        BaseShortVideoManager baseShortVideoManager = this.shortVideoManager;
        if (baseShortVideoManager == null) {
            return false;
        }
        return baseShortVideoManager.reloadPending;
    }

    public final void initFinishDelayConfig() {
        // Defaults to true when the remote value is absent.
        this.finishDelayEnabled = RDConfig.getSwitch("vertical_video_finish_delay_time", true);
    }

    public final void ensureLandscapePageSwitcher() {
        // Needs landscapeContainer and viewPager, so it must run after initViews.
        if (this.landscapePageSwitcher == null) {
            this.landscapePageSwitcher = new CareLandscapePageSwitcher(this, this.landscapeContainer, this.viewPager, (ViewGroup) getContentView(), (ViewGroup) this.landscapeContainer);
        }
    }

    public final void initTitleBar() {
        // The search button is shown except on ranking pages. The title text is visible for detail
        // and ranking and invisible for column and collection, keeping its space. bindTitleText
        // runs last to fill it.
        this.titleBar = findViewById(ResIds.titleBarId);
        this.titleTextView = (TextView) findViewById(ResIds.titleTextId);
        this.backButton = (TextView) findViewById(ResIds.backButtonId);
        this.searchButton = findViewById(ResIds.searchButtonId);
        this.settingButton = findViewById(ResIds.settingButtonId);
        this.playNextImage = (ImageView) findViewById(ResIds.playNextImageId);
        com.tencent.news.utils.view.ViewUtils.setVisible(this.searchButton, true);
        if (isRankingItem()) {
            com.tencent.news.utils.view.ViewUtils.setVisible(this.searchButton, false);
        }
        if (!this.isColumn && !this.isCollection) {
            com.tencent.news.utils.view.ViewUtils.setVisibility(this.titleTextView, 0);
        } else {
            com.tencent.news.utils.view.ViewUtils.setVisibility(this.titleTextView, 4);
        }
        applyTitleBarPadding();
        // Back clicks closer than 1000 ms apart are dropped, so one burst of taps quits only once.
        com.tencent.news.utils.view.ClickThrottleUtils.ThrottledProxy throttleProxy = new com.tencent.news.utils.view.ClickThrottleUtils.ThrottledProxy(1000);
        this.backButton.setOnClickListener(throttleProxy.createProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                VerticalVideoVideoActivity.this.quitActivity();
                EventCollector.getInstance().onViewClicked(view);
            }
        }, "onClick", Boolean.FALSE));
        com.tencent.news.utils.view.ViewUtils.setClickListenerSafe(this.searchButton, view -> onSearchClick(view));
        // The subscription ends on DESTROY, so events after teardown do not reach this page.
        com.tencent.news.rx.RxBus.getDefault().toObservable(com.tencent.news.topic.pubweibo.event.PubWeiboSimpleEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1() {
            @Override
            public void call(Object obj) {
                onPubWeiboEvent((com.tencent.news.topic.pubweibo.event.PubWeiboSimpleEvent) obj);
            }

            public void onPubWeiboEvent(com.tencent.news.topic.pubweibo.event.PubWeiboSimpleEvent pubWeiboSimpleEvent) {
                if (VerticalVideoVideoActivity.this.isFinishing()) {
                    return;
                }
                String str = pubWeiboSimpleEvent.content;
                // Leave the page when the published post belongs to the current video.
                if (VerticalVideoVideoActivity.accessBoundItem(VerticalVideoVideoActivity.this) != null && StringUtil.isEqualNonEmpty(str,
                        VerticalVideoVideoActivity.accessBoundItem(VerticalVideoVideoActivity.this).getId())) {
                    VerticalVideoVideoActivity.this.quitActivity();
                }
            }
        });
        bindTitleText();
    }

    public final boolean isRankingItem() {
        // True only when the item carries a Boolean true under ranking_item; a missing item or any
        // other value gives false.
        Item item = this.mItem;
        Object extraDataParcel;
        if (item == null) {
            extraDataParcel = null;
        } else {
            extraDataParcel = item.getExtraDataParcel("ranking_item");
        }
        return extraDataParcel instanceof Boolean && (Boolean) extraDataParcel;
    }

    public final void onListWriteBack(ListWriteBackEvent listWriteBackEvent) {
        // Only write-back code 67 re-shows the hover title; all other codes are ignored.
        if (listWriteBackEvent.getCode() != 67) {
            return;
        }
        CpVipHoverTitle.tryShowTitle(this.boundItem);
    }

    public final void onLoginEvent(com.tencent.news.oauth.rx.event.LoginEvent loginEvent) {
        // Only login event type 4 hides the hover title.
        if (loginEvent.eventType != 4) {
            return;
        }
        CpVipHoverTitle.hideTitle();
    }

    public final void onPaySubData(com.tencent.news.pay.event.PaySubDataEvent paySubDataEvent) {
        CpVipHoverTitle.tryShowTitle(this.boundItem);
    }

    public final void destroyDataProvider() {
        // Clearing the field makes a second call harmless; attachDataLoader and onDestroy both
        // call it.
        VideoDataProvider videoDataProvider = this.dataProvider;
        if (videoDataProvider != null) {
            videoDataProvider.onDestroy();
            this.dataProvider = null;
        }
    }

    public final void bindTitleText() {
        // A column uses its tag name, and a collection the first related tag's basic name, each
        // wrapped in its format string only when non-empty. Detail and ranking pages get an empty
        // title, and a null item also leaves it empty.
        String title = "";
        BaseItem baseItem = this.mItem;
        if (baseItem != null) {
            if (this.isColumn) {
                title = baseItem.getTagInfoItem().name;
                if (!StringUtil.isEmpty(title)) {
                    title = StringUtil.format("专栏·%s", title);
                }
            } else if (this.isCollection) {
                RelateTagInfo relateTagInfo = com.tencent.news.utils.lang.CollectionUtils.getOrNull(baseItem.getRelateTagInfoList(), 0);
                if (relateTagInfo != null) {
                    TagInfoItem basic = relateTagInfo.basic;
                    if (basic != null) {
                        title = basic.name;
                    }
                }
                if (!StringUtil.isEmpty(title)) {
                    title = StringUtil.format("合集·%s", title);
                }
            }
        }
        com.tencent.news.utils.view.ViewUtils.setTextValue(this.titleTextView, title);
    }

    public final void initRecommendLogic() {
        // Created at most once; without a factory service it stays null, and onProgress and
        // onDestroy skip it.
        if (this.recommendLogic == null) {
            com.tencent.news.kkvideo.detail.recommend.RecommendLogicFactory recommendLogicFactory = Services.get(com.tencent.news.kkvideo.detail.recommend.RecommendLogicFactory.class);
            if (recommendLogicFactory != null) {
                (this.recommendLogic = recommendLogicFactory.createRecommendLogic(this.mItem, this.mChlid, this.mSchemeFrom)).onStart();
            }
        }
    }

    @Override
    public void addSlideCaller(com.tencent.news.ui.slidingout.SlidingControl.SlideInterceptor slideCaller) {
        com.tencent.news.ui.slidingout.SlideInterceptorRegistry.addSlideInterceptor(this, slideCaller);
    }

    @Override
    public boolean canRecord() {
        return true;
    }

    @Override
    public boolean disableReplace() {
        return com.tencent.news.utils.immersive.ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    public boolean enableDanmu() {
        return true;
    }

    @Override
    public int getBottomHeight() {
        return ShortVideoViewUtils.getBottomHeight(this);
    }

    public int getBottomSpaceHeight() {
        return 0;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getCurrentItemPageType() {
        return "detail";
    }

    @Override
    @Nullable
    public TNVideoView getFullScreenVideoView() {
        return ShortVideoViewUtils.getFullScreenVideoView(this);
    }

    @Override
    @NotNull
    public ShakeGuide getGuide() {
        return this;
    }

    @Override
    @Nullable
    public com.tencent.news.kkvideo.shortvideo.widget.SeekableWidget getNavBackView() {
        return ShortVideoViewUtils.getNavBackView(this);
    }

    @Override
    public String getOperationPageType() {
        return "VerticalVideo";
    }

    @Override
    @Nullable
    public VideoPageHost getVerticalPageOperatorHandler() {
        return this;
    }

    @Override
    public int getVerticalVideoScene() {
        return 1;
    }

    public boolean hideWritingCommentView() {
        return false;
    }

    @Override
    public boolean isNavigationBarDarkMode() {
        return true;
    }

    @Override
    public boolean isPageShowing() {
        return true;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    public boolean needShowMarqueeComment() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    // Instance state is deliberately neither restored nor saved.
    @Override
    public void onRestoreInstanceState(@Nullable Bundle bundle) {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
    }

    @Override
    public void removeSlideCaller(com.tencent.news.ui.slidingout.SlidingControl.SlideInterceptor slideCaller) {
        com.tencent.news.ui.slidingout.SlideInterceptorRegistry.removeSlideInterceptor(this, slideCaller);
    }

    public int scene() {
        return 1;
    }

    public boolean supportBottomSeek() {
        return true;
    }

    @Override
    public boolean supportNetworkTip() {
        return true;
    }

    public boolean supportSeekBar() {
        return false;
    }
}
