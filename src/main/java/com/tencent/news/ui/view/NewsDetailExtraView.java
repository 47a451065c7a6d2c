/*
 * Builds and hosts the list shown under a news article body: a PullRefreshRecyclerView whose
 * MergeRecyclerAdapter joins a related-items adapter (mRelatedAdapter) and, for default-type
 * pages, a bottom comment adapter. initData stores the page params and detail, creates the
 * adapters and listeners once, subscribes to RxBus events, rebuilds the module order
 * (initSortList) and calls updateAllData. updateAllData walks moduleSortList, asking one builder
 * method per module id to append Items to a fresh list, then hands that list to mRelatedAdapter
 * and keeps it as mData. Later edits (expanding related news or big-V viewpoints, inserting a
 * published viewpoint) change mData in place and resubmit it. reuseStart and reuseDestroy bracket
 * each reuse of the pooled view, and most methods first ask PatchRedirectCenter for a redirector
 * and, if one is returned, hand the call to it and skip their own body.
 */
package com.tencent.news.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.column.ColumnVipManager;
import com.tencent.news.data.ItemDataUtils;
import com.tencent.news.framework.FeatureGate;
import com.tencent.news.kkvideo.playlogic.PlayerHost;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.log.LogFacade;
import com.tencent.news.mine.AutoPlayVideoCallback;
import com.tencent.news.model.pojo.BlankType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.tag.TagInfoItemKt;
import com.tencent.news.module.comment.adapter.BottomCommentListAdapter;
import com.tencent.news.module.comment.commentlist.CommentListFactory;
import com.tencent.news.module.comment.viewpool.ViewPoolable;
import com.tencent.news.module.webdetails.CommentRecycledViewPool;
import com.tencent.news.module.webdetails.detailcontent.DetailContentManager;
import com.tencent.news.module.webdetails.detailcontent.view.FoldCommentLoadAndRetryBar;
import com.tencent.news.module.webdetails.DetailRecycledViewPool;
import com.tencent.news.module.webdetails.DetailCommentPresenter;
import com.tencent.news.module.webdetails.webpage.datamanager.NewsDetailFeedsListPresenter;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.qna.detail.widget.NestedHeaderScrollView;
import com.tencent.news.qna.detail.widget.VerticalScrollMetrics;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.system.NewsHadReadReceiver;
import com.tencent.news.tad.business.ui.gameunion.GameUnionMarker;
import com.tencent.news.tad.business.ui.view.AdViewProvider;
import com.tencent.news.ui.adapter.NewsListItemAdapter;
import com.tencent.news.ui.adapter.MergeRecyclerAdapter;
import com.tencent.news.framework.list.mvp.ListDebugAdapter;
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.utils.NewsDetailHelper2;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.vip.CpVipManager;
import com.tencent.news.vip.VipModuleItemType;
import com.tencent.news.vip.api.interfaces.ColumnStateApi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Subscription;
import android.view.ViewGroup;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.live.LiveRelateJumper;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.RelateLiveInfo;
import com.tencent.news.model.pojo.RelatedSearchWord;
import com.tencent.news.newsdetail.DetailLayoutIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ItemValidator;
import com.tencent.news.ui.liveentrance.LiveEntrancePicker;
import com.tencent.news.ui.liveentrance.TuWenLiveEntrancePendantView;
import com.tencent.news.user.feedback.FeedbackCellFactory;
import com.tencent.news.user.feedback.FeedbackGate;
import com.tencent.news.ui.integral.GlobalStrongCoinTipManager;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.view.ViewUtils;
import rx.functions.Action1;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.VisibleForTesting;
import com.tencent.news.topic.weibo.detail.util.WeiboItemSyncer;
import com.tencent.news.detail.NewsDetailRelateHelper;
import com.tencent.news.framework.list.cell.DetailChannelGuideBar;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.NewsDetailRelateModule;
import com.tencent.news.module.comment.adapter.CommentListAdapter;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.shareprefrence.DebugSwitches;
import com.tencent.news.ui.AbsNewsActivity;
import com.tencent.news.ui.listitem.MockItemFactory;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.tencent.news.config.OemConfig;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.OpenApp;
import com.tencent.news.shareprefrence.OpenAppVisitCounter;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.ui.NewsDetailItemAppenderKt;
import com.tencent.news.utils.SLog;
import android.view.LayoutInflater;
import android.view.accessibility.AccessibilityEvent;
import com.tencent.news.basebiz.DataKey;
import com.tencent.news.basebiz.DataStore;
import com.tencent.news.biz.weibo.api.WeiboItemStore;
import com.tencent.news.cache.item.QueryResponse;
import com.tencent.news.detail.NewsDetailVideoHelper;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.kkvideo.view.VideoPageFactory;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListDividerDecoration;
import com.tencent.news.module.comment.commentlist.activity.CommentActivityHeaders;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.module.webdetails.detailcontent.NewsDetailLogger;
import com.tencent.news.module.webdetails.webpage.datamanager.NewsDetailDataKt;
import com.tencent.news.oauth.wxapi.WxApiHolder;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewAdapterEx;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.qna.detail.widget.NestedScrollLayoutManager;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.tad.business.utils.DislikeHandler;
import com.tencent.news.user.feedback.FeedbackTypeChecker;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SwitchPrefs;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.webview.utils.SimpleNewsDetailKt;
import kotlin.Unit;
import androidx.recyclerview.widget.RecyclerView;
import com.tencent.news.basic.ability.ShareParams;
import com.tencent.news.list.framework.GlobalRecycledViewPool;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.module.comment.commentlist.activity.EmptyCommentActivity;
import com.tencent.news.module.webdetails.WebCellViewTypes;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.NewsReadStore;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.tad.common.manager.AdGameUnionProvider;
import com.tencent.news.topic.pubweibo.event.PubWeiboItemEvent;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.event.ToggleState;
import com.tencent.news.ui.listitem.type.NewsDetailArticleEndSpecialEntry;
import com.tencent.news.ui.listitem.type.h5cell.H5Cell;
import rx.android.schedulers.AndroidSchedulers;
import com.tencent.news.model.pojo.NewsModule;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.webdetails.webpage.datamanager.NewsDetailFeedsConfig;
import com.tencent.news.newsdetail.DetailStrings;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.utils.SkinBackgroundHelper;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import android.view.MotionEvent;
import android.widget.TextView;
import androidx.lifecycle.runtime.R;
import com.tencent.news.module.comment.viewpool.ViewDetachHelper;
import com.tencent.news.module.comment.viewpool.ViewType;
import com.tencent.news.topic.topic.article.TopicArticleVideoView;
import com.tencent.news.ui.listitem.VideoPlayCallback;
import android.content.IntentFilter;
import android.view.KeyEvent;
import com.tencent.news.LayoutIds;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.list.framework.lifecycle.ListAttachListener;
import com.tencent.news.model.pojo.NewsDetailCommentSectionEvent;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.tad.business.utils.MidInsertGameAdHelper;
import com.tencent.news.ui.view.recyclerview.RecyclerViewExKt;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.video.playlogic.PlayLogicRouter;
import com.tencent.qmethod.pandoraex.monitor.PandoraMonitor;
import android.util.AttributeSet;
import androidx.annotation.AttrRes;
import com.tencent.news.h5.H5VoiceShareBridge;
import com.tencent.news.module.webdetails.detailcontent.event.DetailCommentPageEvent;
import com.tencent.news.utils.platform.BroadcastUtil;
import java.util.LinkedList;

/**
 * Besides being the list container, the view acts as the nested-scroll child of
 * NestedHeaderScrollView (placeholder header, scrollContentBy, scroll metrics), as a poolable
 * view, as the payload and callback target of the ad manager, and as the player host for in-list
 * video. Callers must call initData before the list has content; setAdDetailMgr, setContentManager
 * and setDetailBottomCommentListManager inject collaborators that many paths null-check.
 */
public class NewsDetailExtraView extends FrameLayout implements NestedHeaderScrollView.NestedListChild, VerticalScrollMetrics, ViewPoolable, GameUnionMarker, AdViewProvider.AdViewCallback.AdViewPayload, PlayerHost, AutoPlayVideoCallback, NewsDetailCommentView {
    private static final int BIG_V_SPACE_HEIGHT = 15;
    private static final String EVENT_ARTICLE_ENTRY_MODE_TWO = "EventArticleEntryModeTwo";
    public static final int INT_EXCEPT_FIRST_ITEM = 1;
    public static final int INT_ONE_ITEM = 1;
    public static final String ITEM_EXTRA_EXPAND_KEY = "key_news_detail_extra_view_big_v_item_expand";
    private static final String NEWS_DETAIL_AD_REPEL = "news_detail_ad_repel";
    private static final int SHOW_DOUBLE_VIDEO_RELATE = 2;
    public static final String TAG = "NewsDetailExtraView";
    public static final String TAG_BAR = "NewsDetailExtraViewTopicBar";
    /**
     * Set once in the static block from AppUtil.isDebugMode(), or forced to false when a
     * redirector is registered for the static initializer.
     */
    public static final boolean DEBUG;
    /**
     * Monitor for clearing mTopicItemExposure in resetExposureMark; created in the static block
     * unless a redirector takes over static initialization.
     */
    private static final Object mLock4opicItemExposure;
    /**
     * Set by doExposureModule when a module-type-18 item is bound; updateAllData clears it and
     * hasVideoExp before each rebuild, so both describe only the current list.
     */
    public boolean hasExp;
    public boolean hasVideoExp;
    public boolean isForbidComment;
    private boolean isShowHotEventView;
    /**
     * Ad manager injected by setAdDetailMgr; the sort-list builders call
     * appendData/updateData/setData on it, and releaseAdMgr nulls it during reuseDestroy.
     */
    private AdViewProvider.AdViewCallback mAdDetailMgr;
    private String mChlid;
    /**
     * Each Subscription field is non-null only while its RxBus subscription is live: the register
     * methods subscribe only when the field is null, and unregisterEvent unsubscribes and nulls
     * it, so repeated registration does not stack subscribers.
     */
    private Subscription mCommentActivityBarQuit;
    public BottomCommentListAdapter mCommentListAdapter;
    private Subscription mCommentSectionReceiver;
    private CommentRecycledViewPool mCommentViewPool;
    private DetailContentManager mContentManager;
    private Context mContext;
    private Subscription mCpViewpointPubSuccessReceiver;
    /**
     * The list most recently handed to mRelatedAdapter by updateAllData; null until the first
     * rebuild. Expansion and insertion methods mutate it in place and resubmit it, so positions
     * stored in mRelatedNewsExpandMorePosition and fakeViewpointInsertPos index into this list.
     */
    @Nullable
    private List<Item> mData;
    private DetailCommentPresenter mDetailBottomCommentListManager;
    private FoldCommentLoadAndRetryBar mFoldCommentLoadAndRetryBar;
    public boolean mHasCommentList;
    /**
     * Guards bindNestedScrollDataSetObserver so the observer is added to the merge adapter at most
     * once; releaseNestedScrollDataSetObserver clears it.
     */
    private boolean mHasRegisterDataSetObserver;
    private boolean mHasTopicBar2;
    private Item mHotListItem;
    private boolean mHotListItemClick;
    Item mItem;
    private Subscription mJsItemOperateReceiver;
    private NestedHeaderScrollView.ListDataObserver mListDataSetObserver;
    private Subscription mListEventReceiver;
    public View mListPlaceholderHeader;
    public MergeRecyclerAdapter mMergeAdapter;
    private boolean mNeedExpandItem;
    public SimpleNewsDetail mNewsDetail;
    @Nullable
    NewsDetailFeedsListPresenter mNewsDetailFeedsListPresenter;
    private NewsHadReadReceiver mNewsHadReadReceiver;
    private WebDetailParams mPageParams;
    public PullRefreshRecyclerView mRecyclerView;
    /**
     * Read from remote config in init; updateExpandPosition and the second-page branch of
     * updateRelatedNewsData only show or insert the remaining related news when at least this many
     * are left.
     */
    public int mRelateNewsExpandThreshold;
    /**
     * First-page size for related news, taken from showRelateNewsNum in updateRelatedNewsData; a
     * server value of 0 becomes 3 in debug with folding enabled, otherwise Integer.MAX_VALUE (no
     * folding).
     */
    public int mRelateNewsFirstPageSize;
    public NewsListItemAdapter mRelatedAdapter;
    private ListItemHelper2 mRelatedOperator;
    private DetailRecycledViewPool mRelatedViewPool;
    private String mSchemeFrom;
    private long mUid;
    @Nullable
    PlayLogicHost mVideoPlayLogic;
    @Nullable
    private VideoPage mVideoPlayerViewContainer;
    private int picAdvertPosition;
    /**
     * List index right after the viewpoint publish entrance, recorded by
     * addCpViewpointPubEntrance; -1 means no entrance was built, which makes canInsert refuse any
     * fake viewpoint.
     */
    private int fakeViewpointInsertPos = -1;
    /**
     * False until the first fake viewpoint is inserted after an entrance is built; the first
     * insertion may also add a spacer divider.
     */
    public boolean hasInsertViewpoint = false;
    private boolean isNeedAppShow = false;
    private boolean isNeedWifiManagerShow = false;
    private boolean isVisitTimeIncreased = false;
    /**
     * 相关新闻部分，进行展开的item item
     */
    private int mRelatedNewsExpandMorePosition = -1;
    /**
     * 控制预加载的cell
     */
    private boolean hasPreloadRelateCell = false;
    private boolean hasPreWebCell = false;
    /**
     * Ordered module ids that addArticleExtraCells walks; replaced in initSortList from the remote
     * experiment string and then extended with 801, 1001 and 1000 as needed.
     */
    private List<Integer> moduleSortList = new ArrayList();
    private boolean isAddedLiveEntrance = false;
    private boolean mIsFirst = true;
    /**
     * Once-only exposure keys recorded by doExposureModule; cleared in resetExposureMark at
     * reuseStart so a reused view reports again.
     */
    private HashSet<String> mExposureRecord = new HashSet<>();
    private List<String> mTopicItemExposure = new ArrayList<>();
    /**
     * Set once NewsDetailCellPreload succeeds so checkCellPreload stops retrying; reuseDestroy
     * resets it.
     */
    private boolean mHasCellPreloaded = false;

    static {
        // When a redirector exists for the static initializer it runs instead, and the flag and
        // lock fall back to false and null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 259);
        if (redirector != null) {
            redirector.redirect((short) 259);
            DEBUG = false;
            mLock4opicItemExposure = null;
        } else {
            DEBUG = AppUtil.isDebugMode();
            mLock4opicItemExposure = new Object();
        }
    }

    public NewsDetailExtraView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        fakeViewpointInsertPos = -1;
        hasInsertViewpoint = false;
        isNeedAppShow = false;
        isNeedWifiManagerShow = false;
        isVisitTimeIncreased = false;
        mRelatedNewsExpandMorePosition = -1;
        hasPreloadRelateCell = false;
        hasPreWebCell = false;
        moduleSortList = new ArrayList<>();
        isAddedLiveEntrance = false;
        mIsFirst = true;
        mExposureRecord = new HashSet<>();
        mTopicItemExposure = new ArrayList<>();
        mHasCellPreloaded = false;
        // init records the context and remote threshold and inflates the list; no data is shown
        // until initData.
        init(context);
    }

    /**
     * Fills list with every non-audio extra cell in the order given by moduleSortList. Audio
     * articles and articles marked as having no extra cells return before anything is added, not
     * even the closing header. Debug items come first when FeatureGate is on; ids in the sort list
     * that match no case are ignored. After the loop an "extended reading" header with context
     * "relate_news" and the quick-QA items are appended. Example: moduleSortList [440, 800, 801]
     * gives the bottom share/tui entry, the related-news block, the feeds news, then the header
     * and QA items.
     */
    private void addArticleExtraCells(SimpleNewsDetail simpleNewsDetail, List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 76);
        if (redirector != null) {
            redirector.redirect((short) 76, this, simpleNewsDetail, list);
            return;
        }
        if (ItemStaticMethod.isAudioArticle(this.mItem)) {
            return;
        }
        if (ItemDataUtils.isNoExtraCellArticle(this.mItem)) {
            return;
        }
        if (FeatureGate.isEnabled() && !TextUtils.isEmpty(simpleNewsDetail.getRelateDebugInfo())) {
            addRelateDebugItem(list);
        }
        if (FeatureGate.isEnabled()) {
            addReasonDebugItem(list, this.mItem);
        }
        // An empty or null sort list skips every module but still reaches the trailing header and
        // quick-QA steps.
        if (!CollectionUtils.isEmpty(this.moduleSortList)) {
            for (Integer num : this.moduleSortList) {
                int iIntValue = num.intValue();
                // Id 800 runs four steps whose order matters: related news are added first (which
                // also sets mNeedExpandItem), the ad manager then updates its data against that
                // list, the channel guide bar searches the list for the first ad or main title,
                // and addExpandItem consumes the flag set while adding related news.
                if (iIntValue != 800) {
                    if (iIntValue != 801) {
                        switch (iIntValue) {
                            case 390:
                                addSeriousArticleLogo(list);
                                break;
                            case 400:
                                addEditorInfoItem(list);
                                break;
                            case 410:
                                addCopyRightItem(list);
                                break;
                            case 420:
                                addBannerWebCell(list);
                                break;
                            case 440:
                                addSingleTuiOrShareItem(list);
                                break;
                            case 455:
                                addCpViewPoint(list);
                                break;
                            case 490:
                                addRelateEntrance(list);
                                break;
                            case 510:
                                addVideoCollection(list);
                                break;
                            case 520:
                                addRelateSearch(list);
                                break;
                            case 530:
                                appendHotList(list);
                                break;
                            case 540:
                                addExtendItems(list);
                                break;
                            case 700:
                                // Id 700 appends the ad manager's own items at this point in the
                                // order; mAdDetailMgr must have been injected before a list
                                // containing 700 is built.
                                this.mAdDetailMgr.appendData(list);
                                break;
                            case 850:
                                appendHorizontalGameData(list);
                                break;
                            case 940:
                                addFeedBackEntry(this.mItem, list);
                                break;
                            case 950:
                                addEventArticleEntry(list);
                                break;
                            case 980:
                                addEventEntry(list);
                                break;
                            default:
                                switch (iIntValue) {
                                    case 999:
                                        addHotRankItem(list);
                                        break;
                                    case 1000:
                                        addCpVipStyle(list);
                                        break;
                                    case 1001:
                                        addLiveSub(list);
                                        break;
                                    case 1002:
                                        addRelateTags(list);
                                        break;
                                    case 1003:
                                        addTextSuffix(list);
                                        break;
                                }
                        }
                    } else {
                        addNewsDetailFeedsNews(list);
                    }
                } else {
                    addRelateTopicOrNews(list);
                    this.mAdDetailMgr.updateData(list);
                    appendChannelGuideBar(list);
                    addExpandItem(list);
                }
            }
        }
        addExtendedReadingHeader(list, "relate_news");
        addQuickQa(list);
    }

    /**
     * Counterpart of addArticleExtraCells for audio articles: both test isAudioArticle(mItem) with
     * opposite results, so for any item exactly one of them adds content. Audio pages get the
     * extended-reading block wrapped between two module dividers.
     */
    private void addAudioExtraCells(SimpleNewsDetail simpleNewsDetail, List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 75);
        if (redirector != null) {
            redirector.redirect((short) 75, this, simpleNewsDetail, list);
            return;
        }
        if (!ItemStaticMethod.isAudioArticle(this.mItem)) {
            return;
        }
        addModuleDivider(list);
        appendExtendedReadingData(simpleNewsDetail, list);
        addModuleDivider(list);
    }

    /**
     * The banner cell comes ready-made from the detail and is appended unchanged when present.
     */
    private void addBannerWebCell(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 148);
        if (redirector != null) {
            redirector.redirect((short) 148, this, list);
            return;
        }
        SimpleNewsDetail simpleNewsDetail = this.mNewsDetail;
        if (simpleNewsDetail != null && simpleNewsDetail.getBannerWebCell() != null) {
            CollectionUtils.addIfNotNull(list, this.mNewsDetail.getBannerWebCell());
        }
    }

    /**
     * Appends a local, non-exposing placeholder block of the given type; nothing is added while
     * the remote new-detail switch is on. Callers use type 0 after related news, 1 after paired
     * video related news, 2 after extend items that are not under the ad, and 3 above items placed
     * under the ad.
     */
    private void addBlankBodyItem(List<Item> list, @BlankType int blankType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 112);
        if (redirector != null) {
            redirector.redirect((short) 112, this, list, blankType);
            return;
        }
        if (RemoteValues.isNewDetailSwitch()) {
            return;
        }
        NewsDetailItem newsDetailItem = new NewsDetailItem();
        newsDetailItem.setTitle("空白占位块");
        newsDetailItem.setLocalFakeItem(true);
        newsDetailItem.setBlankType(blankType);
        // Only type 3, the block placed above items under the ad, gets a top separator of type 2.
        if (blankType == 3) {
            newsDetailItem.setTop_sep_line_type(2);
        }
        newsDetailItem.setModuleItemType(ResourceIdBlockA.resIdF026);
        newsDetailItem.setForceNotExposure("1");
        list.add(newsDetailItem);
    }

    /**
     * Decides which adapter follows the related items. In feeds mode no comment adapter is added;
     * the footer is only switched on because further feeds pages are loaded by clicking it
     * (onClickFootView). For default-type pages the comment adapter is reused with a fresh handler
     * when it already exists, otherwise created, and added to the merge adapter only if it is not
     * already part of it.
     */
    private void addCommentAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 61);
        if (redirector != null) {
            redirector.redirect((short) 61, this);
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("addCommentAdapter mode:");
        sb.append(NewsDetailHelper2.isDefaultType(getPageArticleType()));
        LogFacade.warnMessage("drawerLayout", sb.toString());
        if (enableNewsDetailFeedsMode()) {
            this.mRecyclerView.setHasFooter(true);
            return;
        }
        if (NewsDetailHelper2.isDefaultType(getPageArticleType())) {
            BottomCommentListAdapter bottomCommentListAdapter = this.mCommentListAdapter;
            if (bottomCommentListAdapter == null) {
                this.mCommentListAdapter = createCommentListAdapter();
            } else {
                bottomCommentListAdapter.setHandler(CommentListFactory.createCommentList(this.mContext, bottomCommentListAdapter, this.mChlid, true));
            }
            // The containsAdapter check keeps repeated initData calls from adding the same comment
            // adapter twice; footer and mHasCommentList change only on the first add.
            if (!this.mMergeAdapter.containsAdapter(this.mCommentListAdapter)) {
                this.mMergeAdapter.addAdapter(this.mCommentListAdapter, this.mCommentViewPool);
                this.mRecyclerView.setHasFooter(true);
                this.mHasCommentList = true;
            }
        }
    }

    private void addCopyRightItem(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 114);
        if (redirector != null) {
            redirector.redirect((short) 114, this, list);
            return;
        }
        String str;
        if (TextUtils.isEmpty(this.mNewsDetail.copyright)) {
            return;
        }
        if (!TextUtils.isEmpty(this.mNewsDetail.copyright_wording)) {
            str = this.mNewsDetail.copyright_wording;
        } else {
            str = "© 版权声明";
        }
        NewsDetailItem newsDetailItem = new NewsDetailItem();
        newsDetailItem.getContextInfo().setContextType("copyright");
        newsDetailItem.setId(this.mNewsDetail.id);
        newsDetailItem.setModuleItemType(ResourceIdBlockA.resIdF011);
        String str2 = str + " · " + this.mNewsDetail.copyright;
        newsDetailItem.mCopyRight = str2;
        newsDetailItem.setTitle(str2);
        newsDetailItem.setForceNotExposure("1");
        list.add(newsDetailItem);
    }

    /**
     * Appends the entrance for publishing a viewpoint and remembers the index right after it, so
     * insertFakeCpViewpoint can later put a locally published viewpoint there; resetting
     * hasInsertViewpoint lets the first such insert add its spacer again.
     */
    private void addCpViewpointPubEntrance(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 119);
        if (redirector != null) {
            redirector.redirect((short) 119, this, list);
            return;
        }
        NewsDetailItem newsDetailItem = new NewsDetailItem();
        ItemClassifier.setReportAboveAdType(newsDetailItem, 455);
        newsDetailItem.setPicShowType(10101);
        newsDetailItem.setId(this.mNewsDetail.id);
        newsDetailItem.setForceNotExposure("1");
        newsDetailItem.setChannel(this.mChlid);
        newsDetailItem.mNewsExtraItem = this.mItem;
        list.add(newsDetailItem);
        // list.size() is taken after the add, so the stored index points just past the entrance;
        // this list becomes mData in updateAllData, which keeps the index valid until mData is
        // edited.
        this.fakeViewpointInsertPos = list.size();
        this.hasInsertViewpoint = false;
    }

    /**
     * Chooses the VIP card style. For a column article: nothing when the current user is the
     * author (card or userInfo), when it is free to read, or when it is already purchased;
     * otherwise the column style. For a paid non-column article: the author sees the default
     * style; other users see the default style when VIP access is needed or the detail is expired,
     * otherwise the buy style. A resulting style value of 0 adds nothing.
     */
    private void addCpVipStyle(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 125);
        if (redirector != null) {
            redirector.redirect((short) 125, this, list);
            return;
        }
        int moduleItemType;
        SimpleNewsDetail simpleNewsDetail = this.mNewsDetail;
        if (simpleNewsDetail == null) {
            return;
        }
        boolean zIsPaymentRequired = CpVipManager.isPaymentRequired(simpleNewsDetail.paymentInfo);
        boolean zIsColumn = TagInfoItemKt.isColumn(this.mNewsDetail.tagInfoItem);
        // Articles that neither require payment nor belong to a column never get a VIP card.
        if (!zIsPaymentRequired && !zIsColumn) {
            return;
        }
        if (zIsColumn) {
            if (GuestInfoUtils.isCurrentUserCompat(this.mNewsDetail.card) || GuestInfoUtils.isCurrentUserCompat(this.mNewsDetail.userInfo)) {
                return;
            }
            if (ColumnVipManager.INSTANCE.isFreeToRead(this.mNewsDetail)) {
                return;
            }
            if (ColumnVipManager.isColumnPurchased(this.mNewsDetail)) {
                return;
            } else {
                moduleItemType = VipModuleItemType.columnVipStyle;
            }
        } else if (GuestInfoUtils.isCurrentUserCompat(this.mNewsDetail.card) || GuestInfoUtils.isCurrentUserCompat(this.mNewsDetail.userInfo)) {
            moduleItemType = VipModuleItemType.cpVipDefaultStyle;
        } else {
            moduleItemType = (CpVipManager.needsVipAccess(this.mNewsDetail) || Services.call(ColumnStateApi.class).isExpiredDetail(this.mNewsDetail)) ? VipModuleItemType.cpVipDefaultStyle : VipModuleItemType.cpVipBuyStyle;
        }
        if (moduleItemType == 0) {
            return;
        }
        // The card copies tag, payment, column payment and card data from the list item (mItem),
        // not from the detail, while its id and the attached detail come from mNewsDetail.
        NewsDetailItem newsDetailItem = new NewsDetailItem();
        newsDetailItem.setTagInfoItem(this.mItem.getTagInfoItem());
        newsDetailItem.paymentInfo = this.mItem.paymentInfo;
        newsDetailItem.paymentColumnInfo = this.mItem.paymentColumnInfo;
        newsDetailItem.setCard(this.mItem.getCard());
        newsDetailItem.setId(this.mNewsDetail.id);
        newsDetailItem.setModuleItemType(moduleItemType);
        newsDetailItem.mNewsExtraItem = this.mItem;
        newsDetailItem.mSimpleNewsDetail = this.mNewsDetail;
        newsDetailItem.setChannel(this.mChlid);
        newsDetailItem.mNewsExtraSchemeFrom = this.mSchemeFrom;
        newsDetailItem.setForceNotExposure("1");
        list.add(newsDetailItem);
    }

    private void addEditorInfoItem(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 113);
        if (redirector != null) {
            redirector.redirect((short) 113, this, list);
            return;
        }
        // Shown when either the CMS editor or the original title is present; a missing one is
        // stored as "" so the cell can test for an empty string.
        if (!TextUtils.isEmpty(mNewsDetail.cms_editor) || !TextUtils.isEmpty(mNewsDetail.originalTitle)) {
            NewsDetailItem editorInfoItem = new NewsDetailItem();
            editorInfoItem.getContextInfo().setContextType("origtitle");
            editorInfoItem.setId(mNewsDetail.id);
            editorInfoItem.setModuleItemType(ResourceIdBlockA.resIdB003);
            editorInfoItem.mOriginalTitle = TextUtils.isEmpty(mNewsDetail.originalTitle) ? "" : mNewsDetail.originalTitle;
            editorInfoItem.setTitle(editorInfoItem.mOriginalTitle);
            editorInfoItem.mCmsEditor = TextUtils.isEmpty(mNewsDetail.cms_editor) ? "" : mNewsDetail.cms_editor;
            editorInfoItem.setForceNotExposure("1");
            list.add(editorInfoItem);
        }
    }

    /**
     * Uses the relate module's event-article item directly (it is modified in place, not copied).
     * When both remote styles are on, style 2 wins because it is checked second; with neither on
     * the item is not shown.
     */
    private void addEventArticleEntry(List<Item> newList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 135);
        if (redirector != null) {
            redirector.redirect((short) 135, this, newList);
            return;
        }
        if (newList == null) {
            return;
        }
        if (mNewsDetail.getRelateModule() == null) {
            return;
        }

        int picShowType = -1;
        if (RemoteValues.isRelateEventArticleContactStyle1()) {
            picShowType = 9104;
        }
        if (RemoteValues.isRelateEventArticleContactStyle2()) {
            picShowType = 9105;
        }

        if (picShowType == -1) {
            return;
        }

        Item item = mNewsDetail.getRelateModule().eventArticleContactModuleListItem;
        if (item != null) {
            ItemClassifier.setReportAboveAdType(item, 950);
            item.setPicShowType(picShowType);
            ListContextInfoBinder.setContextType2("hotEventEntry", item);
            ListContextInfoBinder.setPageType2("detail", item);
            newList.add(item);
        }
    }

    /**
     * 点击进入到热点事件页
     */
    private void addEventEntry(List<Item> newList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 133);
        if (redirector != null) {
            redirector.redirect((short) 133, this, newList);
            return;
        }
        if (newList == null) {
            return;
        }
        if (!RemoteValues.isShowDetailEventBelowArticle()) {
            return;
        }

        // getEventItem prefers the detail's own below-title event item and falls back to the one
        // in the relate module.
        final Item eventItem = getEventItem(mNewsDetail);
        if (eventItem == null) {
            return;
        }

        // The visible cell is a wrapper whose mNewsExtraItem is the event item; id, hot event and
        // article type are copied from it so reporting and routing use the event's values.
        NewsDetailItem item = new NewsDetailItem();
        ItemClassifier.setReportAboveAdType(item, 980);
        item.mNewsExtraItem = eventItem;

        item.setHotEvent(eventItem.getHotEvent());
        item.setArticletype(eventItem.getArticletype());
        item.setClientIsDetailExtraEventEntry(true);
        item.setId(eventItem.getId());
        item.setPicShowType(9103);
        ListContextInfoBinder.setContextType2("hotEventEntry", item);
        ListContextInfoBinder.setPageType2("detail", item);
        newList.add(item);
    }

    /**
     * Appends the server's extend items after expanding composite types through expandExtendItems.
     * hasStockExpand is true when module 540 comes after 700 in the sort order, meaning these
     * items sit under the ad, and it is also passed to every item through expandExtendItems.
     */
    private void addExtendItems(final List<Item> newList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 82);
        if (redirector != null) {
            redirector.redirect((short) 82, this, newList);
            return;
        }
        if (mNewsDetail == null) {
            return;
        }
        List<Item> rawList = mNewsDetail.getExtendItems();
        if (rawList == null) {
            return;
        }

        // indexOf returns -1 for a missing id. Example: order [540, 700] gives 0 > 1, false; [700,
        // 540] gives 1 > 0, true; with 700 absent, 540's index is at least 0 and beats -1, so the
        // result is true.
        boolean hasStockExpand = moduleSortList.indexOf(540) > moduleSortList.indexOf(700);
        List<Item> itemList = expandExtendItems(rawList,hasStockExpand);
        itemLoop: for (Item item : itemList) {
            // The test reads the first raw item, so when it is a stock scene every expanded item,
            // not only that one, gets article type 556.
            if (!rawList.isEmpty() && rawList.get(0) != null && "news_scene_stock".equals(rawList.get(0).getScene_type())){
                item.setArticletype("556");
            }

            ItemClassifier.setReportAboveAdType(item, 540);
            /**
             * 相关新闻中的广告有屏蔽选项Label，重复的新闻详情页中的广告不需要
             */
            if (ItemClassifier.isBonGame(item) && (mNewsDetail.midInsertGameAdData != null && RDConfig.getSwitch("news_detail_ad_repel", false))) {
                continue itemLoop;
            }

            if (item.getId().equals("RelateWeather")) {
                item.setArticletype("0");
            }

            // The AI question item is shown only when the detail enables it, and it carries the
            // article id, title and url as extras for its cell.
            if (item.getId().equals("related_ext_question")) {
                if (!mNewsDetail.ai_switch) {
                    continue itemLoop;
                }
                item.putExtraData("itemId", mNewsDetail.id);
                item.putExtraData("title", mNewsDetail.title);
                item.putExtraData("url", mNewsDetail.url);
            }
            CollectionUtils.addIfNotNull(newList, item);
        }
        // Items above the ad end with a type-2 blank block; items under the ad instead get type-3
        // blocks inside expandExtendItems.
        if (!hasStockExpand) {
            addBlankBodyItem(newList, 2);
        }
        // Only the first web cell (pic show type 108) among the expanded items is prepared ahead
        // of binding.
        if (RemoteValueConfig.isTuwenExtendWebCellPreloadEnabled()) {
            preLoadWebCell(findWebCellItem(itemList));
        }
    }

    /**
     * The feedback gate decides from the article item whether the entry may appear; the current
     * list size is passed to the factory as the entry's position.
     */
    private void addFeedBackEntry(Item detailItem, List<Item> newList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 136);
        if (redirector != null) {
            redirector.redirect((short) 136, this, detailItem, newList);
            return;
        }
        if (newList == null) {
            return;
        }
        if (!FeedbackGate.INSTANCE.canShowPrimary(detailItem)) {
            return;
        }

        Item item = FeedbackCellFactory.buildFeedbackItem(detailItem, newList.size(), false);
        ItemClassifier.setReportAboveAdType(item, 940);
        newList.add(item);
    }

    /**
     * The hot-rank card is only a fallback: it is skipped whenever the detail has any related
     * news.
     */
    private void addHotRankItem(List<Item> newList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 80);
        if (redirector != null) {
            redirector.redirect((short) 80, this, newList);
            return;
        }
        if (mNewsDetail == null || isRelateNewsExist()) {
            return;
        }

        Item item = mNewsDetail.getHotRankItem();
        if (item == null) {
            return;
        }
        CollectionUtils.addIfNotNull(newList, item);
    }

    /**
     * 添加单条直播的直播入口
     *
     * @param relateLiveStreamInfoList live 数据
     */
    private void addLiveEntrancePendantView(List<RelateLiveInfo> relateLiveStreamInfoList) {
        // Adds a floating live-stream pendant over the activity content view, once per reuse:
        // isAddedLiveEntrance blocks repeats until reuseDestroy clears it. The picker may return
        // null, in which case nothing is added. The pendant fills its parent (-1, -1 are
        // MATCH_PARENT) and is reported as a child of this view.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 74);
        if (redirector != null) {
            redirector.redirect((short) 74, this, relateLiveStreamInfoList);
            return;
        }
        // 音频不展示单条直播
        if (ItemStaticMethod.isAudioArticle(mItem)) {
            return;
        }

        RelateLiveInfo relateLiveInfo = LiveEntrancePicker.pickLiveInfo(relateLiveStreamInfoList);
        if (relateLiveInfo == null || isAddedLiveEntrance) {
            return;
        }
        ViewGroup root = ViewUtils.getActivityContentView(getContext());
        if (root == null) {
            return;
        }
        TuWenLiveEntrancePendantView view = new TuWenLiveEntrancePendantView(getContext());
        view.setId(ResIds.V1);
        ElementReporter.setLogicParent(view, this);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        ViewUtils.addViewSafely(root, view);
        // Overlay views are raised after the pendant is attached so they stay drawn above it.
        // root is non-null only when getContext() is an Activity.
        GlobalStrongCoinTipManager.bringTipViewToFront((Activity) getContext());
        view.setData(relateLiveInfo, getChannel());
        isAddedLiveEntrance = true;
    }

    /**
     * Adds a live-subscription card only when the detail lists live streams, no extend item
     * survives filtering, and a LiveRelateJumper service exists and finds a matching live.
     */
    private void addLiveSub(final List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 86);
        if (redirector != null) {
            redirector.redirect((short) 86, this, list);
            return;
        }
        if (mNewsDetail == null)
            return;
        boolean notEmpty = hasExtendItems();
        if (CollectionUtils.isEmpty(mNewsDetail.getLiveSubInfoList()) || notEmpty) {
            return;
        }
        LiveRelateJumper liveRelateJumper = Services.get(LiveRelateJumper.class);
        if (liveRelateJumper == null) return;
        RelateLiveInfo relateLiveInfo = liveRelateJumper.findRelateLive(mNewsDetail.getLiveSubInfoList());
        if (relateLiveInfo == null) return;
        NewsDetailItem sub = new NewsDetailItem();
        // The id joins the CMS id with the current time, so every rebuild produces a new id for
        // the same live.
        sub.setId(relateLiveInfo.getCmsId() + "_" + System.currentTimeMillis());
        sub.liveSubInfo = relateLiveInfo;
        sub.setModuleItemType(DetailLayoutIds.detailLayoutId52);

        ItemClassifier.setReportAboveAdType(sub, 523);
        sub.mSimpleNewsDetail = mNewsDetail;
        sub.setChannel(mChlid);

        list.add(sub);
    }

    /**
     * Appends the server's "top recommended" feed news under their own header. With a presenter
     * present, a query type of 2 also seeds the presenter with these items, and ads are barred
     * from being inserted anywhere except around them.
     */
    private void addNewsDetailFeedsNews(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 101);
        if (redirector != null) {
            redirector.redirect((short) 101, this, list);
            return;
        }
        List<Item> feedsNews = mNewsDetail.getRelateModule().newslist;
        if (CollectionUtils.isEmpty(feedsNews)) {
            return;
        }
        ListContextInfoBinder.setContextTypeForAll("top_rec_news", feedsNews);
        addNewsDetailFeedsHeader(list);
        if (mNewsDetailFeedsListPresenter != null) {
            if (mNewsDetail.getRelateModule().queryType == 2) {
                mNewsDetailFeedsListPresenter.addItems(feedsNews);
            }
            mNewsDetailFeedsListPresenter.forbidInsertAdsExcept(list, feedsNews);
        }

        list.addAll(feedsNews);
    }

    /**
     * 添加扩展项中的快问快答
     */
    private void addQuickQa(final List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 77);
        if (redirector != null) {
            redirector.redirect((short) 77, this, list);
            return;
        }
        if (mNewsDetail == null)
            return;
        final List<Item> rawList = this.mNewsDetail.getExtendItems();
        if (rawList == null) {
            return;
        }
        for (Item item : rawList) {
            if (ItemClassifier.isPicShowType614(item)) {
                list.add(item);
            }
        }
    }

    /**
     * debug
     */
    private void addReasonDebugItem(List<Item> newList, Item detailItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 116);
        if (redirector != null) {
            redirector.redirect((short) 116, this, newList, detailItem);
            return;
        }
        NewsDetailItem debugE = new NewsDetailItem();
        debugE.getContextInfo().setContextType("debug_reason");
        debugE.setId(mNewsDetail.id);
        debugE.setModuleItemType(ResourceIdBlockA.resIdD011);
        debugE.setReasonInfo(mNewsDetail.reasonInfo);
        debugE.setSeq_no(detailItem.getSeq_no());
        debugE.setForceNotExposure("1");
        newList.add(debugE);
    }

    /**
     * Appends the related items of an audio article: only normal news or normal audio articles are
     * considered, and among those only items passing the "relate_news" validator are added, marked
     * with module type 37, article type 706 and the current article as previous id.
     */
    private void addRelateAudioArticle(List<Item> list, List<Item> request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 150);
        if (redirector != null) {
            redirector.redirect((short) 150, this, list, request);
            return;
        }
        for (int i = 0; i < request.size(); i++) {
            Item item = request.get(i);
            if (item.isNormalNewsItem() || ItemStaticMethod.isNormalAudioArticle(item)) {
                if (ItemValidator.isValidItem("relate_news", item)) {
                    item.setModuleItemType(37);
                    item.setArticletype("706");
                    item.setPrev_newsid(mNewsDetail.id);
                    // The bottom separator is tied to the last index of the request list, so it is
                    // set only if that last item is itself accepted.
                    if (i == request.size() - 1) {
                        item.setBottom_sep_line_type(1);
                    }
                    list.add(item);
                } else {
                    LogFacade.e("NewsDetailExtraView", "updateRelatedNewsData Item 不合法，过滤掉："
                            + mChlid
                            + " | detail.id=  " + mNewsDetail.id
                            + " | item= " + (item.getId() + " -" + item.getTitle()));
                }
            }
        }
    }

    /**
     * debug
     */
    private void addRelateDebugItem(List<Item> newList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 115);
        if (redirector != null) {
            redirector.redirect((short) 115, this, newList);
            return;
        }
        NewsDetailItem debugE = new NewsDetailItem();
        debugE.getContextInfo().setContextType("debug_relate");
        debugE.setId(mNewsDetail.id);
        debugE.setModuleItemType(ResourceIdBlockA.resIdD013);
        debugE.mRelateDebugInfo = mNewsDetail.getRelateDebugInfo();
        debugE.setForceNotExposure("1");
        newList.add(debugE);
    }

    /**
     * 添加相关入口
     */
    private void addRelateEntrance(List<Item> newList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 102);
        if (redirector != null) {
            redirector.redirect((short) 102, this, newList);
            return;
        }
        if (shouldAddTraceEntry()) {
            addTraceEntry(newList);
        } else {
            addSpecialEntry(newList);
        }
    }

    /**
     * Wraps the related search words in one cell; an empty or null array adds nothing.
     */
    private void addRelateSearch(List<Item> newList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 105);
        if (redirector != null) {
            redirector.redirect((short) 105, this, newList);
            return;
        }
        if (mNewsDetail == null) {
            return;
        }
        RelatedSearchWord[] relatedSearchWords = mNewsDetail.getRelatedSearchWords();
        if (CollectionUtils.isEmptyArray(relatedSearchWords)) {
            return;
        }
        NewsDetailItem item = new NewsDetailItem();
        item.setRelatedSearchWords(relatedSearchWords);
        item.setRelatedSearchStyle(mNewsDetail.getRelatedSearchWordStyle());
        item.getContextInfo().setContextType("relate_search");
        item.setArticletype("900014");
        ItemClassifier.setReportAboveAdType(item, 520);
        item.mNewsExtraType = 108;
        item.setId(mNewsDetail.id);
        item.setTitle("相关搜索词");
        item.setForceNotExposure("1");
        newList.add(item);
    }

    /**
     * 添加相关话题
     */
    private void addRelateTags(List<Item> newList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 78);
        if (redirector != null) {
            redirector.redirect((short) 78, this, newList);
            return;
        }
        if (newList == null) {
            return;
        }

        Item item = mNewsDetail.getRelateModule().tagListModuleItem;
        if (item == null || CollectionUtils.isEmpty(ItemClassifier.getRelateTagInfos(item))) {
            return;
        }

        item.setPicShowType(9107);
        ListContextInfoBinder.applyToRelated(item, new Action1() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(8560, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, NewsDetailExtraView.this);
                }
            }

            @Override
            public void call(Object t) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8560, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, t);
                    return;
                }
                bindTagItemContext((IContextInfoProvider) t);
            }

            /**
             * 相关话题Item中绑定特殊的上下文信息中
             */
            public void bindTagItemContext(IContextInfoProvider itemContextReporter) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8560, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, itemContextReporter);
                    return;
                }
                ListContextInfoBinder.copyPageInfo(mItem, itemContextReporter);
                ListContextInfoBinder.setContextType2("relate_item", itemContextReporter);
                itemContextReporter.getContextInfo().setPageType("detail");
                itemContextReporter.getContextInfo().setChannel(mChlid);
                itemContextReporter.getContextInfo().setParentPicShowType(9107);
            }
        });
        newList.add(item);
    }

    /**
     * 添加相关话题或相关新闻
     */
    private void addRelateTopicOrNews(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 100);
        if (redirector != null) {
            redirector.redirect((short) 100, this, list);
            return;
        }
        if (mItem.shouldShowRelatedHotModule()) {
            addRelatedHotModule(list);
        } else {
            appendExtendedReadingData(mNewsDetail, list);
        }
    }

    /**
     * Called only from initData while mRelatedAdapter is null; the adapter shares the related view
     * pool through the merge adapter.
     */
    private void addRelatedAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 58);
        if (redirector != null) {
            redirector.redirect((short) 58, this);
            return;
        }
        mRelatedAdapter = new NewsListItemAdapter(mChlid);
        mRelatedAdapter.setRecyclerView(mRecyclerView);
        mMergeAdapter.addAdapter(mRelatedAdapter, mRelatedViewPool);
    }

    /**
     * 添加相关热点模块
     */
    private void addRelatedHotModule(List<Item> items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 108);
        if (redirector != null) {
            redirector.redirect((short) 108, this, items);
            return;
        }
        if (mNewsDetail == null || mNewsDetail.getRelate_news() == null) {
            return;
        }
        if (CollectionUtils.isEmpty(mNewsDetail.getRelate_news())) {
            return;
        }

        int realSize = CollectionUtils.countOf(mNewsDetail.getRelate_news());
        Item item;
        List<Item> relatedNewsList = new ArrayList<>();
        for (int i = 0; i < realSize; i++) {
            item = mNewsDetail.getRelate_news().get(i);
            if (ItemValidator.isValidItem("relate_news", item)) {
                item.setModuleItemType(37);
                item.setPrev_newsid(mNewsDetail.id);
                item.setTemp_seq(i);
                item.setRelateNewsExposeCount(realSize);
                item.setRelateNewsTotalCount(realSize);
                relatedNewsList.add(item);
            } else {
                LogFacade.e("NewsDetailExtraView", "updateRelatedNewsData Item 不合法，过滤掉："
                        + mChlid
                        + " | detail.id=  " + mNewsDetail.id
                        + " | item= " + (item != null ? item.getId() + " -" + item.getTitle() : ""));
            }
        }

        // Inserting at items.size() is an append, keeping anything already in the list ahead of
        // the related news.
        items.addAll(items.size(), relatedNewsList);
    }

    /**
     * 添加严肃文章logo
     */
    private void addSeriousArticleLogo(List<Item> newList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 106);
        if (redirector != null) {
            redirector.redirect((short) 106, this, newList);
            return;
        }
        // 增加较真logo和标语
        if (!ItemClassifier.hasLabelType1000(mNewsDetail)) {
            return;
        }
        NewsDetailItem item = new NewsDetailItem();
        item.mNewsExtraType = 307;
        item.setId(mNewsDetail.id);
        item.setTitle("较真LOGO和标语");
        item.setForceNotExposure("1");
        newList.add(item);
    }

    /**
     * 在文章底部添加特殊入口，或分享/推送反馈/点赞等互动入口
     */
    private void addSingleTuiOrShareItem(List<Item> data) {
        if (RemoteConfigValues.disableArticleBottomEntry()) {
            return;
        }
        if (data == null) {
            return;
        }
        if (tryAddSpecialEntry(data)) { // 尝试添加特殊模块
            return;
        }

        if (NewsDetailRelateHelper.addVoteItem(data, mNewsDetail)) {
            return;
        }

        if (RemoteConfigValues.disableArticleBottomShareEntry()) {
            return;
        }
        if (ClientExpHelper.enableArticleEndDivider()) {
            tryAddArticleEndDivider(data);
        } else {
            configArticleBottomShareEntry(data);
        }
    }

    // 配置文章结尾的分享、推送反馈、点赞入口
    private void configArticleBottomShareEntry(List<Item> data) {
        WeiboItemSyncer.syncItemWithDetail(mItem, mNewsDetail);
        boolean enableShowShareBtn = isEnableAddShareBtn(mItem);
        boolean enableShowPushFeedback = enableShowPushFeedback();
        boolean enableShowZan = enableShowZanBtn();
        if (!(enableShowShareBtn || enableShowPushFeedback || enableShowZan)) {
            return;
        }
        if (enableShowShareBtn && enableShowPushFeedback && enableShowZan) {
            // 三者同时展示
            tryAddZanShareFeedbackEntry(data, true);
        } else if (!isEnableAddShareBtn(mItem) && !enableShowPushFeedback() && enableShowZan) {
            // 仅展示点赞
            tryAddSingleZan(data);
        } else {
            // 其余情况，只展示部分入口
            tryAddZanShareFeedbackEntry(data, false);
        }
    }

    /**
     * Wraps the relate module's special entrance in a cell whose pic show type is picked by
     * experiment (9001, 9002, or -1 when neither applies). In debug builds with the mock switch
     * on, a missing item is replaced by a mock that is also stored back in the relate module, so
     * later rebuilds reuse it.
     */
    private boolean addSpecialEntry(List<Item> data) {
        if (data == null) {
            return false;
        }
        if (mNewsDetail.getRelateModule() == null) {
            return false;
        }
        Item specialEntryItem = mNewsDetail.getRelateModule().getSpecialEntranceListItem();
        if (AppUtil.isDebugMode() && DebugSwitches.isSpecialEntryMockEnabled()) {
            if (specialEntryItem == null) {
                // 调试环境下使用模拟数据
                specialEntryItem = MockItemFactory.createSpecialEntranceItem();
                mNewsDetail.getRelateModule().specialEntranceListItem = specialEntryItem;
            }
        }

        if (specialEntryItem == null) {
            return false;
        }

        final NewsDetailItem newsDetailItem = new NewsDetailItem();
        newsDetailItem.mNewsExtraItem = specialEntryItem;

        newsDetailItem.setClientIsDetailExtraSpecialEntry(true);
        newsDetailItem.mRelateModule = mNewsDetail.getRelateModule();
        newsDetailItem.setArticletype(specialEntryItem.getArticletype());
        ItemClassifier.setReportAboveAdType(newsDetailItem, 490);
        newsDetailItem.setId(specialEntryItem.getId());
        if (ClientExpHelper.isNewsDetailSpecialEntranceStyleOne()) {
            newsDetailItem.setPicShowType(9001);
        } else if (ClientExpHelper.isNewsDetailSpecialEntranceStyleTwo()) {
            newsDetailItem.setPicShowType(9002);
        } else {
            newsDetailItem.setPicShowType(-1);
        }

        ListContextInfoBinder.setContextType2("speicalEntry", newsDetailItem);
        ListContextInfoBinder.setPageType2("detail", newsDetailItem);

        data.add(newsDetailItem);
        return true;
    }

    /**
     * Builds the trace entry from the same special-entrance item; the context and page type are
     * set on the original item as well as the wrapper, so both report as "hotSpotTraceEntry".
     */
    private boolean addTraceEntry(List<Item> data) {
        if (data == null) {
            return false;
        }
        if (mNewsDetail.getRelateModule() == null) {
            return false;
        }
        Item specialEntryItem = mNewsDetail.getRelateModule().getSpecialEntranceListItem();
        if (specialEntryItem == null) {
            return false;
        }

        final NewsDetailItem newsDetailItem = new NewsDetailItem();
        newsDetailItem.setClientIsDetailExtraTraceEntry(true);
        newsDetailItem.setArticletype(specialEntryItem.getArticletype());
        newsDetailItem.setId(specialEntryItem.getId());
        ItemClassifier.setReportAboveAdType(newsDetailItem, 490);
        newsDetailItem.mNewsExtraItem = specialEntryItem;

        ListContextInfoBinder.setContextType2("hotSpotTraceEntry", specialEntryItem);
        ListContextInfoBinder.setPageType2("detail", specialEntryItem);
        ListContextInfoBinder.setContextType2("hotSpotTraceEntry", newsDetailItem);
        ListContextInfoBinder.setPageType2("detail", newsDetailItem);

        data.add(newsDetailItem);
        return true;
    }

    /**
     * Adds the related video collection unless the detail is an original entry; each news item
     * inside the collection also gets the parent info and "relate_album" context. The boolean
     * result is not used by addArticleExtraCells.
     */
    private boolean addVideoCollection(List<Item> data) {
        if (data == null) {
            return false;
        }
        if (mNewsDetail.getRelateModule().relate_collection == null) {
            return false;
        }
        if (mNewsDetail.isOriginalEntry()) {
            return false;
        }
        final NewsDetailItem item = new NewsDetailItem();
        item.mRelateModule = mNewsDetail.getRelateModule();
        item.setModuleItemType(ResourceIdBlockA.resIdE008);
        ItemClassifier.setReportAboveAdType(item, 510);
        item.setArticletype("900018");

        ListContextInfoBinder.setContextType2("relate_album", item);
        ListContextInfoBinder.setPageType2("detail", item);

        // 合集内的每条新闻同样绑定上报信息
        if (item.mRelateModule.relate_collection.getNewsModule() != null) {
            for (Item newsItem : item.mRelateModule.relate_collection.getNewsModule().getNewslist()) {
                ListContextInfoBinder.applyParentInfo(item.mRelateModule.relate_collection, newsItem);
                ListContextInfoBinder.setContextType2("relate_album", newsItem);
                ListContextInfoBinder.setPageType2("detail", newsItem);
            }
        }
        data.add(item);
        return true;
    }

    /**
     * Appends an upgrade prompt cell carrying the suffix text and url from detail.upgrade.
     */
    private void addTextSuffix(List<Item> list) {
        if (list == null) {
            return;
        }
        if (mNewsDetail == null || mNewsDetail.upgrade == null) {
            return;
        }
        Item item = new Item();
        item.setId("news_detail_text_update");
        item.setTitle("\u5347\u7ea7\u63d0\u793a");
        item.putExtraData("text_suffix", mNewsDetail.upgrade.text_suffix);
        item.putExtraData("text_suffix_url", mNewsDetail.upgrade.text_suffix_url);
        // 只在首次展示时弹出提示
        if (mIsFirst && !TextUtils.isEmpty(mNewsDetail.upgrade.toast_text)) {
            ToastHelper2.getInstance().showFor(mNewsDetail.upgrade.toast_text, 3000);
            mIsFirst = false;
        }
        item.setArticletype("0");
        item.setPicShowType(9112);
        list.add(item);
    }

    /**
     * Only items under the ad get the type-3 blank block above them.
     */
    private void addTopBlankWhenUnderAd(List<Item> list, boolean underAd) {
        if (underAd) {
            addBlankBodyItem(list, 3);
        }
    }

    /**
     * Adds the related-reading header whenever the detail has topics, and the topic module only
     * when a topic list is present.
     */
    private void addTopicMapListData(SimpleNewsDetail detail, List<Item> list) {
        if (!NewsDetailHelper2.hasTopics(detail)) {
            return;
        }
        addRelatedReadingHeader(list);
        if (NewsDetailHelper2.hasTopicList(detail)) {
            addRelatedTopicModule(list);
        }
    }

    /**
     * Inserts the channel-hot guide bar when the remote position is before-ad or after-ad and the
     * bar was not dismissed. The scan stops at whichever comes first: the first ad (insert at it
     * or just after it) or the first main-title item (insert before it). Example: [A, Ad, B] with
     * after-ad gives index 2; a list with neither adds nothing.
     */
    private void appendChannelGuideBar(List<Item> list) {
        int position = RemoteConfigValues.getChannelGuideBarPosition();
        DetailChannelGuideBar.PositionType beforeAd = DetailChannelGuideBar.PositionType.BEFORE_AD;
        if (position != beforeAd.getType() && position != DetailChannelGuideBar.PositionType.AFTER_AD.getType()) {
            return;
        }
        Item channelHotItem = mNewsDetail.getRelateModule().relate_channel_hot;
        if (channelHotItem != null && !DetailChannelGuideBar.Helper.isDismissed(channelHotItem)) {
            boolean insertBeforeAd = position == beforeAd.getType();
            // 插在第一条广告前/后，没有广告时插在主标题前
            for (int i = 0; i < list.size(); i++) {
                Item item = list.get(i);
                if (item.isAdvert()) {
                    list.add(insertBeforeAd ? i : i + 1, channelHotItem);
                    return;
                }
                if (item.isNewsExtraMainTitle()) {
                    list.add(i, channelHotItem);
                    return;
                }
            }
        }
    }

    /**
     * With no feed data nothing is added; detail content leads to the header plus special module,
     * otherwise to the related news list.
     */
    private void appendExtendedReadingData(SimpleNewsDetail detail, List<Item> list) {
        if (!NewsDetailHelper2.hasAnyFeed(detail)) {
            return;
        }
        if (NewsDetailHelper2.hasNewsContent(detail)) {
            addExtendedReadingHeader(list, "modules");
            addSpecialModule(list);
        } else {
            addRelatedNews(list);
        }
    }

    /**
     * setData with a null adapter is how this module places the horizontal game data into the
     * list.
     */
    private void appendHorizontalGameData(List<Item> list) {
        if (mAdDetailMgr != null) {
            mAdDetailMgr.setData(list, null);
        }
    }

    /**
     * Resets the click flag on every rebuild and remembers the hot rank item (or null) so
     * expandHotList can find it on resume.
     */
    private void appendHotList(List<Item> list) {
        mHotListItemClick = false;
        if (NewsDetailRelateHelper.isHotRankValid(mNewsDetail, list)) {
            NewsDetailRelateHelper.addHotRankItem(mNewsDetail, list);
            mHotListItem = NewsDetailRelateHelper.getHotRankItem(mNewsDetail);
            ItemClassifier.setReportAboveAdType(mHotListItem, 530);
        } else {
            mHotListItem = null;
        }
    }

    /**
     * Marks every item as belonging to the detail extra list; an empty or null list is ignored.
     */
    private void attachNewsDetailFlag(List<Item> list) {
        if (!CollectionUtils.isEmpty(list)) {
            for (Item item : list) {
                item.setClientIsNewsDetailExtra(true);
            }
        }
    }

    /**
     * Registers the nested-scroll observer once and calls onChanged right away so the header
     * scroll view measures the current content instead of waiting for the next data change.
     */
    private void bindNestedScrollDataSetObserver() {
        if (mListDataSetObserver != null && !mHasRegisterDataSetObserver) {
            mHasRegisterDataSetObserver = true;
            if (mMergeAdapter != null) {
                mMergeAdapter.addDataChangeObserver(mListDataSetObserver);
            }
            mListDataSetObserver.onChanged();
        }
    }

    /**
     * The publish entrance needs knowledge_entrance == 1 and a logged-in guest flagged as OM.
     */
    private boolean canAddCpViewpointPubEntrance(NewsDetailRelateModule.CpViewpointModule module) {
        if (module.knowledge_entrance != 1) {
            return false;
        }
        GuestInfo guestInfo = UserInfoManager.getGuestInfo();
        return guestInfo != null && guestInfo.isOM();
    }

    /**
     * Allows a fake viewpoint only when an entrance was built, the module still offers entrance 1,
     * and mData is long enough for List.add at fakeViewpointInsertPos (an index equal to the size
     * appends).
     */
    @VisibleForTesting
    private boolean canInsert() {
        if (fakeViewpointInsertPos != -1 && mNewsDetail.getRelateModule().cpViewpointModule != null
                && mNewsDetail.getRelateModule().cpViewpointModule.knowledge_entrance == 1) {
            return mData != null && mData.size() >= fakeViewpointInsertPos;
        }
        return false;
    }

    /**
     * Replaces the default footer with the fold-comment load/retry bar and lets it watch the list
     * for its own exposure.
     */
    private void changeFooterView() {
        mFoldCommentLoadAndRetryBar = new FoldCommentLoadAndRetryBar(mContext, mRecyclerView.getDefaultFooterType());
        mFoldCommentLoadAndRetryBar.setPageParams(mPageParams);
        mRecyclerView.changeFooterView(mFoldCommentLoadAndRetryBar);
        mFoldCommentLoadAndRetryBar.listeningToExpose(mRecyclerView);
    }

    private void checkBottomCommentExposure() {
        if (mDetailBottomCommentListManager != null) {
            mDetailBottomCommentListManager.checkExposure();
        }
    }

    /**
     * Retries preloading until one attempt succeeds; updateAllData and onPageFinished both call
     * it, and reuseDestroy allows it again.
     */
    private void checkCellPreload() {
        if (mHasCellPreloaded) {
            return;
        }
        mHasCellPreloaded = NewsDetailCellPreload.INSTANCE.tryPreloadCell(getContext(), mRelatedAdapter, mRelatedViewPool);
    }

    /**
     * True when the relate module has a non-empty server viewpoint list; insertFakeCpViewpoint
     * uses it to decide whether a spacer is needed.
     */
    private boolean checkHasViewPointList() {
        return mNewsDetail != null && mNewsDetail.getRelateModule().cpViewpointModule != null
                && !CollectionUtils.isEmpty(mNewsDetail.getRelateModule().cpViewpointModule.cp_viewpoint_list);
    }

    /**
     * Exposure checking currently consists only of the bottom comment presenter's check; it runs
     * on every scroll and placeholder height change.
     */
    private void checkItemExposure() {
        checkBottomCommentExposure();
    }

    /**
     * A video counts as playing only when the host activity reports one showing and has a
     * non-empty playing vid; non-activity hosts always return false.
     */
    private boolean checkVideoPlaying() {
        Context realContext = getRealContext();
        if (realContext instanceof AbsNewsActivity) {
            AbsNewsActivity activity = (AbsNewsActivity) realContext;
            return activity.hasVideoShowing() && !StringUtil.isEmpty(activity.getPlayingVid());
        }
        return false;
    }

    private void clickHotListItem(Item item, Bundle bundle) {
        com.tencent.news.ui.listitem.HotListModuleUtils.markBodyClickItemClicked(item);
    }

    /**
     * The RecyclerView's accessibility listener is only set on API 28 and above.
     */
    private void configRecyclerViewAccessibility() {
        if (Build.VERSION.SDK_INT >= 28) {
            mRecyclerView.setAccessibilityEventListener(event -> handleAccessibilityEvent(event));
        }
    }

    private BottomCommentListAdapter createCommentListAdapter() {
        BottomCommentListAdapter adapter = new BottomCommentListAdapter(mContext, mRecyclerView);
        // true is passed to CommentListFactory.createCommentList together with the channel id.
        adapter.setHandler(CommentListFactory.createCommentList(mContext, adapter, mChlid, true));
        return adapter;
    }

    /**
     * Releases in-list video: removes the player view from its parent, stops the play logic, then
     * clears both from the list operator so it holds no stale player.
     */
    private void detachVideo() {
        if (mVideoPlayerViewContainer != null) {
            ViewUtils.removeFromParent(mVideoPlayerViewContainer.getView());
        }
        mVideoPlayerViewContainer = null;
        if (mVideoPlayLogic != null) {
            mVideoPlayLogic.stop();
        }
        mVideoPlayLogic = null;
        if (mRelatedOperator != null) {
            mRelatedOperator.setVideoPlayLogic(null);
            mRelatedOperator.setVideoPlayerViewContainer(null);
            mRelatedOperator.reset();
        }
    }

    /**
     * mUid is the creation time in milliseconds. initView must run after mContext is set because
     * inflation uses it.
     */
    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, context);
            return;
        }
        this.mUid = System.currentTimeMillis();
        this.mContext = context;
        this.mRelateNewsExpandThreshold =
                com.tencent.news.utils.remotevalue.RemoteConfigValues.getNewsDetailRelateFoldLastNum();
        initView();
    }

    /**
     * Returns the index in mData of the first stream item with loid 2, or -1 when mData is null or
     * none is found; hasBottomAd and tryReportCoverAd rely on it.
     */
    private int getBottomAdIndex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 83);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 83, this);
        }
        if (mData == null) {
            return -1;
        }
        int size = mData.size();

        for (int i = 0; i < size; i++) {
            final Item item = mData.get(i);
            if (item instanceof IStreamItem) {
                if (((IStreamItem)item).getLoid() == 2) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Unwraps the view's context to the real host, which several methods then test against
     * AbsNewsActivity or other host types.
     */
    final Context getRealContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 57);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 57, this);
        }
        return com.tencent.news.base.ContextScopes.unwrapContext(getContext());
    }

    private void initCommentViewPool() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this);
            return;
        }
        this.mCommentViewPool = new CommentRecycledViewPool();
    }

    /**
     * 曝光条目
     */
    private void doExposureModule(Item item, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 41);
        if (redirector != null) {
            redirector.redirect((short) 41, this, item, position);
            return;
        }
        if (item == null) {
            return;
        }

        tryReportAboveAdItem(item);

        if (com.tencent.news.ui.listitem.ItemModuleTypeChecker.isModuleType18(item)) {
            hasExp = true;
            // A module-type-18 item posts write-back event 42 keyed by the article id, so the list
            // can learn that this module was exposed.
            ListWriteBackEvent.create(42).putBoolean(mItem.getId(), true).post();
        }

        // 视频条目
        if (item.isVideoDetail() || item.isVideoSpecial()) {
            hasVideoExp = true;
        }

        // 相关文章 - 展开按钮
        if (item.isNewsExtraExpand() && hasNotExposure("mExtraExpandBtnExposure")) {
            saveExposure("mExtraExpandBtnExposure");
            FoldMaskReporter.reportRelateNewsExposure(mItem, mChlid);
        }
        // 相关搜索
        else if (item.isNewsExtraSearchTag() && hasNotExposure("mRelateSearchExposure")) {
            saveExposure("mRelateSearchExposure");
        }
        // 相关文章 - 文章
        else if (item.isNewsExtraRelated()) {
            if (item.getRelateNewsExposeCount() > 0 && hasNotExposure("mRelateNewsExposure")) {
                saveExposure("mRelateNewsExposure");
            }
        }
        // 频道父类和Tag
        else if (item.isNewsExtraTag() && hasNotExposure("mChannelAndTagExposure")) {
            saveExposure("mChannelAndTagExposure");
        } else if (com.tencent.news.data.ItemClassifier.isPicShowType9105(item) && hasNotExposure("EventArticleEntryModeTwo")) { // 新闻详情页事件中枢二级入口
            saveExposure("EventArticleEntryModeTwo");
        }
    }

    /**
     * Feeds mode depends on the page params' decision for this detail; it also gates the in-list
     * video logic and the comment adapter choice.
     */
    final boolean enableNewsDetailFeedsMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 62);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 62, this);
        }
        return mPageParams != null && mPageParams.shouldShowRelateRecommend(mNewsDetail);
    }

    private boolean enableNewsDetailVideoLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return enableNewsDetailFeedsMode();
    }

    /**
     * 是否显示点赞按钮
     */
    private boolean enableShowZanBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 123);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 123, this);
        }
        final com.tencent.news.biz.weibo.api.WeiboItemPredicate condition =
                Services.get(com.tencent.news.biz.weibo.api.WeiboItemPredicate.class);
        return condition != null && condition.matches(mItem);
    }

    /**
     * 是否显示推送反馈按钮
     */
    private boolean enableShowPushFeedback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 127);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 127, this);
        }
        return com.tencent.news.ui.view.pushfeedback.PushFeedbackRules.shouldShowFeedback(mItem, mNewsDetail, mSchemeFrom);
    }

    /**
     * 将子条目数据展开成最终条目数据
     *
     * @param raw         原始数据
     * @param isInserted2 条目是否位于广告下方
     * @return 最终数据
     */
    @SuppressWarnings("unchecked")
    private List<Item> expandExtendItems(final List<Item> raw, final boolean isInserted2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 88);
        if (redirector != null) {
            return (List<Item>) redirector.redirect((short) 88, new Object[]{this, raw, isInserted2});
        }
        final List<Item> data = new ArrayList<Item>();
        // Each raw item is tagged with isInserted2 before it is dispatched. Special types are
        // expanded by NewsDetailItemAppender into one or more rows; type 614 is dropped; all other
        // items get separator type 1 and are appended as they are.
        for (Item item : raw) {
            com.tencent.news.data.ItemClassifier.setExtraItemUnderAd(item, isInserted2);

            if (com.tencent.news.data.ItemClassifier.isPicType9106(item)) {
                NewsDetailItemAppenderKt.appendRelatedTopic(data, item);
            } else if (com.tencent.news.data.ItemClassifier.isPlainPicShowType566(item)) {
                NewsDetailItemAppenderKt.appendEventNetwork(data, item);
            } else if (com.tencent.news.data.ItemClassifier.isPicShowType9003(item)) {
                if (!com.tencent.news.data.ItemClassifier.isSceneIp(item)) {
                    addTopBlankWhenUnderAd(data, isInserted2);
                }
                NewsDetailItemAppenderKt.appendArticleEndEntrance(data, item);
            } else if (com.tencent.news.data.ItemClassifier.isPicShowType600(item)) {
                NewsDetailItemAppenderKt.appendQaSection(data, item);
            } else if (com.tencent.news.data.ItemClassifier.isPicShowType609(item)) {
                NewsDetailItemAppenderKt.appendAskTitle(data, item);
            } else if (com.tencent.news.data.ItemClassifier.isPicShowType9004(item)) {
                NewsDetailItemAppenderKt.appendModuleItems(data, item);
            } else if (com.tencent.news.data.ItemClassifier.isPicShowType614(item)) {
                // 该类型不加入列表
            } else if (com.tencent.news.data.ItemClassifier.isVoteItem(item)) {
                // 投票
                NewsDetailItemAppenderKt.appendVoteItem(data, item);
            } else if (com.tencent.news.data.ItemClassifier.isPicShowType9006(item)) {
                NewsDetailItemAppenderKt.appendBottomEntrance(data, item);
            } else {
                addTopBlankWhenUnderAd(data, isInserted2);
                item.setBottom_sep_line_type(1);
                data.add(item);
            }
        }

        return data;
    }

    /**
     * 展开热榜
     */
    private void expandHotList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 93);
        if (redirector != null) {
            redirector.redirect((short) 93, this);
            return;
        }
        if (mHotListItemClick && mHotListItem != null && !mHotListItem.hasSigValue("is_hot_list_module_expand")) {
            mHotListItem.setSigValue("is_hot_list_module_expand");
            mRelatedAdapter.addListAndPrepare(mData).refreshFrom(0);
            return;
        }

        Item clickedHotListBodyItem = com.tencent.news.ui.listitem.HotListModuleUtils.findClickedBodyItem(mHotListItem);
        com.tencent.news.ui.listitem.HotListModuleUtils.expandHotListModule(clickedHotListBodyItem, mRelatedOperator);
    }

    /**
     * 查找评论区
     */
    private NewsDetailItem findCommentSection() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 222);
        if (redirector != null) {
            return (NewsDetailItem) redirector.redirect((short) 222, this);
        }
        if (!com.tencent.news.utils.lang.CollectionUtils.isEmpty(mData)) {
            for (Item item : mData) {
                if (item != null && item instanceof NewsDetailItem) {
                    if ("900017".equalsIgnoreCase(item.getArticletype())) {
                        return (NewsDetailItem) item;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the first pic-show-type-108 item, the type treated as a web cell here, or null.
     */
    private Item findWebCellItem(List<Item> data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 89);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 89, this, data);
        }
        if (data != null && data.size() > 0) {
            for (Item item : data) {
                if (item != null) {
                    if (com.tencent.news.data.ItemClassifier.isPicShowType108(item)) {
                        return item;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Builds an app card from openApp when the Android title, package name and download url are
     * all non-empty. State 769 is the default, replaced by 771 when a package lookup finds the app
     * installed; a missing package only logs the exception.
     */
    private NewsDetailItem getGenericApp(OpenApp openApp) {
        try {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 164);
            if (redirector != null) {
                return (NewsDetailItem) redirector.redirect((short) 164, this, openApp);
            }

            if (openApp != null && openApp.getAndroid() != null) {
                String appName = openApp.getAndroid().getTitle();
                String packName = openApp.getAndroid().getPackName();
                String downloadUrl = openApp.getAndroid().getSrc();

                if (!StringUtil.isEmpty(packName) && !StringUtil.isEmpty(appName) && !StringUtil.isEmpty(downloadUrl)) {
                    NewsDetailItem item = new NewsDetailItem();
                    item.mOpenApp = openApp;
                    item.setPicShowType(openApp.picShowType);
                    item.mAppState = 769;

                    try {
                        PackageInfo pInfo = com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor.getPackageInfo(
                                com.tencent.news.utils.AppUtil.getGlobalApplication().getPackageManager(),
                                openApp.getAndroid().getPackName(), 0);
                        if (pInfo != null) {
                            item.mAppState = 771;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        SLog.logException(e);
                    }
                    // An installed app is always returned. An app that is not installed (state
                    // 769) is returned only when OEM config does not block downloads
                    // (isAllowDownload() is true when they are blocked); otherwise the
                    // result is null and no app entry is shown.
                    return (item.mAppState == 771 || !OemConfig.getInstance().isAllowDownload()) ? item : null;
                }
            }

            return null;
        } catch (Throwable undeclared$) {
            throw undeclared$;
        }
    }

    /**
     * The detail's own field wins; the relate module's field is the fallback.
     */
    private Item getEventItem(SimpleNewsDetail newsDetail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 134);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 134, this, newsDetail);
        }
        return newsDetail.eventEntranceTitleBelowLinkListItem == null ? mNewsDetail.getRelateModule().eventEntranceTitleBelowLinkListItem : newsDetail.eventEntranceTitleBelowLinkListItem;
    }

    /**
     * Offers an app card only when there are more than two related news, the relate module has
     * openApp data and the visit counter allowed it (isNeedAppShow, set in initData). The
     * per-channel visit count is raised at most once per reuse through isVisitTimeIncreased.
     */
    private Item getRelatedNewsGenericAppItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 163);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 163, this);
        }
        if (mNewsDetail == null) {
            return null;
        }
        NewsDetailItem appItem = null;
        List<Item> data = mNewsDetail.getRelate_news();
        if (!com.tencent.news.utils.lang.CollectionUtils.isEmpty(data) && data.size() > 2) {
            if (mNewsDetail.getRelateModule() != null) {
                if (mNewsDetail.getRelateModule().openApp != null) {
                    if (isNeedAppShow) {
                        appItem = getGenericApp(mNewsDetail.getRelateModule().openApp);
                        if (!isVisitTimeIncreased) {
                            OpenAppVisitCounter.incrementVisitCount(mChlid);
                            isVisitTimeIncreased = true;
                        }
                    }
                }
            }
        }
        return appItem;
    }

    /**
     * Returns a new list with the relate module's news, so callers can hand it to the adapter
     * without sharing the module's list; empty when there is no detail or no relate news.
     */
    @SuppressWarnings("unchecked")
    private List<Item> getRelateNewsList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 153);
        if (redirector != null) {
            return (List<Item>) redirector.redirect((short) 153, this);
        }
        final List<Item> items = new ArrayList<>();
        if (mNewsDetail != null && mNewsDetail.getRelateModule().relate_news != null) {
            items.addAll(mNewsDetail.getRelateModule().relate_news);
        }
        return items;
    }

    /**
     * Creates the list helper used as the related adapter's handler, wired to the wanna-play
     * listener and the current video play logic; updateAllData calls it on each rebuild so the
     * helper always holds the current play logic.
     */
    private ListItemHelper2 getSimpleOperatorHandler(ListDebugAdapter adapter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 69);
        if (redirector != null) {
            return (ListItemHelper2) redirector.redirect((short) 69, this, adapter);
        }
        ListItemHelper2 handler = new NewsDetailExtraView$ListHelper(this, mContext, mChlid, adapter);
        handler.setListConfig(getWannaPlayVideoListener()).setVideoPlayLogic(mVideoPlayLogic).setAdapter(adapter);
        return handler;
    }

    private int getListPlaceholderHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 65);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 65, this);
        }
        return (mListPlaceholderHeader != null && mListPlaceholderHeader.getLayoutParams() != null) ? mListPlaceholderHeader.getLayoutParams().height : 0;
    }

    /**
     * Older placeholder-top rule: once the first visible position is past 0 the header is treated
     * as fully scrolled out (top = -height); otherwise the header's parent top is used, or 0 when
     * it has no parent.
     */
    private int getListPlaceholderTopOld() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 47);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 47, this);
        }
        int top;
        if (mRecyclerView.getFirstVisiblePosition() > 0) {
            top = -getListPlaceholderHeight();
        } else {
            top = mListPlaceholderHeader.getParent() == null ? 0 : ((View) mListPlaceholderHeader.getParent()).getTop();
        }
        return top;
    }

    /**
     * Newer rule: a header without a parent or grandparent is treated as scrolled out (top =
     * -height); otherwise its parent's top is used.
     */
    private int getListPlaceholderTopNew() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 48);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 48, this);
        }
        return mListPlaceholderHeader.getParent() == null || mListPlaceholderHeader.getParent().getParent() == null
                ? -getListPlaceholderHeight() : ((View) mListPlaceholderHeader.getParent()).getTop();
    }

    /**
     * Sums the measured heights of the children the layout manager currently holds, so items not
     * laid out are not counted.
     */
    private int getListViewContentHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 64);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 64, this);
        }
        int result = 0;
        int count = mRecyclerView.getLayoutManager().getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = mRecyclerView.getLayoutManager().getChildAt(i);
            if (child != null) {
                result += child.getMeasuredHeight();
            }
        }
        return result;
    }

    /**
     * For a first page the insert position must equal the list size (a plain append); for the
     * expansion page it only must not exceed the size. Example: list of 5, first page at 5
     * proceeds, at 4 is ignored; expansion at 4 proceeds, at 6 is ignored.
     */
    private boolean ignoreInsert(List<Item> originData, boolean isInserted2, int size) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 158);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 158,
                    new Object[]{this, originData, isInserted2, size});
        }
        if (isInserted2 && size != originData.size()) {
            return true;
        }
        if (!isInserted2 && size > originData.size()) {
            return true;
        }
        return false;
    }

    /**
     * Index of the first interactive-module item, or -1; used to place the related-news header
     * after it.
     */
    private int findInteractiveNewsIndex(List<Item> data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 225);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 225, this, data);
        }
        for (int i = 0, size = data.size(); i < size; i++) {
            Item item = data.get(i);
            if (item.isDetailInteractiveModule()) {
                return i;
            }
        }
        return -1;
    }

    private boolean hasNotExposure(String exposureKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 39);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 39, this, exposureKey);
        }
        return !mExposureRecord.contains(exposureKey);
    }

    private boolean hasBottomAd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 84);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 84, this);
        }
        int position = getBottomAdIndex();
        return position == -1 ? false : true;
    }

    /**
     * Runs the same expansion and game-ad filter as addExtendItems without adding anything,
     * returning true as soon as one item would survive; addLiveSub uses it to stay hidden whenever
     * extend items would be shown.
     */
    private boolean hasExtendItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 85);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 85, this);
        }
        if (mNewsDetail == null) {
            return false;
        }

        final List<Item> raw = mNewsDetail.getExtendItems();
        if (raw == null) {
            return false;
        }

        final List<Item> data = expandExtendItems(raw, moduleSortList.indexOf(540) > moduleSortList.indexOf(700));
        // 只要有一个条目不会因与游戏广告互斥而被过滤，就返回true
        for (Item item : data) {
            if (com.tencent.news.data.ItemClassifier.isBonGame(item) && mNewsDetail.midInsertGameAdData != null && RDConfig.getSwitch("news_detail_ad_repel", false)) {
                continue;
            } else {
                return true;
            }
        }

        return false;
    }

    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this);
            return;
        }
        // Both adapters are told not to bind their own item click listeners; clicks arrive through
        // the RecyclerView listener below, which maps the global position to the owning adapter.
        mRelatedAdapter.setNeedBindItemClickListener(false);
        if (mCommentListAdapter != null) {
            mCommentListAdapter.setNeedBindItemClickListener(false);
        }

        // Clicks are throttled to one per 1000 ms. The merge adapter finds the owning adapter's
        // listener and local position; after dispatch, the same global item is offered to the
        // video helper in case it should start playing.
        mRecyclerView.setOnItemClickListener(
                ClickThrottleUtils.createThrottledProxy(
                        new RecyclerViewEx.OnItemClickListener() {
                            {
                                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8550, (short) 1);
                                if (redirector != null) {
                                    redirector.redirect((short) 1, this, NewsDetailExtraView.this);
                                }
                            }

                            @Override
                            public void onItemClick(View view, int position) {
                                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8550, (short) 2);
                                if (redirector != null) {
                                    redirector.redirect((short) 2, this, view, position);
                                    return;
                                }
                                RecyclerViewEx.OnItemClickListener itemClickListener = mMergeAdapter.getItemClickListener(position);
                                MergeRecyclerAdapter.ItemLocation itemLocation = mMergeAdapter.findItemLocation(position);
                                if (itemClickListener != null && itemLocation != null) {
                                    itemClickListener.onItemClick(view, itemLocation.position);
                                }
                                NewsDetailVideoHelper
                                        .tryPlayVideo(mMergeAdapter.getItem(position),
                                                mVideoPlayLogic);
                            }
                        },
                        "onItemClick",
                        null,
                        1000));
        mRecyclerView.setOnItemLongClickListener(new RecyclerViewEx.OnItemLongClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8554, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, NewsDetailExtraView.this);
                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8554, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this, view, position);
                }
                // Long clicks use the same global-to-local position mapping; false when no adapter
                // handles them.
                RecyclerViewEx.OnItemLongClickListener itemLongClickListener = mMergeAdapter.getItemLongClickListener(position);
                MergeRecyclerAdapter.ItemLocation itemLocation = mMergeAdapter.findItemLocation(position);
                if (itemLongClickListener != null && itemLocation != null) {
                    return itemLongClickListener.onItemLongClick(view, itemLocation.position);
                }
                return false;
            }
        });

        // Each bound related item goes through doExposureModule, so exposure is recorded when
        // cells are bound, not when clicked.
        mRelatedAdapter.setItemBindAction(new Action1<ListItemHolder>() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8555, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, NewsDetailExtraView.this);
                }
            }

            @Override
            public void call(ListItemHolder itemHolder) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8555, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, itemHolder);
                    return;
                }
                Item item = NewsListItem.getItemOf(itemHolder);
                if (item != null) {
                    doExposureModule(item, itemHolder.getPosition());
                }
            }
        });

        mMergeAdapter.setFooterHeaderBindListener(new RecyclerViewAdapterEx.OnFooterHeaderBindListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8556, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, NewsDetailExtraView.this);
                }
            }

            @Override
            public void onBind(View view, int row, int section, int itemType) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8556, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view, Integer.valueOf(row), Integer.valueOf(section),
                            Integer.valueOf(itemType));
                }
            }
        });

        // Clicks on items of the related adapter are handled by onRelateAdapterItemClick with the
        // adapter-local position.
        mMergeAdapter.setItemClickListener(mRelatedAdapter, new RecyclerViewEx.OnItemClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8557, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, NewsDetailExtraView.this);
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8557, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view, position);
                    return;
                }
                onRelateAdapterItemClick(view, position);
            }
        });
    }

    /**
     * Created once per reuse for feeds mode; it feeds the related adapter, shares its ad manager
     * with the injected ad callback, and footer clicks load more pages through onClickFootView.
     */
    private void initNewsDetailFeedsPresenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 59);
        if (redirector != null) {
            redirector.redirect((short) 59, this);
            return;
        }
        if (mNewsDetailFeedsListPresenter != null) {
            return;
        }
        NewsDetailLogger.warn("NewsDetailExtraView", "进入'要闻推荐'模式，初始化presenter");
        mNewsDetailFeedsListPresenter = new NewsDetailFeedsListPresenter(getContext(), mChlid, mItem);
        mNewsDetailFeedsListPresenter.setAdapter(mRelatedAdapter);
        if (mAdDetailMgr != null) {
            mAdDetailMgr.bindManager(mNewsDetailFeedsListPresenter.getAdManager());
        }
        mRecyclerView.setOnClickFootViewListener(this::onClickFootView);
    }

    /**
     * Footer clicks request another feeds page with query type 3; the three callbacks update the
     * list and footer. Returns false only when there is no presenter.
     */
    private boolean onClickFootView(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 234);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 234, this, position);
        }
        if (mNewsDetailFeedsListPresenter == null) {
            return false;
        }
        mNewsDetailFeedsListPresenter.loadFeeds(3,
                mRecyclerView,
                this::onFeedsLoaded,
                this::onFeedsLoadFailed,
                this::onFeedsNoMore);
        return true;
    }

    private Unit onFeedsLoaded(QueryResponse data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 237);
        if (redirector != null) {
            return (Unit) redirector.redirect((short) 237, this, data);
        }
        if (mNewsDetail == null) {
            return null;
        }
        NewsDetailRelateModule relateModule = NewsDetailDataKt.toRelateModule(data, 3);
        // The relate module must be written into the detail before updateAllData and
        // onRelateModuleReady, so both rebuild from the new page.
        SimpleNewsDetailKt.setNewsDetailRelateModule(mNewsDetail, relateModule);
        updateAllData();
        mContentManager.onRelateModuleReady();
        // Example: hasMore true with an empty new-data list sets the error flag, so the footer
        // shows a retry state rather than a plain "load more".
        final boolean showAddMoreFoot = data.getHasMore();
        // 还有更多但本次没有新数据时展示错误界面
        final boolean hasMoreError = showAddMoreFoot && CollectionUtils.isEmpty(data.getNewDataList());
        mRecyclerView
                .setFootViewAddMore(true, showAddMoreFoot, hasMoreError);

        return null;
    }

    /**
     * Failure keeps the footer in its add-more state with the error flag on.
     */
    private Unit onFeedsLoadFailed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 236);
        if (redirector != null) {
            return (Unit) redirector.redirect((short) 236, this);
        }
        mRecyclerView.setFootViewAddMore(true, true, true);
        return null;
    }

    /**
     * No more data turns off the add-more and error flags while keeping the footer.
     */
    private Unit onFeedsNoMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 235);
        if (redirector != null) {
            return (Unit) redirector.redirect((short) 235, this);
        }
        mRecyclerView.setFootViewAddMore(true, false, false);
        return null;
    }

    private void initRelatedViewPool() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this);
            return;
        }
        mRelatedViewPool = new DetailRecycledViewPool();
    }

    /**
     * Rebuilds moduleSortList from the remote experiment string and then guarantees module 801.
     * When the live-sub switch is on, 1001 goes just before 540; when the detail needs payment or
     * a column purchase, 1000 goes just before 440; each is skipped if already present or if the
     * anchor id is missing. Example: "440,800,540" becomes [440,800,540,801], then
     * [440,800,1001,540,801], then [1000,440,800,1001,540,801]. It must run after mNewsDetail is
     * set because of the VIP check.
     */
    private void initSortList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 68);
        if (redirector != null) {
            redirector.redirect((short) 68, this);
            return;
        }
        if (moduleSortList != null) {
            moduleSortList.clear();
            moduleSortList = StringUtil.parseIntList(ClientExpHelper.getSortedDetailComponentIds());
        }
        if (moduleSortList != null && !moduleSortList.contains(801)) {
            moduleSortList.add(801);
        }

        // 开关打开时，在 540 之前插入 1001
        if (SwitchPrefs.readSwitch("enableNewsDetailLiveSub", false)) {
            if (moduleSortList != null && !moduleSortList.contains(1001)) {
                final int moduleIndex = moduleSortList.indexOf(540);
                if (moduleIndex >= 0) {
                    moduleSortList.add(moduleIndex, 1001);
                }
            }

        }

        // 初始化vip模块
        if (mNewsDetail != null && (CpVipManager.isPaymentRequired(mNewsDetail.paymentInfo) || ColumnVipManager.INSTANCE.isColumnPurchaseRequired(mNewsDetail))) {
            if (moduleSortList != null && !moduleSortList.contains(1000)) {
                final int moduleIndex = moduleSortList.indexOf(440);
                if (moduleIndex >= 0) {
                    moduleSortList.add(moduleIndex, 1000);
                }
            }

        }
    }

    /**
     * 初始化video逻辑,会自动判断实例,调用者无须处理
     */
    private void initVideoPlayLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        if (!enableNewsDetailVideoLogic()) {
            return;
        }
        if (mVideoPlayerViewContainer != null) {
            return;
        }
        // 初始化视频播放视图容器
        mVideoPlayerViewContainer =
                Services.call(VideoPageFactory.class).create(mContext);
        // 初始化视频播放逻辑
        mVideoPlayLogic = NewsDetailVideoHelper.getVideoPlayer(getTopicVideoCallback(), getVideoPlayLogicInterface());

        if (getRealContext() instanceof DataStore) {
            ((DataStore) getRealContext()).setValue(DataKey.VIDEO_PLAY_LIST_LOGIC, mVideoPlayLogic);
        }

        NewsDetailVideoHelper.attachPlayer(getTopicVideoCallback(), mVideoPlayLogic);
    }

    /**
     * 结点初始化
     */
    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this);
            return;
        }
        LayoutInflater.from(mContext).inflate(com.tencent.news.newsdetail_l5.DetailLayoutIds.LAYOUT_ID, this, true);
        mRecyclerView = findViewById(ResIds.V6);
        mRecyclerView.setLayoutManager(new NestedScrollLayoutManager(mContext));

        mRecyclerView.addItemDecoration(new ListDividerDecoration(getContext()));

        mMergeAdapter = new MergeRecyclerAdapter();
        initRelatedViewPool();
        initCommentViewPool();
        preCreateCommentAdapter();
        mRecyclerView.setAdapter(mMergeAdapter);
        mRecyclerView.setRecycledViewPool(mMergeAdapter.getDetailAdapter());

        DetailScrollListener mScrollListener = new DetailScrollListener();
        mRecyclerView.addOnScrollListener(mScrollListener);

        mRecyclerView.initView();

        // 设置无障碍支持
        configRecyclerViewAccessibility();
        changeFooterView();
        CommentActionHelper.updateFootTips(mRecyclerView);

        // 创建占位header
        mListPlaceholderHeader = onCreateListPlaceholderHeader();

    }

    /**
     * 当前文章是否为独立音频文章
     */
    private boolean isAudioArticleNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 151);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 151, this);
        }
        final Item item = mPageParams.getItem();
        if (item == null) {
            return false;
        }
        return ItemStaticMethod.isNormalAudioArticle(item);
    }

    /**
     * In debug builds a local preference can disable the topic bar; otherwise the remote value
     * decides.
     */
    public static boolean isDisableDetailTopicBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 208);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 208);
        }
        if (AppUtil.isDebugMode() && PrefsHelper.getBooleanByKey("sp_key_disable_detial_topic_bar", false)) {
            return true;
        }
        return RemoteConfigValues.isNewsDetailTopicBarDisabled();
    }

    /** 检查是否满足添加分享按钮的条件 */
    private boolean isEnableAddShareBtn(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 128);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 128, this, item);
        }
        if (!WxApiHolder.isWxInstalled()) {
            return false;
        }
        if (item != null && !item.isDisableShare()) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否有相关新闻
     */
    private boolean isRelateNewsExist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 81);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 81, this);
        }
        final List<Item> relate_news = mNewsDetail.getRelate_news();
        return relate_news != null && relate_news.size() > 0;
    }

    /**
     * Only scroll events while accessibility is enabled are forwarded; the x delta goes in as
     * yNow, which scrollContentBy does not read, and the y delta as yLeft, with the array
     * prefilled by both deltas as the unconsumed output.
     */
    private void handleAccessibilityEvent(AccessibilityEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 239);
        if (redirector != null) {
            redirector.redirect((short) 239, this, event);
            return;
        }
        final int eventType = event.getEventType();
        // 仅处理无障碍开启时的滚动事件
        if (!DeviceInfo2.isAccessibilityEnabled() || eventType != AccessibilityEvent.TYPE_VIEW_SCROLLED) {
            return;
        }
        int xOffset = event.getScrollDeltaX();
        int yOffset = event.getScrollDeltaY();
        final int[] consumedOffsets = {xOffset, yOffset};
        if (xOffset == 0 && yOffset == 0) {
            return;
        }
        scrollContentBy(xOffset, yOffset, consumedOffsets);
    }

    /**
     * Two items match only when ids and titles are equal and non-empty and pic show types are
     * equal.
     */
    private static Boolean isSameItem(Item currentItem, Item relateItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 233);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 233, currentItem, relateItem);
        }
        return StringUtil.isEqualNonEmpty(currentItem.getId(), relateItem.getId())
                && StringUtil.isEqualNonEmpty(currentItem.getTitle(), relateItem.getTitle())
                && currentItem.getPicShowType() == relateItem.getPicShowType();
    }

    private void removeDislikedItem(Item item, DislikeHandler dislikeHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 232);
        if (redirector != null) {
            redirector.redirect((short) 232, this, item, dislikeHandler);
            return;
        }
        dislikeHandler.removeItem(mRelatedAdapter, item, mData);
    }

    private void onCommentActivityBarQuit(EmptyCommentActivity event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 231);
        if (redirector != null) {
            redirector.redirect((short) 231, this, event);
            return;
        }
        CommentActivityHeaders.removeHeaderItem(mCommentListAdapter);
    }

    private static Boolean matchesDeletedId(String deletedId, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 230);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 230, deletedId, item);
        }
        return StringUtil.isEqualNonEmpty(ItemStaticMethod.safeGetId(item), deletedId);
    }

    /**
     * A Hippy message with number1 == 1 asks to delete the cell whose id is text1; only the first
     * match in the related adapter is removed, and number2 == 1 additionally triggers feedback
     * handling, but only when something was removed.
     */
    private void onHippyCellDelete(ShareParams hp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 229);
        if (redirector != null) {
            redirector.redirect((short) 229, this, hp);
            return;
        }
        if (hp.getNumber1() == 1) {
            final String deletedId = hp.getText1();
            if (mRelatedAdapter.removeFirstMatch(item -> matchesDeletedId(deletedId, item)) != null) {
                mRelatedAdapter.notifyDataChanged();
                if (hp.getNumber2() == 1) {
                    FeedbackTypeChecker.handleFeedbackType(deletedId);
                }
            }
        }

    }

    /**
     * Viewpoint publish events that need write-back become a fake item inserted under the
     * entrance, but only for the article whose id matches the viewpoint's knowledge id (two empty
     * values also match); other viewpoint events just refresh the related adapter.
     */
    private void onViewpointWriteBack(PubWeiboItemEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 228);
        if (redirector != null) {
            redirector.redirect((short) 228, this, event);
            return;
        }
        if (event != null && event.weiboItem != null && event.weiboItem.id != null && event.isViewpointItem()) {
            if (event.shouldWriteBack()) {
                WeiboItemStore weiboItemStore = Services.get(WeiboItemStore.class);
                if (weiboItemStore != null) {
                    final Item fakeData =
                            weiboItemStore.createItem(weiboItemStore.extractId(event.weiboItem), event.weiboItem);
                    if (StringUtil.isSameOrBothEmpty(event.weiboItem.weibo_knowledge_id, mItem.getId())) {
                        insertFakeCpViewpoint(fakeData);
                    }
                }
            } else {
                mRelatedAdapter.refreshFrom(-1);
            }
        }
    }

    private static void refreshAdManager(AdGameUnionProvider manager) {
        manager.refresh();
    }

    private void clearHeaderAndFooterViews() {
        mRecyclerView.removeAllHeaderView();
        mRecyclerView.removeAllFooterView();
    }

    private void bindAdCallback(AdGameUnionProvider manager) {
        manager.setCallback(this);
    }

    // 上报文末广告上方条目的曝光
    private static Unit reportAboveAdItemShow(Item item) {
        int picShowType = ItemClassifier.getReportAboveAdType(item);
        if (item.getPicShowType() > 0) {
            picShowType = item.getPicShowType();
        }

        new BeaconEventBuilder("ad_dArticle_bottomBanner_show")
                .put2("picShowType", picShowType)
                .report();
        return Unit.INSTANCE;
    }

    /**
     * Spacer matching the separator style of the list's last item.
     */
    private Item lastPointAddSpaceItem(int footType, List<Item> items) {
        return lastPointAddSpaceItem(footType, CollectionUtils.lastOrNull(items));
    }

    /**
     * True when the special-entrance item exists and has special type 4.
     */
    private boolean shouldAddTraceEntry() {
        return null != mNewsDetail
                && null != mNewsDetail.getRelateModule()
                && null != mNewsDetail.getRelateModule().getSpecialEntranceListItem()
                && mNewsDetail.getRelateModule().getSpecialEntranceListItem().getSpecialType() == 4;
    }

    /**
     * 打印缓存池状态
     */
    private void printViewPoolLog() {
        if (mRelatedViewPool != null) {
            mRelatedViewPool.printViewPoolLog();
        }
        if (mCommentViewPool != null) {
            mCommentViewPool.printViewPoolLog();
        }
    }

    /**
     * Prepares one web cell view holder ahead of time and binds it with the item. hasPreWebCell is
     * set before the view type check, so only one attempt is made per reuse even if the type is
     * unknown (-1).
     */
    private void preLoadWebCell(Item item) {
        if (mRelatedViewPool == null || item == null) {
            return;
        }

        if (hasPreWebCell) {
            return;
        }

        hasPreWebCell = true;

        int viewType = WebCellViewTypes.getCellViewType(item);
        if (viewType == -1) {
            return;
        }

        RecyclerView.ViewHolder viewHolder = mRelatedViewPool.getCachedViewHolder(viewType);
        if (viewHolder == null) {
            preCreateWebCellHolder(viewType, item);
            viewHolder = mRelatedViewPool.getCachedViewHolder(viewType);
        }

        if (viewHolder != null && viewHolder.itemView != null
                && viewHolder.itemView.getTag() instanceof H5Cell) {
            ((H5Cell) viewHolder.itemView.getTag()).updateItemData(item, getChannel());
        }
    }

    private void preCreateCommentAdapter() {
        if (mCommentListAdapter == null) {
            mCommentListAdapter = createCommentListAdapter();
        }
    }

    /**
     * Creates the holder through a global pool adapter and stores it in the related pool keyed by
     * the item.
     */
    private void preCreateWebCellHolder(int viewType, Item item) {
        BaseViewHolder viewHolder = new GlobalRecycledViewPool.RecyclerAdapter2().prepareViewHolder(mContext, viewType);
        if (mRelatedViewPool != null && viewHolder != null) {
            // 预创建此类型的viewholder
            mRelatedViewPool.putItemViewHolder(viewHolder, item);
        }
    }

    /**
     * Handles a click in the related adapter when the cell has no decoration or its decoration
     * allows clicks. The holder's own item is preferred over the adapter item at position; a
     * mismatch is logged. Stream (ad) items are left to their own handling, comment footers switch
     * to the comment tab, and everything else is routed by item channel type.
     */
    private void onRelateAdapterItemClick(View v, int position) {
        final ListItemHolder holder = ListItemHolder.getItemFromView(v);

        if (null == holder || null == holder.getDecoration() || holder.getDecoration().isClickEnabled()) {
            RxBus.getDefault().post(new ToggleState(false));

            final Item realItem = NewsListItem.getItemOf(holder);
            final Item dataItem = mRelatedAdapter.getItemAt(position);

            final Item item;
            if (null != realItem) {
                if (!realItem.equals(dataItem)) {
                    LogFacade.error("NewsDetailExtraView",
                            StringUtil.formatSafe("相关新闻点击错位，dataPos：%d，DataHolder：%s，posItem：%s",
                                    position, holder, ItemStaticMethod.getDebugStr(dataItem)));
                }
                item = realItem;
            } else {
                item = dataItem;
            }

            if (item instanceof IStreamItem) {
                return;
            }

            if (NewsDetailHelper2.isExtraFooterOrComment(item)) {
                switchToCommentTab();
                NewsDetailHelper2.reportCommentStats(mNewsDetail);
                return;
            }

            Bundle bundle = prepareBundle(item);
            if (bundle != null) {
                clickHotListItem(item, bundle);
            }
            RouterFacade.requestForItemChannelType(mContext, item, mChlid, position).withBundle(bundle).start();
        }
    }

    /**
     * Only special cells that are not NewsDetailItem get a bundle; module type 37 marks them as
     * related news. Null means a normal click.
     */
    @Nullable
    private Bundle prepareBundle(Item item) {
        if (ListItemUtils.isSpecialCell(item) && !(item instanceof NewsDetailItem)) {
            Bundle bundle = new Bundle();
            if (item.getModuleItemType() == 37) {
                bundle.putBoolean("is_related_news", true);
            }
            return bundle;
        }

        return null;
    }

    /**
     * The listener is pointed at this view before release and the field is nulled, then any
     * AdGameUnionProvider service is refreshed.
     */
    private void releaseAdMgr() {
        if (mAdDetailMgr != null) {
            mAdDetailMgr.setAdListener(this);
            mAdDetailMgr.release();
            mAdDetailMgr = null;
        }

        Services.callMayNull(AdGameUnionProvider.class, manager -> refreshAdManager(manager));
    }

    private void registerCommentActivityBarQuit() {
        if (mCommentActivityBarQuit == null) {
            mCommentActivityBarQuit = RxBus.getDefault().toObservable(EmptyCommentActivity.class)
                    .subscribe(event -> onCommentActivityBarQuit(event));
        }
    }

    /**
     * 注册Hippy实时删除item事件
     */
    private void registerHippyCellDeleteEvent() {
        if (mJsItemOperateReceiver == null) {
            mJsItemOperateReceiver = RxBus.getDefault().toObservable(ShareParams.class)
                    .subscribe(shareParams -> onHippyCellDelete(shareParams));
        }
    }

    /**
     * 注册观点写回事件
     */
    private void registerViewpointWriteBackEvent() {
        // Viewpoint events are observed on the main thread because the handler mutates mData and
        // refreshes the adapter.
        if (null == mCpViewpointPubSuccessReceiver) {
            mCpViewpointPubSuccessReceiver = RxBus.getDefault().toObservable(PubWeiboItemEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> onViewpointWriteBack(event));
        }
    }

    /**
     * Reports a "bottom ad not shown" event when at least one item was reported as shown above the
     * ad but the ad itself never recorded exposure; called from reuseDestroy.
     */
    private void tryReportCoverAd() {
        if (mData == null) {
            return;
        }

        IAdvert ad = (IStreamItem) CollectionUtils.getOrNull(mData, getBottomAdIndex());
        if (ad == null) {
            return;
        }

        boolean hasExposed = false;
        for (Item extra : mData) {
            if (extra.hasExposed("is_reported_cover_ad")) {
                hasExposed = true;
                break;
            }
        }

        if (hasExposed && !ad.hasExposured()) {
            new BeaconEventBuilder("ad_dArticle_bottomAD_not_show").report();
        }
    }

    /**
     * Reports an item shown above the bottom ad, using its module item when it has one. Nothing
     * happens without a bottom ad or when the item has no positive report type; the
     * "is_reported_cover_ad" property makes it report once per item.
     */
    private void tryReportAboveAdItem(Item item) {
        if (item == null) {
            return;
        }

        Item moduleItem = ItemClassifier.getModuleItem(item);
        if (moduleItem != null) {
            item = moduleItem;
        }

        if (!hasBottomAd() || ItemClassifier.getReportAboveAdType(item) <= 0) {
            return;
        }

        Item finalItem = item;
        final String property = "is_reported_cover_ad";
        ItemClassifier.runIfNotExposed(item, property, () -> reportAboveAdItemShow(finalItem));
    }

    /**
     * Clears once-only exposure keys so the next reuse reports again; the topic list is cleared
     * under its lock.
     */
    private void resetExposureMark() {
        mExposureRecord.clear();

        synchronized (mLock4opicItemExposure) {
            if (mTopicItemExposure != null) {
                mTopicItemExposure.clear();
            }
        }
    }

    private void saveExposure(String itemUrl) {
        mExposureRecord.add(itemUrl);
    }

    private void showCommentNumBtn() {
        if (mDetailBottomCommentListManager != null) {
            mDetailBottomCommentListManager.setDrawerAllowed(true);
        }
    }

    /**
     * Builds the push special entry only when the relate module's push special can be opened for
     * this scheme; returns whether it was added so the caller stops its chain.
     */
    private boolean tryAddSpecialEntry(List<Item> topItems) {
        Item specialItem = mNewsDetail.getRelateModule().relate_push_special;
        // 检查Item
        if (NewsDetailArticleEndSpecialEntry.canOpenFromPush(specialItem, mSchemeFrom)) {
            NewsDetailItem specialEntryItem = new NewsDetailItem();
            specialEntryItem.setId(specialItem.getId());
            specialEntryItem.setTitle(specialItem.getTitle());
            specialEntryItem.setModuleItemType(ResourceIdBlockA.resIdA023);
            specialEntryItem.mNewsExtraItem = specialItem;
            specialEntryItem.setPicShowType(191);
            specialEntryItem.setArticletype("120");
            ListContextInfoBinder.setContextType2("push_zhuanti", specialEntryItem);
            ListContextInfoBinder.setPageType2("detail", specialEntryItem);
            specialEntryItem.setChannel(mChlid);
            specialEntryItem.mNewsExtraSchemeFrom = mSchemeFrom;
            topItems.add(specialEntryItem);
            return true;
        }
        return false;
    }

    // 文末分割线
    private void tryAddArticleEndDivider(List<Item> topItems) {
        NewsDetailItem dividerItem = new NewsDetailItem();
        dividerItem.setId(mNewsDetail.id);
        dividerItem.setModuleItemType(DetailLayoutIds.detailLayoutId41);
        dividerItem.mNewsExtraItem = mItem;
        dividerItem.mSimpleNewsDetail = mNewsDetail;
        dividerItem.setChannel(mChlid);
        dividerItem.mNewsExtraSchemeFrom = mSchemeFrom;
        dividerItem.setForceNotExposure("1");
        topItems.add(dividerItem);
    }

    // 文末赞、分享、反馈入口
    private void tryAddZanShareFeedbackEntry(List<Item> topItems, boolean isList) {
        NewsDetailItem dividerItem = new NewsDetailItem();
        dividerItem.setId(mNewsDetail.id);
        dividerItem.setModuleItemType(isList ? ResourceIdBlockA.resIdC001 : ResourceIdBlockA.resIdA022);
        dividerItem.mNewsExtraItem = mItem;
        dividerItem.mSimpleNewsDetail = mNewsDetail;
        dividerItem.setChannel(mChlid);
        dividerItem.mNewsExtraSchemeFrom = mSchemeFrom;
        dividerItem.setForceNotExposure("1");
        topItems.add(dividerItem);
    }

    // 单独的点赞入口
    private void tryAddSingleZan(List<Item> topItems) {
        if (enableShowZanBtn()) {
            NewsDetailItem dividerItem = new NewsDetailItem();
            dividerItem.setId(mNewsDetail.id);
            dividerItem.setForceNotExposure("1");
            dividerItem.setModuleItemType(ResourceIdBlockA.resIdD007);
            if (mContentManager != null && mContentManager.getToolbar() != null) {
                dividerItem.mActionBarData = mContentManager.getToolbar().actionBarData;
            }
            dividerItem.mNewsExtraItem = mItem;
            dividerItem.setChannel(mChlid);
            dividerItem.mNewsExtraSchemeFrom = mSchemeFrom;
            topItems.add(dividerItem);
        }
    }

    /**
     * Returns a copy without items marked read; an empty or null input is returned as is.
     */
    private List<Item> removeHadReadItem(List<Item> items) {
        if (items == null || items.size() == 0) {
            return items;
        }
        List<Item> copyList = CollectionUtils.copyOf(items);
        for (Item item : items) {
            if (NewsReadStore.isItemRead(item)) {
                copyList.remove(item);
            }
        }
        return copyList;
    }

    /**
     * Removes the last item by value, used to drop a header when no related news follow it.
     */
    private void removeListLastItem(List<Item> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        Item lastItem = items.get(items.size() - 1);
        if (lastItem != null) {
            items.remove(lastItem);
        }
    }

    /**
     * 移除预加载的WebCell
     */
    private void removePreLoadWebCell() {
        if (null == mNewsDetail) {
            return;
        }
        List<Item> extraItems = mNewsDetail.getExtendItems();
        // 抽出第一个H5WebCell并移除
        if (extraItems != null && extraItems.size() > 0) {
            Item webCellItem = this.findWebCellItem(extraItems);
            if (webCellItem == null) {
                return;
            }
            int viewType = WebCellViewTypes.getCellViewType(webCellItem);
            mRelatedViewPool.resetRecycledViewType(viewType);
        }
    }

    private void releaseNestedScrollDataSetObserver() {
        if (null != mListDataSetObserver) {
            if (mHasRegisterDataSetObserver && null != mMergeAdapter) {
                mMergeAdapter.removeDataChangeObserver(mListDataSetObserver);
            }
            mListDataSetObserver = null;
            mHasRegisterDataSetObserver = false;
        }
    }

    /**
     * Waits 500 ms, then updates the comment section cell's count when it differs and resubmits a
     * fresh copy of the relate news list to the related adapter.
     */
    private void updateCommentSectionCount(long commentCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 221);
        if (redirector != null) {
            redirector.redirect((short) 221, this, commentCount);
            return;
        }
        // 延迟 500ms 后刷新评论区
        com.tencent.news.task.entry.TaskBridge.getInstance().postDelayed(new Runnable() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(8553, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, new Object[]{this, NewsDetailExtraView.this, commentCount});
                }
            }

            @Override
            public void run() {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(8553, (short) 2);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 2, this);
                    return;
                }
                final NewsDetailItem newsDetailItem = findCommentSection();
                if (newsDetailItem == null || newsDetailItem.commentSectionNumber == commentCount) {
                    return;
                }
                newsDetailItem.commentSectionNumber = commentCount;
                mRelatedAdapter.addListAndPrepare(getRelateNewsList()).notifyDataSetChanged(-1);
            }
        }, 500L);
    }

    /**
     * Waits 500 ms, then updates title and count unless both already match; an empty title keeps
     * the old one while the count is still replaced.
     */
    private void updateCommentSectionTitle(String title, int commentNumber) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 219);
        if (redirector != null) {
            redirector.redirect((short) 219, this, title, commentNumber);
            return;
        }
        // 延迟 500ms 后刷新评论区
        com.tencent.news.task.entry.TaskBridge.getInstance().postDelayed(new Runnable() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(8552, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1,
                            new Object[]{this, NewsDetailExtraView.this, title, commentNumber});
                }
            }

            @Override
            public void run() {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(8552, (short) 2);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 2, this);
                    return;
                }
                final NewsDetailItem newsDetailItem = findCommentSection();
                if (newsDetailItem == null || StringUtil.isEqual(title, newsDetailItem.commentSectionTitle)
                        && newsDetailItem.commentSectionNumber == commentNumber) {
                    return;
                }

                if (!StringUtil.isEmpty(title)) {
                    newsDetailItem.commentSectionTitle = title;
                }
                newsDetailItem.commentSectionNumber = commentNumber;
                mRelatedAdapter.addListAndPrepare(getRelateNewsList()).notifyDataSetChanged(-1);
            }
        }, 500L);
    }

    /**
     * After the first page, an expand item is needed only when the page is full and at least the
     * threshold remains. Example: first page size 3, 10 related news, threshold 5 gives 10 - 3 = 7
     * ≥ 5, so addExpandItem will add it. After the expansion page the expand position and flag are
     * cleared.
     */
    private void updateExpandPosition(boolean reset, int position, List<Item> itemList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 159);
        if (redirector != null) {
            redirector.redirect((short) 159, new Object[]{this, reset, position, itemList});
            return;
        }
        if (reset) {
            mNeedExpandItem = itemList.size() == mRelateNewsFirstPageSize
                    && position - itemList.size() >= mRelateNewsExpandThreshold;
        } else {
            mRelatedNewsExpandMorePosition += itemList.size();
            mRelatedNewsExpandMorePosition = -1;
            mNeedExpandItem = false;
        }
    }

    /**
     * Appends the collapsed big-V "show more" item titled with the hidden count and carrying the
     * module as extra data, so expandBigVWeiboList can find it. It records its index and clears
     * mNeedExpandItem.
     */
    public void addBigVWeiboExpandItem(@NonNull List<Item> relateNews,
                                       int hiddenCount, NewsDetailRelateModule.CpViewpointModule cpViewpointModule) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 96);
        if (redirector != null) {
            redirector.redirect((short) 96, new Object[]{this, relateNews, hiddenCount, cpViewpointModule});
            return;
        }
        NewsDetailItem newsDetailItem = new NewsDetailItem();
        newsDetailItem.setId(mNewsDetail.id);
        newsDetailItem.setArticletype("2205");
        newsDetailItem.setPicShowType(9108);
        ItemClassifier.setReportAboveAdType(newsDetailItem, 455);
        String desc = String.format(AppUtil.getString5(DetailStrings.expandCountFormat), hiddenCount);
        newsDetailItem.setTitle(desc);
        newsDetailItem.setForceNotExposure("1");
        newsDetailItem.putExtraData("key_news_detail_extra_view_big_v_item_expand", cpViewpointModule);
        newsDetailItem.setBottom_sep_line_type(2);
        newsDetailItem.getContextInfo().setContextType("bigv_opinion");
        relateNews.add(newsDetailItem);
        mRelatedNewsExpandMorePosition = relateNews.size() - 1;
        mNeedExpandItem = false;
    }

    /**
     * Adds the big-V viewpoints with context "bigv_opinion". An expanded module shows all
     * viewpoints plus a spacer; a collapsed one shows the first viewpoint followed by an expand
     * item when more remain, else by a spacer. Example: 4 viewpoints collapsed gives the first one
     * and an expand item for 3.
     */
    public void addBigVWeiboList(List<Item> relateNews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 95);
        if (redirector != null) {
            redirector.redirect((short) 95, this, relateNews);
            return;
        }
        if (relateNews == null) {
            return;
        }
        if (mNewsDetail == null) {
            return;
        }
        if (mNewsDetail.getRelateModule().cpViewpointModule == null) {
            return;
        }

        if (CollectionUtils.isEmpty(mNewsDetail.getRelateModule().cpViewpointModule.cp_viewpoint_list)) {
            return;
        }

        for (Item item : mNewsDetail.getRelateModule().cpViewpointModule.cp_viewpoint_list) {
            ItemClassifier.setReportAboveAdType(item, 455);
        }
        ListContextInfoBinder.setContextTypeForAll("bigv_opinion", mNewsDetail.getRelateModule().cpViewpointModule.cp_viewpoint_list);
        // 默认展示 1 条或全部
        if (mNewsDetail.getRelateModule().cpViewpointModule.clientCheckIsExpand) {
            relateNews.addAll(mNewsDetail.getRelateModule().cpViewpointModule.cp_viewpoint_list);
            relateNews.add(lastPointAddSpaceItem(15, mNewsDetail.getRelateModule().cpViewpointModule.cp_viewpoint_list));
        } else {
            relateNews.add(mNewsDetail.getRelateModule().cpViewpointModule.cp_viewpoint_list.get(0));
            int size = CollectionUtils.sizeOrZero(mNewsDetail.getRelateModule().cpViewpointModule.cp_viewpoint_list);
            if (size > 1) {
                // 添加展开按钮
                addBigVWeiboExpandItem(relateNews, size - 1, mNewsDetail.getRelateModule().cpViewpointModule);
            } else {
                relateNews.add(lastPointAddSpaceItem(15, mNewsDetail.getRelateModule().cpViewpointModule.cp_viewpoint_list));
            }
        }
    }

    /**
     * Add viewpoint module list.
     *
     * @param relateNews relate news list that will be displayed
     */
    public void addCpViewPoint(List<Item> relateNews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 117);
        if (redirector != null) {
            redirector.redirect((short) 117, this, relateNews);
            return;
        }
        if (relateNews == null) {
            return;
        }
        // 检查是否存在大V微评
        NewsDetailRelateModule.CpViewpointModule cpViewpointModule = mNewsDetail.getRelateModule().cpViewpointModule;
        if (cpViewpointModule == null) {
            return;
        }

        // 检查大V微评入口是否添加
        if (canAddCpViewpointPubEntrance(cpViewpointModule)) {
            addCpViewpointPubEntrance(relateNews);
        }
        // 添加大V微评
        addBigVWeiboList(relateNews);
    }

    /**
     * Add expand item.
     *
     * @param relateNews relate news list that will be displayed
     */
    public void addExpandItem(@NonNull List<Item> relateNews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 144);
        if (redirector != null) {
            redirector.redirect((short) 144, this, relateNews);
            return;
        }
        // 未达到展示条件
        if (!mNeedExpandItem) {
            return;
        }

        NewsDetailItem newsDetailItem = new NewsDetailItem();
        newsDetailItem.setId(mNewsDetail.id);
        newsDetailItem.getContextInfo().setContextType("channelortag");
        newsDetailItem.setArticletype("90013");
        newsDetailItem.mNewsExtraType = 107;
        newsDetailItem.mNewsExtraTitle = "展开显示更多";
        newsDetailItem.setTitle("展开显示更多");
        newsDetailItem.setForceNotExposure("1");
        relateNews.add(newsDetailItem);
        mRelatedNewsExpandMorePosition = relateNews.size() - 1;
        mNeedExpandItem = false;
    }

    /**
     * Extended-reading header; ads may not be inserted next to it.
     */
    public void addExtendedReadingHeader(List<Item> items, String contextType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 138);
        if (redirector != null) {
            redirector.redirect((short) 138, this, items, contextType);
            return;
        }
        NewsDetailItem newsDetailItem = new NewsDetailItem();
        newsDetailItem.setId(mNewsDetail.id);
        newsDetailItem.setForceNotExposure("1");
        newsDetailItem.getContextInfo().setContextType(contextType);
        newsDetailItem.setArticletype("90001");
        newsDetailItem.mNewsExtraType = 101;
        newsDetailItem.mNewsExtraTitle = "延展阅读";
        newsDetailItem.setTitle("延展阅读");
        newsDetailItem.setForbidInsertAds(1);
        items.add(newsDetailItem);
    }

    /**
     * 添加相关新闻中的通用应用 item
     *
     * @param relateNews 相关新闻列表
     */
    public void addGenericAppItem(List<Item> relateNews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 160);
        if (redirector != null) {
            redirector.redirect((short) 160, this, relateNews);
            return;
        }
        if (CollectionUtils.isEmpty(relateNews)) {
            return;
        }

        Item item = getRelatedNewsGenericAppItem();
        if (item == null) {
            return;
        }

        item.setId(mNewsDetail.id);
        item.setArticletype("90007");
        item.getContextInfo().setContextType("relate_news");
        relateNews.add(item);
    }

    public void addModuleDivider(List<Item> items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 143);
        if (redirector != null) {
            redirector.redirect((short) 143, this, items);
            return;
        }
        NewsDetailItem newsDetailItem = new NewsDetailItem();
        newsDetailItem.setId(mNewsDetail.id);
        newsDetailItem.setForceNotExposure("1");
        newsDetailItem.setArticletype("90001");
        items.add(newsDetailItem);
    }

    public void addNewsDetailFeedsHeader(List<Item> items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 139);
        if (redirector != null) {
            redirector.redirect((short) 139, this, items);
            return;
        }
        NewsDetailItem newsDetailItem = new NewsDetailItem();
        newsDetailItem.setId(mNewsDetail.id);
        newsDetailItem.setForceNotExposure("1");
        newsDetailItem.getContextInfo().setContextType("top_rec_news");
        newsDetailItem.setArticletype("90001");
        newsDetailItem.mNewsExtraType = 101;
        String title = NewsDetailFeedsConfig.instance.getDetailFeedsTitle();
        newsDetailItem.mNewsExtraTitle = title;
        newsDetailItem.setTitle(title);
        newsDetailItem.setForbidInsertAds(1);
        items.add(newsDetailItem);
    }

    /**
     * Packs related news two per row into fake pic-show-type-1000 items whose news module holds
     * the pair. Example: 5 items give rows (0,1), (2,3), (4,null); with 4 items the pass at i = 4
     * finds both null and is skipped.
     */
    public void addOnlyVideoRelateNewsData(List<Item> itemList, List<Item> relateNewsList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 156);
        if (redirector != null) {
            redirector.redirect((short) 156, this, itemList, relateNewsList);
            return;
        }
        if (CollectionUtils.isEmpty(relateNewsList)) {
            return;
        }
        addRelateVideoHeader(itemList, "relate_news");
        int size = relateNewsList.size();
        for (int i = 0; i <= size; i += 2) {
            Item itemLeft = i <= size - 1 ? relateNewsList.get(i) : null;
            Item itemRight = (i + 1) <= size - 1 ? relateNewsList.get(i + 1) : null;
            if (itemLeft == null && itemRight == null) {
                continue;
            }
            Item item = new Item();
            item.setId("relateNewsVideo" + String.valueOf(i));
            item.setTitle("module_title_" + String.valueOf(i));
            item.setPicShowType(1000);
            item.setArticletype("_fake_article_type_");
            item.setForceNotExposure("1");

            ListContextInfoBinder.setContextType2("relate_news", itemLeft);
            ListContextInfoBinder.setContextType2("relate_news", itemRight);
            ListContextInfoBinder.setPageType2("detail", itemLeft);
            ListContextInfoBinder.setPageType2("detail", itemRight);
            item.setNewsModule(new NewsModule());
            item.getNewsModule().setNewslist(new ArrayList<Item>());
            item.getNewsModule().getNewslist().add(itemLeft);
            item.getNewsModule().getNewslist().add(itemRight);
            itemList.add(item);
        }
    }

    public void addRelateVideoHeader(List<Item> items, String contextType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 142);
        if (redirector != null) {
            redirector.redirect((short) 142, this, items, contextType);
            return;
        }
        NewsDetailItem newsDetailItem = new NewsDetailItem();
        newsDetailItem.setId(mNewsDetail.id);
        newsDetailItem.setForceNotExposure("1");
        newsDetailItem.getContextInfo().setContextType(contextType);
        newsDetailItem.setArticletype("90001");
        newsDetailItem.mNewsExtraType = 306;
        newsDetailItem.mNewsExtraTitle = "相关视频";
        newsDetailItem.setTitle("相关视频");
        items.add(newsDetailItem);
    }

    /**
     * Add relate news list.
     *
     * @param relateNews The output param for relateNews list which will be displayed
     */
    public void addRelatedNews(List<Item> relateNews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 149);
        if (redirector != null) {
            redirector.redirect((short) 149, this, relateNews);
            return;
        }
        if (canAddOnlyVideoRelateNews()) {
            setFirstRelNewsIndex(relateNews);
            addOnlyVideoRelateNewsData(relateNews, getRelateNewsList());
            addBlankBodyItem(relateNews, 1);
        } else if (isAudioArticleNews()) {
            // 音频新闻的相关推荐（评论区上面的）
            setFirstRelNewsIndex(relateNews);
            addRelateAudioArticle(relateNews, getRelateNewsList());
        } else if (hasInteractiveRelateNews()) {
            // Add first, then insert to interactive position
            setFirstRelNewsIndex(relateNews);
            updateRelatedNewsData(relateNews, true, relateNews.size());
            int index = findInteractiveNewsIndex(relateNews);

            // 插入相关推荐
            if (index != -1) insertRelatedNewsHeader(relateNews, "relate_news", index + 1);
        } else {
            addRelatedNewsHeader(relateNews, "relate_news");
            setFirstRelNewsIndex(relateNews);
            updateRelatedNewsData(relateNews, true, relateNews.size());
        }
    }

    /**
     * Add header item for related news.
     */
    public void addRelatedNewsHeader(List<Item> relateNews, String contextType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 140);
        if (redirector != null) {
            redirector.redirect((short) 140, this, relateNews, contextType);
            return;
        }
        NewsDetailItem newsDetailItem = new NewsDetailItem();
        newsDetailItem.setId(mNewsDetail.id);
        newsDetailItem.setForceNotExposure("1");
        newsDetailItem.getContextInfo().setContextType(contextType);
        newsDetailItem.setArticletype("90001");
        newsDetailItem.mNewsExtraType = 101;
        newsDetailItem.mNewsExtraTitle = "相关推荐";
        newsDetailItem.setTitle("相关推荐");
        relateNews.add(newsDetailItem);
    }

    /**
     * Add header item for related topic item list.
     */
    public void addRelatedReadingHeader(List<Item> items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 137);
        if (redirector != null) {
            redirector.redirect((short) 137, this, items);
            return;
        }
        NewsDetailItem newsDetailItem = new NewsDetailItem();
        newsDetailItem.setId(mNewsDetail.id);
        newsDetailItem.setForceNotExposure("1");
        newsDetailItem.getContextInfo().setContextType("topicMapList");
        newsDetailItem.setArticletype("90001");
        newsDetailItem.mNewsExtraType = 104;
        newsDetailItem.mNewsExtraTitle = "关联阅读";
        newsDetailItem.setTitle("关联阅读");
        items.add(newsDetailItem);
    }

    /**
     * Adds one topic-list cell with the detail's topics; empty topic lists add nothing.
     */
    public void addRelatedTopicModule(List<Item> itemList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 145);
        if (redirector != null) {
            redirector.redirect((short) 145, this, itemList);
            return;
        }
        List<TopicItem> topicItems = NewsDetailHelper2.getTopicList(mNewsDetail);
        if (CollectionUtils.isEmpty(topicItems)) {
            return;
        }
        NewsDetailItem item = new NewsDetailItem();
        item.setId(mNewsDetail.id);
        item.getContextInfo().setContextType("topicMapList");
        item.setArticletype("90008");
        item.mNewsExtraType = 301;
        item.mTopicItems = topicItems;
        item.setChannel(mChlid);
        itemList.add(item);
    }

    /**
     * Add special module item into relateNews list.
     *
     * @param relateNews relate news list that will be displayed
     */
    public void addSpecialModule(List<Item> relateNews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 146);
        if (redirector != null) {
            redirector.redirect((short) 146, this, relateNews);
            return;
        }
        NewsModule specialModule = NewsDetailHelper2.getSpecialModule(mNewsDetail);
        if (specialModule != null) {
            Item specialItem = new Item();
            specialItem.getContextInfo().setContextType("modules");
            specialItem.setId(mNewsDetail.id);
            specialItem.setTitle(specialModule.getTitle());
            specialItem.setArticletype("503");
            specialItem.setPicShowType(14);
            specialItem.setNewsModule(specialModule);
            specialItem.setUp_labelList(specialModule.getUpLabelList());
            relateNews.add(specialItem);
        }
    }

    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 172);
        if (redirector != null) {
            redirector.redirect((short) 172, this);
            return;
        }
        // Stops when this view has already taken the current theme mode (updateViewTheme reports
        // no change).
        if (ThemeSettingsHelper.getInstance() != null && !ThemeSettingsHelper.updateViewTheme(this, -1)) {
            return;
        }
        SkinBackgroundHelper.resetBackground(this);

        // The list and pull-refresh background are refreshed; the comment adapter is only redrawn
        // when it has data.
        if (mRelatedAdapter != null) {
            mRelatedAdapter.notifyDataSetChanged();
        }

        if (mRecyclerView != null) {
            mRecyclerView.setDefaultBgRes(AttrRes2.attrGroup13);
            mRecyclerView.applyPullRefreshViewTheme();
        }

        if (mCommentListAdapter != null && mCommentListAdapter.getDataCount() > 0) {
            mCommentListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the observer and registers it, unless it was already registered.
     */
    @Override
    public void bindDataSetObserver(NestedHeaderScrollView.ListDataObserver dataSetObserver) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 53);
        if (redirector != null) {
            redirector.redirect((short) 53, this, dataSetObserver);
            return;
        }
        mListDataSetObserver = dataSetObserver;
        bindNestedScrollDataSetObserver();
    }

    /**
     * True when the relate module asks for style 2, the paired video rows.
     */
    public boolean canAddOnlyVideoRelateNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 154);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 154, this);
        }
        return mNewsDetail != null && mNewsDetail.getRelateModule() != null
                && 2 == mNewsDetail.getRelateModule().relate_news_style;
    }

    @Override
    public boolean canListScrollVertically(int direction) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 55);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 55, this, direction);
        }
        return mRecyclerView != null && mRecyclerView.canScrollVertically(direction);
    }

    @Override
    public int computeVScrollExtent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 178);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 178, this);
        }
        return mRecyclerView.computeVerticalScrollExtent();
    }

    @Override
    public int computeVScrollOffset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 179);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 179, this);
        }
        return mRecyclerView.computeVerticalScrollOffset();
    }

    @Override
    public int computeVScrollRange() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 180);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 180, this);
        }
        return mRecyclerView.computeVerticalScrollRange();
    }

    /**
     * Removes the pooled view from its parent. When web cell preload is enabled, the cached web
     * cell is reset first; the placeholder header is taken off the list and out of its parent, and
     * both views go through ViewDetachHelper.
     */
    public void detachView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }

        if(RemoteValueConfig.isTuwenExtendWebCellPreloadEnabled()){
            removePreLoadWebCell();
        }
        mRecyclerView.removeHeaderView(mListPlaceholderHeader);
        removeFromParent(this);
        mRecyclerView.removeHeaderView(mListPlaceholderHeader);
        removeFromParent(mListPlaceholderHeader);
        ViewDetachHelper.detachView(this);
        ViewDetachHelper.detachView(mListPlaceholderHeader);
    }


    /**
     * Forwards the outer container's scroll state to the list; reaching idle runs
     * checkAutoPlayVideo, which hands the play logic to NewsDetailVideoHelper.releasePlayer.
     */
    @Override
    public void dispatchScrollState(int containerScrollState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, this, containerScrollState);
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.containerScrollState = containerScrollState;
            mRecyclerView.onScrollStateChanged(containerScrollState);
        }

        if (containerScrollState == RecyclerView.SCROLL_STATE_IDLE) {
            checkAutoPlayVideo();
        }
    }

    /**
     * The raw touch Y goes to the comment presenter before normal dispatch; the event is never
     * consumed here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 177);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 177, this, ev);
        }
        if (mDetailBottomCommentListManager != null) {
            mDetailBottomCommentListManager.scrollToCommentChild((int) ev.getRawY());
        }
        return super.dispatchTouchEvent(ev);
    }


    public MergeRecyclerAdapter getMergeAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 183);
        if (redirector != null) {
            return (MergeRecyclerAdapter) redirector.redirect((short) 183, this);
        }
        return mMergeAdapter;
    }

    public BottomCommentListAdapter getCommentListAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 185);
        if (redirector != null) {
            return (BottomCommentListAdapter) redirector.redirect((short) 185, this);
        }
        return mCommentListAdapter;
    }

    public CommentRecycledViewPool getCommentViewPool() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 184);
        if (redirector != null) {
            return (CommentRecycledViewPool) redirector.redirect((short) 184, this);
        }
        return mCommentViewPool;
    }

    public ViewGroup getRoot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 202);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 202, this);
        }
        return NewsDetailVideoHelper.getVideoRoot(getTopicVideoCallback());
    }

    @Override
    public int getFakeContentTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 49);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 49, this);
        }
        return mRecyclerView.computeVerticalScrollOffset();
    }

    /**
     * A remote int of 1 selects the older top rule, except when the activity was restored, which
     * always uses the newer rule.
     */
    @Override
    public int getListPlaceholderTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 46);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 46, this);
        }

        int remoteInt = RemoteValueConfig.getRemoteInt("disable_new_nested_scroll_get_top", 0);
        boolean disableNewNestedScrollGetTop = 1 == remoteInt;
        boolean fromRestore = isFromRestore();
        if (disableNewNestedScrollGetTop && !fromRestore) {
            return getListPlaceholderTopOld();
        } else {
            return getListPlaceholderTopNew();
        }
    }

    @Override
    public void checkAutoPlayVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 203);
        if (redirector != null) {
            redirector.redirect((short) 203, this);
            return;
        }
        NewsDetailVideoHelper.releasePlayer(mVideoPlayLogic);
    }

    public VideoPlayCallback getWannaPlayVideoListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 70);
        if (redirector != null) {
            return (VideoPlayCallback) redirector.redirect((short) 70, this);
        }
        return NewsDetailVideoHelper.createWannaPlayListener(getTopicVideoCallback(), mVideoPlayLogic);
    }

    public VideoPage getVideoPlayerViewContainer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 6);
        if (redirector != null) {
            return (VideoPage) redirector.redirect((short) 6, this);
        }
        return mVideoPlayerViewContainer;
    }

    @Override
    public int getTopHeaderHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 201);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 201, this);
        }
        if (getTopicVideoCallback() != null) {
            return getTopicVideoCallback().getTopHeaderHeight();
        }
        return 0;
    }

    @Override
    public ViewGroup getBindListView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 199);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 199, this);
        }
        return mRecyclerView;
    }

    /**
     * Only a host context that is itself a TopicArticleVideoView provides video callbacks; other
     * hosts get null.
     */
    @Nullable
    public TopicArticleVideoView getTopicVideoCallback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 7);
        if (redirector != null) {
            return (TopicArticleVideoView) redirector.redirect((short) 7, this);
        }
        return (mContext instanceof TopicArticleVideoView) ? (TopicArticleVideoView) mContext : null;
    }

    @Override
    public String getChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 198);
        if (redirector != null) {
            return (String) redirector.redirect((short) 198, this);
        }
        return mChlid;
    }

    @Override
    public View getPlaceholderHeader() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 37);
        if (redirector != null) {
            return (View) redirector.redirect((short) 37, this);
        }
        return mListPlaceholderHeader;
    }

    @Override
    public ViewType getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 25);
        if (redirector != null) {
            return (ViewType) redirector.redirect((short) 25, this);
        }
        return ViewType.NEWS_DETAIL_EXTRA_VIEW;
    }

    /**
     * Clears the lifecycle-owner tag from every current child of the list.
     */
    @Override
    public void clearReference() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 227);
        if (redirector != null) {
            redirector.redirect((short) 227, this);
            return;
        }
        if (mRecyclerView != null) {
            final int childCount = mRecyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = mRecyclerView.getChildAt(i);
                if (child != null) {
                    child.setTag(R.id.view_tree_lifecycle_owner, null);
                }
            }
        }
    }

    /**
     * Resizes the placeholder header, relayouts it and rechecks exposure, since the visible area
     * of the list changes with the header height.
     */
    @Override
    public void handlePlaceholderHeightChange(final int placeHolderHeight, boolean scrollTo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 54);
        if (redirector != null) {
            redirector.redirect((short) 54, new Object[]{this, Integer.valueOf(placeHolderHeight), Boolean.valueOf(scrollTo)});
            return;
        }
        if (mListPlaceholderHeader != null && mListPlaceholderHeader.getLayoutParams() != null) {
            mListPlaceholderHeader.getLayoutParams().height = placeHolderHeight;
            LogFacade.warnMessage("NestedHeaderScrollView",
                    "handlePlaceholderHeightChange:" + placeHolderHeight);
            mListPlaceholderHeader.requestLayout();

            checkItemExposure();
        }

    }

    /**
     * Order matters: page fields and the detail are stored before initVideoPlayLogic and
     * feeds-mode checks read them; adapters and listeners are created only when mRelatedAdapter is
     * null (after reuseDestroy it is); initSortList needs mNewsDetail for the VIP check; the feeds
     * presenter must exist before updateAllData so the first page can load; the live pendant is
     * added last.
     */
    @Override
    public void initData(WebDetailParams pageParams, SimpleNewsDetail newsDetail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 67);
        if (redirector != null) {
            redirector.redirect((short) 67, this, pageParams, newsDetail);
            return;
        }
        mPageParams = pageParams;
        mItem = pageParams.getItem();
        mChlid = pageParams.getSource();
        mSchemeFrom = pageParams.getCategory();
        isShowHotEventView = pageParams.isLoaded();
        mNewsDetail = newsDetail;
        isNeedAppShow = OpenAppVisitCounter.isVisitCountAllowed(mChlid);
        isNeedWifiManagerShow = OpenAppVisitCounter.isVisitCountInMidRange(mChlid);

        initVideoPlayLogic();
        if (null == mRelatedAdapter) {
            addRelatedAdapter();
            addCommentAdapter();
            if (NewsDetailCellPreload.INSTANCE.isEnable() && mRecyclerView != null && mMergeAdapter != null) {
                mRecyclerView.setRecycledViewPool(mMergeAdapter.getDetailAdapter());
            }
            initListener();
        }
        if (mFoldCommentLoadAndRetryBar != null) {
            mFoldCommentLoadAndRetryBar.setPageParams(mPageParams);
        }
        registerHadReadReceiver();
        registerEvent();
        initSortList();

        if (enableNewsDetailFeedsMode()) {
            initNewsDetailFeedsPresenter();
        }

        updateAllData();
        addLiveEntrancePendantView(newsDetail.getRelateLiveInfos());
    }


    // Replaces the collapsed big-V item with the rest of its viewpoint list.
    public void expandBigVWeiboList(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 97);
        if (redirector != null) {
            redirector.redirect((short) 97, this, item);
            return;
        }
        // Only a big-V expand item (pic type 9108) carrying its module as extra data is expanded,
        // and only when more than one viewpoint exists.
        if (!ItemClassifier.isPicType9108(item)) {
            return;
        }

        if (CollectionUtils.isEmpty(mData)) {
            return;
        }

        NewsDetailRelateModule.CpViewpointModule cpViewpointModule = null;
        final Object extraData = item.getExtraData("key_news_detail_extra_view_big_v_item_expand");
        if (extraData instanceof NewsDetailRelateModule.CpViewpointModule) {
            cpViewpointModule = (NewsDetailRelateModule.CpViewpointModule) extraData;
        }

        if (cpViewpointModule == null || CollectionUtils.isEmpty(cpViewpointModule.cp_viewpoint_list)) {
            return;
        }
        if (CollectionUtils.sizeOrZero(cpViewpointModule.cp_viewpoint_list) <= 1) {
            return;
        }
        // Matches by identity so the exact clicked item is removed. Example: 4 viewpoints with the
        // expand item at index 7: it is removed and viewpoints 2 to 4 plus a spacer are inserted
        // at 7; clientCheckIsExpand makes later rebuilds show all.
        final int index = ListItemUtils.indexOfMatch(mData, (item1) -> item1 == item);
        if (index < 0) {
            return;
        }
        mData.remove(index);
        cpViewpointModule.clientCheckIsExpand = true;
        final List<Item> list = new ArrayList<>();
        list.addAll(cpViewpointModule.cp_viewpoint_list.subList(1,
                cpViewpointModule.cp_viewpoint_list.size()));
        list.add(lastPointAddSpaceItem(15, list));
        if (index >= mData.size()) {
            mData.addAll(list);
        } else {
            mData.addAll(index, list);
        }
        attachNewsDetailFlag(mData);

        mRelatedAdapter.addListAndPrepare(mData).refreshFrom(-1);
    }


    public boolean isFromRestore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 170);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 170, this);
        }
        final Context ctx = getRealContext();
        if (ctx instanceof AbsNewsActivity) {
            return ((AbsNewsActivity) ctx).isFromRestore();
        }

        return false;
    }


    /**
     * -1 when the host is not an AbsNewsActivity; addCommentAdapter uses this type to decide on
     * the comment list.
     */
    public int getPageArticleType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 207);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 207, this);
        }
        final Context ctx = getRealContext();
        if (ctx instanceof AbsNewsActivity) {
            return ((AbsNewsActivity) ctx).getPageArticleType();
        }

        return -1;
    }

    /**
     * Only the first related news item decides whether the interactive layout is used.
     */
    public boolean hasInteractiveRelateNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 155);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 155, this);
        }
        if (mNewsDetail != null && mNewsDetail.getRelateModule() != null) {
            Item item = CollectionUtils.getOrNull(mNewsDetail.getRelateModule().relate_news, 0);
            if (item == null) {
                return false;
            }
            return item.isDetailInteractiveModule();
        }
        return false;
    }


    /**
     * Rebuilds the list after marking comments forbidden.
     */
    public void hideCommentModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 174);
        if (redirector != null) {
            redirector.redirect((short) 174, this);
            return;
        }
        isForbidComment = true;
        updateAllData();
    }


    /**
     * Inserts a locally published viewpoint at fakeViewpointInsertPos. The first insert, when the
     * server sent no viewpoint list, adds a spacer at the same index first, so the item ends up
     * before it. Later inserts use the same index, so the newest appears first. Example: pos 5
     * gives [item, spacer], then [item2, item, spacer].
     */
    public void insertFakeCpViewpoint(final Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 215);
        if (redirector != null) {
            redirector.redirect((short) 215, this, item);
            return;
        }
        if (!canInsert()) {
            return;
        }
        item.setClientIsNewsDetailExtra(true);
        item.setForbidTimestamp("1");

        if (mData != null) {
            if (!hasInsertViewpoint) {
                hasInsertViewpoint = true;
                if (!checkHasViewPointList()) {
                    mData.add(fakeViewpointInsertPos, lastPointAddSpaceItem(15, item));
                }
            }
            mData.add(fakeViewpointInsertPos, item);
            mRelatedAdapter.addListAndPrepare(mData).refreshFrom(-1);
        }

    }

    public void insertRelatedNewsHeader(List<Item> relateNews, String contextType, int normalIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 141);
        if (redirector != null) {
            redirector.redirect((short) 141, new Object[]{this, relateNews, contextType, Integer.valueOf(normalIndex)});
            return;
        }
        NewsDetailItem headerItem = new NewsDetailItem();
        headerItem.setId(mNewsDetail.id);
        headerItem.setForceNotExposure("1");
        headerItem.getContextInfo().setContextType(contextType);
        headerItem.setArticletype("90001");
        headerItem.mNewsExtraType = 101;
        headerItem.mNewsExtraTitle = "\u76f8\u5173\u63a8\u8350";
        headerItem.setTitle("\u76f8\u5173\u63a8\u8350");
        relateNews.add(normalIndex, headerItem);

    }

    /**
     * Replaces the expand item with the remaining related news: the stored position must still be
     * in range and still hold an expand item, then that item is removed and the second page is
     * inserted at the same index.
     */
    public void insertExpandData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 147);
        if (redirector != null) {
            redirector.redirect((short) 147, this);
            return;
        }
        if (mData != null && (mRelatedNewsExpandMorePosition >= 0 && mRelatedNewsExpandMorePosition < mData.size() &&
                mData.get(mRelatedNewsExpandMorePosition).isNewsExtraExpand())) {
            mData.remove(mRelatedNewsExpandMorePosition);
            updateRelatedNewsData(mData, false, mRelatedNewsExpandMorePosition);
            mRelatedAdapter.addListAndPrepare(mData).refreshFrom(-1);
            FoldMaskReporter.reportRelateNewsClick(mItem, mChlid);
        }
    }

    public boolean isHasCommentList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 223);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 223, this);
        }
        return mHasCommentList;
    }

    public View getTestView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 66);
        if (redirector != null) {
            return (View) redirector.redirect((short) 66, this);
        }
        TextView textView = new TextView(mContext);
        textView.setText("--\u4ee5\u4e0b\u4e3aNative\u5b9e\u73b0-->");
        return textView;
    }


    @Override
    public void notifyDataChanged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 171);
        if (redirector != null) {
            redirector.redirect((short) 171, this);
            return;
        }
        if (mRelatedAdapter != null) {
            mRelatedAdapter.notifyDataSetChanged();
        }
    }


    /**
     * On success the ad manager refreshes, the list is rebuilt so ad items take their places, and
     * the manager resets; on failure the manager is given null data. Only a successful response
     * marks the detail's ad request as finished.
     */
    public void onAdResponse(boolean success) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 176);
        if (redirector != null) {
            redirector.redirect((short) 176, this, success);
            return;
        }
        if (mAdDetailMgr != null) {
            if (success) {
                mAdDetailMgr.refresh();
                updateAllData();
                mAdDetailMgr.onReset();
            } else {
                mAdDetailMgr.setData(null, mRelatedAdapter);
            }
        }
        if (success) {
            if (mNewsDetail != null) {
                mNewsDetail.isAdRequestFinished = true;
            }
        }
    }

    /**
     * Reattaching the window reattaches an existing player; detaching stops it.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mVideoPlayLogic != null) {
            NewsDetailVideoHelper.attachPlayer(getTopicVideoCallback(), mVideoPlayLogic);
        }
    }

    /**
     * 生成列表占位头部
     */
    public View onCreateListPlaceholderHeader() {
        return LayoutInflater.from(mContext).inflate(LayoutIds.list_placeholder_header, null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NewsDetailVideoHelper.stopPlayer(mVideoPlayLogic);
    }


    /**
     * Forwards the dislike to the mid-insert game ad helper when that service exists.
     */
    public void onDislike(Item item) {
        Services.callMayNull(MidInsertGameAdHelper.class, (midInsertGameAdHelper) -> {
            if (midInsertGameAdHelper != null) {
                midInsertGameAdHelper.onDislike(item, mRecyclerView);
            }
        });
    }

    /**
     * With the comment drawer closed the ad manager is hidden, uses this list for both roles, and
     * the list is attached for channel tracking; opening the drawer does the reverse.
     */
    public void onDrawerClosed() {
        if (mAdDetailMgr != null) {
            mAdDetailMgr.setVisible(false);
            mAdDetailMgr.attachRecyclerPair(mRecyclerView, mRecyclerView);
            // 「重要」抽屉关闭，普通列表 Attach
            ListAttachListener.Default.attach(mRecyclerView, getChannel());
        }
    }

    public void onDrawerOpened() {
        if (mAdDetailMgr != null) {
            mAdDetailMgr.attachRecyclerViews(mRecyclerView, null, null);
            mAdDetailMgr.setVisible(true);
            // 「重要」抽屉打开，普通列表 Detach
            ListAttachListener.Default.detach(mRecyclerView, getChannel());
        }
    }

    public void onGoToPageTop() {
        if (mNewsDetailFeedsListPresenter != null) {
            mNewsDetailFeedsListPresenter.toggleToolbar(mContentManager, true);
        }
    }

    /**
     * Keys reach the player only when a player container and its logic exist.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mVideoPlayerViewContainer == null) {
            return false;
        }

        VideoPlayer videoPlayer = mVideoPlayerViewContainer.getVideoPageLogic();
        if (videoPlayer == null) {
            return false;
        }

        // isPlayerActive is checked first, so onKeyDown is never invoked on a player that declines
        // keys.
        return videoPlayer.isPlayerActive() && videoPlayer.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mVideoPlayerViewContainer == null) {
            return false;
        }

        VideoPlayer videoPlayer = mVideoPlayerViewContainer.getVideoPageLogic();
        if (videoPlayer == null) {
            return false;
        }

        return videoPlayer.isPlayerActive() && videoPlayer.onKeyUp(keyCode, event);
    }

    public void onPageFinished() {
        checkCellPreload();
    }

    /**
     * Pausing hands the ad manager this list and the comment list's recycler; without ads the
     * channel list is detached. The feeds presenter is attached to the list here and detached
     * again in onResume.
     */
    public void onPause() {
        if (mAdDetailMgr != null && mRecyclerView != null) {
            mAdDetailMgr.attachRecyclerViews(mRecyclerView, mRecyclerView, mCommentListAdapter != null ? mCommentListAdapter.getRecyclerView3() : null);
            if (!StringUtil.isEmpty(getChannel()) && !mAdDetailMgr.hasAd()) {
                // 「重要」评论暂停了，阅读模式 Detach
                ListAttachListener.Default.detach(mRecyclerView, getChannel());
            }
        }
        if (mNewsDetailFeedsListPresenter != null && mRecyclerView != null) {
            mNewsDetailFeedsListPresenter.attachRecyclerView(mRecyclerView);
        }
    }

    /**
     * Resuming reattaches this list to the ad manager and, without ads, reattaches channel
     * tracking and schedules checkAutoPlayVideo 200 ms later when a play logic exists; the hot
     * list is then expanded when needed.
     */
    public void onResume() {
        if (mAdDetailMgr != null && mRecyclerView != null) {
            mAdDetailMgr.attachRecyclerPair(mRecyclerView, mRecyclerView);
            if (!StringUtil.isEmpty(getChannel()) && !mAdDetailMgr.hasAd()) {
                // 「重要」评论继续了，阅读模式 Attach
                ListAttachListener.Default.attach(mRecyclerView, getChannel());
            }
            if (!mAdDetailMgr.hasAd()) {
                if (mVideoPlayLogic != null) {
                    AppUtil.postToMainThreadDelayed(this::checkAutoPlayVideo, 200L);
                }
            }

        }
        expandHotList();
        if (mNewsDetailFeedsListPresenter != null && mRecyclerView != null) {
            mNewsDetailFeedsListPresenter.detachRecyclerView(mRecyclerView);
        }
    }

    @Override
    public void refreshTopHeaderHeight() {
        PlayLogicRouter.setPlayLogic(mVideoPlayLogic);
    }

    /**
     * Comment-section events for this article update the section header with the first comment's
     * title, or its nick when the title is empty, and its agree count, parsed with 0 as default.
     */
    public void registerCommentSectionReceiver() {
        if (mCommentSectionReceiver == null) {
            mCommentSectionReceiver = RxBus.getDefault().toObservable(NewsDetailCommentSectionEvent.class).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    onCommentSectionEvent((NewsDetailCommentSectionEvent) o);
                }

                public void onCommentSectionEvent(NewsDetailCommentSectionEvent event) {
                    if (event != null && event.newsId != null && mItem != null && event.newsId.equalsIgnoreCase(mItem.getId())) {
                        Comment[] commentList = event.comment;
                        if (commentList != null && commentList.length >= 1) {
                            Comment comment = commentList[0];
                            if (comment != null) {
                                String name = (0 < comment.getTitle().length()) ? comment.getTitle() : comment.getNick();
                                int supportNum = StringUtil.parseIntOrDefault(comment.getAgreeCount(), 0);
                                updateCommentSectionTitle(name, supportNum);
                            }
                        }
                    }
                }
            });
        }
    }

    public void registerEvent() {
        registerEventReceiver();
        registerCommentSectionReceiver();
        registerCommentActivityBarQuit();
        registerHippyCellDeleteEvent();
        registerViewpointWriteBackEvent();
    }

    /**
     * Write-back code 6 updates the comment count when the event applies to this item; code 36
     * redraws the related list when its key equals this article's id, ignoring case.
     */
    public void registerEventReceiver() {
        if (mListEventReceiver == null) {
            mListEventReceiver = RxBus.getDefault().toObservable(ListWriteBackEvent.class).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    onListWriteBackEvent((ListWriteBackEvent) o);
                }

                public void onListWriteBackEvent(ListWriteBackEvent event) {
                    if (null == event) return;

                    if (event.getCode() == 6) {
                        if (ListItemUtils.applyCommentEvent(event, mItem)) {
                            updateCommentSectionCount(event.getLongValue());
                        }
                    }

                    if (event.getCode() == 36) {
                        if (!StringUtil.isEmpty(event.getKey()) && mItem != null && mItem.getId() != null && ItemStaticMethod.safeGetId(mItem).equalsIgnoreCase(event.getKey())) {
                            if (mRelatedAdapter != null) {
                                mRelatedAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * The broadcast action includes the channel id, so only read-marks for this channel reach the
     * receiver; registered once until unregisterHadReadReceiver.
     */
    public void registerHadReadReceiver() {
        if (mNewsHadReadReceiver == null) {
            mNewsHadReadReceiver = new NewsHadReadReceiver(mChlid, mMergeAdapter);
            IntentFilter filter = new IntentFilter("news_had_read_broadcast" + mChlid);
            PandoraMonitor.registerReceiver(mContext, mNewsHadReadReceiver, filter);
        }
    }

    public void removeCommentAdapter() {
        if (mMergeAdapter != null && mCommentListAdapter != null) {
            mMergeAdapter.removeAdapter(mCommentListAdapter);
            mRecyclerView.setHasFooter(false);
            mHasCommentList = false;
        }
    }

    /**
     * Detaches a view from any ViewGroup parent; null views and exceptions during removal are
     * ignored.
     */
    public void removeFromParent(View view) {
        try {
            if (view == null) {
                return;
            }
            if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Empties the merge adapter and the related adapter's list, then drops both adapters so the
     * next initData creates new ones.
     */
    public void resetAdapter() {
        mMergeAdapter.removeAllAdapters();
        if (null != mRelatedAdapter) {
            mRelatedAdapter.addListAndPrepare(null).insertIndex2 = -1;
        }
        mRelatedAdapter = null;
        mCommentListAdapter = null;
    }

    /**
     * Recreates the placeholder header if needed and sizes it: 50 dp plus status bar height
     * normally, or usable screen height minus status bar height when the fix-exposure experiment
     * is on, then adds it as the list's header.
     */
    public void resetHeader() {
        if (mListPlaceholderHeader == null) {
            mListPlaceholderHeader = onCreateListPlaceholderHeader();
        }
        if (mListPlaceholderHeader != null) {
            int h;
            if (!ClientExpHelper.isNewsDetailFixExposureEnabled()) {
                h = DimenUtils.dpToPx(50) + ImmersiveHelper.statusBarHeight;
            } else {
                h = ScreenUtils.getUsableHeight() - ImmersiveHelper.statusBarHeight;
            }
            mListPlaceholderHeader.setLayoutParams(new ViewGroup.LayoutParams(-1, h));
            mRecyclerView.addHeaderView(mListPlaceholderHeader);
        }
    }

    /**
     * The reset is posted unless the list is computing a layout, so it never runs during one.
     */
    public void resetRecyclerView() {
        if (mRecyclerView != null) {
            RecyclerViewExKt.postIfNotComputingLayout(mRecyclerView, () -> {
                mRecyclerView.onReset();
            });
        }
    }

    public void resetScrollState() {
        if (null != mRecyclerView) {
            mRecyclerView.containerScrollState = 0;
        }
    }

    /**
     * 释放该View
     */
    public void reuseDestroy() {
        ListAttachListener.Default.destroy(mRecyclerView, mChlid);
        unregisterHadReadReceiver();
        unregisterEvent();
        resetRecyclerView();
        resetAdapter();
        detachView();
        releaseNestedScrollDataSetObserver();
        detachVideo();
        picAdvertPosition = 0;
        releaseAdMgr();
        if (mDetailBottomCommentListManager != null) {
            mDetailBottomCommentListManager.reset();
            mDetailBottomCommentListManager = null;
        }
        if (mContentManager != null) {
            mContentManager = null;
        }
        isVisitTimeIncreased = false;
        mHasTopicBar2 = false;
        hasPreloadRelateCell = false;

        hasPreWebCell = false;
        isAddedLiveEntrance = false;
        mIsFirst = true;

        tryReportCoverAd();

        if (mNewsDetailFeedsListPresenter != null) {
            mNewsDetailFeedsListPresenter.onDestroy();
            mNewsDetailFeedsListPresenter = null;
        }
        mHasCellPreloaded = false;
    }

    public NewsDetailExtraView(@NonNull Context context, @Nullable AttributeSet set) {
        super(context, set);
        init(context);
    }

    public NewsDetailExtraView(@NonNull Context context, @Nullable AttributeSet set, @AttrRes int defStyleAttr) {
        super(context, set, defStyleAttr);
        init(context);
    }

    /**
     * On each scroll, exposure is rechecked; when no video is playing the ad manager rebinds to
     * this list; in feeds mode a settling fling hides the toolbar through the presenter.
     */
    public class DetailScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            NewsDetailExtraView.this.checkItemExposure();
            if (!NewsDetailExtraView.this.checkVideoPlaying()
                    && NewsDetailExtraView.this.mAdDetailMgr != null) {
                NewsDetailExtraView.this.mAdDetailMgr
                        .attachRecyclerPair(recyclerView, NewsDetailExtraView.this.mRecyclerView);
            }
            if (NewsDetailExtraView.this.mContentManager != null
                    && NewsDetailExtraView.this.mNewsDetailFeedsListPresenter != null) {
                PullRefreshRecyclerView mRecyclerView = NewsDetailExtraView.this.mRecyclerView;
                if (mRecyclerView != null
                        && mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                    NewsDetailExtraView.this.mNewsDetailFeedsListPresenter
                            .toggleToolbar(NewsDetailExtraView.this.mContentManager, false);
                }
            }
        }
    }

    /**
     * Prepares a pooled view for its next page: clears exposure keys, re-adds the placeholder
     * header, ensures a comment adapter exists, logs pool state and registers this view as the
     * game union provider's callback.
     */
    public void reuseStart() {
        resetExposureMark();
        resetHeader();
        preCreateCommentAdapter();
        printViewPoolLog();
        Services.callMayNull(AdGameUnionProvider.class, provider -> {
            if (provider != null) {
                provider.setCallback(this);
            }
        });
    }

    /**
     * Positive deltas scroll the list directly. Negative deltas scroll toward the top: if the
     * placeholder top is already 0, the whole delta is returned unconsumed in out[0]; otherwise
     * out[1] gets the distance the list moved and out[0] the remainder once the top reaches 0.
     * Example: top -100, delta -150, new top 0: out[1] = -100 and out[0] = -150 - (-100) = -50.
     */
    @Override
    public boolean scrollContentBy(int yNow, int yLeft, @NonNull int[] outDyUnconsumed) {
        if (yLeft >= 0) {
            return mRecyclerView.scrollListVerticalBy(yLeft);
        }
        // 异常拦截，滑动到顶端了，不需要再向下滑动
        int orignalPlaceHolderTop = this.getListPlaceholderTop();
        if (orignalPlaceHolderTop == 0) {
            outDyUnconsumed[0] = yLeft;
            return true;
        }
        boolean moved = mRecyclerView.scrollListVerticalBy(yLeft);
        int placeHolderTop = getListPlaceholderTop();
        if (orignalPlaceHolderTop - placeHolderTop != 0) {
            if (placeHolderTop == 0) {
                // 滑到顶端
                // 剩余未滑动完的距离
                outDyUnconsumed[0] = yLeft - (orignalPlaceHolderTop - placeHolderTop);
            }
            // 回传列表已滑动的距离
            outDyUnconsumed[1] = orignalPlaceHolderTop - placeHolderTop;
        }
        return moved;
    }

    /**
     * A null callback leaves any existing ad manager in place.
     */
    public void setAdDetailMgr(AdViewProvider.AdViewCallback adViewCallback) {
        if (adViewCallback == null) {
            return;
        }
        this.mAdDetailMgr = adViewCallback;
        mAdDetailMgr.setCallback(this);
    }

    public void setContentManager(DetailContentManager manager) {
        this.mContentManager = manager;
    }

    public void setDetailBottomCommentListManager(DetailCommentPresenter manager) {
        this.mDetailBottomCommentListManager = manager;

    }

    @Override
    public void setIsForbidComment(boolean isForbidComment) {
        this.isForbidComment = isForbidComment;
    }

    @Override
    public void setListSelectionFromTop(int position, int top) {
        mRecyclerView.setSelectionFromTop(position, top);
    }

    public void setRecyclerViewFooterVisibility(boolean hasFooter) {
        if (mRecyclerView != null) {
            mRecyclerView.setHasFooter(hasFooter);
        }
    }

    @Override
    public void setScrollBarVisibility(boolean visible) {
        mRecyclerView.setVerticalScrollBarEnabled(visible);
    }

    /**
     * The host is resolved from the real context. If it is neither an AbsNewsActivity nor a
     * H5VoiceShareBridge (an H5 page host), nothing happens.
     */
    public void switchToCommentTab() {
        Context realContext = getRealContext();
        if (realContext instanceof AbsNewsActivity) {
            ((AbsNewsActivity) realContext).setSwitchToCommentTab();
        } else if (realContext instanceof H5VoiceShareBridge) {
            ((H5VoiceShareBridge) realContext).setSwitchToCommentTab();
        }
    }

    /**
     * Unsubscribes and nulls every RxBus subscription so the register methods can subscribe again
     * on the next reuse.
     */
    public void unregisterEvent() {
        if (mListEventReceiver != null) {
            mListEventReceiver.unsubscribe();
            mListEventReceiver = null;
        }
        if (mCommentSectionReceiver != null) {
            mCommentSectionReceiver.unsubscribe();
            mCommentSectionReceiver = null;
        }
        if (mCommentActivityBarQuit != null) {
            mCommentActivityBarQuit.unsubscribe();
            mCommentActivityBarQuit = null;
        }
        if (mJsItemOperateReceiver != null) {
            mJsItemOperateReceiver.unsubscribe();
            mJsItemOperateReceiver = null;
        }
        if (mCpViewpointPubSuccessReceiver != null) {
            mCpViewpointPubSuccessReceiver.unsubscribe();
            mCpViewpointPubSuccessReceiver = null;
        }
    }

    public void unregisterHadReadReceiver() {
        if (mNewsHadReadReceiver != null) {
            BroadcastUtil.unregisterReceiver(mContext, mNewsHadReadReceiver);
            mNewsHadReadReceiver = null;
        }
    }

    /**
     * Rebuilds the whole list: extra cells then audio cells into a new LinkedList, a new operator
     * bound to the current play logic, and the list handed to the adapter before being stored as
     * mData. Nothing happens until both the detail and the related adapter exist.
     */
    public void updateAllData() {
        if (mNewsDetail != null && mRelatedAdapter != null) {
            hasExp = false;
            hasVideoExp = false;
            List<Item> list = new LinkedList<>();
            addArticleExtraCells(mNewsDetail, list);
            addAudioExtraCells(mNewsDetail, list);
            mRelatedOperator = getSimpleOperatorHandler(mRelatedAdapter);
            mRelatedAdapter.setHandler(mRelatedOperator);
            ListContextInfoBinder.setPageTypeForAll("detail", list);
            mRelatedAdapter.addListAndPrepare(list).notifyDataSetChanged(-1);
            // Runs only when feeds mode is on and the relate module already lists news.
            if (enableNewsDetailFeedsMode()
                    && !CollectionUtils.isEmpty(mNewsDetail.getRelateModule().getNewsList())) {
                // Only the first feeds page loads from here (later pages come from footer clicks),
                // the way a footer click loads; the presenter queries type 2 while its cache holds
                // nothing yet.
                if (mNewsDetailFeedsListPresenter != null && !mNewsDetailFeedsListPresenter.getFeedsCache().hasLoadedData()) {
                    mNewsDetailFeedsListPresenter.loadFeeds(3, mRecyclerView, this::onFeedsLoaded, this::onFeedsLoadFailed, this::onFeedsNoMore);
                }
            }
            attachNewsDetailFlag(list);
            for (Item item : list) {
                item.getContextInfo().isDetail = true;
            }
            mData = list;
            // Once the relate module has been fetched, a bottom-comment page event is posted on
            // the UI thread.
            if (mNewsDetail.hasRelateModuleFetched) {
                AppUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DetailCommentPageEvent.create("auto_bottom_comment",
                                NewsDetailExtraView.this.mItem, false).postEvent();
                    }
                });
            }
            checkCellPreload();
        }
    }

    public void updateCommentModule() {
        updateAllData();
    }

    public void updateQuickQa() {
        if (mRelatedAdapter != null) {
            mRelatedAdapter.addListAndPrepare(mData).notifyDataSetChanged(-1);
        }
    }

    /**
     * Inserts related news at insertPosition. With no related news the first page also removes the
     * list's last item, the header added before it. The first page shows showRelateNewsNum items
     * (with 0 replaced as in mRelateNewsFirstPageSize); the expansion page shows the rest only
     * when at least the threshold remains. Example: 10 items, first page 3, threshold 5: first
     * page 0 to 2, expansion 7 items from index 3.
     */
    public void updateRelatedNewsData(List<Item> list, boolean isFirstPage, int insertPosition) {
        if (mNewsDetail != null && mNewsDetail.getRelate_news() != null) {
            if (CollectionUtils.isEmpty(mNewsDetail.getRelate_news())) {
                if (isFirstPage) {
                    removeListLastItem(list);
                }
                return;
            }
            int relateNewsCount = CollectionUtils.sizeOrZero(mNewsDetail.getRelate_news());
            if (ignoreInsert(list, isFirstPage, insertPosition)) {
                return;
            }
            if (isFirstPage) {
                mRelateNewsFirstPageSize = mNewsDetail.getRelateModule().showRelateNewsNum;
                if (mRelateNewsFirstPageSize == 0) {
                    // 未下发首屏数量时：调试开关打开只展示3条，否则全部展示
                    if (AppUtil.isDebug() && PrefsHelper.isEnableNewsFold()) {
                        mRelateNewsFirstPageSize = 3;
                    } else {
                        mRelateNewsFirstPageSize = Integer.MAX_VALUE;
                    }
                }
                // A negative server first-page size stops insertion for the first page.
                if (mRelateNewsFirstPageSize < 0) {
                    return;
                }
            } else if (mRelateNewsFirstPageSize == 0) {
                return;
            }
            int count;
            int start;
            if (isFirstPage) {
                count = mRelateNewsFirstPageSize;
                start = 0;
            } else {
                // 展开部分：剩余数量不足阈值则不插入
                start = mRelateNewsFirstPageSize;
                count = relateNewsCount - start;
                if (count < mRelateNewsExpandThreshold) {
                    return;
                }
            }
            List<Item> relateNews = NewsDetailRelateHelper.buildRelateNewsList(isFirstPage, start, count, mNewsDetail);
            if (CollectionUtils.isEmpty(relateNews) && isFirstPage) {
                removeListLastItem(list);
                return;
            }
            // The list's last entry after insertion is a type-0 blank block, and the expand state
            // is updated from the total count and the page size.
            list.addAll(insertPosition, relateNews);
            addBlankBodyItem(list, 0);
            updateExpandPosition(isFirstPage, relateNewsCount, relateNews);
        }
    }

    /**
     * Spacer divider carrying the top space in dp; it copies the bottom separator of the given
     * item, or uses type 1 when the item is null.
     */
    private Item lastPointAddSpaceItem(int topSpaceDp, Item item) {
        int sepLineType = item != null ? item.getBottom_sep_line_type() : 1;
        Item divider = ListItemUtils.createDynamicDivider(mNewsDetail.id, "_divider", 999, sepLineType);
        divider.putExtraData("divider_top_space_dp", topSpaceDp);
        divider.setForceNotExposure("1");
        return divider;
    }

    @Deprecated
    private void setFirstRelNewsIndex(List<Item> list) {
    }

    @Override
    public void bindPlayer() {

    }

    public int getAbsoluteTopMarin() {
        return 0;
    }

    public int getFakeContentHeight() {
        return 0;
    }

    public PlayerHost getVideoPlayLogicInterface() {
        return this;
    }

    @Override
    public void unBindPlayer() {

    }

    @Override
    public void updateCommentCount(String commentId, String count) {
    }

    public void updateCommentReplyCount(String commentId, String count) {
    }

    @Override
    public void videoInnerScreen() {

    }
}
