/*
 * Drives a topic's weibo list screen by forwarding refresh and load-more requests to a
 * WeiboListLoader it creates, then turning the loader's LoaderCallback results into CommonListView
 * states such as loading, error, empty, list content and footer. Result and error handling is
 * posted through TaskBridge rather than run on the calling thread, because the loader builds its
 * requests with setResponseOnMain(false). The controller also edits the adapter data locally,
 * inserting a newly published weibo at the top or removing one by id. After each such edit it asks
 * the loader to put the guide item back at its configured index.
 */
package com.tencent.news.topic.topic.weibo;

import android.text.TextUtils;

import com.tencent.news.biz.weibo.api.WeiboItemStore;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.pubweibo.pojo.PubWeiboItem;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Func1;

public class WeiboListController implements WeiboListLoader.LoaderCallback {
    public WeiboListLoader loader;
    public String channel;
    public TopicItem topicItem;

    public String topicId;

    public CommonListView view;
    public Item headItem;

    /**
     * Static accessor that the anonymous Runnables below use to reach the view of the enclosing
     * controller.
     */
    public static CommonListView getView(WeiboListController weiboListController) {
        return weiboListController.view;
    }

    /**
     * str is the topic id and str2 the channel; the loader receives the same values and this
     * controller as its callback, so every network result comes back through the overrides below.
     */
    public WeiboListController(CommonListView commonListView, TopicItem topicItem, Item item, String str, String str2) {
        this.channel = "";
        this.view = commonListView;
        this.topicItem = topicItem;
        this.headItem = item;
        this.topicId = str;
        this.channel = str2;
        this.loader = new WeiboListLoader(this, topicItem, item, str, str2);
    }

    /**
     * Delegates to the store; prependWeibo calls it through Services.getMayNull so the store
     * service is resolved at call time.
     */
    public static Item createWeiboItem(String str, PubWeiboItem pubWeiboItem, WeiboItemStore weiboItemStore) {
        return weiboItemStore.createItem(str, pubWeiboItem);
    }

    @Override
    public void showMessage(int i, String str) {
        this.view.showErrorCode(i, str);
    }

    @Override
    public void onRequestError(final HttpTagDispatch.HttpTag httpTag) {
        // A failed first-page request ends pull-to-refresh as failed and replaces the list with
        // the error view, while a failed load-more only shows the footer's manual message so items
        // already loaded stay visible; any other tag is ignored.
        TaskBridge.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (HttpTagDispatch.HttpTag.GET_TOPIC_WEIBO_LIST.equals(httpTag)) {
                    WeiboListController.getView(WeiboListController.this).onRefreshComplete(false);
                    WeiboListController.getView(WeiboListController.this).showError();
                } else if (HttpTagDispatch.HttpTag.GET_TOPIC_WEIBO_LIST_MORE.equals(httpTag)) {
                    WeiboListController.getView(WeiboListController.this).showManualMessage();
                }
            }
        });
    }

    @Override
    public void onRequestSuccess(final HttpTagDispatch.HttpTag httpTag, final List<ListItemHolder> list, final boolean hasMore) {
        TaskBridge.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (HttpTagDispatch.HttpTag.GET_TOPIC_WEIBO_LIST.equals(httpTag)) {
                    // A null or empty first page shows the empty state and reports the refresh as
                    // failed; otherwise the adapter data is replaced entirely, not merged.
                    if (list != null && list.size() != 0) {
                        WeiboListController.getView(WeiboListController.this).onRefreshComplete(true);
                        WeiboListController.getView(WeiboListController.this).setAdapterData(list);
                        WeiboListController.getView(WeiboListController.this).showList();
                        if (hasMore) {
                            WeiboListController.getView(WeiboListController.this).setFooterHaveMore();
                        } else {
                            WeiboListController.getView(WeiboListController.this).setFooterNoMore();
                        }
                    } else {
                        WeiboListController.getView(WeiboListController.this).showEmpty();
                        WeiboListController.getView(WeiboListController.this).onRefreshComplete(false);
                    }
                } else if (HttpTagDispatch.HttpTag.GET_TOPIC_WEIBO_LIST_MORE.equals(httpTag)) {
                    // Load-more pages are appended, and an empty page forces the no-more footer
                    // even if hasMore is true.
                    if (list != null && list.size() != 0) {
                        WeiboListController.getView(WeiboListController.this).addAdapterData(list);
                        if (hasMore) {
                            WeiboListController.getView(WeiboListController.this).setFooterHaveMore();
                        } else {
                            WeiboListController.getView(WeiboListController.this).setFooterNoMore();
                        }
                    } else {
                        WeiboListController.getView(WeiboListController.this).setFooterNoMore();
                    }
                }
            }
        });
    }

    public void prependWeibo(String str, PubWeiboItem pubWeiboItem) {
        final String str2 = str;
        List arrayList = new ArrayList();
        // The new item is built from the published weibo and wrapped in a one-element list so it
        // can go through the loader's buildListItems like server data.
        arrayList.add(Services.getMayNull(WeiboItemStore.class, store -> createWeiboItem(str, pubWeiboItem, store)));
        List adapterData = this.view.getAdapterData();
        // Without this fallback, a view that has no adapter data yet could not receive the
        // prepended item.
        if (adapterData == null) {
            adapterData = new ArrayList();
        }
        // The insert is skipped when any NewsListItem already carries this id, so a weibo that is
        // already listed is not shown twice.
        if (!ListItemUtils.anyMatch(adapterData, new Func1<ListItemHolder, Boolean>() {
            @Override
            public Boolean call(ListItemHolder listItemHolder) {
                if (listItemHolder == null || !(listItemHolder instanceof NewsListItem)) {
                    return Boolean.valueOf(false);
                }
                return Boolean.valueOf(
                        StringUtil.isEqualNonEmpty(
                                str2,
                                ItemStaticMethod.safeGetId(
                                        ((NewsListItem) listItemHolder)
                                                .getItem()
                                )
                        )
                );
            }
        })) {
            // Inserting at index 0 shifts every row down by one, so the guide item is moved
            // afterwards; for example, with guideIndex 2 the guide moves from 2 to 3 and
            // moveGuideItem puts it back at 2.
            adapterData.addAll(0, buildListItems(arrayList));
            this.loader.moveGuideItem(adapterData);
            this.view.setAdapterData(adapterData);
        }
    }

    public void removeWeibo(String str) {
        List adapterData = this.view.getAdapterData();
        if (adapterData != null) {
            // The loop keeps going after a match, so every NewsListItem whose id equals str is
            // removed, not only the first.
            Iterator it = adapterData.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ListItemHolder listItemHolder = (ListItemHolder) it.next();
                if (listItemHolder instanceof NewsListItem) {
                    KmmBaseFeedsItem item = ((NewsListItem) listItemHolder).getItem();
                    if (item != null && item.getId() != null && item.getId().equals(str)) {
                        it.remove();
                    }
                }
            }
        }
        this.loader.moveGuideItem(adapterData);
        this.view.setAdapterData(adapterData);
        // Once the last row has been removed, the empty state is shown through a posted task
        // instead of an empty list.
        if (CollectionUtils.isEmpty(adapterData)) {
            TaskBridge.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    WeiboListController.getView(WeiboListController.this).showEmpty();
                }
            });
        }
    }

    /**
     * Delegates to the loader so that locally added items get the same filtering and title flag as
     * loaded pages.
     */
    public List<ListItemHolder> buildListItems(List<Item> list) {
        return this.loader.buildListItems(list);
    }

    public void refreshWeiboList(String str) {
        // An empty topic id returns before any UI change, so no loading state is shown.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.view.showLoading();
        // When offline, the loading state just shown is replaced by the error view 100 ms later
        // rather than straight away.
        if (!NetStatusHelper.isConnected()) {
            TaskBridge.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    WeiboListController.getView(WeiboListController.this).showError();
                }
            }, 100L);
            return;
        }
        // showRetry only makes the list footer visible before the request starts; the connection is
        // checked again just before the request is sent.
        this.view.showRetry();
        if (NetStatusHelper.isConnected()) {
            this.loader.requestWeiboList(str);
        }
    }

    public void handleLoadMore(String str) {
        // The loader returns false without sending anything when the id is empty or the last page
        // reported no more data; the footer then shows no-more at once.
        if (!this.loader.loadMore(str)) {
            this.view.setFooterNoMore();
        }
    }

    /**
     * Unlike refreshWeiboList, a pull-to-refresh keeps the current list on screen and shows no
     * loading state; every path here either starts a request or ends the refresh as failed.
     */
    public void onRefresh(String str) {
        if (TextUtils.isEmpty(str)) {
            this.view.onRefreshComplete(false);
        } else if (NetStatusHelper.isConnected()) {
            this.loader.requestWeiboList(str);
        } else {
            // Offline refreshes show a no-network toast and end the refresh as failed.
            ToastHelper2.getInstance().showSafe(AppUtil.getGlobalApplication().getResources().getString(ResourceIdTable.string_http_data_nonet));
            this.view.onRefreshComplete(false);
        }
    }
}
