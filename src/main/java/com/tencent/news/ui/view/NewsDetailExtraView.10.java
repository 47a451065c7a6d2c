package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.detail.RelateNewsHelper;
import com.tencent.news.h5.CommentTabSwitchable;
import com.tencent.news.kkvideo.playlogic.PlayerHost;
import com.tencent.news.mine.AutoPlayVideoCallback;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.comment.viewpool.ViewPoolable;
import com.tencent.news.module.webdetails.detailcontent.event.DetailCommentPageEvent;
import com.tencent.news.module.webdetails.detailcontent.DetailContentManager;
import com.tencent.news.module.webdetails.DetailCommentPresenter;
import com.tencent.news.qna.detail.widget.NestedHeaderScrollView;
import com.tencent.news.qna.detail.widget.VerticalScrollMetrics;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.shareprefrence.DebugSettingSp;
import com.tencent.news.system.NewsHadReadReceiver;
import com.tencent.news.tad.business.ui.gameunion.GameUnionMarker;
import com.tencent.news.tad.business.ui.view.AdViewProvider;
import com.tencent.news.tad.common.manager.AdGameUnionProvider;
import com.tencent.news.ui.AbsNewsActivity;
import com.tencent.news.ui.adapter.NewsListItemAdapter;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.BroadcastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import rx.Subscription;

public class NewsDetailExtraView extends FrameLayout implements NestedHeaderScrollView.NestedListChild, VerticalScrollMetrics, ViewPoolable,
        GameUnionMarker, AdViewProvider.AdViewCallback.AdViewPayload, PlayerHost, AutoPlayVideoCallback, NewsDetailCommentView {

    public PullRefreshRecyclerView mRecyclerView;
    public NewsListItemAdapter mRelatedAdapter;
    public SimpleNewsDetail mNewsDetail;
    public int mRelateNewsFirstPageSize;
    public int mRelateNewsExpandThreshold;
    @Nullable
    private List<Item> mData;
    private Context mContext;
    private AdViewProvider.AdViewCallback mAdDetailMgr;
    private DetailContentManager mContentManager;
    private DetailCommentPresenter mDetailBottomCommentListManager;
    public boolean hasExp;
    public boolean hasVideoExp;
    public boolean isForbidComment;
    private int fakeViewpointInsertPos = -1;
    public boolean hasInsertViewpoint = false;
    private Subscription mListEventReceiver;
    private Subscription mCommentSectionReceiver;
    private Subscription mCommentActivityBarQuit;
    private Subscription mJsItemOperateReceiver;
    private Subscription mCpViewpointPubSuccessReceiver;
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
    private List<Integer> moduleSortList = new ArrayList();
    private boolean isAddedLiveEntrance = false;
    private boolean mIsFirst = true;
    private NewsHadReadReceiver mNewsHadReadReceiver;
    private ListItemHelper2 mRelatedOperator;
    private HashSet<String> mExposureRecord = new HashSet<>();
    private List<String> mTopicItemExposure = new ArrayList<>();
    private boolean mHasCellPreloaded = false;

    public NewsDetailExtraView(@NonNull Context context, @Nullable AttributeSet set) {
        super(context, set);
        init(context);
    }

    public NewsDetailExtraView(@NonNull Context context, @Nullable AttributeSet set, @AttrRes int defStyleAttr) {
        super(context, set, defStyleAttr);
        init(context);
    }

    public class DetailScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // The pair is attached only while the guarded condition fails and its target exists.
            // Content is refreshed only during a fling (SETTLING), not during a drag or idle.
            NewsDetailExtraView.access$800(NewsDetailExtraView.this);
            if (!NewsDetailExtraView.access$900(NewsDetailExtraView.this)
                    && NewsDetailExtraView.access$1000(NewsDetailExtraView.this) != null) {
                NewsDetailExtraView.access$1000(NewsDetailExtraView.this)
                        .attachRecyclerPair(recyclerView, NewsDetailExtraView.this.mRecyclerView);
            }
            if (NewsDetailExtraView.access$1100(NewsDetailExtraView.this) != null
                    && NewsDetailExtraView.access$600(NewsDetailExtraView.this) != null) {
                PullRefreshRecyclerView mRecyclerView = NewsDetailExtraView.this.mRecyclerView;
                if (mRecyclerView != null
                        && mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                    NewsDetailExtraView.access$600(NewsDetailExtraView.this)
                            .refreshContent(NewsDetailExtraView.access$1100(NewsDetailExtraView.this), false);
                }
            }
        }
    }

    /**
     * Prepares a pooled instance for reuse. Exposure marks and the header are reset before the
     * comment adapter is pre-created, and the view then registers itself as the game-union cell if
     * the provider exists.
     */
    public void reuseStart() {
        resetExposureMark();
        resetHeader();
        preCreateCommentAdapter();
        printViewPoolLog();
        Services.callMayNull(AdGameUnionProvider.class, provider -> {
            if (provider != null) {
                provider.setGameUnionCell(this);
            }
        });
    }

    @Override
    public boolean scrollContentBy(int yNow, int yLeft, @NonNull int[] outDyUnconsumed) {
        // A non-negative distance goes straight to the list; only negative distances need the
        // placeholder bookkeeping below.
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
        // outDyUnconsumed is written only when the placeholder top actually moved. Slot 0 holds
        // the leftover distance, and only once the top reaches 0. Slot 1 holds how far the list
        // moved. For example, with an original top of 40, a new top of 0 and yLeft of -100, slot 1
        // is 40 and slot 0 is -100 - 40 = -140.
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
     * A null callback is ignored, and any previous manager is kept. The view registers itself as
     * the callback's payload.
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
     * CommentTabSwitchable, nothing happens.
     */
    public void switchToCommentTab() {
        Context realContext = getRealContext();
        if (realContext instanceof AbsNewsActivity) {
            ((AbsNewsActivity) realContext).setSwitchToCommentTab();
        } else if (realContext instanceof CommentTabSwitchable) {
            ((CommentTabSwitchable) realContext).setSwitchToCommentTab();
        }
    }

    /**
     * Each subscription is set to null after unsubscribing, so calling this twice is harmless.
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

    /**
     * Setting the receiver to null prevents a second unregister on the same receiver.
     */
    public void unregisterHadReadReceiver() {
        if (mNewsHadReadReceiver != null) {
            BroadcastUtil.unregisterReceiver(mContext, mNewsHadReadReceiver);
            mNewsHadReadReceiver = null;
        }
    }

    /**
     * Rebuilds all extra cells from mNewsDetail. It does nothing until both the detail and the
     * adapter are set. The exposure flags are cleared first so that the rebuilt cells can report
     * exposure again.
     */
    public void updateAllData() {
        if (mNewsDetail != null && mRelatedAdapter != null) {
            hasExp = false;
            hasVideoExp = false;
            List<Item> list = new LinkedList<>();
            addArticleExtraCells(mNewsDetail, list);
            addAudioExtraCells(mNewsDetail, list);
            mRelatedOperator = getSimpleOperatorHandler(mRelatedAdapter);
            mRelatedAdapter.setOperatorHandler(mRelatedOperator);
            // The page type is bound before setData so the adapter sees it while binding.
            ListContextInfoBinder.bindPageType("detail", list);
            mRelatedAdapter.setData(list).notifyDataChanged(-1);
            if (enableNewsDetailFeedsMode()
                    && !CollectionUtils.isEmpty(mNewsDetail.getRelateModule().getNewsList())) {
                mContentManager.loadDetailFeeds();
            }
            attachNewsDetailFlag(list);
            // Each item is marked as a detail item after it has been handed to the adapter. The
            // same list instance is kept in mData for updateQuickQa.
            for (Item item : list) {
                item.getContextInfo().isDetail = true;
            }
            mData = list;
            // The bottom-comment event is posted on the UI thread only after the relate module has
            // been fetched.
            if (mNewsDetail.hasRelateModuleFetched) {
                AppUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DetailCommentPageEvent.of("auto_bottom_comment",
                                NewsDetailExtraView.access$500(NewsDetailExtraView.this), false).post();
                    }
                });
            }
            checkCellPreload();
        }
    }

    public void updateCommentModule() {
        updateAllData();
    }

    /**
     * Re-submits the last list built by updateAllData. mData may still be null if that method has
     * not run.
     */
    public void updateQuickQa() {
        if (mRelatedAdapter != null) {
            mRelatedAdapter.setData(mData).notifyDataChanged(-1);
        }
    }

    /**
     * Inserts related news into list at insertPosition: the first page from index 0, or the
     * expanded remainder afterwards. When the detail has an empty related-news list and this is
     * the first page, the last item of list is removed instead.
     */
    public void updateRelatedNewsData(List<Item> list, boolean isFirstPage, int insertPosition) {
        if (mNewsDetail != null && mNewsDetail.getRelate_news() != null) {
            if (CollectionUtils.isEmpty(mNewsDetail.getRelate_news())) {
                if (isFirstPage) {
                    removeListLastItem(list);
                }
                return;
            }
            int relateNewsCount = CollectionUtils.size(mNewsDetail.getRelate_news());
            if (ignoreInsert(list, isFirstPage, insertPosition)) {
                return;
            }
            // A first-page size of 0 from the server means "not set". It becomes 3 only when the
            // debug fold switch is on in a debug build, and otherwise Integer.MAX_VALUE, which
            // shows everything on the first page.
            if (isFirstPage) {
                mRelateNewsFirstPageSize = mNewsDetail.getRelateModule().showRelateNewsNum;
                if (mRelateNewsFirstPageSize == 0) {
                    // 未下发首屏数量时：调试开关打开只展示3条，否则全部展示
                    if (AppUtil.isDebug() && DebugSettingSp.enableRelateNewsFold()) {
                        mRelateNewsFirstPageSize = 3;
                    } else {
                        mRelateNewsFirstPageSize = Integer.MAX_VALUE;
                    }
                }
                // A negative configured size suppresses related news entirely, with nothing
                // inserted and nothing removed.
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
            List<Item> relateNews = RelateNewsHelper.getRelateNewsItems(isFirstPage, start, count, mNewsDetail);
            // An empty first page drops the trailing list item, as in the empty related-news case
            // above.
            if (CollectionUtils.isEmpty(relateNews) && isFirstPage) {
                removeListLastItem(list);
                return;
            }
            list.addAll(insertPosition, relateNews);
            addBlankBodyItem(list, 0);
            // Runs after insertion so the expand position reflects the items just added.
            updateExpandPosition(isFirstPage, relateNewsCount, relateNews);
        }
    }

    private Item lastPointAddSpaceItem(int topSpaceDp, Item item) {
        // Without an item, the divider uses separator type 1. The divider is forced not to report
        // exposure.
        int sepLineType = item != null ? item.getBottom_sep_line_type() : 1;
        Item divider = ListItemUtils.createDividerItem(mNewsDetail.id, "_divider", 999, sepLineType);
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
