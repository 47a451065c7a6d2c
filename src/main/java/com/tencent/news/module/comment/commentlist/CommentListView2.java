/*
 * Declares the view side of the comment list, as a BaseView typed on CommentListController. It
 * covers setting up views and listeners, and filling the adapter with comment groups. It also
 * shows load, empty and retry states, controls the footer for paging and sofa layouts, and updates
 * rows when comments are voted up, down or pinned. It exposes the underlying
 * PullRefreshRecyclerView and CommentListAdapter for direct access.
 */
package com.tencent.news.module.comment.commentlist;

import android.content.Context;
import android.view.View;

import com.tencent.news.comment.Guide;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.BaseView;
import com.tencent.news.module.comment.adapter.CommentListAdapter;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;

import java.util.List;

/**
 * 评论列表UI逻辑展示处理实现类接口
 */
public interface CommentListView2 extends BaseView<CommentListController> {

    void initView();

    void initListener();

    void removeSofaLonelyView();

    void setFootViewShortText(int str);

    /**
     * 更新评论列表界面
     * @param dataList 数据列表
     */
    void adapterInitDataList(List<Comment[]> dataList, boolean isSinaWeiBo, Comment pinedComment);

    /**
     * Overload without a pinned comment. The single-argument form below takes only the data.
     */
    void adapterInitDataList(List<Comment[]> dataList, boolean isSinaWeiBo);

    boolean adapterIsNotNull();

    void setOnRetryClickListener(View.OnClickListener listener);

    void setFootViewLonely(boolean enableLonely);

    /**
     * Raw comment groups, as opposed to the CommentGroup wrappers from getAdapterWrapperDataList.
     */
    List<Comment[]> getAdapterDataList();

    void adapterInitDataList(List<Comment[]> data);

    void setSofaLoneLyView();

    List<CommentGroup> getAdapterWrapperDataList();

    int getAdapterDataCount();

    void setAdapterItemInflater(boolean isItemTypeCompleted);

    /**
     * The type passed here is what getShowState reports back.
     */
    void showState(int type);

    void makeTop(Comment comment);

    void listViewDoAdRateTask();

    void onDownComment(String id, String action);

    void onUpComment(String id, String action);

    void setListViewSelection(int position);

    void reInitListener();

    void onThumbDownComment(String id, boolean isRefresh);

    void clearListViewFootView();

    PullRefreshRecyclerView getmListView();

    void setListViewFootVisibility(boolean isVisible);

    CommentListAdapter getAdapter();

    int getShowState();

    /**
     * The three flags together choose the footer: whether a footer is needed, whether this is the
     * last page, and whether there is no more data.
     */
    void setListViewFootViewAddMore(boolean needFoot, boolean lashPage, boolean noDataMore);

    void setAdapterItem(Item item);

    void reSetOperationHandler();

    boolean needLocationInfo();

    void setGuide(Guide guide);

    void doRefreshTitleBarTask();

    void enableListenDispatchDraw(RxBus rxBus);

    Context getInputContext();

    int getCommentListType();

    /**
     * The flag decides whether the failure state is shown once the pull refresh completes.
     */
    void onListViewRefreshComplete(boolean showFailState);

    /**
     * Lets the list view be released when the page goes away.
     */
    void releaseListView();
}
