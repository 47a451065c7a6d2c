/*
 * Contract a list page implements so its list items can reach it. Items get the binder, adapter
 * and recycler view, the channel and search words, and the paging state. They also get callbacks
 * for clicks, dislikes, shares, item replacement and removal, and refresh. It is also a
 * ServiceLocator and a CanInterceptListener. beforeCommentClick is the only method with a default
 * body.
 */
package com.tencent.news.ui.listitem;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.logic.CanInterceptListener;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SearchSingleWord;
import com.tencent.news.newarch.CommentUiState;
import com.tencent.news.newslist.entry.ListItemBinder;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;

import java.util.List;

import rx.functions.Func1;

public interface ListItemHost extends CanInterceptListener, ServiceLocator {
    ListItemBinder getEntryInfo();

    @Nullable
    ItemClickListener getDividerProvider();

    @Nullable
    ItemActionCallback getListHeaderHelper();

    RecyclerView.Adapter getListAdapter();

    @Nullable
    AbsPullRefreshRecyclerView getRecyclerView();

    /**
     * May be null; ListItemServiceUtils.getService then returns null and putService does nothing.
     */
    @Nullable
    ServiceLocator getServiceRegistry();

    boolean useClickVideoCover();

    /**
     * Lets the host refuse dislikes per item.
     */
    boolean canDislikeItem(Item item);

    boolean canHandleRequest(@NonNull CommentUiState commentUiState);

    IChannelModel getChannelModel();

    List<SearchSingleWord> getSearchWords();

    boolean hasMoreData();

    boolean isLoadingMore();

    /**
     * The message may be null here. ListItemServiceUtils.dislikeItem skips this step and calls
     * onDislikeConfirmed with a message built by DislikeToastUtils.
     */
    void onDislikeClick(Item item, View view, DislikeToastType dislikeToastType, @Nullable String message);

    void onDislikeConfirmed(Item item, View view, String message);

    void onItemCardClick(View view, NewsListItem newsListItem);

    void onItemChildClick(View view, Item item, int position);

    void onItemClick(View view, Item item, int position, Bundle extras);

    /**
     * Both items must be non-null.
     */
    void onItemReplaced(@NonNull Item original, @NonNull Item replacement);

    void onItemShare(Item item, View view);

    void onPageRefresh();

    /**
     * The predicate is an RxJava Func1 from Item to Boolean, passed with the item and its
     * position.
     */
    void removeItemIf(@NonNull Func1<Item, Boolean> predicate, Item item, int position);

    /**
     * The int type is passed through as is, alongside the refreshing flag.
     */
    void setRefreshing(int type, boolean refreshing);

    /**
     * Called by a list item's comment button just before the click goes to getDividerProvider(), so
     * the host can get ready for the comment page; hosts that need nothing before it keep this.
     */
    default void beforeCommentClick() {
    }
}
