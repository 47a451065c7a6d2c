/*
 * Base activity for article detail pages: it reads launch extras, reports page exposure and
 * reading time, and splits touch input between the page and a floating video container. onCreate
 * reads the animation flags before super.onCreate so the opening transition can use them, then
 * reads the intent extras and posts a read-count write-back. onStart and onStop record the first
 * start time and whether viewing was interrupted, and onDestroy builds the use-time reports from
 * that state. dispatchTouchEvent keeps a copy of each down event and, based on the video
 * controller state, sends moves to the video or replays the copied down to the page. Hook methods
 * return defaults that subclasses override to shape reporting and gesture handling.
 */
package com.tencent.news.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.LifecycleMarker;
import com.tencent.news.ads.api.AdStreamController;
import com.tencent.news.ads.api.AdTimeRecord;
import com.tencent.news.audio.list.AudioListController;
import com.tencent.news.audio.report.AudioReportHelper;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.IArticleProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.SearchedNewsClickUploadParams;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.newslist.entry.EmojiDataRegistry;
import com.tencent.news.newslist.event.ListEventMarker;
import com.tencent.news.qnplayer.ui.VideoViewStateHolder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.redirect.utils.ArticleUrlChecker;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.capture.AnimEndCallback;
import com.tencent.news.startup.SplashIconSource;
import com.tencent.news.startup.utils.StartFromManager;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.tad.common.report.dp3.Dp3ReportListener;
import com.tencent.news.ui.component.DrawableIds;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.ui.module.core.LifecycleReportDetailImpl;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.videopage.floatvideo.FloatVideoHost;
import com.tencent.news.ui.view.detail.CommentViewState;
import com.tencent.news.usergrowth.utils.PushXMinsStrategy;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.webview.NewsDetailHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.Map;

public abstract class AbsDetailActivity extends NavActivity implements IArticleProvider, AnimEndCallback, LifecycleMarker {
    public String mChlid;
    /**
     * Copy of the latest ACTION_DOWN taken in dispatchTouchEvent; dispatchTouchMove measures drag
     * offsets from it and, once a vertical drag passes the touch slop, rewrites it as a new down
     * at the current point for the page.
     */
    public MotionEvent mCleanEvent;
    /**
     * When null, dispatchTouchEvent sends every event straight to the normal activity dispatch.
     */
    public FloatVideoHost floatVideoContainer;
    private boolean mIsSegment;
    public Item mItem;
    private boolean mNoAnim;
    public String mPageJumpType;
    public String mSchemeParam;
    /**
     * Boot-relative clock value captured together with mStartTime, and only on the first onStart.
     */
    private long mTimeFromBoot;
    private boolean mFadeIn = false;
    /**
     * Set once a vertical drag has been handed to the page; while true, moves skip the video
     * routing until an up or cancel clears it in dispatchTouchUp.
     */
    public boolean mBlockVideoTouch;
    public Rect mRect;
    public boolean mHasRedDotExpReported = false;
    /**
     * Set in decorateDetailScheme; when true, quitActivity does not set the start type.
     */
    private boolean mNotBackToNewsTop;
    public boolean mDataFetched;
    /**
     * Filled lazily by getSchemaParams from mSchemeParam and cached after the first successful
     * parse.
     */
    private Map<String, String> mSchemaParams = null;
    public SearchedNewsClickUploadParams searchedNewsClickUploadParams;
    public boolean isFromRelatedNews;
    public String mFromSearchDailyHotWord;
    public String mSearchDailyHotWordDirectIntoNewsID;
    public boolean autoRecordUseTime;
    /**
     * Records that setPageInfo has run at least once, so onStart can skip it later when PageReport
     * asks for a single call.
     */
    private boolean hasSetPageInfo;
    /**
     * Wall-clock millis of the first onStart; onDestroy passes it to the use-time and ad-duration
     * reports.
     */
    private long mStartTime = 0;
    /**
     * Counts onStop calls; it stays 0 until the first stop, so only the first onStart sets the
     * start times.
     */
    private int mStopCount = 0;
    private LifecycleReportDetailImpl mStayTimeBehavior;
    /**
     * One-shot guard so the exposure work in onResume runs once per activity instance.
     */
    private boolean mHasExposePage;

    /**
     * autoRecordUseTime starts true, so onResume reports a show unless a subclass clears the flag.
     */
    public AbsDetailActivity() {
        // Hot-fix hook: a registered patch replaces the body of this method.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.mBlockVideoTouch = false;
        this.mRect = new Rect();
        this.mNotBackToNewsTop = false;
        this.mDataFetched = false;
        this.isFromRelatedNews = false;
        this.mFromSearchDailyHotWord = "";
        this.mSearchDailyHotWordDirectIntoNewsID = "";
        this.autoRecordUseTime = true;
        this.hasSetPageInfo = false;
        this.mStayTimeBehavior = new LifecycleReportDetailImpl();
        this.mHasExposePage = false;
    }

    /**
     * If the normal dispatch throws, the exception is swallowed and true is returned, so the event
     * counts as consumed.
     */
    private boolean callActSuperDispatchTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 33);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 33, this, ev);
        }
        boolean ret = true;
        try {
            ret = super.dispatchTouchEvent(ev);
            return ret;
        } catch (Exception e) {
            return ret;
        }
    }

    /**
     * Runs on every pause. With the default getAdTimeRecord returning null, nothing is registered.
     */
    private void checkAdStayTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, this);
            return;
        }
        AdStreamController adStreamController = Services.get(AdStreamController.class);
        AdTimeRecord adTimeRecord = getAdTimeRecord();
        if (adStreamController != null && adTimeRecord != null) {
            adStreamController.addAdListener(adTimeRecord);
        }
    }

    /**
     * The news-id extra is read only when the hot-word extra is non-empty, so otherwise
     * mSearchDailyHotWordDirectIntoNewsID keeps "". A failure is logged, and fields set before it
     * keep their values.
     */
    private void checkSearchDailyHotWord(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, intent);
            return;
        }
        try {
            this.mFromSearchDailyHotWord = intent.getStringExtra("from_search_daily_hot_word");
            if (TextUtils.isEmpty(this.mFromSearchDailyHotWord)) {
                return;
            }
            this.mSearchDailyHotWordDirectIntoNewsID = intent.getStringExtra("daily_hot_word_direct_into_newsid");
        } catch (Throwable t) {
            SLog.printStackTrace(t);
        }
    }

    /**
     * Called only for moves while the controller state is 3001, with floatVideoContainer and
     * mCleanEvent non-null. Returns the video's result when the video keeps the gesture, or null
     * to tell dispatchTouchEvent to use the normal dispatch as well.
     */
    private Boolean dispatchTouchMove(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 31);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 31, this, ev);
        }
        int offsetY = (int) Math.abs(this.mCleanEvent.getY() - ev.getY());
        int offsetX = (int) Math.abs(this.mCleanEvent.getX() - ev.getX());
        // The copy is moved into the container's local coordinates. For example, a visible rect
        // with top 300 and a touch at y 500 gives y 200 in the copy.
        MotionEvent obtain = MotionEvent.obtain(ev);
        this.floatVideoContainer.getGlobalVisibleRect(this.mRect);
        obtain.offsetLocation(-this.mRect.left, -this.mRect.top);
        boolean isVideoState = this.floatVideoContainer.dispatchTouchEvent(obtain);
        // The video keeps the gesture if it consumed the copy, or if the move is more horizontal
        // than vertical (dx 40, dy 10) and the container accepts horizontal touches. Sliding and
        // the other gestures then stay off until the gesture ends.
        if (isVideoState || (offsetX > offsetY && this.floatVideoContainer.shouldHandleHorizontalTouch(obtain))) {
            disableSlide(true);
            disableOtherGestureWhenVideoCatchHorMove();
            return Boolean.valueOf(isVideoState);
        }
        // A vertical drag beyond the touch slop while not sliding: the stored down becomes
        // ACTION_DOWN at the current point and goes to the page, so the page starts a gesture
        // there. The video is blocked until up or cancel.
        if (offsetY > ViewUtils.getTouchSlop() && !isSliding()) {
            this.mCleanEvent.setAction(0);
            this.mCleanEvent.setLocation(ev.getX(), ev.getY());
            this.mBlockVideoTouch = true;
            this.floatVideoContainer.blockVideoTouchEvent(true);
            super.dispatchTouchEvent(this.mCleanEvent);
            return null;
        }
        return null;
    }

    /**
     * Reverses everything dispatchTouchMove set for the gesture: the block flag on both sides,
     * sliding, and the other gestures. It does not run while the state is 3002, because those
     * events go only to the container.
     */
    private void dispatchTouchUp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this);
            return;
        }
        this.mBlockVideoTouch = false;
        this.floatVideoContainer.blockVideoTouchEvent(false);
        disableSlide(false);
        enableOtherGestureWhenVideoReleaseHorMove();
    }

    /**
     * Both flags are read before super.onCreate. The transition setters check mFadeIn first, so
     * fadeIn wins when both extras are set.
     */
    private void parseInAnim() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        this.mFadeIn = getIntent().getBooleanExtra("fadeIn", false);
        this.mNoAnim = getIntent().getBooleanExtra("noAnim", false);
    }

    /**
     * True only when a hot-word source was read from the intent and an item is loaded.
     */
    private boolean shouldReportSearchDailyHotWordArticle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 39);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 39, this);
        }
        return (TextUtils.isEmpty(this.mFromSearchDailyHotWord) || this.mItem == null) ? false : true;
    }

    /**
     * Raises the shared counter only while CommentViewState's primary flag is set.
     */
    private void trackDetailActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, this);
            return;
        }
        if (CommentViewState.sPrimaryFlag) {
            CommentViewState.sPrimaryCount++;
        }
    }

    /**
     * Posts a write-back event of type 1 keyed by the item id, with the message from
     * getRefreshType ("" by default). Does nothing while mItem is null.
     */
    public void broadcastReadCountPlusOne() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        if (this.mItem != null) {
            ListWriteBackEvent.create(1).setKey(ItemStaticMethod.safeGetId(this.mItem)).setMessage(getRefreshType()).post();
        }
    }

    /**
     * mNotBackToNewsTop becomes true only when ArticleUrlChecker accepts the decorated scheme as a
     * news scheme but not as the top tab.
     */
    @Override
    public String decorateDetailScheme(String scheme) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 42);
        if (redirector != null) {
            return (String) redirector.redirect((short) 42, this, scheme);
        }
        String ret = super.decorateDetailScheme(scheme);
        this.mNotBackToNewsTop = ArticleUrlChecker.isQqNewsScheme(ret) && !ArticleUrlChecker.isNewsTopTab(ret);
        return ret;
    }

    /**
     * EventCollector is told about each event before dispatch and again with the result. With
     * disAllowDispatch true, no container, or no controller, the event takes the normal dispatch
     * path.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 30);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 30, this, ev);
        }
        boolean eventResult;
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        if (disAllowDispatch()) {
            eventResult = callActSuperDispatchTouchEvent(ev);
        } else if (this.floatVideoContainer == null) {
            eventResult = callActSuperDispatchTouchEvent(ev);
        } else {
            VideoViewStateHolder controller = this.floatVideoContainer.getVideoPlayController();
            if (controller == null) {
                eventResult = callActSuperDispatchTouchEvent(ev);
            } else {
                int state = controller.getState();
                int action = ev.getAction();
                // In state 3002, every action, down and up included, goes only to the container,
                // and mCleanEvent is not updated.
                if (state == 3002) {
                    eventResult = this.floatVideoContainer.dispatchTouchEvent(ev);
                } else if (action == 0) {
                    this.mCleanEvent = MotionEvent.obtain(ev);
                    eventResult = callActSuperDispatchTouchEvent(ev);
                } else if (state == 3001 && !this.mBlockVideoTouch && this.floatVideoContainer.getVisibility() == 0 && this.mCleanEvent != null && action == 2) {
                    Boolean eventResult2 = dispatchTouchMove(ev);
                    if (eventResult2 != null) {
                        eventResult = eventResult2.booleanValue();
                    } else {
                        eventResult = callActSuperDispatchTouchEvent(ev);
                    }
                } else {
                    // Action 1 is up and action 3 is cancel; either one resets the gesture state
                    // before normal dispatch.
                    if (action == 3 || action == 1) {
                        dispatchTouchUp();
                    }
                    eventResult = callActSuperDispatchTouchEvent(ev);
                }
            }
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, eventResult, false);
        return eventResult;
    }

    /**
     * Uses this activity and "pg_detail" by default as the page. The content id and item
     * parameters come from getOperationArticle, the landing-page flag is sent as 1 or 0, and the
     * subclass data (null by default) is merged last.
     */
    public PageReport.PageReportBuilder getPageReporterBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 8);
        if (redirector != null) {
            return (PageReport.PageReportBuilder) redirector.redirect((short) 8, this);
        }
        return new PageReport.PageReportBuilder().setPage(getPageObject(), getPageId()).contentId(ItemStaticMethod.safeGetId(getOperationArticle())).addParams(ItemReportParams.getReportMap(getOperationArticle())).dynamicParams(ItemReportParams.getItemReporter(getOperationArticle())).addParam("chl_id", getNewsChannel()).addParam("is_landing_page", isLandingPage() ? 1 : 0).mergeParams(getPageReportData());
    }

    /**
     * True only for a loaded item whose context origin page type is exactly "timeline".
     */
    public boolean isFromTimeline() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this);
        }
        return this.mItem != null && "timeline".equals(this.mItem.getContextInfo().getOriginPageType());
    }

    /**
     * Does nothing for a null intent. If reading the extras fails, an error tip is shown, the
     * error is logged and the activity quits, but the hot-word extras are still checked
     * afterwards.
     */
    public void getIntentData(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, intent);
            return;
        }
        if (intent != null) {
            try {
                this.searchedNewsClickUploadParams = (SearchedNewsClickUploadParams) intent.getSerializableExtra("com.tencent_news_list_item_upload_params");
                this.isFromRelatedNews = intent.getBooleanExtra("is_related_news", false);
                this.mSchemeFrom = intent.getStringExtra("scheme_from");
                this.mSchemeParam = intent.getStringExtra("scheme_param");
                SplashIconSource.setSource(this.mSchemeFrom);
            } catch (Throwable e) {
                ToastHelper2.getInstance().showTip("数据异常\n加载文章失败");
                LogFacade.errorWithThrowable("AbsNewsActivity", "bundle数据解析异常", e);
                quitActivity();
            }
            checkSearchDailyHotWord(intent);
        }
    }

    @Override
    public Item getItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 2);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 2, this);
        }
        return this.mItem;
    }

    /**
     * onResume, the page report builder and the stay-time report read the article through this
     * method; by default it is mItem.
     */
    @Override
    public Item getOperationArticle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 41);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 41, this);
        }
        return this.mItem;
    }

    /**
     * Parses only once; later calls return the cached map even if mSchemeParam changes. Returns
     * null while mSchemeParam is empty.
     */
    @SuppressWarnings("unchecked")
    public Map<String, String> getSchemaParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 43);
        if (redirector != null) {
            return (Map<String, String>) redirector.redirect((short) 43, this);
        }
        if (this.mSchemaParams == null && !StringUtil.isEmpty(this.mSchemeParam)) {
            this.mSchemaParams = WebDetailParams.parseQueryParams(this.mSchemeParam);
        }
        return this.mSchemaParams;
    }

    @Override
    public String getScreenshotChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return getNewsChannel();
    }

    @Override
    public Item getScreenshotItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 3);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 3, this);
        }
        return getItem();
    }

    @Override
    public String getOperationChannelId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 40);
        if (redirector != null) {
            return (String) redirector.redirect((short) 40, this);
        }
        return this.mChlid;
    }

    /**
     * Gives "" instead of null, unlike getOperationChannelId, which returns mChlid as it is.
     */
    @Override
    public String getNewsChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return StringUtil.nullToEmpty(this.mChlid);
    }

    /**
     * The order matters: the animation flags come before super.onCreate, and the scheme source
     * must be read before the push strategy starts with it. mStopCount is reset so the next
     * onStart records the start time.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, savedInstanceState);
            return;
        }
        parseInAnim();
        super.onCreate(savedInstanceState);
        getIntentData(getIntent());
        this.mStopCount = 0;
        trackDetailActivity();
        broadcastReadCountPlusOne();
        PushXMinsStrategy.startStrategy(this.mSchemeFrom);
    }

    /**
     * Use time is reported only when an item is loaded. For RSS items, a channel equal to "88888"
     * is replaced by the item's openid. mIsSegment tells the report whether the visit was split by
     * more than one stop, and adverts also report a duration measured from mStartTime.
     */
    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        if (this.mItem != null) {
            if (this.mItem.getIsRss()) {
                String reportChlId = "88888".equals(this.mChlid) ? this.mItem.getOpenid() : this.mChlid;
                NewsDetailHelper.sendRssDetailUseTime(this.mIsSegment, this.mStartTime, reportChlId, this.mItem.getId(), this.mItem.getAlg_version(), this.mItem.getSeq_no(), this.mSchemeFrom);
            } else {
                NewsDetailHelper.sendDetailUseTime(this.mIsSegment, this.mStartTime, this.mChlid, this.mItem.getId(), this.mItem.getAlg_version(), this.mItem.getSeq_no(), this.mSchemeFrom);
            }
            if (this.mItem.isAdvert()) {
                Services.call(Dp3ReportListener.class).reportDuration(this.mStartTime, (IAdvert) this.mItem);
            }
            PushXMinsStrategy.stopStrategy(this.mItem, this.mSchemeFrom);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, this, keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The ad listener is added after the parent pause, on every pause.
     */
    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, this);
            return;
        }
        super.onPause();
        checkAdStayTime();
    }

    /**
     * The remote switch chooses between releasing and initializing the emoji registry on each
     * resume. The exposure block below runs once per instance.
     */
    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        super.onResume();
        Item article = getOperationArticle();
        if (this.autoRecordUseTime) {
            this.mStayTimeBehavior.reportShow(this, article);
        }
        if (RDConfig.getSwitch("disable_emoji_check_version_load")) {
            EmojiDataRegistry.getInstance().release();
        } else {
            EmojiDataRegistry.getInstance().init(this);
        }
        if (!this.mHasExposePage) {
            this.mHasExposePage = true;
            if (AudioListController.isMarkerClass(getClass())) {
                String from = "";
                String schemeFrom = "";
                try {
                    from = getIntent().getStringExtra("news_jump_audiofrom");
                    schemeFrom = getIntent().getStringExtra("scheme_from");
                } catch (Exception e) {
                    SLog.printStackTrace(e);
                }
                // An audio app start is recorded only when neither source extra is present. The
                // main channel "user_center" is reported as "others"; otherwise "tlClick" is used,
                // and only when no start source is set yet.
                if (StringUtil.isEmpty(from) && StringUtil.isEmpty(schemeFrom)) {
                    if ("user_center".equals(ChannelNavigator.getMainChannel())) {
                        AudioReportHelper.recordAppStart("others", ItemStaticMethod.safeGetId(this.mItem), getNewsChannel(), "");
                    } else if (StringUtil.isEmpty(AudioReportHelper.getStartFrom())) {
                        AudioReportHelper.recordAppStart("tlClick", ItemStaticMethod.safeGetId(this.mItem), getNewsChannel(), "");
                    }
                }
                AudioReportHelper.createEvent("boss_audio_detail_expose").withMap(AudioReportHelper.buildAudioReportData(this.mItem, getNewsChannel())).report();
            }
            RxBus.getDefault().publish(new ListEventMarker());
        }
    }

    /**
     * Later restarts keep the original start times, because mStopCount is non-zero after the first
     * stop. Page info is set on the first start, and again on every start while
     * PageReport.isSetPageInfoOnce returns false.
     */
    @Override
    public void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        super.onStart();
        if (this.mStopCount == 0) {
            this.mStartTime = System.currentTimeMillis();
            this.mTimeFromBoot = SystemClock.elapsedRealtime();
        }
        if (!this.hasSetPageInfo || !PageReport.isSetPageInfoOnce()) {
            setPageInfo();
            this.hasSetPageInfo = true;
        }
    }

    /**
     * The counter is post-incremented: the first stop moves it from 0 to 1 without marking, and
     * the second stop (1 to 2) sets mIsSegment.
     */
    @Override
    public void onStop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        super.onStop();
        if (this.mStopCount++ > 0) {
            this.mIsSegment = true;
        }
        PushXMinsStrategy.pauseStrategy(this.mItem);
    }

    /**
     * The parent quit runs first, then the splash source is refreshed with the item id. The start
     * type is set to 1 only for a cold start with a non-empty scheme source whose scheme did not
     * set mNotBackToNewsTop.
     */
    @Override
    public void quitActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this);
            return;
        }
        superQuitActivity();
        SplashIconSource.refreshSource(this.mSchemeFrom, ItemStaticMethod.safeGetId(this.mItem));
        if ((this.isCold && !TextUtils.isEmpty(this.mSchemeFrom) ? 1 : 0) != 0 && !this.mNotBackToNewsTop) {
            StartFromManager.setStartType(1);
        }
    }

    /**
     * Fade-in opens with an alpha animation, noAnim opens with no animation, and otherwise the
     * parent's transition is used.
     */
    @Override
    public void setCreatePendingTransition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this);
            return;
        }
        if (this.mFadeIn) {
            overridePendingTransition(DrawableIds.alpha_in, DrawableIds.alpha_keep);
        } else if (this.mNoAnim) {
            overridePendingTransition(0, 0);
        } else {
            super.setCreatePendingTransition();
        }
    }

    /**
     * Mirrors the open transition: fade-in keeps the page and fades it out, and noAnim finishes
     * with no animation.
     */
    @Override
    public void setFinishPendingTransition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this);
            return;
        }
        if (this.mFadeIn) {
            overridePendingTransition(DrawableIds.alpha_keep, android.R.anim.fade_out);
        } else if (this.mNoAnim) {
            overridePendingTransition(0, 0);
        } else {
            super.setFinishPendingTransition();
        }
    }

    /**
     * Builds the report from getPageReporterBuilder and sends it at once.
     */
    @Override
    public void setPageInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        getPageReporterBuilder().reportNow();
    }

    /**
     * Calls NavActivity's quitActivity directly, skipping every override; quitActivity uses it as
     * its first step.
     */
    public final void superQuitActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this);
            return;
        }
        super.quitActivity();
    }

    /**
     * Interceptors are stored in the registry keyed by this activity, and removeSlideCaller takes
     * them out again.
     */
    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor caller) {
        SlideInterceptorRegistry.addSlideInterceptor(this, caller);
    }

    /**
     * Returns false by default. A subclass that returns true sends every touch straight to the
     * normal dispatch.
     */
    public boolean disAllowDispatch() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 29);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 29, this);
        }
        return false;
    }

    /**
     * Forwards the result of ImmersiveChecker.isImmersiveAllowed for this activity.
     */
    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    /**
     * Called when the video takes a horizontal move; it does nothing by default, and its pair runs
     * from dispatchTouchUp.
     */
    public void disableOtherGestureWhenVideoCatchHorMove() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this);
        }
    }

    public void enableOtherGestureWhenVideoReleaseHorMove() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this);
        }
    }

    /**
     * Null by default, which makes checkAdStayTime register nothing.
     */
    public AdTimeRecord getAdTimeRecord() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 46);
        if (redirector != null) {
            return (AdTimeRecord) redirector.redirect((short) 46, this);
        }
        return null;
    }

    /**
     * Returns "" by default.
     */
    public String getFrontEndType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, this);
        }
        return "";
    }

    /**
     * The page id used by getPageReporterBuilder.
     */
    @NonNull
    public String getPageId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return "pg_detail";
    }

    /**
     * Returns this activity by default as the page object for reporting.
     */
    @NonNull
    public Object getPageObject() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 10);
        if (redirector != null) {
            return redirector.redirect((short) 10, this);
        }
        return this;
    }

    /**
     * Null by default, so the report gets no extra parameters.
     */
    @Nullable
    public MapBuilder getPageReportData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 11);
        if (redirector != null) {
            return (MapBuilder) redirector.redirect((short) 11, this);
        }
        return null;
    }

    /**
     * Message for the read-count write-back; "" by default.
     */
    public String getRefreshType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        return "";
    }

    /**
     * Both scroll offsets return 0 by default.
     */
    public int getVideoContentScrollX() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 24);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 24, this);
        }
        return 0;
    }

    public int getVideoContentScrollY() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 25);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 25, this);
        }
        return 0;
    }

    /**
     * Does nothing by default.
     */
    public void setViewPagerCanScroll(boolean number) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, number);
        }
    }

    /**
     * The configuration change reaches EventCollector only after the parent has handled it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20798, (short) 47);
        if (redirector != null) {
            redirector.redirect((short) 47, this, newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor caller) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, caller);
    }
}
