/*
 * Connects the article list view to the model: view actions go down as model calls, and the
 * TopicArticleCallback methods post each resulting view update through the TaskBridge dispatcher.
 * load and refresh(String) start a first-page request through the model's loadMore and
 * onItemExpose, loadMore asks for the next page through onItemClick, and refresh() re-renders from
 * data the model already holds. The constructor passes this presenter to the model's bind together
 * with the topic and two strings.
 */
package com.tencent.news.topic.topic.article;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicChannel;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.tip.ToastHelper;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.List;

/**
 * All four callback methods touch the view only inside posted runnables.
 */
public class TopicArticleListPresenter implements TopicArticlePresenter.TopicArticleCallback {
    /**
     * Item passed along with every model request.
     */
    public Item newsItem;
    public TopicArticlePresenter model;
    public TopicArticleListView view;
    public TopicItem topicItem;

    /**
     * Stores the view, topic, item and model, then calls bind on the model with this presenter,
     * the topic and both strings.
     */
    public TopicArticleListPresenter(TopicArticleListView topicArticleListView, TopicItem topicItem, Item item, TopicArticlePresenter topicArticlePresenter, String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8860, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, topicArticleListView, topicItem, item, topicArticlePresenter, str, str2);
            return;
        }
        this.view = topicArticleListView;
        this.topicItem = topicItem;
        this.newsItem = item;
        this.model = topicArticlePresenter;
        topicArticlePresenter.bind(this, topicItem, str, str2);
    }

    /**
     * Shows a code and message; the model uses this with code 0 for its recommendation wording.
     */
    @Override
    public void onError(int i, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8860, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, i, str);
            return;
        }
        // Like the other callbacks, this one is posted to the dispatcher before it calls the view.
        final int code = i;
        final String msg = str;
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                TopicArticleListPresenter.this.view.showErrorCode(code, msg);
            }
        });
    }

    /**
     * First-page data replaces the adapter contents and next-page data is appended; in both cases
     * the flag chooses between the has-more and no-more footer.
     */
    @Override
    public void onDataLoaded(final String str, final List<ListItemHolder> list, final boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8860, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, str, list, Boolean.valueOf(z)});
            return;
        }
        TaskBridge.getDispatcher().post(new Runnable() {
            {
                // Instance initializer: it only passes the captured values to a registered
                // redirector, and the runnable is still built and posted.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8858, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicArticleListPresenter.this, str, list, Boolean.valueOf(z));
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8858, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                if (TopicArticlePresenter.FIRST_PAGE_TYPE.equals(str)) {
                    List list2 = list;
                    // A null or empty first page shows the empty state and ends the refresh as
                    // unsuccessful.
                    if (list2 != null && list2.size() != 0) {
                        TopicArticleListPresenter.this.view.onRefreshComplete(true);
                        TopicArticleListPresenter.this.view.setAdapterData(list);
                        TopicArticleListPresenter.this.view.showList();
                        if (z) {
                            TopicArticleListPresenter.this.view.setFooterHaveMore();
                        } else {
                            TopicArticleListPresenter.this.view.setFooterNoMore();
                        }
                    } else {
                        TopicArticleListPresenter.this.view.showEmpty();
                        TopicArticleListPresenter.this.view.onRefreshComplete(false);
                    }
                } else if (TopicArticlePresenter.MORE_PAGE_TYPE.equals(str)) {
                    List list3 = list;
                    // A null or empty next page ends paging regardless of the flag.
                    if (list3 != null && list3.size() != 0) {
                        TopicArticleListPresenter.this.view.addAdapterData(list);
                        if (z) {
                            TopicArticleListPresenter.this.view.setFooterHaveMore();
                        } else {
                            TopicArticleListPresenter.this.view.setFooterNoMore();
                        }
                    } else {
                        TopicArticleListPresenter.this.view.setFooterNoMore();
                    }
                }
            }
        });
    }

    /**
     * Hands the topic's channel list to the view on the dispatcher.
     */
    @Override
    public void onChannelsLoaded(final List<TopicChannel> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8860, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, list);
            return;
        }
        TaskBridge.getDispatcher().post(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8857, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicArticleListPresenter.this, list);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8857, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                TopicArticleListPresenter.this.view.setChannels(list);
            }
        });
    }

    /**
     * The page type decides the error UI: a first-page failure ends the refresh and shows the
     * error state, a next-page failure shows the manual message, and any other type is ignored.
     */
    @Override
    public void onError(final String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8860, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, str);
            return;
        }
        TaskBridge.getDispatcher().post(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8859, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicArticleListPresenter.this, str);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8859, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                if (TopicArticlePresenter.FIRST_PAGE_TYPE.equals(str)) {
                    TopicArticleListPresenter.this.view.onRefreshComplete(false);
                    TopicArticleListPresenter.this.view.showError();
                } else if (!TopicArticlePresenter.MORE_PAGE_TYPE.equals(str)) {
                } else {
                    TopicArticleListPresenter.this.view.showManualMessage();
                }
            }
        });
    }

    /**
     * Starts the first load for a key; an empty key does nothing.
     */
    public void load(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8860, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, str);
            return;
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.view.showLoading();
        // Offline: the loading state is replaced by the error state 100 ms later and no request is
        // made.
        if (!NetStatusHelper.isConnected()) {
            TaskBridge.getDispatcher().postDelayed(new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8855, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, TopicArticleListPresenter.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8855, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this);
                        return;
                    }
                    TopicArticleListPresenter.this.view.showError();
                }
            }, 100L);
            return;
        }
        // Online: the view is switched to its retry state and the model is asked for the first
        // page.
        this.view.showRetry();
        if (!NetStatusHelper.isConnected()) {
            return;
        }
        this.model.loadMore(str, this.newsItem);
    }

    /**
     * Posted to the dispatcher before asking the model for the next page; the model sends nothing
     * when it cannot build a next-page key.
     */
    public void loadMore(final String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8860, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, str);
            return;
        }
        TaskBridge.getDispatcher().post(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8856, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicArticleListPresenter.this, str);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8856, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                TopicArticleListPresenter.this.model.onItemClick(str, TopicArticleListPresenter.this.newsItem);
            }
        });
    }

    /**
     * Pull-to-refresh: an empty key, or no network, ends the refresh as unsuccessful, the latter
     * with a toast. Otherwise the model reloads the first page, resetting its cursor and timeline
     * state.
     */
    public void refresh(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8860, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, str);
            return;
        }
        if (TextUtils.isEmpty(str)) {
            this.view.onRefreshComplete(false);
        } else if (!NetStatusHelper.isConnected()) {
            ToastHelper.getInstance().showSafe(AppUtil.getGlobalApplication().getResources().getString(ResourceIdTable.noNetworkTip));
            this.view.onRefreshComplete(false);
        } else {
            this.model.onItemExpose(str, this.newsItem);
        }
    }

    /**
     * Re-renders from the model's cached items and config without a network request.
     */
    public void refresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8860, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        this.model.refresh();
    }

    /**
     * Forwards to the model, which only sets its timeline-expanded flag.
     */
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8860, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        this.model.onDestroy();
    }
}
