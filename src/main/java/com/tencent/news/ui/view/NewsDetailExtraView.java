package com.tencent.news.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ModuleItemType;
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
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.utils.NewsDetailHelper2;
import com.tencent.news.utils.AppEnv;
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
    public static final boolean DEBUG;
    private static final Object mLock4opicItemExposure;
    public boolean hasExp;
    public boolean hasVideoExp;
    public boolean isForbidComment;
    private boolean isShowHotEventView;
    private AdViewProvider.AdViewCallback mAdDetailMgr;
    private String mChlid;
    private Subscription mCommentActivityBarQuit;
    public BottomCommentListAdapter mCommentListAdapter;
    private Subscription mCommentSectionReceiver;
    private CommentRecycledViewPool mCommentViewPool;
    private DetailContentManager mContentManager;
    private Context mContext;
    private Subscription mCpViewpointPubSuccessReceiver;
    @Nullable
    private List<Item> mData;
    private DetailCommentPresenter mDetailBottomCommentListManager;
    private FoldCommentLoadAndRetryBar mFoldCommentLoadAndRetryBar;
    public boolean mHasCommentList;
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
    public int mRelateNewsExpandThreshold;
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
    private int fakeViewpointInsertPos;
    public boolean hasInsertViewpoint;
    private boolean isNeedAppShow;
    private boolean isNeedWifiManagerShow;
    private boolean isVisitTimeIncreased;
    private int mRelatedNewsExpandMorePosition;
    private boolean hasPreloadRelateCell;
    private boolean hasPreWebCell;
    private List<Integer> moduleSortList;
    private boolean isAddedLiveEntrance;
    private boolean mIsFirst;
    private HashSet<String> mExposureRecord;
    private List<String> mTopicItemExposure;
    private boolean mHasCellPreloaded;

    static {
        // When a patch redirector exists it takes over static setup, and DEBUG is false and the
        // lock is null. Code that uses the lock must allow for that case.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 259);
        if (redirector != null) {
            redirector.redirect((short) 259);
            DEBUG = false;
            mLock4opicItemExposure = null;
        } else {
            DEBUG = AppEnv.isDebug();
            mLock4opicItemExposure = new Object();
        }
    }

    public NewsDetailExtraView(@NonNull Context context) {
        super(context);
        // When a redirector is present it replaces the whole constructor body, so none of the
        // fields below get their defaults and init is not called.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // -1 means that no viewpoint insert position and no related news expand position have been
        // recorded yet.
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
        init(context);
    }

    /**
     * Builds the extra cells shown below the article body into the given list, in place. Nothing
     * is added for audio articles or for items that are marked to have no extra cells.
     */
    private void addArticleExtraCells(SimpleNewsDetail simpleNewsDetail, List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 76);
        if (redirector != null) {
            redirector.redirect((short) 76, this, simpleNewsDetail, list);
            return;
        }
        // Audio articles get their cells from addAudioExtraCells instead, so this method and that
        // one never both add cells for the same item.
        if (ItemStaticMethod.isAudioArticle(this.mItem)) {
            return;
        }
        if (ItemDataUtils.isNoExtraCellArticle(this.mItem)) {
            return;
        }
        // Debug rows appear only when the feature gate is on. They come before all sorted modules,
        // so they sit at the top of the extra cells.
        if (FeatureGate.isEnabled() && !TextUtils.isEmpty(simpleNewsDetail.getRelateDebugInfo())) {
            addRelateDebugItem(list);
        }
        if (FeatureGate.isEnabled()) {
            addReasonDebugItem(list, this.mItem);
        }
        // Extra cells are appended in the order given by moduleSortList, so that list alone
        // decides the layout order. Unknown codes add nothing, and a repeated code adds its cells
        // again. With an empty list only the extended reading header and quick Q&A are added.
        if (!CollectionUtils.isEmpty(this.moduleSortList)) {
            for (Integer num : this.moduleSortList) {
                int iIntValue = num.intValue();
                // Module code 800 is handled outside the switch because it runs four steps in
                // order: related topics or news are added first, then the ad manager updates the
                // list that now holds them, then the channel guide bar and the expand item follow.
                if (iIntValue != 800) {
                    // Code 801 adds the detail feeds news in place of the related block that code
                    // 800 builds.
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
                                // mAdDetailMgr is used here without a null check, so it must be
                                // set before any list holding code 700 or 800 is built.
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
                    // This runs after addRelateTopicOrNews so the ad manager sees the related
                    // items already in the list; moving it earlier would hand it a list without
                    // them.
                    this.mAdDetailMgr.updateData(list);
                    appendChannelGuideBar(list);
                    addExpandItem(list);
                }
            }
        }
        // These two run after the sorted modules whatever moduleSortList holds, so they always end
        // up last.
        addExtendedReadingHeader(list, "relate_news");
        addQuickQa(list);
    }

    /**
     * Only audio articles get cells here: their extended reading data, with a module divider above
     * and below it.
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

    private void addBannerWebCell(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 148);
        if (redirector != null) {
            redirector.redirect((short) 148, this, list);
            return;
        }
        SimpleNewsDetail simpleNewsDetail = this.mNewsDetail;
        // The banner cell is added only when the detail and its banner cell both exist.
        if (simpleNewsDetail != null && simpleNewsDetail.getBannerWebCell() != null) {
            CollectionUtils.addIfNotNull(list, this.mNewsDetail.getBannerWebCell());
        }
    }

    private void addBlankBodyItem(List<Item> list, @BlankType int blankType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 112);
        if (redirector != null) {
            redirector.redirect((short) 112, this, list, blankType);
            return;
        }
        // When the new detail switch is on, no blank placeholder is added.
        if (RemoteValues.isNewDetailSwitch()) {
            return;
        }
        NewsDetailItem newsDetailItem = new NewsDetailItem();
        newsDetailItem.setTitle("空白占位块");
        newsDetailItem.setLocalFakeItem(true);
        newsDetailItem.setBlankType(blankType);
        // Blank type 3 also gets top separator line type 2. Other types keep the default
        // separator.
        if (blankType == 3) {
            newsDetailItem.setTop_sep_line_type(2);
        }
        newsDetailItem.setModuleItemType(ModuleItemType.blankBody);
        // The placeholder is a local fake item with forced non-exposure, so it is never reported
        // as an exposure.
        newsDetailItem.setForceNotExposure("1");
        list.add(newsDetailItem);
    }

    /**
     * Attaches the bottom comment list, but only for the default article type. Other types get no
     * comment adapter from this method.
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
        // In feeds mode no comment adapter is attached. Only the footer is turned on, because the
        // feeds list fills the space below.
        if (enableNewsDetailFeedsMode()) {
            this.mRecyclerView.setHasFooter(true);
            return;
        }
        if (NewsDetailHelper2.isDefaultType(getPageArticleType())) {
            BottomCommentListAdapter bottomCommentListAdapter = this.mCommentListAdapter;
            // The adapter is reused when it already exists, with only its data replaced, so
            // calling this again does not create a second adapter.
            if (bottomCommentListAdapter == null) {
                this.mCommentListAdapter = createCommentListAdapter();
            } else {
                bottomCommentListAdapter.replaceAdapterData(CommentListFactory.createCommentList(this.mContext, bottomCommentListAdapter, this.mChlid, true));
            }
            // The containsAdapter check keeps the comment adapter from being merged twice. The
            // footer and mHasCommentList are set only on the first attach.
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
        newsDetailItem.setModuleItemType(ModuleItemType.copyRight);
        String str2 = str + " · " + this.mNewsDetail.copyright;
        newsDetailItem.mCopyRight = str2;
        newsDetailItem.setTitle(str2);
        newsDetailItem.setForceNotExposure("1");
        list.add(newsDetailItem);
    }

    private void addCpViewpointPubEntrance(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 119);
        if (redirector != null) {
            redirector.redirect((short) 119, this, list);
            return;
        }
        NewsDetailItem newsDetailItem = new NewsDetailItem();
        ItemDataUtils.setModuleType(newsDetailItem, 455);
        newsDetailItem.setPicShowType(10101);
        newsDetailItem.setId(this.mNewsDetail.id);
        newsDetailItem.setForceNotExposure("1");
        newsDetailItem.setChannel(this.mChlid);
        newsDetailItem.mNewsExtraItem = this.mItem;
        list.add(newsDetailItem);
        // This records the list size right after the entrance, which is the index just past it, so
        // a viewpoint can be inserted there later. hasInsertViewpoint is reset so that insertion
        // can happen again for this list.
        this.fakeViewpointInsertPos = list.size();
        this.hasInsertViewpoint = false;
    }

    private void addCpVipStyle(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 125);
        if (redirector != null) {
            redirector.redirect((short) 125, this, list);
            return;
        }
        int moduleItemType;
        SimpleNewsDetail simpleNewsDetail = this.mNewsDetail;
        // mNewsDetail may still be null here, so this method returns before reading any of its
        // payment fields.
        if (simpleNewsDetail == null) {
            return;
        }
        boolean zIsPaymentRequired = CpVipManager.isPaymentRequired(simpleNewsDetail.paymentInfo);
        boolean zIsColumn = TagInfoItemKt.isColumn(this.mNewsDetail.tagInfoItem);
        // Nothing is shown unless the article needs payment or belongs to a column.
        if (!zIsPaymentRequired && !zIsColumn) {
            return;
        }
        // For column articles no style is shown when the viewer is the author, the article is free
        // to read, or the column is already bought. Otherwise the column VIP style is used.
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
        // A type of 0 means no style applies, so no row is added.
        if (moduleItemType == 0) {
            return;
        }
        NewsDetailItem newsDetailItem = new NewsDetailItem();
        // The payment and tag fields are copied from mItem, while the id comes from mNewsDetail,
        // so both must describe the same article.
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
}
