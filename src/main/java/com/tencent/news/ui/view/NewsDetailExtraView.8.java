package com.tencent.news.ui.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.lifecycle.runtime.R;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.playlogic.PlayerHost;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.model.pojo.NewsDetailRelateModule;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.comment.adapter.BottomCommentListAdapter;
import com.tencent.news.module.comment.viewpool.ViewDetachHelper;
import com.tencent.news.module.comment.viewpool.ViewPoolable;
import com.tencent.news.module.comment.viewpool.ViewType;
import com.tencent.news.module.webdetails.CommentRecycledViewPool;
import com.tencent.news.module.webdetails.DetailCommentPresenter;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.detailcontent.view.FoldCommentLoadAndRetryBar;
import com.tencent.news.qna.detail.widget.NestedHeaderScrollView;
import com.tencent.news.qna.detail.widget.VerticalScrollMetrics;
import com.tencent.news.shareprefrence.OpenAppVisitCounter;
import com.tencent.news.tad.business.ui.gameunion.GameUnionMarker;
import com.tencent.news.tad.business.ui.view.AdViewProvider;
import com.tencent.news.topic.topic.article.TopicArticleVideoView;
import com.tencent.news.ui.AbsNewsActivity;
import com.tencent.news.ui.adapter.MergeRecyclerAdapter;
import com.tencent.news.ui.adapter.NewsListItemAdapter;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.VideoPlayCallback;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.detail.NewsDetailVideoHelper;
import com.tencent.news.mine.AutoPlayVideoCallback;
import com.tencent.news.video.playlogic.PlayLogicHost;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailExtraView extends FrameLayout implements
        NestedHeaderScrollView.NestedListChild, VerticalScrollMetrics, ViewPoolable,
        GameUnionMarker, AdViewProvider.AdViewCallback.AdViewPayload,
        PlayerHost, AutoPlayVideoCallback, NewsDetailCommentView {


    public SimpleNewsDetail mNewsDetail;
    public MergeRecyclerAdapter mMergeAdapter;
    public NewsListItemAdapter mRelatedAdapter;
    public BottomCommentListAdapter mCommentListAdapter;
    Item mItem;
    public PullRefreshRecyclerView mRecyclerView;

    public boolean isForbidComment;
    public boolean mHasCommentList;
    private int mRelatedNewsExpandMorePosition;
    private boolean isShowHotEventView;
    private boolean isNeedAppShow;
    private boolean isNeedWifiManagerShow;
    @Nullable
    private VideoPage mVideoPlayerViewContainer;
    @Nullable
    private List<Item> mData;
    private AdViewProvider.AdViewCallback mAdDetailMgr;
    private WebDetailParams mPageParams;
    private String mChlid;
    private String mSchemeFrom;
    public boolean hasInsertViewpoint;
    private int fakeViewpointInsertPos;


    private Context mContext;

    @Nullable
    PlayLogicHost mVideoPlayLogic;

    private FoldCommentLoadAndRetryBar mFoldCommentLoadAndRetryBar;
    private DetailCommentPresenter mDetailBottomCommentListManager;
    private CommentRecycledViewPool mCommentViewPool;
    public View mListPlaceholderHeader;

    /**
     * Scroll extent, offset and range come straight from the inner list, so the nested container
     * measures this view by its list content.
     */
    @Override
    public int computeVScrollExtent() {
        // Each method first asks the patch redirect center for a replacement; when one is
        // returned, its result is used and the local body is skipped. The same pattern repeats
        // throughout this class.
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
     * Takes this view and its placeholder header out of the list and their parents so both can go
     * back into the view pool. The placeholder header is removed from the list both before and
     * after this view leaves its parent.
     */
    public void detachView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }

        // Preloaded web cells are dropped only while the remote preload switch is on.
        if(RemoteValueConfig.isTuwenExtendWebcellPreloadEnabled()){
            removePreLoadWebCell();
        }
        mRecyclerView.removeHeaderView(mListPlaceholderHeader);
        removeFromParent(this);
        mRecyclerView.removeHeaderView(mListPlaceholderHeader);
        removeFromParent(mListPlaceholderHeader);
        ViewDetachHelper.detachView(this);
        ViewDetachHelper.detachView(mListPlaceholderHeader);
    }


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
     * Every touch, including moves, reports its raw screen Y to the comment presenter before
     * normal dispatch. This happens whether or not a child later consumes the event.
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
        // Returns the video root of the hosting topic video page. When the context is not such a
        // page, a null callback is passed on.
        return NewsDetailVideoHelper.getVideoRoot(getTopicVideoCallback());
    }

    @Override
    public int getFakeContentTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 49);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 49, this);
        }
        // The fake content top equals the list's current vertical scroll offset, the same value as
        // computeVScrollOffset.
        return mRecyclerView.computeVerticalScrollOffset();
    }

    @Override
    public int getListPlaceholderTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 46);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 46, this);
        }

        // A remote value of exactly 1 selects the old placeholder-top calculation. Any other
        // value, or a page restored from saved state, uses the new one, so restored pages always
        // take the new path.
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
        // Height is 0 when the context is not a topic video page.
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

    @Nullable
    public TopicArticleVideoView getTopicVideoCallback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 7);
        if (redirector != null) {
            return (TopicArticleVideoView) redirector.redirect((short) 7, this);
        }
        // The callback is the context itself. It is null when this view was built with any other
        // context.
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
     * Clears the lifecycle owner tag only on children currently attached to the list. Views
     * already recycled into the pool keep their tags.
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

    @Override
    public void handlePlaceholderHeightChange(final int placeHolderHeight, boolean scrollTo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 54);
        if (redirector != null) {
            redirector.redirect((short) 54, new Object[]{this, Integer.valueOf(placeHolderHeight), Boolean.valueOf(scrollTo)});
            return;
        }
        // Nothing changes until the header has layout params, so a call made before the header is
        // laid out is dropped.
        if (mListPlaceholderHeader != null && mListPlaceholderHeader.getLayoutParams() != null) {
            mListPlaceholderHeader.getLayoutParams().height = placeHolderHeight;
            LogFacade.warnMessage("NestedHeaderScrollView",
                    "handlePlaceholderHeightChange:" + placeHolderHeight);
            mListPlaceholderHeader.requestLayout();

            // A height change moves the list content on screen, so exposure is checked again after
            // the layout request.
            checkItemExposure();
        }

    }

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
        // Adapters, the pooled recycled views and listeners are set up only on the first call,
        // when no related adapter exists yet. Later calls on a reused view only rebind data.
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

        // Feeds mode is set up before updateAllData so the first data pass can use it.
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
        // Only items of the 9108 picture type with a viewpoint module holding at least two entries
        // can expand. The first entry is the one already on screen.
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
        // The item is matched by identity, not equality, so a copy of the shown item is ignored.
        final int index = ListItemUtils.indexOfMatch(mData, (item1) -> item1 == item);
        if (index < 0) {
            return;
        }
        // With a module of 4 viewpoints at index 5, the item at 5 is removed and viewpoints 2 to 4
        // plus one spacer item are put in its place. The list grows by 3.
        mData.remove(index);
        cpViewpointModule.clientCheckIsExpand = true;
        final List<Item> list = new ArrayList<>();
        list.addAll(cpViewpointModule.cp_viewpoint_list.subList(1,
                cpViewpointModule.cp_viewpoint_list.size()));
        list.add(lastPointAddSpaceItem(15, list));
        // The index equals the list size only when the removed item was last, so the new items are
        // appended.
        if (index >= mData.size()) {
            mData.addAll(list);
        } else {
            mData.addAll(index, list);
        }
        attachNewsDetailFlag(mData);

        mRelatedAdapter.replaceData(mData).refreshFrom(-1);
    }


    public boolean isFromRestore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 170);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 170, this);
        }
        // Returns false when the real context is not a news activity.
        final Context ctx = getRealContext();
        if (ctx instanceof AbsNewsActivity) {
            return ((AbsNewsActivity) ctx).isFromRestore();
        }

        return false;
    }


    public int getPageArticleType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 207);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 207, this);
        }
        final Context ctx = getRealContext();
        if (ctx instanceof AbsNewsActivity) {
            return ((AbsNewsActivity) ctx).getPageArticleType();
        }

        // -1 means the real context is not a news activity.
        return -1;
    }

    public boolean hasInteractiveRelateNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 155);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 155, this);
        }
        if (mNewsDetail != null && mNewsDetail.getRelateModule() != null) {
            // Only the first related news entry decides; an empty list gives false.
            Item item = CollectionUtils.getOrNull(mNewsDetail.getRelateModule().relate_news, 0);
            if (item == null) {
                return false;
            }
            return item.isDetailInteractiveModule();
        }
        return false;
    }


    public void hideCommentModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 174);
        if (redirector != null) {
            redirector.redirect((short) 174, this);
            return;
        }
        // The flag is set before rebuilding so the rebuilt data leaves out the comment module.
        isForbidComment = true;
        updateAllData();
    }


    public void insertFakeCpViewpoint(final Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 215);
        if (redirector != null) {
            redirector.redirect((short) 215, this, item);
            return;
        }
        // The item is marked as a detail extra item with timestamps hidden before it enters the
        // list.
        if (!canInsert()) {
            return;
        }
        item.setClientIsNewsDetailExtra(true);
        item.setForbidTimestamp("1");

        if (mData != null) {
            // The first insert also adds a spacer at the same position when no viewpoint list is
            // present. The item then goes in at that position, which pushes the spacer below it.
            // Later inserts stack above earlier ones, and none of them add another spacer.
            if (!hasInsertViewpoint) {
                hasInsertViewpoint = true;
                if (!checkHasViewPointList()) {
                    mData.add(fakeViewpointInsertPos, lastPointAddSpaceItem(15, item));
                }
            }
            mData.add(fakeViewpointInsertPos, item);
            mRelatedAdapter.replaceData(mData).refreshFrom(-1);
        }

    }

    public void insertRelatedNewsHeader(List<Item> relateNews, String contextType, int normalIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 141);
        if (redirector != null) {
            redirector.redirect((short) 141, new Object[]{this, relateNews, contextType, Integer.valueOf(normalIndex)});
            return;
        }
        // The header reuses the detail id and is never counted for exposure.
        NewsDetailItem headerItem = new NewsDetailItem();
        headerItem.setId(mNewsDetail.id);
        headerItem.setForceNotExposure("1");
        headerItem.getContextInfo().setContextType(contextType);
        headerItem.setArticletype("90001");
        headerItem.mNewsExtraType = 101;
        headerItem.mNewsExtraTitle = "\u76f8\u5173\u63a8\u8350";
        headerItem.setTitle("\u76f8\u5173\u63a8\u8350");
        // List.add throws when normalIndex is below 0 or above the list size.
        relateNews.add(normalIndex, headerItem);

    }

    public void insertExpandData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8563, (short) 147);
        if (redirector != null) {
            redirector.redirect((short) 147, this);
            return;
        }
        // The stored position may be stale after other edits. The item there is removed only when
        // it is in range and is still the expand-more entry.
        if (mData != null && (mRelatedNewsExpandMorePosition >= 0 && mRelatedNewsExpandMorePosition < mData.size() &&
                mData.get(mRelatedNewsExpandMorePosition).isNewsExtraExpand())) {
            mData.remove(mRelatedNewsExpandMorePosition);
            // The remaining related news are inserted where the expand entry was, before the
            // adapter is refreshed.
            updateRelatedNewsData(mData, false, mRelatedNewsExpandMorePosition);
            mRelatedAdapter.replaceData(mData).refreshFrom(-1);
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
     * When the ad succeeds, the ad manager refreshes first, all data is rebuilt, and only then is
     * the manager reset. When it fails, its data is cleared against the related adapter.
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
        // The finished flag is set only when the ad succeeds.
        if (success) {
            if (mNewsDetail != null) {
                mNewsDetail.isAdRequestFinished = true;
            }
        }
    }

}
