/*
 * Drives a topic's video list screen: load and refresh check the topic id and the network, set the
 * view's state, and ask the TopicVideoListPresenter for a first or next page. Each page comes back
 * later through onNext into onVideoListResult, which replaces or appends the adapter data
 * depending on the result's request tag. videoItems keeps the items from earlier results so
 * setListData can count how many items a refresh adds before it clears them. The constructor
 * subscribes right away, so every request issued through dataManager afterwards reports back to
 * this object.
 */
package com.tencent.news.topic.topic.videofragment;

import android.text.TextUtils;

import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.res.ResStrings;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.pubweibo.event.PubWeiboItemEvent;
import com.tencent.news.topic.topic.choice.adapter.ItemHolderFactory;
import com.tencent.news.topic.topic.util.TopicUtils;
import com.tencent.news.topic.topic.videofragment.model.VideoListResult;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppContextHolder;
import com.tencent.news.utils.tip.ToastHelper;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * Presenter for a topic's video tab. Receives VideoListResult values through rx onNext from
 * the list data manager and routes them to the view; onError and onCompleted are ignored, so
 * failures only surface as results with fromCache false.
 */
public class TopicVideoPresenter implements Observer {
    public TopicItem topicItem;
    public TopicVideoContract.ContractView view;
    public boolean firstLoad = true;
    public List<Item> videoItems = new ArrayList();
    public TopicVideoListPresenter dataManager;

    public TopicVideoPresenter(TopicVideoContract.ContractView contractView, String str, Item item, TopicItem topicItem) {
        this.view = contractView;
        this.topicItem = topicItem;
        this.dataManager = new TopicVideoListPresenter(str, item, topicItem, false);
        this.dataManager.subscribe(this);
    }

    @Override // rx.Observer
    public void onCompleted() {
    }

    @Override // rx.Observer
    public void onError(Throwable throwable) {
    }

    @Override // rx.Observer
    public void onNext(Object value) {
        // A value of any other type makes this cast throw ClassCastException; null passes the cast
        // and is ignored by onVideoListResult.
        onVideoListResult((VideoListResult) value);
    }

    public void loadVideoList() {
        // Without a topic id nothing is requested and no loading state is shown.
        if (TextUtils.isEmpty(this.topicItem.getTpid())) {
            return;
        }
        this.view.showLoading();
        if (!NetStatusHelper.isConnected()) {
            // When offline, the error view replaces the loading view only after a 100 ms delay
            // posted through TaskBridge.
            TaskBridge.getInstance().postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    TopicVideoPresenter.this.view.showError();
                }
            }, 100L);
            return;
        }
        this.view.showRetry();
        if (NetStatusHelper.isConnected()) {
            this.dataManager.requestFirstPage();
        }
    }

    public void loadMore() {
        this.dataManager.requestNextPage();
    }

    /**
     * Unlike loadVideoList, this shows no loading view; when offline it ends the pull-to-refresh
     * with false and shows a toast instead of the error view.
     */
    public void refreshVideoList() {
        if (TextUtils.isEmpty(this.topicItem.getTpid())) {
            return;
        }
        if (!NetStatusHelper.isConnected()) {
            TaskBridge.getInstance().postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    TopicVideoPresenter.this.view.onRefreshComplete(false);
                    ToastHelper.getInstance().showSafe(AppContextHolder.getContext().getResources().getString(ResStrings.oauth_nonetworkerror));
                }
            }, 100L);
            return;
        }
        this.view.showRetry();
        if (NetStatusHelper.isConnected()) {
            this.dataManager.requestFirstPage();
        }
    }

    public void handleWeiboEvent(String str, PubWeiboItemEvent event) {
        this.dataManager.onPublishWeibo(str, event);
    }

    public void removeWeibo(String str) {
        this.dataManager.removeItemById(str);
    }

    public void cancelRequest() {
        this.dataManager.notifyCachedList();
    }

    /**
     * The list request parameter the page last handed over (TopicVideoFragment.onRequestParamChanged).
     */
    public String requestParam;

    public void setRequestParam(String param) {
        this.requestParam = param;
    }

    public TopicVideoListPresenter getDataManager() {
        return this.dataManager;
    }

    public boolean canAddVideo(String str, String str2, long value) {
        return this.dataManager.hasItemInTopic(str, str2, value);
    }

    public void onVideoListResult(VideoListResult result) {
        if (result == null) {
            return;
        }
        if (result.success) {
            List<ListItemHolder> convertItems = convertItems(result.items);
            // GET_TOPIC_VIDEO_LIST and GET_TOPIC_VIDEO_ADD_DEL_WEIBO replace the whole list and
            // GET_TOPIC_VIDEO_LIST_MORE appends to it; a successful result with any other tag
            // changes no view but still reaches the addAll below.
            if (!HttpTagDispatch.HttpTag.GET_TOPIC_VIDEO_LIST.equals(result.requestTag) && !HttpTagDispatch.HttpTag.GET_TOPIC_VIDEO_ADD_DEL_WEIBO.equals(result.requestTag)) {
                if (HttpTagDispatch.HttpTag.GET_TOPIC_VIDEO_LIST_MORE.equals(result.requestTag)) {
                    appendListData(result, convertItems);
                }
            } else {
                setListData(result, convertItems);
            }
            // Runs after setListData has cleared videoItems, so after a replace it holds only this
            // result's items; after an append it grows by the new page.
            this.videoItems.addAll(result.items);
            return;
        }
        // A failed first-page load gets the full error view; a failed page or add/delete request
        // only gets the manual message, and the list already shown stays.
        if (HttpTagDispatch.HttpTag.GET_TOPIC_VIDEO_LIST.equals(result.requestTag)) {
            this.view.showError();
        } else {
            this.view.showManualMessage();
        }
    }

    public final void setListData(VideoListResult result, List<ListItemHolder> list) {
        // The refresh tip is shown only when firstLoad is already false; firstLoad is cleared once
        // the first list has been set, so the tip appears on later refreshes.
        if (!this.firstLoad && !HttpTagDispatch.HttpTag.GET_TOPIC_VIDEO_ADD_DEL_WEIBO.equals(result.requestTag)) {
            // The new-item count compares the previous videoItems with the incoming items, so it
            // must run before videoItems is cleared below.
            this.view.showErrorCode(0, TopicUtils.formatWording(result.message, ListItemUtils.countNewItems(this.videoItems, result.items)));
        }
        this.firstLoad = false;
        this.videoItems.clear();
        // For a null or empty list the footer is left unchanged and the empty view is shown.
        if (list != null && list.size() != 0) {
            this.view.setAdapterData(list);
            this.view.onRefreshComplete(true);
            this.view.showList();
            if (result.hasMore) {
                this.view.setFooterHaveMore();
                return;
            } else {
                this.view.setFooterNoMore();
                return;
            }
        }
        this.view.showEmpty();
        this.view.onRefreshComplete(true);
    }

    /**
     * Null entries are skipped, so the result can be shorter than the input. Each item is changed
     * in place by setUseTopicTitle, and these are the same objects later stored in videoItems.
     * Returns a new list, which is empty but not null for null or empty input.
     */
    public static List<ListItemHolder> convertItems(List<Item> list) {
        ArrayList arrayList = new ArrayList();
        if (list == null || list.size() == 0) {
            return arrayList;
        }
        for (int i = 0; i < list.size(); i++) {
            Item item = list.get(i);
            if (item != null) {
                item.setUseTopicTitle(true);
                arrayList.add(ItemHolderFactory.createHolder(item));
            }
        }
        return arrayList;
    }

    /**
     * An empty page leaves the adapter untouched and updates only the footer from hasMore.
     */
    public final void appendListData(VideoListResult result, List<ListItemHolder> list) {
        if (list == null || list.size() == 0) {
            if (result.hasMore) {
                this.view.setFooterHaveMore();
                return;
            } else {
                this.view.setFooterNoMore();
                return;
            }
        }
        this.view.addAdapterData(list);
        if (result.hasMore) {
            this.view.setFooterHaveMore();
        } else {
            this.view.setFooterNoMore();
        }
    }

    /**
     * Static accessor that returns the view field of the given presenter.
     */
    public static TopicVideoContract.ContractView getView(TopicVideoPresenter topicVideoPresenter) {
        return topicVideoPresenter.view;
    }
}
