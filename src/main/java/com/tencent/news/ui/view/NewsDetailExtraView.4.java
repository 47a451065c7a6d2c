package com.tencent.news.ui.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.OemConfig;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.kkvideo.playlogic.PlayerHost;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.model.pojo.OpenApp;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.webdetails.CommentRecycledViewPool;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.qna.detail.widget.NestedHeaderScrollView;
import com.tencent.news.qna.detail.widget.VerticalScrollMetrics;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.shareprefrence.OpenAppVisitCounter;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.ui.ExtraItemExpander;
import com.tencent.news.ui.adapter.NewsListItemAdapter;
import com.tencent.news.ui.listitem.SimpleOperatorHandler;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 此view为新闻详情页展示其他文章及评论区域
 */
public class NewsDetailExtraView extends FrameLayout implements NestedHeaderScrollView.NestedListChild, VerticalScrollMetrics,
        com.tencent.news.module.comment.viewpool.ViewPoolable,
        com.tencent.news.tad.business.ui.gameunion.GameUnionMarker,
        com.tencent.news.tad.business.ui.view.AdViewProvider.AdViewCallback.AdViewPayload, PlayerHost,
        com.tencent.news.mine.AutoPlayVideoCallback, NewsDetailCommentView {
    public NewsListItemAdapter mRelatedAdapter;
    public PullRefreshRecyclerView mRecyclerView;
    public View mListPlaceholderHeader;
    public boolean hasVideoExp;
    public int mRelateNewsExpandThreshold;

    private long mUid;
    private Context mContext;
    @Nullable
    private List<Item> mData;
    public SimpleNewsDetail mNewsDetail;
    Item mItem;
    private WebDetailParams mPageParams;
    private HashSet<String> mExposureRecord;
    @Nullable
    com.tencent.news.video.playlogic.PlayLogicHost mVideoPlayLogic;
    private SimpleOperatorHandler mRelatedOperator;
    private Item mHotListItem;

    private String mChlid;
    private String mSchemeFrom;

    private boolean isNeedAppShow;
    private boolean isVisitTimeIncreased;
    private boolean mHotListItemClick;
    public boolean hasExp;

    private CommentRecycledViewPool mCommentViewPool;

    private List<Integer> moduleSortList;

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, context);
            return;
        }
        // The current time in milliseconds is used as this instance's id, so two views created in
        // the same millisecond share it.
        this.mUid = System.currentTimeMillis();
        this.mContext = context;
        // The related-news fold threshold is read once at init, so later remote config changes do
        // not affect a live view.
        this.mRelateNewsExpandThreshold =
                com.tencent.news.utils.remotevalue.RemoteConfigValues.getNewsDetailRelateFoldLastNum();
        initView();
    }

    private int getBottomAdIndex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 83);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 83, this);
        }
        if (mData == null) {
            return -1;
        }
        int size = mData.size();

        // The bottom ad is the first stream item whose loid is 2. Returns -1 when there is none or
        // mData is null.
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

        // Module type 18 posts write-back event 42 keyed by the host article id every time it is
        // exposed, not once. mItem must not be null here.
        if (com.tencent.news.ui.listitem.ItemModuleTypeChecker.isModuleType18(item)) {
            hasExp = true;
            ListWriteBackEvent.obtain(42).putBoolean(mItem.getId(), true).post();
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
            // Related-article exposure is recorded only once at least one related item has
            // actually been exposed.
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

    final boolean enableNewsDetailFeedsMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 62);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 62, this);
        }
        return mPageParams != null && mPageParams.isNewsDetailFeedsMode(mNewsDetail);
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
        // expanded by ExtraItemExpander into one or more rows; type 614 is dropped; all other
        // items get separator type 1 and are appended as they are.
        for (Item item : raw) {
            com.tencent.news.data.ItemClassifier.setExtraItemUnderAd(item, isInserted2);

            if (com.tencent.news.data.ItemClassifier.isPicType9106(item)) {
                ExtraItemExpander.appendRelatedTopic(data, item);
            } else if (com.tencent.news.data.ItemClassifier.isPlainPicShowType566(item)) {
                ExtraItemExpander.appendEventNetwork(data, item);
            } else if (com.tencent.news.data.ItemClassifier.isPicShowType9003(item)) {
                // A scene-IP entrance gets no top blank row, even when it sits under the ad.
                if (!com.tencent.news.data.ItemClassifier.isSceneIp(item)) {
                    addTopBlankWhenUnderAd(data, isInserted2);
                }
                ExtraItemExpander.appendArticleEndEntrance(data, item);
            } else if (com.tencent.news.data.ItemClassifier.isPicShowType600(item)) {
                ExtraItemExpander.appendQaSection(data, item);
            } else if (com.tencent.news.data.ItemClassifier.isPicShowType609(item)) {
                ExtraItemExpander.appendAskTitle(data, item);
            } else if (com.tencent.news.data.ItemClassifier.isPicShowType9004(item)) {
                ExtraItemExpander.appendModuleItems(data, item);
            } else if (com.tencent.news.data.ItemClassifier.isPicShowType614(item)) {
                // 该类型不加入列表
            } else if (com.tencent.news.data.ItemClassifier.isVoteItem(item)) {
                // 投票
                ExtraItemExpander.appendVoteItem(data, item);
            } else if (com.tencent.news.data.ItemClassifier.isPicShowType9006(item)) {
                ExtraItemExpander.appendBottomEntrance(data, item);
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
        // The first click on the hot list marks the module as expanded and refreshes the whole
        // list from position 0. Later calls skip this branch and expand through the clicked body
        // item instead.
        if (mHotListItemClick && mHotListItem != null && !mHotListItem.hasSigValue("is_hot_list_module_expand")) {
            mHotListItem.setSigValue("is_hot_list_module_expand");
            mRelatedAdapter.setDataList(mData).refreshFrom(0);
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
                    // The comment section is the first NewsDetailItem whose article type matches
                    // "900017", ignoring case. Returns null when there is none or mData is empty.
                    if ("900017".equalsIgnoreCase(item.getArticletype())) {
                        return (NewsDetailItem) item;
                    }
                }
            }
        }

        return null;
    }

    private Item findWebCellItem(List<Item> data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 89);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 89, this, data);
        }
        // Returns the first non-null item of show type 108, or null.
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

                    // A missing package throws NameNotFoundException, which is logged, and
                    // mAppState stays 769 (not installed).
                    try {
                        PackageInfo pInfo = com.tencent.qmethod.pandoraex.monitor.h.ʻ(
                                com.tencent.news.utils.AppUtil.getGlobalApplication().getPackageManager(),
                                openApp.getAndroid().getPackName(), 0);
                        if (pInfo != null) {
                            item.mAppState = 771;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        SLog.logException(e);
                    }
                    // An installed app is always returned. An app that is not installed (state
                    // 769) is returned only when OEM config forbids downloads; otherwise the
                    // result is null and no app entry is shown.
                    return (item.mAppState == 771 || !OemConfig.getInstance().isAllowDownload()) ? item : null;
                }
            }

            return null;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private Item getEventItem(SimpleNewsDetail newsDetail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 134);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 134, this, newsDetail);
        }
        // Falls back to the relate module's entry when the detail passed in has none. The fallback
        // reads mNewsDetail, not newsDetail, so the two can come from different objects.
        return newsDetail.eventEntranceTitleBelowLinkListItem == null ? mNewsDetail.getRelateModule().eventEntranceTitleBelowLinkListItem : newsDetail.eventEntranceTitleBelowLinkListItem;
    }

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
        // The app entry is considered only when there are more than two related news items, for
        // example 3 or more.
        if (!com.tencent.news.utils.lang.CollectionUtils.isEmpty(data) && data.size() > 2) {
            if (mNewsDetail.getExtInfo() != null) {
                if (mNewsDetail.getExtInfo().getOpenApp() != null) {
                    if (isNeedAppShow) {
                        appItem = getGenericApp(mNewsDetail.getExtInfo().getOpenApp());
                        // The visit count is bumped at most once per view instance, even though
                        // this method may run on every rebuild.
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

    @SuppressWarnings("unchecked")
    private List<Item> getRelateNewsList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 153);
        if (redirector != null) {
            return (List<Item>) redirector.redirect((short) 153, this);
        }
        final List<Item> items = new ArrayList<>();
        // Returns a new list every time, so callers can change it without touching mNewsDetail's
        // relate_news. The result is empty when there is no detail or no relate_news.
        if (mNewsDetail != null && mNewsDetail.getRelateModule().relate_news != null) {
            items.addAll(mNewsDetail.getRelateModule().relate_news);
        }
        return items;
    }

    private SimpleOperatorHandler getSimpleOperatorHandler(com.tencent.news.framework.list.mvp.BaseListAdapter adapter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 69);
        if (redirector != null) {
            return (SimpleOperatorHandler) redirector.redirect((short) 69, this, adapter);
        }
        SimpleOperatorHandler handler = new RelatedItemOperatorHandler(this, mContext, mChlid, adapter);
        handler.setOnWannaPlayVideoListener(getWannaPlayVideoListener()).setVideoPlayLogic(mVideoPlayLogic).setListAdapter(adapter);
        return handler;
    }

    private int getListPlaceholderHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 65);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 65, this);
        }
        // Returns 0 when the header or its layout params are missing. The height is the
        // layout-param value, which may be a negative constant such as MATCH_PARENT.
        return (mListPlaceholderHeader != null && mListPlaceholderHeader.getLayoutParams() != null) ? mListPlaceholderHeader.getLayoutParams().height : 0;
    }

    private int getListPlaceholderTopOld() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 47);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 47, this);
        }
        int top;
        // Once the first visible position is past 0, the placeholder header has scrolled off, so
        // its top is taken as minus its full height.
        if (mRecyclerView.getFirstVisiblePosition() > 0) {
            top = -getListPlaceholderHeight();
        } else {
            top = mListPlaceholderHeader.getParent() == null ? 0 : ((View) mListPlaceholderHeader.getParent()).getTop();
        }
        return top;
    }

    private int getListPlaceholderTopNew() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 48);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 48, this);
        }
        // If the placeholder's parent is gone or detached, the header is treated as fully scrolled
        // out, at minus its height.
        return mListPlaceholderHeader.getParent() == null || mListPlaceholderHeader.getParent().getParent() == null
                ? -getListPlaceholderHeight() : ((View) mListPlaceholderHeader.getParent()).getTop();
    }

    private int getListViewContentHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 64);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 64, this);
        }
        int result = 0;
        // Only attached children are summed. The result is the height of the laid-out views, not
        // of the whole adapter.
        int count = mRecyclerView.getLayoutManager().getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = mRecyclerView.getLayoutManager().getChildAt(i);
            if (child != null) {
                result += child.getMeasuredHeight();
            }
        }
        return result;
    }

    private boolean ignoreInsert(List<Item> originData, boolean isInserted2, int size) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 158);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 158,
                    new Object[]{this, originData, isInserted2, size});
        }
        // When the item is placed under the ad, the insert is skipped unless size equals the
        // current list size exactly. Otherwise it is skipped only when size is past the end, so a
        // size equal to the list length still counts as a valid append position.
        if (isInserted2 && size != originData.size()) {
            return true;
        }
        if (!isInserted2 && size > originData.size()) {
            return true;
        }
        return false;
    }

    private int findInteractiveNewsIndex(List<Item> data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 225);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 225, this, data);
        }
        for (int i = 0, size = data.size(); i < size; i++) {
            Item item = data.get(i);
            // Items must not be null here, unlike the other finders.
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
        // mExposureRecord must be set before any exposure check runs.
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

        // The second argument is true only when 540 is listed after 700 in moduleSortList, which
        // marks the expanded items as sitting below the ad. If either value is missing, indexOf
        // returns -1, so a missing 540 always gives false and a missing 700 with 540 present gives
        // true.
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

}
