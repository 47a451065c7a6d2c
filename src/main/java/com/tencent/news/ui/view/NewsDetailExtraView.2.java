package com.tencent.news.ui.view;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.kkvideo.playlogic.PlayerHost;
import com.tencent.news.live.LiveRelateJumper;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.model.pojo.RelateLiveInfo;
import com.tencent.news.model.pojo.RelatedSearchWord;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.comment.viewpool.ViewPoolable;
import com.tencent.news.module.webdetails.DetailRecycledViewPool;
import com.tencent.news.module.webdetails.webpage.datamanager.NewsDetailFeedsListPresenter;
import com.tencent.news.newsdetail.DetailLayoutIds;
import com.tencent.news.qna.detail.widget.NestedHeaderScrollView;
import com.tencent.news.qna.detail.widget.VerticalScrollMetrics;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.tad.business.ui.gameunion.GameUnionMarker;
import com.tencent.news.tad.business.ui.view.AdViewBinder;
import com.tencent.news.ui.adapter.NewsListItemAdapter;
import com.tencent.news.ui.adapter.MergeRecyclerAdapter;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ItemValidator;
import com.tencent.news.ui.liveentrance.LiveEntrancePicker;
import com.tencent.news.ui.liveentrance.TuWenLiveEntrancePendantView;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.user.feedback.FeedbackCellFactory;
import com.tencent.news.user.feedback.FeedbackGate;
import com.tencent.news.utils.OverlayViewHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import rx.functions.Action1;

public class NewsDetailExtraView extends FrameLayout implements NestedHeaderScrollView.NestedListChild, VerticalScrollMetrics, ViewPoolable, GameUnionMarker, AdViewBinder.Contract.AdViewPayload, PlayerHost, com.tencent.news.mine.AutoPlayVideoCallback, NewsDetailCommentView {

    public SimpleNewsDetail mNewsDetail;
    public NewsListItemAdapter mRelatedAdapter;
    public MergeRecyclerAdapter mMergeAdapter;
    public PullRefreshRecyclerView mRecyclerView;
    private DetailRecycledViewPool mRelatedViewPool;
    Item mItem;
    @Nullable
    NewsDetailFeedsListPresenter mNewsDetailFeedsListPresenter;
    private List<Integer> moduleSortList;
    private boolean isAddedLiveEntrance;

    private String mChlid;

    private void addEditorInfoItem(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 113);
        if (redirector != null) {
            redirector.redirect((short) 113, this, list);
            return;
        }
        if (!TextUtils.isEmpty(mNewsDetail.cms_editor) || !TextUtils.isEmpty(mNewsDetail.originalTitle)) {
            NewsDetailItem editorInfoItem = new NewsDetailItem();
            editorInfoItem.getContextInfo().setContextType("origtitle");
            editorInfoItem.setId(mNewsDetail.id);
            editorInfoItem.setModuleItemType(ResourceIdBlockA.editorInfoLayoutId);
            // Empty strings stand in for missing fields so the editor view never gets null; the
            // item exists when at least one of the two is set.
            editorInfoItem.mOriginalTitle = TextUtils.isEmpty(mNewsDetail.originalTitle) ? "" : mNewsDetail.originalTitle;
            editorInfoItem.setTitle(editorInfoItem.mOriginalTitle);
            editorInfoItem.mCmsEditor = TextUtils.isEmpty(mNewsDetail.cms_editor) ? "" : mNewsDetail.cms_editor;
            // Editor info is marked to skip exposure reporting, as are the debug, search and logo
            // rows below.
            editorInfoItem.setForceNotExposure("1");
            list.add(editorInfoItem);
        }
    }

    private void addEventArticleEntry(List<Item> newList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 135);
        if (redirector != null) {
            redirector.redirect((short) 135, this, newList);
            return;
        }
        if (newList == null) {
            return;
        }
        // With no relate module there is no event article item to show.
        if (mNewsDetail.getRelateModule() == null) {
            return;
        }

        int picShowType = -1;
        if (RemoteValues.isRelateEventContactStyle1()) {
            picShowType = 9104;
        }
        // Style 2 is checked last, so when both remote styles are on 9105 wins over 9104.
        if (RemoteValues.isRelateEventContactStyle2()) {
            picShowType = 9105;
        }

        // Neither remote style is on, so the event module is not shown.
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

        final Item eventItem = getEventItem(mNewsDetail);
        if (eventItem == null) {
            return;
        }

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

        // indexOf returns -1 for a module that is absent, so with 540 present and 700 absent this
        // is true, and with both absent it is false (-1 > -1).
        boolean hasStockExpand = moduleSortList.indexOf(540) > moduleSortList.indexOf(700);
        List<Item> itemList = expandExtendItems(rawList,hasStockExpand);
        itemLoop: for (Item item : itemList) {
            // The stock check reads only the first raw item, so when the module is a stock scene
            // every expanded item is retyped, not just the first.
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

            // getId() is called without a null check, so every expanded item must carry an id.
            if (item.getId().equals("RelateWeather")) {
                item.setArticletype("0");
            }

            // The AI question item needs the detail's id, title and url in its extra data; when
            // the detail's AI switch is off the item is left out entirely.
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
        // The blank spacer is added only when stock expansion is off, after all extend items, and
        // it is added even when every item was skipped.
        if (!hasStockExpand) {
            addBlankBodyItem(newList, 2);
        }
        // Preloading looks at the expanded list, so it can find a web cell that was skipped above.
        if (RemoteValueConfig.isTuwenExtendWebcellPreloadEnabled()) {
            preLoadWebCell(findWebCellItem(itemList));
        }
    }

    private void addFeedBackEntry(Item detailItem, List<Item> newList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 136);
        if (redirector != null) {
            redirector.redirect((short) 136, this, detailItem, newList);
            return;
        }
        if (newList == null) {
            return;
        }
        if (!FeedbackGate.canShowPrimary(detailItem)) {
            return;
        }

        // The current list size is passed in, so the feedback cell must be built after all earlier
        // rows are in place.
        Item item = FeedbackCellFactory.buildFeedbackItem(detailItem, newList.size(), false);
        ItemClassifier.setReportAboveAdType(item, 940);
        newList.add(item);
    }

    private void addHotRankItem(List<Item> newList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 80);
        if (redirector != null) {
            redirector.redirect((short) 80, this, newList);
            return;
        }
        // The hot rank item is shown only when there are no related news.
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
        // The flag keeps a second pendant from being attached to the activity root when this runs
        // again for the same view.
        if (relateLiveInfo == null || isAddedLiveEntrance) {
            return;
        }
        ViewGroup root = ViewUtils.getActivityContentView(getContext());
        // Without the activity content view there is nowhere to attach the pendant, so nothing is
        // added and the flag stays false.
        if (root == null) {
            return;
        }
        TuWenLiveEntrancePendantView view = new TuWenLiveEntrancePendantView(getContext());
        view.setId(ResIds.V1);
        ElementReporter.setLogicParent(view, this);
        // -1 is MATCH_PARENT, so the pendant covers the whole content view and draws its own
        // layout inside it.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        ViewUtils.addViewSafely(root, view);
        // Overlay views are raised after the pendant is attached so they stay drawn above it.
        OverlayViewHelper.bringOverlayViewsToFront(getContext());
        view.setData(relateLiveInfo, getChannel());
        // The flag is set only after the view is attached and bound; any early return leaves it
        // false so a later call can try again.
        isAddedLiveEntrance = true;
    }

    private void addLiveSub(final List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 86);
        if (redirector != null) {
            redirector.redirect((short) 86, this, list);
            return;
        }
        if (mNewsDetail == null)
            return;
        // The live subscription card shows only when the detail has no extend items at all.
        boolean notEmpty = hasExtendItems();
        if (CollectionUtils.isEmpty(mNewsDetail.liveSubInfoList) || notEmpty) {
            return;
        }
        LiveRelateJumper liveRelateJumper = Services.get(LiveRelateJumper.class);
        // Without the live service the subscription card is skipped.
        if (liveRelateJumper == null) return;
        RelateLiveInfo relateLiveInfo = liveRelateJumper.findRelateLive(mNewsDetail.liveSubInfoList);
        if (relateLiveInfo == null) return;
        NewsDetailItem sub = new NewsDetailItem();
        // The time suffix makes the id different on each rebuild, so two sub cards for the same
        // live never share an id.
        sub.setId(relateLiveInfo.getCmsId() + "_" + System.currentTimeMillis());
        sub.liveSubInfo = relateLiveInfo;
        sub.setModuleItemType(DetailLayoutIds.liveSubLayoutId);

        ItemClassifier.setReportAboveAdType(sub, 523);
        sub.mSimpleNewsDetail = mNewsDetail;
        sub.setChannel(mChlid);

        list.add(sub);
    }

    private void addNewsDetailFeedsNews(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 101);
        if (redirector != null) {
            redirector.redirect((short) 101, this, list);
            return;
        }
        // getRelateModule() is used without a null check here, unlike in the event entry method,
        // so callers must make sure it exists.
        List<Item> feedsNews = mNewsDetail.getRelateModule().newslist;
        if (CollectionUtils.isEmpty(feedsNews)) {
            return;
        }
        ListContextInfoBinder.setContextTypeForAll("top_rec_news", feedsNews);
        // The header is added before the feeds so it sits directly above them in the list.
        addNewsDetailFeedsHeader(list);
        if (mNewsDetailFeedsListPresenter != null) {
            // Only query type 2 pushes the items into the presenter; ads are limited in every case
            // whenever a presenter exists.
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
            // Only quick Q&A items (style 614) are taken from the raw extend list, in their
            // original order.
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
        debugE.setModuleItemType(ResourceIdBlockA.reasonDebugLayoutId);
        debugE.setReasonInfo(mNewsDetail.reasonInfo);
        debugE.setSeq_no(detailItem.getSeq_no());
        debugE.setForceNotExposure("1");
        newList.add(debugE);
    }

    private void addRelateAudioArticle(List<Item> list, List<Item> request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 150);
        if (redirector != null) {
            redirector.redirect((short) 150, this, list, request);
            return;
        }
        for (int i = 0; i < request.size(); i++) {
            Item item = request.get(i);
            // Items that are neither normal news nor normal audio articles are skipped silently;
            // only invalid candidates are logged.
            if (item.isNormalNewsItem() || ItemStaticMethod.isNormalAudioArticle(item)) {
                if (ItemValidator.isValidItem("relate_news", item)) {
                    item.setModuleItemType(37);
                    item.setArticletype("706");
                    item.setPrev_newsid(mNewsDetail.id);
                    // The last request item gets separator type 1 even when it is filtered out, in
                    // which case no item in the list carries it.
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
        debugE.setModuleItemType(ResourceIdBlockA.relateDebugLayoutId);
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
        // Only one of the trace and special entries is added, never both.
        if (shouldAddTraceEntry()) {
            addTraceEntry(newList);
        } else {
            addSpecialEntry(newList);
        }
    }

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
        // An empty or missing array of search words adds no row.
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

        // getRelateModule() is also used here without a null check.
        Item item = mNewsDetail.getRelateModule().tagListModuleItem;
        if (item == null || CollectionUtils.isEmpty(ItemClassifier.getRelateTagInfos(item))) {
            return;
        }

        item.setPicShowType(9107);
        // The action runs on each related-tag child so every tag carries this detail's page info,
        // channel and parent style 9107.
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
        // Related hot news and extended reading are exclusive; the item decides which one is
        // shown.
        if (mItem.shouldShowRelatedHotModule()) {
            addRelatedHotModule(list);
        } else {
            appendExtendedReadingData(mNewsDetail, list);
        }
    }

    private void addRelatedAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 58);
        if (redirector != null) {
            redirector.redirect((short) 58, this);
            return;
        }
        mRelatedAdapter = new NewsListItemAdapter(mChlid);
        mRelatedAdapter.setRecyclerView(mRecyclerView);
        // The related adapter shares the detail's recycled view pool so its rows can reuse views
        // from other parts of the page.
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

        // Both expose and total counts are set to the full relate list size, including items later
        // dropped as invalid, so they can exceed the number actually added.
        int realSize = CollectionUtils.countOf(mNewsDetail.getRelate_news());
        Item item;
        List<Item> relatedNewsList = new ArrayList<>();
        for (int i = 0; i < realSize; i++) {
            item = mNewsDetail.getRelate_news().get(i);
            if (ItemValidator.isValidItem("relate_news", item)) {
                item.setModuleItemType(37);
                item.setPrev_newsid(mNewsDetail.id);
                // temp_seq keeps the index in the original relate list, so gaps appear where
                // invalid items were dropped.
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

        // Inserting at items.size() appends, keeping the related news after whatever the caller
        // added earlier.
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

}
