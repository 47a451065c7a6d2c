/*
 * Base detail-page fragment that reads the launch bundle (article item, channel, detail schemes,
 * launch source, search word), drives per-page reporting across the lifecycle, and decides how the
 * page exits. parseIntentParams and bindData fill public fields that onCreate, onStart, onResume,
 * onDestroy and quitFragment later read, so those fields are the state shared among them. The
 * use-time reporter is reset in onCreate, started in onStart, counted in onStop and reported in
 * onDestroy. quitFragment picks one exit: move the task to back, route to a landing URL, open home
 * with a delayed finish, or a plain finish.
 */
package com.tencent.news.basebiz;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.activitymonitor.LifecycleMarker;
import com.tencent.news.audio.list.AudioListController;
import com.tencent.news.audio.report.AudioReportHelper;
import com.tencent.news.audio.tingting.play.PlayListManager;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.landing.LandingRefreshController;
import com.tencent.news.list.framework.FoldStateSubscriber;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.utils.LogUtil;
import com.tencent.news.model.pojo.FullNewsDetail;
import com.tencent.news.model.pojo.IArticleProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.SchemeFromValuesHelper;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.newslist.entry.EmojiDataRegistry;
import com.tencent.news.newslist.event.ListEventMarker;
import com.tencent.news.qnrouter.QNRouter;
import com.tencent.news.qnrouter.component.ComponentView;
import com.tencent.news.qnrouter.component.prefetcher.ComponentPrefetcher;
import com.tencent.news.redirect.utils.ArticleUrlChecker;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.startup.SplashIconSource;
import com.tencent.news.startup.utils.SchemeFromProvider;
import com.tencent.news.startup.utils.StartFromManager;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.NavActivity;
import com.tencent.news.ui.component.TransitionAnims;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.ui.module.core.DetailComponentCache;
import com.tencent.news.ui.module.core.DetailOperationHelper;
import com.tencent.news.ui.view.detail.DetailCounter;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.folddevice.FoldDeviceHelper;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.Map;

import rx.Subscription;

public abstract class BaseDetailFragment extends BaseBizFragment implements SchemeFromProvider, ActivityLifecycleListener, IArticleProvider, LifecycleMarker, ComponentView {

    /**
     * Read from the bundle; the value "1" combined with a pressed back key makes quitFragment move
     * the task to back. It is cleared in onStop and after that branch runs.
     */
    public String backAction;
    public boolean backToMain = false;

    /**
     * Set by onKeyDown; backKeyPressed becomes true only for KEYCODE_BACK.
     */
    public boolean keyPressed = false;
    public boolean backKeyPressed;
    /**
     * Copied from NavActivity.isGlobalCold in onCreate, before onResume resets that global to
     * false, so this page keeps its own cold-start state.
     */
    public boolean globalCold = false;

    /**
     * Changed only through updateSchemes, which ignores empty input, so a loaded detail with no
     * scheme keeps the bundle's value.
     */
    public String detailScheme;
    public String detailSchemeV2;
    public boolean pageInfoSet = false;

    /**
     * Starts as "" but parseIntentParams can set it to null from the bundle, which is why
     * getSchemeFrom wraps it in nullToEmpty.
     */
    public String mSchemeFrom = "";
    public String schemeParam;
    public Map<String, String> schemaParams;

    public String searchHotWord = "";
    public boolean autoShowOperation = true;

    public Item item;
    public String channelId;
    public String extraString;
    public FullNewsDetail newsDetail;
    /**
     * Held softly, so the prefetcher can be collected and getPrefetcher may return null even after
     * setPrefetcher.
     */
    public Reference<ComponentPrefetcher<FullNewsDetail>> prefetcherRef;


    private boolean isPushScheme() {
        return "push".equals(mSchemeFrom);
    }

    private boolean isFromThirdParty() {
        return SchemeFromValuesHelper.isQQorWXorOther(mSchemeFrom);
    }

    @Override
    public void bindData(Object data) {
        bindData((FullNewsDetail) data);
    }

    @Override
    public boolean consumeActivityBackPressed() {
        this.quitFragment();
        return true;
    }

    @Override
    public Item getItem() {
        return item;
    }

    @Override
    public String getNewsChannel() {
        return StringUtil.nullToEmpty(channelId);
    }

    @Override
    public Item getOperationArticle() {
        return item;
    }

    @Override
    public String getOperationChannelId() {
        return channelId;
    }

    @Override
    public ComponentPrefetcher<FullNewsDetail> getPrefetcher() {
        // Null when no prefetcher was ever set or when the soft reference has been cleared.
        return (prefetcherRef != null) ? prefetcherRef.get() : null;
    }

    public Map<String, String> getSchemaParams() {
        // Parsed lazily on first call and cached. If schemeParam is null or empty, the result
        // stays null; if parsing yields null, the next call parses again.
        if (schemaParams == null && !StringUtil.isEmpty(schemeParam)) {
            schemaParams = WebDetailParams.parseQueryParams(schemeParam);
        }
        return schemaParams;
    }

    @Override
    public String getSchemeFrom() {
        return StringUtil.nullToEmpty(mSchemeFrom);
    }

    @Override
    public boolean isLandingPage() {
        // A page is a landing page when its source is push or a QQ/WeChat/other third party; for
        // example, mSchemeFrom "push" gives true without checking the helper.
        return isPushScheme() || isFromThirdParty();
    }

    @Override
    public void onBeforeFinish() {
        super.onBeforeFinish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onResume, which clears the global flag for every later page.
        globalCold = NavActivity.isGlobalCold;
        // Clears any timing left over before this page starts.
        reporter.reset();
        increaseDetailCount();
        postWriteBackEvent();
        subscribeFold();
    }

    @Override
    public void onDestroy() {
        // Removes this fragment's entry, keyed by its hashCode, from the component cache.
        removeFromCache();
        // Use time is reported only when an item exists, tagged with the item, channel and source
        // current at destroy time.
        if (item != null) {
            reporter.setData(item, channelId, mSchemeFrom);
            reporter.reportUseTime();
        }
        super.onDestroy();
        // Runs after super.onDestroy and stops fold-state updates; nothing happens when no
        // subscription was made.
        unSubscripeFoldEvent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        keyPressed = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backKeyPressed = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public DetailUseTimeTracker reporter = new DetailUseTimeTracker();

    public DetailOperationHelper operationHelper = new DetailOperationHelper();

    @Override
    public void onResume() {
        super.onResume();
        // Later pages will see a warm start, while this fragment's globalCold keeps the value
        // captured in onCreate.
        NavActivity.isGlobalCold = false;
        Item item = getOperationArticle();

        // Reports the operation area as shown for the current article on every resume while
        // autoShowOperation is true.
        if (autoShowOperation) {
            operationHelper.reportShow(getActivity(), item);
        }

        // 提前加载emoji数据，避免输入的时候loading
        FragmentActivity context = getActivity();
        // Emoji data loads only when the remote switch is off and an activity is attached;
        // otherwise the registry is released.
        if (!RDConfig.getSwitch("disable_emoji_check_version_load") && context != null) {
            EmojiDataRegistry.getInstance().init(context);
        } else {
            EmojiDataRegistry.getInstance().release();
        }

        // Guards the audio exposure report and the ListEventMarker post so they run only on the
        // first onResume.
        if (!resumeHandled) {
            resumeHandled = true;
            reportAudioExpose();

            RxBus.getInstance().post(new ListEventMarker());
        }
    }

    public boolean resumeHandled = false; // 只在首次onResume时执行


    @Override
    public void onStart() {
        super.onStart();
        // Sets the home splash background when the page will go home on exit.
        tryShowSplashBehind();
        // Page info is reported on the first start, and again on each start unless PageReport is
        // in set-once mode.
        if (!pageInfoSet || !PageReport.isSetPageInfoOnce()) {
            setPageInfo();
            pageInfoSet = true;
        }
        reporter.startTiming();
    }

    @Override
    public void onStop() {
        // Clearing the action here means a later back press after the page stops cannot trigger
        // the move-to-back branch.
        backAction = "";
        reporter.countResume();
        super.onStop();
    }

    @Override
    public void quitFragment() {
        LogUtil.i("NavActivity",
                "quitActivity, schemeFrom = " + mSchemeFrom + ", detailScheme = " + detailScheme +
                ", isBackToMain = " + backToMain);

        // Despite its name, fromPush is true for any non-empty source on a cold start. Example:
        // cold start from "push" with a scheme that is not a qqnews link sets start type 1.
        boolean fromPush = globalCold && !TextUtils.isEmpty(mSchemeFrom);
        boolean isOnlineWebDetail = ArticleUrlChecker.isQqNewsScheme(detailScheme) && !ArticleUrlChecker.isNewsTopTab(detailScheme);
        if (fromPush && !isOnlineWebDetail) {
            StartFromManager.setStartType(1);
        }

        // This branch returns early without finishing the page and without calling
        // LandingRefreshController.
        if ("1".equals(backAction) && backKeyPressed) {
            getHostCallback()
                    .moveActivityTaskToBack(true);
            PlayListManager.getInstance().onMoveToBack();
            backAction = "";
            SplashIconSource.refreshSource(mSchemeFrom, ItemStaticMethod.safeGetId(item));
            return;
        }

        // Order matters: the landing URL redirect is tried first, then going home, then a plain
        // finish. Each exit path still calls LandingRefreshController.onPageInfoLoaded and records the
        // do-not-back-main flag.
        String scheme = getDetailScheme();
        if (shouldLandOn(scheme)) {
            String landingUrl = getLandingUrl(scheme);
            // A blank landing URL falls through to the home-or-finish decision below.
            if (!StringUtil.isBlank(landingUrl)) {
                QNRouter.build(BaseDetailFragment.this, landingUrl).start();
                finish();
                LandingRefreshController.onPageInfoLoaded(this);
                SplashIconSource.refreshSource(mSchemeFrom, ItemStaticMethod.safeGetId(item));
                return;
            }
        }
        if (shouldGoHome()) {

            QNRouter.build(BaseDetailFragment.this, "/home").start();

            // The next start is recorded as "icon", and finish is delayed 300 ms through
            // TaskBridge instead of running at once.
            StartFromManager.startFrom = "icon";
            TaskBridge.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
        } else {
            finish();
        }

        LandingRefreshController.onPageInfoLoaded(this);
        SplashIconSource.refreshSource(mSchemeFrom, ItemStaticMethod.safeGetId(item));
    }

    @Override
    public void setPageInfo() {
        // Reports the "pg_detail" page with the article id, its flattened report params, a dynamic
        // item reporter and the channel id.
        new PageReport.PageReportBuilder().setPage(getHostContext(),
                "pg_detail")
                .contentId(ItemStaticMethod.safeGetId(getOperationArticle()))
                //扁平化上报补充参数
                .addParams(ItemReportParams.getReportMap(getOperationArticle()))
                .dynamicParams(ItemReportParams.getItemReporter(getOperationArticle()))
                .addParam("chl_id", getNewsChannel())
                .reportNow();
    }

    @Override
    public void setPrefetcher(ComponentPrefetcher prefetcher) {
        // Clears the old reference before replacing it; the unchecked cast assumes the prefetcher
        // produces FullNewsDetail.
        if (prefetcherRef != null) {
            prefetcherRef.clear();
        }
        prefetcherRef = new SoftReference<>((ComponentPrefetcher<FullNewsDetail>) prefetcher);
    }


    public Subscription foldSubscription = null;

    public final void unSubscripeFoldEvent() {
        // Unsubscribes only a live subscription, so repeated calls do nothing.
        if (foldSubscription != null && !foldSubscription.isUnsubscribed()) {
            foldSubscription.unsubscribe();
        }
    }

    @Override
    public void onInit() {
        // The flag is a one-shot: the custom transition is applied once and the flag is reset to
        // false.
        if (PrefsHelper.getBooleanByKey("sp_from_jump_other_app", false)) {
            getActivity().overridePendingTransition(TransitionAnims.enter, TransitionAnims.exit);
            PrefsHelper.saveBoolean("sp_from_jump_other_app", false);
        }
    }

    @Override
    public void parseIntentParams(Bundle firstParams, Bundle secondParams) {
        super.parseIntentParams(firstParams, secondParams);
        // Only firstParams is read; a null bundle leaves every field at its default.
        Bundle bundle = firstParams;

        if (null != bundle) {
            try {
                channelId = bundle.getString("com.tencent_news_detail_chlid");
                item = (Item) bundle.getParcelable("com.tencent.news.detail");

                String scheme = bundle.getString("detail_scheme_from_full_news", "");
                String schemeV2 = bundle.getString("detail_scheme_from_full_news_v2", "");
                int timer = bundle.getInt("pre_load_list_data_delay_time", -1);
                // Empty scheme strings leave the existing detail schemes untouched.
                updateSchemes(scheme, schemeV2, timer);

                backAction = bundle.getString("back_action", "");
                bundle.getBoolean("is_related_news", false);

                mSchemeFrom = bundle.getString("scheme_from");
                schemeParam = bundle.getString("scheme_param");
                // Records the launch source for the splash icon, which quitFragment later
                // refreshes with the item id.
                SplashIconSource.setSource(mSchemeFrom);

                readSearchHotWord(bundle);
            } catch (Exception e) {
                ToastHelper2.getInstance().showTip("数据异常\n加载文章失败");
                LogUtil.e("BaseDetailFragment", "bundle数据解析异常", e);
                quitFragment();
            }
        }
    }

    public String getDetailScheme() {
        return detailScheme;
    }

    public String getFrontEndType() {
        return "";
    }

    public void postWriteBackEvent() {
        if (item != null) {
            ListWriteBackEvent.create(1).setKey(ItemStaticMethod.safeGetId(item)).post();
        }
    }

    public final void removeFromCache() {
        // The key must match the one used when this component was cached, namely the hashCode
        // string.
        DetailComponentCache.getInstance().remove(String.valueOf(hashCode()));
    }

    /**
     * 从Scheme携带的搜索来源中进入每日热点新闻
     */
    public final void readSearchHotWord(Bundle bundle) {
        try {
            // Any Throwable is only logged, so a bad bundle never stops parameter parsing.
            searchHotWord = bundle.getString("from_search_daily_hot_word");
            if (TextUtils.isEmpty(searchHotWord)) {
                return;
            }
            bundle.getString("daily_hot_word_direct_into_newsid");
        } catch (Throwable e) {
            SLog.e(e);
        }
    }

    /**
     * 尝试显示首页的背景图片
     */
    public boolean tryShowSplashBehind() {
        // Returns true only when the splash background was set, which uses the same rule that
        // quitFragment uses to go home.
        if (shouldGoHome()) {
            setSplashBehind();
            return true;
        }
        return false;
    }

    /**
     * 落地页且scheme不为空时，走scheme来跳转。
     */
    public boolean shouldLandOn(String schema) {
        // Only landing pages with a non-blank scheme take the scheme-redirect exit.
        return isLandingPage() && !StringUtil.isBlank(schema);
    }

    public String getLandingUrl(String schema) {
        // Returns the scheme unchanged; subclasses can override it to map a scheme to another URL.
        return schema;
    }

    @NonNull
    @Override
    public Context getHostContext() {
        return getActivity();
    }

    /**
     * 退出时是否需要启动首页：要求回到首页、来自静态快捷方式或满足Activity监控条件，且状态检查未拦截。
     */
    public final boolean shouldGoHome() {
        // Example: a page launched from a static shortcut goes home on exit unless ProcessStatus
        // blocks it, even with backToMain false.
        return (backToMain || "static_shortcut".equalsIgnoreCase(mSchemeFrom)
                || ActivityMonitor.isOnlyOneActivity())
                && !ProcessStatus.isSilent();
    }

    /**
     * 音频页面首次进入时上报曝光。
     */
    public final void reportAudioExpose() {
        // Runs only for fragment classes registered with AudioListController.
        if (AudioListController.isMarkerClass(this.getClass())) {
            String newsJumpAudiofrom = "";
            String schemeFrom = "";
            try {
                // Errors reading the activity intent are logged, and both values then stay empty.
                newsJumpAudiofrom = getActivity().getIntent().getStringExtra("news_jump_audiofrom");
                schemeFrom = getActivity().getIntent().getStringExtra("scheme_from");
            } catch (Exception e) {
                SLog.e(e);
            }

            // An app-start source is recorded only when the intent carried neither extra: "others"
            // from the user-center channel, otherwise "tlClick" if no start source is recorded
            // yet.
            if (StringUtil.isEmpty(newsJumpAudiofrom) && StringUtil.isEmpty(schemeFrom)) {
                if ("user_center".equals(ChannelNavigator.getCurrentChannel())) {
                    AudioReportHelper.recordAppStart("others", ItemStaticMethod.safeGetId(item), getNewsChannel(), "");
                } else if (StringUtil.isEmpty(AudioReportHelper.getStartFrom())) {
                    AudioReportHelper.recordAppStart("tlClick", ItemStaticMethod.safeGetId(item), getNewsChannel(), "");
                }
            }
            // The exposure event is sent for every marked audio page, whatever the branch above
            // did.
            AudioReportHelper.createEvent("boss_audio_detail_expose")
                    .withMap(AudioReportHelper.buildAudioReportData(item, getNewsChannel())).report();
        }
    }

    public final void updateSchemes(String detail, String detailV2, int timer) {
        // Each scheme is overwritten independently and only by a non-empty value; the timer
        // argument does not affect either field.
        if (!TextUtils.isEmpty(detail)) {
            detailScheme = detail;
        }
        if (!TextUtils.isEmpty(detailV2)) {
            detailSchemeV2 = detailV2;
        }
    }

    public final void subscribeFold() {
        // Only fold devices subscribe, and only when a subclass returns a subscriber.
        if (!FoldDeviceHelper.isFoldDevice()) {
            return;
        }
        FoldStateSubscriber subscriber = getFoldSubscriber();
        if (subscriber != null) {
            foldSubscription = lifecycle().subscribe(subscriber);
        }
    }

    public final void increaseDetailCount() {
        // Counts detail pages only while the counter is enabled.
        if (DetailCounter.enabled) {
            DetailCounter.count++;
        }
    }

    public void bindData(FullNewsDetail detail) {
        // A null detail is ignored, so the previous newsDetail and schemes stay in place.
        if (detail == null) {
            return;
        }
        this.newsDetail = detail;
        updateSchemes(detail.getDetailScheme(), detail.getDetailSchemeV2(), detail.getTimer());
    }

    /**
     * Returning null by default means subscribeFold makes no subscription.
     */
    public FoldStateSubscriber getFoldSubscriber() {
        return null;
    }

    public void hideLoading() {

    }

    @Override
    public void init(Uri uri) {

    }

    @Override
    public void showError(int errorCode, String errorMsg) {

    }

    @Override
    public void showLoading() {

    }
}
