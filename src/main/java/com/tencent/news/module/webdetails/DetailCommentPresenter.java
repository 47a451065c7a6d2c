/*
 * Connects comment callbacks to the bottom comment list inside a detail page's merged
 * RecyclerView, and tracks whether that list is on screen to drive the comment subtab, drawer,
 * panel and bottom-bar reports. The constructor only stores collaborators and builds the
 * CommentListHolder, and attachToDetailView must run next: it takes the recycler view, merge
 * adapter and comment adapter from the extra view, wires the listeners and creates the state
 * helper, and adapter-dependent methods return early until then. Comment data goes through
 * commentListModel first and then into commentAdapter. updateCommentVisibility runs on scroll and
 * feeds updateSubtabVisibility and updateCommentPanel, which in turn reach onCommentCountChanged.
 * reset drops the page references and empties the adapter.
 */
package com.tencent.news.module.webdetails;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.autoreport.PageReport;
import com.tencent.news.comment.Guide;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.adapter.BottomCommentListAdapter;
import com.tencent.news.module.comment.commentlist.CommentListView;
import com.tencent.news.module.comment.dataholder.CommentDataHolder;
import com.tencent.news.module.comment.manager.CommentViewManager;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.module.comment.pojo.CommentOptions;
import com.tencent.news.module.webdetails.detailcontent.DetailContentManager;
import com.tencent.news.module.webdetails.toolbar.ToolbarDimens;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.publish.api.PublishNavigator;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qndetail.scroll.ComponentContainer;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.adapter.MergeRecyclerAdapter;
import com.tencent.news.ui.module.core.CommentAreaBehavior;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.NewsDetailCellPreload;
import com.tencent.news.ui.view.NewsDetailExtraView;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

/**
 * 管理详情页底部评论列表：加载更多、滚动到评论区等。
 */
public class DetailCommentPresenter implements CommentView2 {

    /**
     * Used for bottom-bar exposure reports, cell preloading and the publish dialog; reset sets it
     * to null.
     */
    public Context context;
    public DetailContentManager detailData;
    public NewsDetailExtraView extraView;
    public CommentViewManager commentManager;

    public CommentListView commentListView;
    public BottomCommentListAdapter commentAdapter;
    /**
     * Last reported subtab state; updateCommentSubtab compares against it so the subtab report
     * fires only on a change from hidden to visible.
     */
    public boolean commentSubtabSelected = false;

    public PullRefreshRecyclerView recyclerView;
    public MergeRecyclerAdapter listAdapter;

    /**
     * Holds the comment rows and foot-view flags; every page of comments passes through it before
     * reaching the adapter.
     */
    public CommentListHolder commentListModel;

    public BottomCommentListStateHelper stateView;

    /**
     * Once true, preloadCommentCells does nothing; reset sets it back to false.
     */
    public boolean firstPageCommentShown = false;

    /**
     * Reports the comment area under the "bottom" tag: exposure through refreshBottomBar and leave
     * through showBottomBar.
     */
    public CommentAreaBehavior bottomBarHelper = new CommentAreaBehavior("bottom");
    public Guide guide;

    /**
     * Set by refreshComments and, within this class, cleared only by reset; while true,
     * updateSubtabVisibility ignores scroll-driven changes.
     */
    public boolean pageLoading;
    /**
     * True when the last onCommentCountChanged call had a positive count; showBottomBar and
     * resumeIfPending act only while it is set.
     */
    public boolean pendingCommentList = false;
    /**
     * Consumed once by resumeCommentScroll, which clears it after posting the delayed scroll.
     */
    public boolean scrollToCommentPending = false;


    public DetailCommentPresenter(Context context, DetailContentManager detailData, NewsDetailExtraView extraView, CommentViewManager commentManager) {
        this.context = context;
        this.detailData = detailData;
        this.extraView = extraView;
        this.commentManager = commentManager;

        // Built here, not in attachToDetailView, so comment data and foot-view flags can be stored
        // before the adapter exists.
        this.commentListModel = new CommentListHolder(extraView);
    }

    /**
     * 初始化第一页评论数据
     */
    @Override
    public void adapterInitDataList(List<Comment[]> dataList, boolean needStarCmt) {
        // The holder converts the raw page into rows, and addCommentData then replaces everything
        // the adapter showed before.
        addCommentData(commentListModel.updateComments(dataList), needStarCmt);
    }

    @Override
    public void onDownComment(String id, String count) {
        if (commentAdapter == null) {
            return;
        }
        CommentGroup item = commentAdapter.findCommentItem(id);
        if (item == null) {
            return;
        }
        Comment[] comment = item.getComments();
        // Only the last element of the group's array is updated, with the given count string and
        // the current user's cache key; a null or empty array leaves the row unrefreshed.
        if (comment != null && comment.length > 0) {
            comment[comment.length - 1].setHadDown(true);
            comment[comment.length - 1].setPokeCount(count);
            comment[comment.length - 1].setUserCacheKey(UserInfoManager.getUserInfo().getUserCacheKey());
            commentAdapter.refreshItem(item);
        }
    }

    @Override
    public void onThumbDownComment(String id, boolean isDislike) {
        if (commentAdapter == null) {
            return;
        }
        CommentGroup item = commentAdapter.findCommentItem(id);
        if (item == null) {
            return;
        }
        Comment[] comment = item.getComments();
        if (comment != null && comment.length != 0) {
            // When the comment has no options, the row is still refreshed but the dislike flag is
            // not stored.
            CommentOptions options = comment[comment.length - 1].getOptions();
            if (options != null) {
                options.is_dislike = isDislike;
            }
            commentAdapter.refreshItem(item);
        }
    }

    @Override
    public void onUpComment(String id, String count) {
        if (commentAdapter == null) {
            return;
        }
        CommentGroup item = commentAdapter.findCommentItem(id);
        if (item == null) {
            return;
        }
        Comment[] comment = item.getComments();
        // Same rule as the down vote: the last comment of the group receives the up flag, agree
        // count and user cache key.
        if (comment != null && comment.length > 0) {
            comment[comment.length - 1].setHadUp(true);
            comment[comment.length - 1].setAgreeCount(count);
            comment[comment.length - 1].setUserCacheKey(UserInfoManager.getUserInfo().getUserCacheKey());
            commentAdapter.refreshItem(item);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (listAdapter == null || listAdapter.getAdapterCount() <= 0) {
            return;
        }
        if (listAdapter.getRecyclerView() == null) {
            return;
        }
        RecyclerView.Adapter adapter0 = listAdapter.getAdapterAt(0);
        RecyclerViewEx listView = listAdapter.getRecyclerView();
        // The position is relative to the comment rows, so header views and the first adapter's
        // items are added; for example position 2 with one header and five items ahead gives 8.
        int finPosition = position + listView.getHeaderViews().size();
        if (adapter0 != null) {
            finPosition += adapter0.getItemCount();
        }

        int lastVisiblePosition = listView.getLastVisiblePosition();
        // Returns without scrolling unless the target row is at or above the last visible row.
        if (lastVisiblePosition < finPosition) {
            return;
        }
        // The offset of the toolbar height keeps the row from sitting under the toolbar.
        listView.setSelectionFromTop(finPosition, ToolbarDimens.getToolbarTotalHeight());
    }

    @Override
    public void setFirstPageCommentUI() {
        firstPageCommentShown = true;
    }

    @Override
    public void setGuide(Guide guide) {
        this.guide = guide;
    }

    @Override
    public void setListViewFootViewAddMore(boolean isShowFootView, boolean isShowLoadingView, boolean isFailToLoadData) {
        // The raw flags are stored first and the holder's derived flags are read back, so the foot
        // view shows the holder's result, not the arguments.
        commentListModel.setVisibility(isShowFootView, isShowLoadingView, isFailToLoadData);
        setFootViewAddMore(commentListModel.isAddMoreVisible(), commentListModel.isFootVisible(), commentListModel.isNoMoreVisible());
    }

    @Override
    public void showState(int state) {
        // Does nothing before attachToDetailView has created the state helper.
        if (stateView != null) {
            stateView.updateState(state);
        }
    }

    @Override
    public void showItemComment(Item item, String channel) {
        if (commentAdapter != null) {
            // The item and channel are bound before onItemAction so the adapter acts on the new
            // binding.
            commentAdapter.bindItem(item, channel);
            commentAdapter.onItemAction(item);
        }
    }

    /**
     * Gives the child index that scrollToCommentDelayed scrolls to. No adapters yields 1, a single
     * adapter yields its header count, otherwise the first data adapter's count plus one, so four
     * items give 5; a missing first adapter falls back to 1.
     */
    public final int getListItemCount() {
        if (listAdapter == null || listAdapter.getAdapterCount() <= 0) {
            // no adapter data yet, return default value
            return 1;
        }

        if (listAdapter.getAdapterCount() == 1) {
            return listAdapter.getHeaderViewsCount();
        }

        RecyclerView.Adapter adapter0 = listAdapter.getAdapterForDataPosition(0);
        if (adapter0 != null) {
            return adapter0.getItemCount() + 1;
        }

        return 1;
    }

    public void setScrollToCommentPending(boolean scrollToCommentPending) {
        this.scrollToCommentPending = scrollToCommentPending;
    }

    public final void updateCommentSubtab(boolean visible) {
        // Page in/out tracking of the recycler view is ignored while the subtab is hidden.
        PageReport.ignorePageInOut(recyclerView, !visible);
        boolean subtabChanged = visible != this.commentSubtabSelected;
        // Reports the comment subtab only on a change to visible, so repeated scroll updates while
        // it stays visible send nothing.
        if (visible && subtabChanged) {
            new PageReport.PageReportBuilder()
                .setPage(recyclerView, "pg_subtab")
                .addParam("subtab_id", "detail_comment")
                .reportNow();
        }
        this.commentSubtabSelected = visible;
    }

    public void setCommentListLoading(boolean isLoading) {
        commentListModel.setFootLoading(isLoading);
    }

    public void setDrawerAllowed(boolean allowed) {
        // Does nothing when there is no detail data or toolbar.
        if (detailData != null && detailData.getToolbar() != null) {
            detailData.getToolbar().setAllowed(allowed);
        }
    }

    public final void refreshBottomBar() {
        if (detailData != null) {
            // getArticleId dereferences detailData, so the null check here must stay ahead of it.
            bottomBarHelper.onItemExposure(context, detailData.getArticleItem(), getArticleId());
        }
    }

    @Override
    public void refreshComments() {
        // Freezes subtab and drawer updates from scrolling and keeps the state view visible, then
        // closes and disables the drawer for the duration of the reload.
        pageLoading = true;
        if (stateView != null) {
            stateView.forbidHide();
        }
        closeDetailDrawer();

        setDrawerDisabled(true);
    }

    public PullRefreshRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 添加一页新增的评论
     */
    @Override
    public void updateCommentList(List<Comment[]> lstHot) {
        // The holder is updated even when there is no adapter, so a later full replace still has
        // every page.
        List<Comment[]> groups = commentListModel.appendComments(lstHot);
        if (commentAdapter != null) {
            commentAdapter.appendComments(groups);
        }
    }

    /**
     * 更新相应的reply数
     */
    @Override
    public void onReplyComment(String parentId, String mainId, int replyNum) {
        // Does nothing until attachToDetailView has set the adapter.
        if (commentAdapter != null) {
            commentAdapter.updateReplyNum(parentId, mainId, replyNum);
        }
    }

    public CommentListHolder getCommentListModel() {
        return commentListModel;
    }

    @Override
    public void showEmpty() {
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }
    }

    public final void updateSubtabVisibility(boolean visible) {
        // Ignored while comments reload, so scrolling cannot re-enable the drawer that
        // refreshComments disabled.
        if (pageLoading) {
            return;
        }

        // A visible subtab blocks the drawer in both ways, toolbar permission and drawer opening;
        // a hidden one restores both.
        setDrawerAllowed(!visible);
        setDrawerDisabled(visible);
        updateCommentSubtab(visible);
    }

    @Override
    public void setRetryListener(View.OnClickListener listener) {
        if (commentAdapter != null) {
            commentAdapter.setExpandClickListener(listener);
        }
    }

    public final boolean hasNewsDetail() {
        // Gates the subtab in updateCommentVisibility, so without a news detail the subtab never
        // shows even when comments are on screen.
        return extraView != null && extraView.mNewsDetail != null;
    }

    public final boolean isDrawerShowing2() {
        // Reports false when there is no detail data or drawer layout.
        if (detailData != null && detailData.getDrawerLayout() != null) {
            return detailData.getDrawerLayout().isDrawerShowing();
        }
        return false;
    }

    public void onPageStopped() {
        // Keeps the state view from hiding while the page is stopped, as refreshComments also
        // does.
        if (stateView != null) {
            stateView.forbidHide();
        }
    }

    public void attachToDetailView() {
        if (extraView == null || commentManager == null) {
            return;
        }
        // These must be set before setupListeners, which dereferences the recycler view and the
        // extra view's merge adapter without checks.
        recyclerView = extraView.mRecyclerView;
        listAdapter = extraView.getMergeAdapter();

        commentAdapter = extraView.getCommentListAdapter();
        if (commentAdapter == null) {
            return;
        }
        commentListView = commentManager.getCommentView().getCommentListView();
        // Registers this presenter with the comment list view so that view can call back into it.
        commentListView.setDetailContentCommentListManager(this);

        commentAdapter.setFallbackCommentListView(commentListView);
        commentAdapter.setCommentActionHandler(commentListView.getCommentListHelper());
        // Created only after the adapter exists, so showState is a no-op before this point.
        stateView = new BottomCommentListStateHelper(commentAdapter, recyclerView, extraView);
        setupListeners();
        showState(3);

        // Marks the subtab as unselected and suppresses page tracking, so the first time comments
        // scroll into view the subtab report fires.
        updateCommentSubtab(false);
    }

    /**
     * Runs on each scroll of the page: once the comment list shows on screen, the comment area is
     * reported as exposed.
     */
    public void checkExposure() {
        // isShown requires the view and its ancestors to be visible, and getGlobalVisibleRect
        // returns false when the view is fully clipped, so only an on-screen list counts.
        if (commentListView != null && commentListView.isShown() && commentListView.getGlobalVisibleRect(new Rect())) {
            refreshBottomBar();
        }
    }

    public void refreshBottomBarFromHost() {
        refreshBottomBar();
    }

    public final void onCommentCountChanged(int count) {
        // The comment page is shown with the count only while the drawer is closed.
        boolean shouldHidePanel = isDrawerShowing2();
        if (!shouldHidePanel && detailData != null && detailData.getCommentPage() != null) {
            WebDetailCommentPage commentPage = detailData.getCommentPage();
            if (commentPage != null) {
                commentPage.showCommentPage(false, count);
            }
        }

        // A positive count reports the area as left; zero reports it as exposed.
        // updateCommentPanel passes only 1 or 0.
        pendingCommentList = count > 0;
        if (pendingCommentList) {
            showBottomBar();
        } else {
            refreshBottomBar();
        }
    }

    public void addCommentData(List<Comment[]> dataList, boolean needStarCmt) {
        if (commentAdapter != null) {
            commentAdapter.setGuide(guide);
            commentAdapter.replaceComments(dataList, needStarCmt);
        }

        // An empty page switches the state view to state 1, even when there is no adapter.
        if (CollectionUtils.isEmpty(dataList)) {
            showState(1);
        }

        preloadCommentCells();
    }

    public final void preloadCommentCells() {
        if (firstPageCommentShown) {
            return;
        }

        // The pool is null when there is no extra view; the preload still runs with the adapter as
        // it is.
        CommentRecycledViewPool pool = (extraView != null ? extraView.getCommentViewPool() : null);
        NewsDetailCellPreload.INSTANCE.preloadCell(context, commentAdapter, pool);
    }

    public void resumeCommentScroll() {
        if (scrollToCommentPending) {
            // Scrolls without the guide flag and clears the flag, so a pending scroll happens
            // once.
            scrollToCommentDelayed(false);
            scrollToCommentPending = false;
        }
    }

    public void resumeIfPending() {
        if (pendingCommentList) {
            showBottomBar();
        }
    }

    public void updateCommentVisibility() {
        if (recyclerView == null || listAdapter == null) {
            return;
        }
        int headerSize = recyclerView.getHeaderViewsCount();
        // Only the first position has the header count removed, so the scan covers visible rows
        // plus header slots at the end, bounded by childCount; for example 1 header, first 3, last
        // 7 and 6 children scan data positions 2 to 7.
        int firstVisible = recyclerView.getFirstVisiblePosition() - headerSize;
        int lastVisible = recyclerView.getLastVisiblePosition();
        int childCount = recyclerView.getChildCount();
        int visibleRange = Math.min(childCount, lastVisible - firstVisible + 1);

        boolean commentVisible = false;
        int dataCount = listAdapter.getDataCount();

        // a comment holder ends the scan; a news item sets the result, other items leave it unchanged
        for (int i = 0; i < visibleRange; i++) {
            int itemPosition = firstVisible + i;
            // Positions outside the data are skipped so the lookup never reads past the merge
            // adapter's data.
            if (itemPosition < 0 || itemPosition >= dataCount) {
                continue;
            }
            Object item = listAdapter.getItem(itemPosition);
            if (item instanceof CommentDataHolder) {
                commentVisible = true;
                break;
            }
            if (item instanceof NewsListItem) {
                Item innerItem = ((NewsListItem) item).getItem();
                // A later news item overwrites an earlier result, so the last news item before any
                // comment holder decides.
                commentVisible = innerItem != null && innerItem.isInCommentList();
            }
        }

        boolean showSubtab = commentVisible && hasNewsDetail();
        // The subtab also needs a news detail, but the panel follows the raw visibility.
        updateSubtabVisibility(showSubtab);
        updateCommentPanel(commentVisible);
    }

    public final void clearCommentList() {
        if (commentAdapter != null) {
            commentAdapter.recycleImages();
        }
    }

    public final void updateCommentPanel(boolean visible) {
        CommentViewManager manager = commentManager;
        if (manager == null || manager.getCommentView() == null) {
            return;
        }

        // Acts only when the desired visibility differs from the panel's current state, so steady
        // scrolling does not repeat count updates.
        if (visible != manager.getCommentView().isShowing()) {
            onCommentCountChanged(visible ? 1 : 0);
        }
    }

    public void scrollToCommentDelayed(final boolean ignoreGuide) {
        // Posts the scroll 100 ms later instead of running it at once.
        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (detailData != null && detailData.getHeadContainer() != null) {
                    int headerHeight = detailData.getHeadContainer().getHeaderHeight();
                    ComponentContainer componentContainer = detailData.getComponentContainer();
                    if (componentContainer != null && headerHeight > 0) {
                        // First scrolls the component container by the header height, and only
                        // when that height is positive, then scrolls the page to the comment child
                        // below the toolbar.
                        componentContainer.scrollBy(0, headerHeight);
                    }
                }

                if (detailData != null && detailData.getPageScrollView() != null) {
                    int pos = getListItemCount();
                    detailData.getPageScrollView().scrollToBottomChild(pos, ToolbarDimens.getToolbarTotalHeight());
                }
            }
        }, 100L);
    }

    public final void showBottomBar() {
        // Acts only after a positive comment count and with detail data present.
        if (pendingCommentList && detailData != null) {
            bottomBarHelper.onItemLeave(context, detailData.getArticleItem(), getArticleId());
        }
    }

    public final void setupListeners() {
        // Every listener looks up commentListView when the event fires, so events that arrive with
        // no list view are dropped.
        recyclerView.setOnRefreshListener(new AbsPullRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (commentListView != null) {
                    commentListView.listViewOnRefresh();
                }
            }
        });
        recyclerView.setOnClickFootViewListener(new AbsPullRefreshRecyclerView.OnClickFootViewListener() {
            @Override
            public boolean onClickFootView(int state) {
                if (commentListView != null) {
                    commentListView.onListViewClickFooterView(state);
                }
                // Returns false after forwarding the footer click.
                return false;
            }
        });
        extraView.mMergeAdapter.setItemClickListener(commentAdapter, new RecyclerViewEx.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (commentListView != null) {
                    commentListView.onListViewItemClick(view, i);
                }
            }
        });
        extraView.mMergeAdapter.setItemLongClickListener(commentAdapter, new RecyclerViewEx.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int i) {
                if (commentListView != null) {
                    commentListView.onListViewItemLongClick(view, i);
                    // Reports the long press as handled only when a list view received it.
                    return true;
                }
                return false;
            }
        });

        commentAdapter.setReplyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The publish dialog opens for the detail item and its source, with the click
                // wrapped between the collector's before and after calls.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (detailData != null) {
                    WebDetailParams webDetailParams = detailData.getDetailModule();
                    if (webDetailParams != null) {
                        Services.callMayNull(PublishNavigator.class, navigator -> openPublish(webDetailParams, navigator));
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }

            private void openPublish(WebDetailParams webDetailParams, PublishNavigator navigator) {
                navigator.createPublishDialog(context, webDetailParams.getItem(), webDetailParams.getSource(), false);
            }
        });
    }

    public final void clearAdapterData() {
        if (commentAdapter != null) {
            commentAdapter.removeAllData(true);
        }
    }

    public final void closeDetailDrawer() {
        // Closes only a drawer that is showing, passing false to closeDrawerView.
        if (detailData != null && detailData.getDrawerLayout() != null && isDrawerShowing2()) {
            detailData.getDrawerLayout().closeDrawerView(false);
        }
    }

    public void scrollToCommentChild(int position) {
        if (commentAdapter != null && commentAdapter.getCommentActionHandler() != null) {
            // The position is handed to the action handler as its maximum height.
            commentAdapter.getCommentActionHandler().setMaxHeight(position);
        }
    }

    public final String getArticleId() {
        // Falls back to an empty string without a detail module; detailData itself must not be
        // null.
        if (detailData.getDetailModule() != null) {
            return detailData.getDetailModule().getSource();
        }
        return "";
    }

    public final void setDrawerDisabled(boolean disallow) {
        if (detailData != null && detailData.getDrawerLayout() != null) {
            detailData.getDrawerLayout().setDisableOpenDrawer(disallow);
        }
    }

    public void reset() {
        // Page references and flags are cleared, but commentAdapter, recyclerView and listAdapter
        // remain, so the adapter cleanup below still runs; pendingCommentList and
        // commentSubtabSelected keep their values.
        context = null;
        detailData = null;
        extraView = null;
        commentManager = null;

        pageLoading = false;
        firstPageCommentShown = false;
        scrollToCommentPending = false;

        clearCommentList();
        if (commentAdapter != null) {
            commentAdapter.resetComments();
        }
        clearAdapterData();
    }

    public void setFootViewAddMore(boolean isShowFootView, boolean isShowLoadingView, boolean isFailToLoadData) {
        // Writes directly to the extra view's recycler; does nothing once reset has cleared
        // extraView.
        if (extraView != null && extraView.mRecyclerView != null) {
            extraView.mRecyclerView.setFootViewAddMore(isShowFootView, isShowLoadingView, isFailToLoadData);
        }
    }

    public void bindDetailData(WebDetailParams webDetailParams) {
    }
}
