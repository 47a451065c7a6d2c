/*
 * Drives the topic choice list screen, which is fed by two TopicChoiceData sources. The main
 * source loads the first page, further pages and weibo pages, and its callbacks become
 * TopicChoiceView updates posted to the TaskBridge dispatcher. The second source is created on the
 * first requestRefresh and polls the same list in the background. It compares what it gets with
 * the main list and publishes the count of new items as a TopicChoiceEvent on RxBus. Polling
 * reposts one shared Runnable every refreshIntervalSeconds, and updateTabInfo sets that interval.
 * Once cancelRefresh runs, nothing in this class turns polling back on.
 */
package com.tencent.news.topic.topic.choice;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.pubweibo.event.PubWeiboItemEvent;
import com.tencent.news.topic.topic.view.topicheader.TopicQAGuestView;
import com.tencent.news.topic.topic.view.topicheader.presenter.TopicQaGuestPresenter;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.List;

public class TopicChoicePresenter implements TopicChoiceData.TopicChoiceCallback {

    /**
     * Main data source; its callbacks come back to this presenter and are the only ones that
     * change the visible list.
     */
    public TopicChoiceData listPresenter;

    /**
     * Background polling source, created lazily in requestRefresh; its callbacks count new items,
     * adjust the interval and reschedule, but never call the view.
     */
    public TopicChoiceData refreshPresenter;

    /**
     * Stays null unless shouldShowQaGuest held for topicItem at construction, which is why
     * refreshQaGuest checks it.
     */
    public TopicQaGuestPresenter qaGuestPresenter;

    public TopicChoiceView view;
    public String tpid = "";

    @Nullable
    public TopicItem topicItem;

    @Nullable
    public Item item;

    public String channel;
    /**
     * One reusable polling Runnable, so removeCallbacks in scheduleRefresh and cancelRefresh can
     * find and drop an earlier post.
     */
    public Runnable refreshTask;

    /**
     * Polling delay in seconds; it stays 0 until updateRefreshInterval stores a value, and 0 would
     * post the refresh with no delay.
     */
    public int refreshIntervalSeconds;

    /**
     * Gate checked by scheduleRefresh; cancelRefresh clears it and this class never sets it true
     * again, so stopped polling stays stopped for this presenter.
     */
    public boolean refreshEnabled = true;

    /**
     * Only the main source is built here. initQaGuestView runs last because it reads view,
     * topicItem and channel, which must already be assigned.
     */
    public TopicChoicePresenter(Context context, TopicChoiceView view, TopicItem topicItem, Item item, String channel, String tpId) {
        this.view = view;
        this.topicItem = topicItem;
        this.item = item;
        this.channel = channel;
        this.tpid = tpId;
        listPresenter = new TopicChoiceData(this, topicItem, item, channel, tpId);

        initQaGuestView(context);
    }

    /**
     * True only for a non-null topic flagged to show guests as its header that has at least one
     * guest in its list.
     */
    public static boolean shouldShowQaGuest(TopicItem topicItem) {
        return topicItem != null
                && topicItem.mShowGuestAsHeaderView
                && !CollectionUtils.isEmpty(topicItem.getQAGuestList());
    }

    /**
     * Each call reuses the same polling source, and every completion, success or failure, calls
     * scheduleRefresh again, so polls repeat until cancelRefresh runs.
     */
    public final void requestRefresh() {
        logInfo("开始请求更新");
        if (refreshPresenter == null) {
            refreshPresenter = new TopicChoiceData(new TopicChoiceData.TopicChoiceCallback() {
                @Override
                public int getMaxIndex() {
                    // The polling source reports index 0 instead of the view topic's false insert
                    // position that the main presenter returns.
                    return 0;
                }

                @Override
                public void showToast(int code, String errorMsg) {

                }

                @Override
                public void onPublishCancelled() {

                }

                @Override
                public void updateTabInfo(final int refreshIntervalSeconds, final int newTopicSelectStatus) {
                    updateIntervalOf(TopicChoicePresenter.this, refreshIntervalSeconds, newTopicSelectStatus);
                }

                @Override
                public void onDataLoaded(HttpTagDispatch.HttpTag tag, List<ListItemHolder> listItemHolders, boolean hasMore, int index) {
                    // Counts polled items against the currently shown main list, limited by the
                    // remote config value; only a positive count is published, so listeners get no
                    // event when nothing is new.
                    int newCount = ListItemUtils.countNewItemsLimited(getListPresenter(TopicChoicePresenter.this).getNewsList(), getRefreshPresenter(TopicChoicePresenter.this).getNewsList(),
                            RemoteConfigValues.getTopicSelectUpdateLimit());
                    if (newCount > 0) {
                        RxBus.getDefault().publish(new TopicChoiceEvent(newCount));
                    }

                    logInfoOf(TopicChoicePresenter.this, "请求更新成功，更新条数：" + newCount);
                    // Rescheduling after every successful poll keeps polling at the current
                    // interval.
                    scheduleRefreshOf(TopicChoicePresenter.this);
                }

                @Override
                public void onLoadFailed(HttpTagDispatch.HttpTag tag, int currentRequestPage) {
                    logInfoOf(TopicChoicePresenter.this, "请求更新失败");
                    scheduleRefreshOf(TopicChoicePresenter.this);
                }
            }, topicItem, item, channel, tpid);
        }
        // A null topicItem polls with an empty id, which loadTopicSelectList ignores; tpid is the
        // scheme_from tips that TopicChoiceFragment passes, not a topic id.
        refreshPresenter.loadTopicSelectList(topicItem != null ? topicItem.getTpid() : "", false);
    }

    /**
     * An empty id does nothing. The loading state is shown only while the main list is empty, so a
     * list already on screen stays visible during a reload.
     */
    public void loadTopicData(String topicID) {
        if (TextUtils.isEmpty(topicID)) {
            return;
        }
        if (CollectionUtils.isEmpty(listPresenter.getNewsList())) {
            view.showLoading();
        }
        // When offline, the error page is posted with a 100 ms delay and no request is made.
        if (!NetStatusHelper.isConnected()) {
            TaskBridge.getDispatcher().postDelayed(new Runnable() {
                @Override
                public void run() {
                    TopicChoicePresenter.getView(TopicChoicePresenter.this).showError();
                }
            }, 100);

            return;
        }
        // showRetry runs before the load; if the network drops between the two connectivity checks
        // the load is skipped, but the -1 event below is still published.
        view.showRetry();
        if (NetStatusHelper.isConnected()) {
            listPresenter.loadTopicSelectList(topicID, false);
        }
        // A -1 event follows every online first-page request.
        RxBus.getDefault().publish(new TopicChoiceEvent(-1));
    }

    public static TopicChoiceView getView(TopicChoicePresenter p) {
        return p.view;
    }

    public void reloadList() {
        listPresenter.refreshView(-1);
    }

    public void loadMoreTopicData(String topicID) {
        listPresenter.loadMoreSelectList(topicID);
    }

    public void clearData() {
        listPresenter.markFinished();
    }

    /**
     * Pull-to-refresh path: an empty id or no network ends the refresh with false at once, while a
     * real load ends later through renderSelectList or onLoadFailed.
     */
    public void refreshTopicData(String topicID) {
        if (TextUtils.isEmpty(topicID)) {
            view.onRefreshComplete(false);
            return;
        }
        if (NetStatusHelper.isConnected()) {
            listPresenter.loadTopicSelectList(topicID, true);
            RxBus.getDefault().publish(new TopicChoiceEvent(-1));
        } else {
            ToastHelper2.getInstance().showSafe(AppUtil.getGlobalApplication().getResources().getString(ResourceIdTable.string_http_data_nonet));
            view.onRefreshComplete(false);
        }
    }

    /**
     * Removes the item with this id from the main source; nothing is loaded.
     */
    public void loadTopicList(String topicID) {
        listPresenter.removeItem(topicID);
    }

    public void onWeiboPublished(String id, PubWeiboItemEvent event) {
        listPresenter.onWeiboPublished(id, event);
    }

    /**
     * The answer comes entirely from the main source's updateCommentCount.
     */
    public boolean canSubmitContent(String id, String content, long giphyContentsLength) {
        return listPresenter.updateCommentCount(id, content, giphyContentsLength);
    }

    @Override
    public void showToast(int msgId, String errorMsg) {
        view.showErrorCode(msgId, errorMsg);
    }

    /**
     * Reads the topic from the view rather than from this presenter's topicItem field; returns 0
     * when the view has no topic.
     */
    @Override
    public int getMaxIndex() {
        TopicItem item = view.getTopicItem();
        return item == null ? 0 : item.getFalseInsertPos();
    }

    public static TopicChoiceData getListPresenter(TopicChoicePresenter p) {
        return p.listPresenter;
    }

    public static TopicChoiceData getRefreshPresenter(TopicChoicePresenter p) {
        return p.refreshPresenter;
    }

    public static void logInfoOf(TopicChoicePresenter p, String msg) {
        p.logInfo(msg);
    }

    public static void scheduleRefreshOf(TopicChoicePresenter p) {
         p.scheduleRefresh();
    }
    public static void updateIntervalOf(TopicChoicePresenter p, int intervalSeconds, int status) {
        p.updateRefreshInterval(intervalSeconds, status);
    }

    /**
     * The status is checked first, so a negative status cancels polling whatever the interval is.
     * A non-positive interval also cancels and is stored. An unchanged positive interval returns
     * without reposting, so the pending post keeps its timing: 30 then 30 schedules once, while 30
     * then 60 reposts with a 60 s delay. After any cancel, later positive intervals are stored but
     * scheduleRefresh returns at once.
     */
    public final void updateRefreshInterval(int intervalSeconds, int status) {
        // 状态为负：发出通知并停止定时刷新
        if (status < 0) {
            RxBus.getDefault().publish(new TopicChoiceEvent(true));
            cancelRefresh();
            return;
        }
        if (intervalSeconds <= 0) {
            cancelRefresh();
            refreshIntervalSeconds = intervalSeconds;
            return;
        }
        if (intervalSeconds == refreshIntervalSeconds) {
            return;
        }
        refreshIntervalSeconds = intervalSeconds;
        scheduleRefresh();
    }

    @Override
    public void updateTabInfo(int refreshIntervalSeconds, int newTopicSelectStatus) {
        updateRefreshInterval(refreshIntervalSeconds, newTopicSelectStatus);
    }

    /**
     * Work is posted to the dispatcher, then routed by tag: a first page replaces the list, while
     * more-select and both weibo tags append. Any other tag is ignored.
     */
    @Override
    public void onDataLoaded(final HttpTagDispatch.HttpTag tag, final List<ListItemHolder> listItemHolders,
                             final boolean hasMore, final int curPageCount) {
        TaskBridge.getDispatcher().post(
                new Runnable() {
                    @Override
                    public void run() {
                        if (HttpTagDispatch.HttpTag.GET_TOPIC_SELECT_LIST.equals(tag)) {
                            dispatchSelectList(TopicChoicePresenter.this, listItemHolders, curPageCount, hasMore);
                        } else if (HttpTagDispatch.HttpTag.GET_TOPIC_SELECT_LIST_MORE.equals(tag)) {
                            dispatchMoreList(TopicChoicePresenter.this, listItemHolders, hasMore);
                        } else if (HttpTagDispatch.HttpTag.GET_TOPIC_WEIBO_LIST.equals(tag) || HttpTagDispatch.HttpTag.GET_TOPIC_WEIBO_LIST_MORE.equals(tag)) {
                            dispatchMoreList(TopicChoicePresenter.this, listItemHolders, hasMore);
                        }
                    }
                }
        );
    }

    public static void dispatchSelectList(TopicChoicePresenter p, List<ListItemHolder> listItemHolders, int curPageCount, boolean hasMore) {
        p.renderSelectList(listItemHolders, curPageCount, hasMore);
    }

    public static void dispatchMoreList(TopicChoicePresenter p, List<ListItemHolder> listItemHolders, boolean hasMore) {
        p.appendList(listItemHolders, hasMore);
    }

    /**
     * A failed first page ends the refresh and shows the error page; a failed more or weibo page
     * only shows the footer's manual message and leaves the list as it is. Other tags are ignored.
     */
    @Override
    public void onLoadFailed(final HttpTagDispatch.HttpTag tag, int currentRequestPage) {
        TaskBridge.getDispatcher().post(
                new Runnable() {
                    @Override
                    public void run() {
                        if (HttpTagDispatch.HttpTag.GET_TOPIC_SELECT_LIST.equals(tag)) {
                            getView(TopicChoicePresenter.this).onRefreshComplete(false);
                            getView(TopicChoicePresenter.this).showError();
                        } else if (HttpTagDispatch.HttpTag.GET_TOPIC_SELECT_LIST_MORE.equals(tag)) {
                            getView(TopicChoicePresenter.this).showManualMessage();
                        } else if (HttpTagDispatch.HttpTag.GET_TOPIC_WEIBO_LIST.equals(tag)) {
                            getView(TopicChoicePresenter.this).showManualMessage();
                        } else if (HttpTagDispatch.HttpTag.GET_TOPIC_WEIBO_LIST_MORE.equals(tag)) {
                            getView(TopicChoicePresenter.this).showManualMessage();
                        }
                    }
                }
        );
    }

    /**
     * Clears the flag even when no task was ever created, so calling this before any polling still
     * blocks every later scheduleRefresh.
     */
    public final void cancelRefresh() {
        if (refreshTask != null) {
            TaskBridge.getDispatcher().removeCallbacks(refreshTask);
        }
        refreshEnabled = false;
    }

    /**
     * Removing before posting leaves at most one pending post of refreshTask, however often this
     * runs.
     */
    public final void scheduleRefresh() {
        if (!refreshEnabled) {
            return;
        }
        if (refreshTask == null) {
            refreshTask = new Runnable() {
                @Override
                public void run() {
                    requestRefreshOf(TopicChoicePresenter.this);
                }
            };
        }
        logInfo("可以请求更新，延迟interval：" + refreshIntervalSeconds + "s");
        TaskBridge.getDispatcher().removeCallbacks(refreshTask);
        // The delay is converted to milliseconds, e.g. 30 s becomes 30000 ms.
        TaskBridge.getDispatcher().postDelayed(refreshTask, refreshIntervalSeconds * 1000);
    }

    public static void requestRefreshOf(TopicChoicePresenter p) {
        p.requestRefresh();
    }

    public final void logInfo(String content) {
        LogFacade.warnMessage("TopicChoicePresenter", content);
    }

    /**
     * An empty or null page shows the empty state; otherwise the page replaces the adapter data
     * and the footer follows hasMore. onRefreshComplete is reported only when curPageCount is 1,
     * true if items arrived and false if none did.
     */
    public final void renderSelectList(List<ListItemHolder> listItemHolders, int curPageCount, boolean hasMore) {
        if (listItemHolders == null || listItemHolders.size() == 0) {
            view.showEmpty();
            if (1 == curPageCount) {
                view.onRefreshComplete(false);
            }
        } else {
            if (1 == curPageCount) {
                view.onRefreshComplete(true);
            }
            view.setAdapterData(listItemHolders);
            view.showList();
            if (hasMore) {
                view.setFooterHaveMore();
            } else {
                view.setFooterNoMore();
            }
        }

    }

    /**
     * Pausing stops polling for good, because of refreshEnabled, and releases the main source when
     * present.
     */
    public void onPause() {
        cancelRefresh();
        if (listPresenter != null) {
            listPresenter.release();
        }
    }

    /**
     * Posted to the dispatcher so the view reruns its refresh after a cancelled publish.
     */
    @Override
    public void onPublishCancelled() {
        TaskBridge.getDispatcher().post(
                new Runnable() {
                    @Override
                    public void run() {
                        getView(TopicChoicePresenter.this).onRefresh();
                    }
                }
        );
    }

    /**
     * Builds the Q&A guest header only when shouldShowQaGuest holds. It binds the topic and
     * channel, installs the header on the view, and ties skin changes to refreshFocus.
     */
    public final void initQaGuestView(Context context) {
        if (!shouldShowQaGuest(topicItem)) {
            return;
        }
        TopicQAGuestView qaGuestView = new TopicQAGuestView(context);
        qaGuestPresenter = new TopicQaGuestPresenter(qaGuestView);
        qaGuestPresenter.bindData(topicItem, channel);
        view.setHeaderView(qaGuestView);
        SkinHelper.bindSkin(qaGuestView, new Skinnable() {
            @Override
            public void applySkin() {
                // Reads the presenter through the field, which was assigned above before the skin
                // binding was registered.
                getQaGuestPresenter(TopicChoicePresenter.this).refreshFocus();
            }

            @Override
            public void applyTextFont() {
                // Font changes need no update here; the listener stays registered so skin
                // changes keep refreshing focus.
            }
        });
    }

    public static TopicQaGuestPresenter getQaGuestPresenter(TopicChoicePresenter p) {
        return p.qaGuestPresenter;
    }

    /**
     * Does nothing when no guest header was built.
     */
    public void refreshQaGuest() {
        if (qaGuestPresenter != null) {
            qaGuestPresenter.refreshFocus();
        }
    }

    /**
     * An empty or null page marks the footer as no more without touching the adapter.
     */
    public final void appendList(List<ListItemHolder> listItemHolders, boolean hasMore) {
        if (listItemHolders == null || listItemHolders.size() == 0) {
            view.setFooterNoMore();
            return;
        }
        // 给后面加数据
        view.addAdapterData(listItemHolders);
        if (hasMore) {
            view.setFooterHaveMore();
        } else {
            view.setFooterNoMore();
        }
    }

}
