package com.tencent.news.ui.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.news.ResIds;
import com.tencent.news.data.ItemDataHelper;
import com.tencent.news.detail.DetailExtraHelper;
import com.tencent.news.framework.list.cell.DetailChannelGuideBar;
import com.tencent.news.kkvideo.playlogic.VideoPlayHost;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.mine.MineStateListener;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.model.pojo.NewsDetailRelateModule;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.comment.adapter.CommentListAdapter;
import com.tencent.news.module.comment.commentlist.CommentOperatorFactory;
import com.tencent.news.module.comment.viewpool.ViewPoolProvider;
import com.tencent.news.module.webdetails.DetailBottomCommentListManager;
import com.tencent.news.module.webdetails.PageParams;
import com.tencent.news.module.webdetails.RelatedViewPool;
import com.tencent.news.module.webdetails.detailcontent.view.FoldCommentLoadAndRetryBar;
import com.tencent.news.oauth.GuestInfoUtil;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qna.detail.widget.HeaderScrollListener;
import com.tencent.news.qna.detail.widget.NestedHeaderScrollView;
import com.tencent.news.shareprefrence.DebugSwitches;
import com.tencent.news.tad.business.ui.gameunion.GameUnionHost;
import com.tencent.news.tad.business.ui.view.addetail.AdDetailManager;
import com.tencent.news.ui.AbsNewsActivity;
import com.tencent.news.ui.adapter.MergeAdapter;
import com.tencent.news.ui.adapter.RelatedNewsAdapter;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemJumpHelper;
import com.tencent.news.ui.listitem.MockItemFactory;
import com.tencent.news.ui.listitem.RelatedItemOperator;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.utils.DetailModuleUtil;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.playlogic.DetailVideoPlayLogic;
import java.util.List;

/**
 * Footer area under a news detail page. It builds the extra list items (special entries,
 * collections, hot list, channel guide bar, share row) into a list that is shown through
 * mMergeAdapter in mRecyclerView.
 */
public class NewsDetailExtraView extends FrameLayout implements NestedHeaderScrollView.ScrollContent,
    HeaderScrollListener, ViewPoolProvider,
    GameUnionHost, AdDetailManager.Callback, VideoPlayHost, MineStateListener, NewsDetailExtraHost {

    private AdDetailManager mAdDetailMgr;
    private String mChlid;
    private Context mContext;
    @Nullable
    private List<Item> mData;
    private DetailBottomCommentListManager mDetailBottomCommentListManager;
    private FoldCommentLoadAndRetryBar mFoldCommentLoadAndRetryBar;
    private boolean mHasRegisterDataSetObserver;
    private Item mHotListItem;
    private boolean mHotListItemClick;
    Item mItem;
    private NestedHeaderScrollView.ListDataSetObserver mListDataSetObserver;
    public MergeAdapter mMergeAdapter;
    public SimpleNewsDetail mNewsDetail;
    private PageParams mPageParams;
    public PullRefreshRecyclerView mRecyclerView;
    public RelatedNewsAdapter mRelatedAdapter;
    private RelatedItemOperator mRelatedOperator;
    private RelatedViewPool mRelatedViewPool;
    @Nullable
    DetailVideoPlayLogic mVideoPlayLogic;
    @Nullable
    private VideoPlayerViewContainer mVideoPlayerViewContainer;
    private int fakeViewpointInsertPos;
    private boolean mIsFirst;
    private boolean mHasCellPreloaded;

    /**
     * 在文章底部添加特殊入口，或分享/推送反馈/点赞等互动入口
     */
    private void addSingleTuiOrShareItem(List<Item> data) {
        // Each early return below ends the bottom-entry chain. At most one kind of bottom entry is
        // added, and the first source that succeeds wins, in this order: special entry, helper
        // bottom entry, then divider or share row.
        if (RemoteConfigValues.disableArticleBottomEntry()) {
            return;
        }
        if (data == null) {
            return;
        }
        if (tryAddSpecialEntry(data)) { // 尝试添加特殊模块
            return;
        }

        if (DetailExtraHelper.tryAddBottomEntry(data, mNewsDetail)) {
            return;
        }

        if (RemoteConfigValues.disableArticleBottomShareEntry()) {
            return;
        }
        // The divider experiment replaces the share, push-feedback and like row entirely. Both are
        // never added together.
        if (ClientExpHelper.enableArticleEndDivider()) {
            tryAddArticleEndDivider(data);
        } else {
            configArticleBottomShareEntry(data);
        }
    }

    // 配置文章结尾的分享、推送反馈、点赞入口
    private void configArticleBottomShareEntry(List<Item> data) {
        // Detail info is synced into mItem first because the share-button check reads mItem and
        // would otherwise see stale fields.
        ItemDataHelper.syncDetailInfo(mItem, mNewsDetail);
        boolean enableShowShareBtn = isEnableAddShareBtn(mItem);
        boolean enableShowPushFeedback = enableShowPushFeedback();
        boolean enableShowZan = enableShowZanBtn();
        if (!(enableShowShareBtn || enableShowPushFeedback || enableShowZan)) {
            return;
        }
        // The all-three case passes true and the partial case passes false. The single-like case
        // has its own entry because it is the only combination with neither share nor feedback.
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
     * Returns true only when an item was appended to data. The caller uses this to skip every
     * later bottom entry.
     */
    private boolean addSpecialEntry(List<Item> data) {
        if (data == null) {
            return false;
        }
        if (mNewsDetail.getRelateModule() == null) {
            return false;
        }
        Item specialEntryItem = mNewsDetail.getRelateModule().getSpecialEntranceListItem();
        // In debug builds with the mock switch on, a missing entrance item is replaced by a mock
        // one. The mock is also written back into the relate module, so later reads of that module
        // see it too.
        if (AppEnv.isDebug() && DebugSwitches.isSpecialEntryMockEnabled()) {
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
        // Module order 490 places this entry among the other extra modules. The trace entry uses
        // the same 490, and the collection uses 510 and the hot list 530.
        ItemDataHelper.setModuleOrder(newsDetailItem, 490);
        newsDetailItem.setId(specialEntryItem.getId());
        // The lottie style takes precedence over the card style when both experiments are on. -1
        // is set when neither applies.
        if (ClientExpHelper.useSpecialEntryLottieStyle()) {
            newsDetailItem.setPicShowType(9001);
        } else if (ClientExpHelper.useSpecialEntryCardStyle()) {
            newsDetailItem.setPicShowType(9002);
        } else {
            newsDetailItem.setPicShowType(-1);
        }

        ListContextInfoBinder.bindContextType("speicalEntry", newsDetailItem);
        ListContextInfoBinder.bindPageArea("detail", newsDetailItem);

        data.add(newsDetailItem);
        return true;
    }

    /**
     * Built from the same special entrance item as addSpecialEntry, but flagged as a trace entry.
     * Here the report context is bound both to the source item and to the wrapper item.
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
        ItemDataHelper.setModuleOrder(newsDetailItem, 490);
        newsDetailItem.mNewsExtraItem = specialEntryItem;

        ListContextInfoBinder.bindContextType("hotSpotTraceEntry", specialEntryItem);
        ListContextInfoBinder.bindPageArea("detail", specialEntryItem);
        ListContextInfoBinder.bindContextType("hotSpotTraceEntry", newsDetailItem);
        ListContextInfoBinder.bindPageArea("detail", newsDetailItem);

        data.add(newsDetailItem);
        return true;
    }

    private boolean addVideoCollection(List<Item> data) {
        if (data == null) {
            return false;
        }
        // getRelateModule() is dereferenced without a null check here, unlike addSpecialEntry.
        // Callers must ensure a relate module exists.
        if (mNewsDetail.getRelateModule().relate_collection == null) {
            return false;
        }
        if (mNewsDetail.isOriginalEntry()) {
            return false;
        }
        final NewsDetailItem item = new NewsDetailItem();
        item.mRelateModule = mNewsDetail.getRelateModule();
        item.setModuleItemType(ResIds.resIdE008);
        ItemDataHelper.setModuleOrder(item, 510);
        item.setArticletype("900018");

        ListContextInfoBinder.bindContextType("relate_album", item);
        ListContextInfoBinder.bindPageArea("detail", item);

        // 合集内的每条新闻同样绑定上报信息
        if (item.mRelateModule.relate_collection.getNewsModule() != null) {
            // Each news item inside the collection gets the collection as parent and the same
            // context, so item-level reports attribute to the album.
            for (Item newsItem : item.mRelateModule.relate_collection.getNewsModule().getNewslist()) {
                ListContextInfoBinder.bindParent(item.mRelateModule.relate_collection, newsItem);
                ListContextInfoBinder.bindContextType("relate_album", newsItem);
                ListContextInfoBinder.bindPageArea("detail", newsItem);
            }
        }
        data.add(item);
        return true;
    }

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
            // 3000 is passed as the toast duration, presumably in milliseconds.
            ToastHelper2.getInstance().showFor(mNewsDetail.upgrade.toast_text, 3000);
            mIsFirst = false;
        }
        item.setArticletype("0");
        item.setPicShowType(9112);
        list.add(item);
    }

    private void addTopBlankWhenUnderAd(List<Item> list, boolean underAd) {
        if (underAd) {
            addBlankBodyItem(list, 3);
        }
    }

    private void addTopicMapListData(SimpleNewsDetail detail, List<Item> list) {
        if (!DetailModuleUtil.hasTopicMap(detail)) {
            return;
        }
        addRelatedReadingHeader(list);
        if (DetailModuleUtil.hasTopicList(detail)) {
            addRelatedTopicModule(list);
        }
    }

    private void appendChannelGuideBar(List<Item> list) {
        int position = RemoteConfigValues.getChannelGuideBarPosition();
        DetailChannelGuideBar.PositionType beforeAd = DetailChannelGuideBar.PositionType.BEFORE_AD;
        // Positions other than BEFORE_AD or AFTER_AD disable the guide bar.
        if (position != beforeAd.getType() && position != DetailChannelGuideBar.PositionType.AFTER_AD.getType()) {
            return;
        }
        Item channelHotItem = mNewsDetail.getRelateModule().relate_channel_hot;
        if (channelHotItem != null && !DetailChannelGuideBar.Helper.isDismissed(channelHotItem)) {
            // The loop stops at whichever comes first: the first advert or the main title. If an
            // advert precedes the title, the bar goes before or after it. If the title comes
            // first, the bar goes just before the title. If neither exists, nothing is inserted.
            boolean insertBeforeAd = position == beforeAd.getType();
            // 插在第一条广告前/后，没有广告时插在主标题前
            for (int i = 0; i < list.size(); i++) {
                Item item = list.get(i);
                if (item.isAdvert()) {
                    // For example, with an advert at index 2, BEFORE_AD inserts at 2 and AFTER_AD
                    // inserts at 3.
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

    private void appendExtendedReadingData(SimpleNewsDetail detail, List<Item> list) {
        if (!DetailModuleUtil.hasExtendedReading(detail)) {
            return;
        }
        if (DetailModuleUtil.hasSpecialModules(detail)) {
            addExtendedReadingHeader(list, "modules");
            addSpecialModule(list);
        } else {
            addRelatedNews(list);
        }
    }

    private void appendHorizontalGameData(List<Item> list) {
        if (mAdDetailMgr != null) {
            mAdDetailMgr.insertAds(list, null);
        }
    }

    private void appendHotList(List<Item> list) {
        // The click flag is reset on every rebuild. mHotListItem is set to null when no hot list
        // is added, so stale items are not reused.
        mHotListItemClick = false;
        if (DetailExtraHelper.canAddHotList(mNewsDetail, list)) {
            DetailExtraHelper.addHotList(mNewsDetail, list);
            mHotListItem = DetailExtraHelper.createHotListItem(mNewsDetail);
            ItemDataHelper.setModuleOrder(mHotListItem, 530);
        } else {
            mHotListItem = null;
        }
    }

    private void attachNewsDetailFlag(List<Item> list) {
        if (!CollectionUtils.isEmpty(list)) {
            for (Item item : list) {
                item.setClientIsNewsDetailExtra(true);
            }
        }
    }

    private void bindNestedScrollDataSetObserver() {
        // The flag guards against registering the same observer twice. It is set even when
        // mMergeAdapter is null, so a later adapter will not receive the observer through this
        // method.
        if (mListDataSetObserver != null && !mHasRegisterDataSetObserver) {
            mHasRegisterDataSetObserver = true;
            if (mMergeAdapter != null) {
                mMergeAdapter.addDataChangeObserver(mListDataSetObserver);
            }
            // onChanged is fired immediately so the nested scroll view measures the current
            // content without waiting for the next data change.
            mListDataSetObserver.onChanged();
        }
    }

    private boolean canAddCpViewpointPubEntrance(NewsDetailRelateModule.CpViewpointModule module) {
        // Only knowledge_entrance == 1 enables the entrance, and then only for a logged-in guest
        // who is a CP user.
        if (module.knowledge_entrance != 1) {
            return false;
        }
        GuestInfo guestInfo = UserInfoManager.getGuestInfo();
        return guestInfo != null && GuestInfoUtil.isCpUser(guestInfo);
    }

    @VisibleForTesting
    private boolean canInsert() {
        // -1 means no insert position has been chosen. The list must hold at least
        // fakeViewpointInsertPos items, so inserting at the very end is allowed.
        if (fakeViewpointInsertPos != -1 && mNewsDetail.getRelateModule().cpViewpointModule != null
                && mNewsDetail.getRelateModule().cpViewpointModule.knowledge_entrance == 1) {
            return mData != null && mData.size() >= fakeViewpointInsertPos;
        }
        return false;
    }

    private void changeFooterView() {
        // The footer is created with the recycler view's current default footer type. It is then
        // exposed-tracked against that same recycler view.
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

    private void checkCellPreload() {
        if (mHasCellPreloaded) {
            return;
        }
        // The cached flag is stored as whatever preload returns. A false result leaves preloading
        // to be retried on the next call.
        mHasCellPreloaded = NewsDetailCellPreload.Companion.preload(getContext(), mRelatedAdapter, mRelatedViewPool);
    }

    private boolean checkHasViewPointList() {
        return mNewsDetail != null && mNewsDetail.getRelateModule().cpViewpointModule != null
                && !CollectionUtils.isEmpty(mNewsDetail.getRelateModule().cpViewpointModule.cp_viewpoint_list);
    }

    private void checkItemExposure() {
        checkBottomCommentExposure();
    }

    private boolean checkVideoPlaying() {
        Context realContext = getRealContext();
        if (realContext instanceof AbsNewsActivity) {
            AbsNewsActivity activity = (AbsNewsActivity) realContext;
            // Video counts as playing only when the activity is showing video and also has a
            // non-empty playing vid.
            return activity.hasVideoShowing() && !StringUtil.isEmpty(activity.getPlayingVid());
        }
        return false;
    }

    private void clickHotListItem(Item item, Bundle bundle) {
        ListItemJumpHelper.jump(item);
    }

    private void configRecyclerViewAccessibility() {
        // The accessibility event listener is only attached on API level 28 and above.
        if (Build.VERSION.SDK_INT >= 28) {
            mRecyclerView.setAccessibilityEventListener(event -> onRecyclerViewAccessibilityEvent(event));
        }
    }

    private CommentListAdapter createCommentListAdapter() {
        CommentListAdapter adapter = new CommentListAdapter(mContext, mRecyclerView);
        // true is passed to CommentOperatorFactory.create together with the channel id.
        adapter.setCommentOperator(CommentOperatorFactory.create(mContext, adapter, mChlid, true));
        return adapter;
    }

    private void detachVideo() {
        if (mVideoPlayerViewContainer != null) {
            // Order matters here. The player view is removed from its parent and playback is
            // stopped, and only then is the operator's references cleared and reset, so the
            // operator never holds a stopped or detached player.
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
}
