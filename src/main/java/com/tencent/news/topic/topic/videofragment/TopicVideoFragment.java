/*
 * Shows a topic's videos as a pull-to-refresh grid fed by a TopicVideoPresenter, which reports
 * back through the show* and setFooter* view callbacks. The setup methods depend on each other's
 * fields. initAdapter builds the presenter and then a TopicListDataSource over the presenter's
 * video items. initRootView finds the frame layout and recycler view and configures the grid.
 * bindViews and setupEventListeners use those views and attach the adapter, ChoiceViewHelper and
 * listeners. Tapping a video caches its holder, removes it from the data source, opens the
 * vertical video detail route and broadcasts that it was read. Each method first offers its call
 * to a redirector from PatchRedirectCenter and runs its own body only when none is returned.
 */
package com.tencent.news.topic.topic.videofragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.api.WeiboItemStore;
import com.tencent.news.kkvideo.shortvideo.ItemHolderCache;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.pubweibo.pojo.PubWeiboItem;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshFrameLayout;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.topic.pubweibo.event.PubWeiboItemEvent;
import com.tencent.news.topic.topic.base.BaseTopicChoiceFragment;
import com.tencent.news.topic.topic.choice.TopicChoiceFrameLayout;
import com.tencent.news.topic.topic.choice.AbsTopicVoteItem;
import com.tencent.news.topic.topic.choice.adapter.TopicChoiceAdapter;
import com.tencent.news.topic.topic.videofragment.adapter.TopicVideoItemDecoration;
import com.tencent.news.topic.topic.controller.TopicListDataSource;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.topic.topic.TopicHeaderHost;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;

public class TopicVideoFragment extends BaseTopicChoiceFragment implements TopicVideoContract.ContractView {
    /**
     * Created in initAdapter. Several methods check it for null, but onRequestParamChanged,
     * initVideoController and onPubWeiboSuccess use it directly and so need initAdapter to have
     * run first.
     */
    public TopicVideoPresenter presenter;
    /**
     * Built only when null in bindViews, so repeated bindViews calls keep one helper even though
     * each call makes a new adapter.
     */
    public AbsTopicVoteItem choiceHandler;
    /**
     * Built once over presenter.videoItems; item clicks remove the tapped entry from it.
     */
    public TopicListDataSource videoController;

    public TopicVideoFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Static accessors used by ChoiceViewHelper and the anonymous listeners to reach this
     * fragment's state.
     */
    public static TopicVideoPresenter accessPresenter(TopicVideoFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 43);
        if (redirector != null) {
            return (TopicVideoPresenter) redirector.redirect((short) 43, fragment);
        }
        return fragment.presenter;
    }

    /**
     * The five adapter accessors all return listAdapter, but each has its own redirector index.
     * One call site can therefore be redirected without affecting the others.
     */
    public static TopicChoiceAdapter accessAdapter(TopicVideoFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 44);
        if (redirector != null) {
            return (TopicChoiceAdapter) redirector.redirect((short) 44, fragment);
        }
        return fragment.listAdapter;
    }

    public static TopicChoiceAdapter accessAdapterForHeaders(TopicVideoFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 53);
        if (redirector != null) {
            return (TopicChoiceAdapter) redirector.redirect((short) 53, fragment);
        }
        return fragment.listAdapter;
    }

    public static TopicChoiceAdapter accessAdapterForFooters(TopicVideoFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 54);
        if (redirector != null) {
            return (TopicChoiceAdapter) redirector.redirect((short) 54, fragment);
        }
        return fragment.listAdapter;
    }

    public static TopicChoiceAdapter accessAdapterForItemCount(TopicVideoFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 55);
        if (redirector != null) {
            return (TopicChoiceAdapter) redirector.redirect((short) 55, fragment);
        }
        return fragment.listAdapter;
    }

    public static TopicChoiceAdapter accessAdapterToNotify(TopicVideoFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 45);
        if (redirector != null) {
            return (TopicChoiceAdapter) redirector.redirect((short) 45, fragment);
        }
        return fragment.listAdapter;
    }

    /**
     * The three recycler accessors likewise share the recyclerView field but are redirected
     * separately. The field is null until initRootView has run.
     */
    public static PullRefreshRecyclerView accessRecyclerView(TopicVideoFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 46);
        if (redirector != null) {
            return (PullRefreshRecyclerView) redirector.redirect((short) 46, fragment);
        }
        return fragment.recyclerView;
    }

    public static PullRefreshRecyclerView accessRecyclerViewToScroll(TopicVideoFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 47);
        if (redirector != null) {
            return (PullRefreshRecyclerView) redirector.redirect((short) 47, fragment);
        }
        return fragment.recyclerView;
    }

    public static PullRefreshRecyclerView accessRecyclerViewForHandler(TopicVideoFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 49);
        if (redirector != null) {
            return (PullRefreshRecyclerView) redirector.redirect((short) 49, fragment);
        }
        return fragment.recyclerView;
    }

    public static TopicListDataSource accessVideoController(TopicVideoFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 50);
        if (redirector != null) {
            return (TopicListDataSource) redirector.redirect((short) 50, fragment);
        }
        return fragment.videoController;
    }

    /**
     * Lets the item-click listener reach openVideoDetail, so the click runs the same navigation
     * and had-read broadcast as a direct call.
     */
    public static void accessOpenVideoDetail(TopicVideoFragment fragment, Item item, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 51);
        if (redirector != null) {
            redirector.redirect((short) 51, fragment, item, position);
            return;
        }
        fragment.openVideoDetail(item, position);
    }

    public static TopicItem accessTopicItem(TopicVideoFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 52);
        if (redirector != null) {
            return (TopicItem) redirector.redirect((short) 52, fragment);
        }
        return fragment.topicItem;
    }

    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this);
            return;
        }
        // Each of the three re-skin steps is skipped when its target is not created yet. The frame
        // theme comes first, then the recycler's page background, then a full adapter notify so
        // every bound row redraws with the new skin.
        AbsPullRefreshFrameLayout pullRefreshRecyclerFrameLayout = this.frameLayout;
        if (pullRefreshRecyclerFrameLayout != null) {
            pullRefreshRecyclerFrameLayout.applyFrameLayoutTheme();
        }
        PullRefreshRecyclerView pullRefreshRecyclerView = this.recyclerView;
        if (pullRefreshRecyclerView != null) {
            SkinUtil.setBackgroundColor(pullRefreshRecyclerView, com.tencent.news.res.ResColors.pageBg);
        }
        RecyclerView.Adapter adapter = this.listAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Adds nothing to the base class's onShow unless a redirector is returned.
        super.onShow();
    }

    @Override
    public void refreshCommentCount(String itemId, String commentId, long count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, new Object[]{this, itemId, commentId, Long.valueOf(count)});
            return;
        }
        TopicVideoPresenter videoPresenter = this.presenter;
        // The count is handed to the adapter together with the item id and comment id. When there
        // is no adapter, the update is dropped.
        if (this.listAdapter != null) {
            this.listAdapter.updateCommentCount(itemId, commentId, count);
        }
    }

    @Override
    public void setFooterHaveMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        // The footer states differ only in the three flags passed to setFootViewAddMore. Here they
        // are (true, true, false); setFooterNoMore passes all false. recyclerView is not checked
        // for null, so these need initRootView to have run.
        this.recyclerView.setFootViewAddMore(true, true, false);
    }

    @Override
    public void setFooterNoMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
            return;
        }
        this.recyclerView.setFootViewAddMore(false, false, false);
    }

    @Override
    public void showEmpty() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        // showList, showEmpty, showError and showLoading pass states 0, 1, 2 and 3 to showState,
        // and each does nothing before the frame exists.
        PullRefreshRecyclerFrameLayout layout = this.frameLayout;
        if (layout != null) {
            layout.showState(1);
            // The empty view gets a bottom padding equal to the host's getMaxScroll, truncated to
            // int. The hosting activity must implement TopicHeaderHost or the cast throws, and
            // getView must be non-null. If the layout is not found, only the state changes.
            View viewFindViewById = getView().findViewById(ResIds.empty_layout);
            if (viewFindViewById != null) {
                viewFindViewById.setPadding(0, 0, 0, (int) ((TopicHeaderHost) getActivity()).getMaxScroll());
                viewFindViewById.requestLayout();
            }
        }
    }

    @Override
    public void showError() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        PullRefreshRecyclerFrameLayout layout = this.frameLayout;
        if (layout != null) {
            // Same as showEmpty but with state 2 and the error layout: the error view is padded by
            // the header host's max scroll.
            layout.showState(2);
            View viewFindViewById = getView().findViewById(com.tencent.news.news.list.ListIds.error_layout);
            if (viewFindViewById != null) {
                viewFindViewById.setPadding(0, 0, 0, (int) ((TopicHeaderHost) getActivity()).getMaxScroll());
                viewFindViewById.requestLayout();
            }
        }
    }

    @Override
    public void showList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        PullRefreshRecyclerFrameLayout layout = this.frameLayout;
        if (layout != null) {
            layout.showState(0);
        }
    }

    @Override
    public void showLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        PullRefreshRecyclerFrameLayout layout = this.frameLayout;
        if (layout != null) {
            layout.showState(3);
        }
    }

    @Override
    public void showManualMessage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this);
            return;
        }
        // Turns auto loading off before setting the footer flags (false, true, true), so further
        // pages wait for a footer tap.
        this.recyclerView.setAutoLoading(false);
        this.recyclerView.setFootViewAddMore(false, true, true);
    }

    public void showFootView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        // 0 is View.VISIBLE. The footer is shown only if the recycler already has one.
        if (this.recyclerView.getFootView() != null) {
            this.recyclerView.getFootView().setVisibility(0);
        }
    }

    public void initVideoController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this);
            return;
        }
        // The data source is made at most once, so a later call keeps the existing one even if the
        // presenter has been replaced. The presenter must be non-null because its videoItems are
        // read.
        if (this.videoController == null) {
            this.videoController = new TopicListDataSource(this.presenter.videoItems);
        }
    }

    public void onRequestParamChanged(String param) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, param);
            return;
        }
        // No null check: calling this before initAdapter throws.
        this.presenter.setRequestParam(param);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Layout inflated for this page; initRootView expects it to contain the
        // pull_refresh_layout frame.
        return com.tencent.news.topic.TopicLayouts.fragment_topic_video;
    }

    @Override
    public void bindViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // A new adapter is made on every call. The helper is attached to it before the adapter is
        // set on recyclerView, which must already exist from initRootView.
        this.listAdapter = new TopicChoiceAdapter(this.topicId, this.itemListener);
        if (this.choiceHandler == null) {
            this.choiceHandler = new ChoiceViewHelper(this, this.mContext, getChannel());
            // The helper gets the base class's videoPlayLogic through getVideoLogic, only when it
            // is first built.
            this.choiceHandler.setVideoLogic(getVideoLogic());
        }
        this.listAdapter.setHandler(this.choiceHandler);
        this.listAdapter.setChannel(getChannel());
        this.recyclerView.setAdapter(this.listAdapter);
    }

    @Override
    public void setupEventListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this);
            return;
        }
        // Requires recyclerView, frameLayout and listAdapter to be set already, since all three
        // get listeners here without null checks.
        super.setupEventListeners();
        this.recyclerView.setOnClickFootViewListener(new AbsPullRefreshRecyclerView.OnClickFootViewListener() {
            {
                // Each anonymous class's instance initializer offers its construction, with the
                // enclosing fragment, to a redirector.
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(9025, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, TopicVideoFragment.this);
                }
            }

            @Override
            public boolean onClickFootView(int type) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(9025, (short) 2);
                if (redirector2 != null) {
                    return (Boolean) redirector2.redirect((short) 2, this, type);
                }
                // 10 and 11 load the next page, 12 is left unhandled
                switch (type) {
                    case 10:
                        TopicVideoFragment.accessPresenter(TopicVideoFragment.this).loadMore();
                        return true;
                    case 11:
                        TopicVideoFragment.accessPresenter(TopicVideoFragment.this).loadMore();
                        return true;
                    case 12:
                        return false;
                    default:
                        return true;
                }
            }
        });
        this.frameLayout.setRetryButtonClickedListener(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(9026, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, TopicVideoFragment.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(9026, (short) 2);
                if (redirector2 != null) {
                    redirector2.redirect((short) 2, this, view);
                    return;
                }
                // The click is reported to EventCollector before and after retryLoad, so the
                // collector sees the retry bracketed by its own hooks.
                EventCollector.getInstance().onViewClickedBefore(view);
                TopicVideoFragment.this.retryLoad();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        this.listAdapter.setItemClickAction(new Action2() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(9027, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, TopicVideoFragment.this);
                }
            }

            @Override
            public void call(Object viewHolder, Object dataHolder) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(9027, (short) 3);
                if (redirector2 != null) {
                    redirector2.redirect((short) 3, this, viewHolder, dataHolder);
                    return;
                }
                // The raw arguments are cast to BaseViewHolder and ListItemHolder; other types
                // throw ClassCastException.
                onItemClick((BaseViewHolder) viewHolder, (ListItemHolder) dataHolder);
            }

            public void onItemClick(BaseViewHolder viewHolder, ListItemHolder dataHolder) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(9027, (short) 2);
                if (redirector2 != null) {
                    redirector2.redirect((short) 2, this, viewHolder, dataHolder);
                    return;
                }
                // The holder is cached against the item while the data source still holds it, and
                // only then is the tapped position removed, before the detail page opens. For
                // example, a tap at position 3 removes entry 3 of the data source. For a holder
                // that is not a NewsListItem, item stays null and null goes to the cache and the
                // route.
                if (dataHolder != null && viewHolder != null) {
                    int position = dataHolder.getPosition();
                    Item item = null;
                    if (dataHolder instanceof NewsListItem) {
                        item = ((NewsListItem) dataHolder).getItem();
                    }
                    ItemHolderCache.getInstance().putHolder(item, TopicVideoFragment.accessVideoController(TopicVideoFragment.this));
                    TopicVideoFragment.accessVideoController(TopicVideoFragment.this).removeItemAt(position);
                    TopicVideoFragment.accessOpenVideoDetail(TopicVideoFragment.this, item, position);
                }
            }
        });
        // Published-post events are observed on the main thread, and bindUntilEvent ends the
        // subscription at DESTROY, so the handler does not run after the fragment is destroyed.
        com.tencent.news.rx.RxBus.getDefault().toObservable(PubWeiboItemEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Action1() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(9028, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, TopicVideoFragment.this);
                }
            }

            @Override
            public void call(Object event) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(9028, (short) 3);
                if (redirector2 != null) {
                    redirector2.redirect((short) 3, this, event);
                    return;
                }
                onPubWeiboItemEvent((PubWeiboItemEvent) event);
            }

            public void onPubWeiboItemEvent(PubWeiboItemEvent event) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(9028, (short) 2);
                if (redirector2 != null) {
                    redirector2.redirect((short) 2, this, event);
                    return;
                }
                if (event != null) {
                    PubWeiboItem weiboItem = event.weiboItem;
                    // An event counts only if it carries a weibo item with an id, is a video post
                    // and is not a viewpoint item.
                    if (weiboItem != null && weiboItem.id != null && event.isVideoWeibo() && !event.isViewpointItem()) {
                        // The match calls equals on the event topic's tpid, so that tpid must be
                        // non-null, and this fragment's topicItem must be set.
                        TopicItem eventTopicItem = event.weiboItem.topicItem;
                        // only videos published to this topic are added
                        if (eventTopicItem != null && eventTopicItem.getTpid()
                                .equals(TopicVideoFragment.accessTopicItem(TopicVideoFragment.this).getTpid())) {
                            TopicVideoFragment.this.onPubWeiboSuccess(event);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The presenter must come before the data source, because initVideoController reads
        // presenter.videoItems.
        this.presenter = new TopicVideoPresenter(this, this.topicId, this.pageItem, this.topicItem);
        initVideoController();
    }

    @Override
    public void initRootView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, view);
            return;
        }
        // The frame must be a TopicChoiceFrameLayout for the padding cast, and recyclerView is
        // taken from it before initRecyclerView, which relies on it.
        this.frameLayout = (PullRefreshRecyclerFrameLayout) view.findViewById(ResIds.pull_refresh_layout);
        this.recyclerView = (PullRefreshRecyclerView) this.frameLayout.getPullRefreshRecyclerView();
        ((TopicChoiceFrameLayout) this.frameLayout).setLoadingLayoutPadding(this.loadingPaddingBottom, this.shouldPaddingBottom);
        initRecyclerView();
    }

    @Override
    public void requestRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        TopicVideoPresenter videoPresenter = this.presenter;
        if (videoPresenter != null) {
            // A refresh asks for a fresh list, while loadData asks for the initial one. Both are
            // skipped before initAdapter.
            videoPresenter.refreshVideoList();
        }
    }

    @Override
    public void sendNewsHadReadBroadcast(Item item, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, item, position);
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The item goes under "news_id" and the position as a string, so position 5 is sent as
        // "5".
        bundle.putParcelable("news_id", item);
        bundle.putString("com.tencent_news_list_item", String.valueOf(position));
        intent.putExtras(bundle);
        // The action is suffixed with className, so only receivers registered for the same suffix
        // get this broadcast.
        intent.setAction("news_had_read_broadcast" + this.className);
        BroadcastUtil.sendBroadcastSafely(getActivity(), intent);
    }

    @Override
    public void loadData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        TopicVideoPresenter videoPresenter = this.presenter;
        if (videoPresenter != null) {
            videoPresenter.loadVideoList();
        }
    }

    public void onPubWeiboSuccess(PubWeiboItemEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, event);
            return;
        }
        // On write-back the post id is extracted through the WeiboItemStore service, or null when
        // no service is registered, and passed with the event to the presenter.
        if (event.shouldWriteBack()) {
            WeiboItemStore weiboService = Services.get(WeiboItemStore.class);
            String weiboId = weiboService != null ? weiboService.extractId(event.weiboItem) : null;
            this.presenter.handleWeiboEvent(weiboId, event);
        }
        // Notified whether or not anything was written back, so the list always rebinds after a
        // matching post.
        RecyclerView.Adapter adapter = this.listAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void retryLoad() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this);
            return;
        }
        // The loading state is shown first so it stays up until the presenter reports list, empty
        // or error.
        showLoading();
        loadData();
    }

    public PlayLogicHost getVideoLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 34);
        if (redirector != null) {
            return (PlayLogicHost) redirector.redirect((short) 34, this);
        }
        // Returns the base class's videoPlayLogic field; bindViews hands it to the choice helper.
        return this.videoPlayLogic;
    }

    public final void initRecyclerView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this);
            return;
        }
        // The grid has TopicVideoContract.SPAN_COUNT columns; the lookup below decides how many of
        // them each position spans.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.mContext, TopicVideoContract.SPAN_COUNT);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(9029, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, TopicVideoFragment.this);
                }
            }

            // headers and footers take the whole row, videos one cell
            @Override
            public int getSpanSize(int position) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(9029, (short) 2);
                if (redirector2 != null) {
                    return (Integer) redirector2.redirect((short) 2, this, position);
                }
                // The counts are read on every call, so they follow adapter changes. With 1
                // header, 1 footer and getItemCount of 12, positions 1 through 10 take one cell,
                // and positions 0 and 11 take SPAN_COUNT cells, a full row.
                int headerViewsCount = TopicVideoFragment.accessAdapterForHeaders(TopicVideoFragment.this).getHeaderViewsCount();
                int footerViewsCount = TopicVideoFragment.accessAdapterForFooters(TopicVideoFragment.this).getFooterViewsCount();
                int itemCount = TopicVideoFragment.accessAdapterForItemCount(TopicVideoFragment.this).getItemCount();
                if (position >= headerViewsCount && position < itemCount - footerViewsCount) {
                    return 1;
                }
                return TopicVideoContract.SPAN_COUNT;
            }
        });
        TopicVideoItemDecoration itemDecoration = new TopicVideoItemDecoration();
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.addItemDecoration(itemDecoration);
        SkinUtil.setBackgroundColor(this.recyclerView, com.tencent.news.res.ResColors.pageBg);
        // The footer implementation, when present, is set to full width to match the full-row span
        // given to footers above.
        if (this.recyclerView.getmFooterImpl() != null) {
            this.recyclerView.getmFooterImpl().setFullWidth();
        }
    }

    public final void openVideoDetail(Item item, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, item, position);
            return;
        }
        // Both steps run only when listAdapter is set. The route gets the item under the detail
        // key and the current channel id, and the had-read broadcast follows for the same item and
        // position.
        if (this.listAdapter != null) {
            com.tencent.news.qnrouter.QNRouter.build(this.mContext, "/video/vertical/detail").withParcelable("com.tencent.news.detail", item)
                    .withString("com.tencent_news_detail_chlid", getChannel()).navigate();
            sendNewsHadReadBroadcast(item, position);
        }
    }

    @Override
    public void bindPlayer() {
        // No local body: binding a player, unbinding it and videoInnerScreen act only through a
        // redirector.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this);
        }
    }

    @Override
    public ViewGroup getBindListView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 38);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 38, this);
        }
        // Without a redirector there is no list view to bind, so null is returned.
        return null;
    }

    @Override
    public String getPageId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 42);
        if (redirector != null) {
            return (String) redirector.redirect((short) 42, this);
        }
        // getPageId, getListType and getContextType all return the same "topic_video" key.
        return "topic_video";
    }

    @Override
    public int getTopHeaderHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 40);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 40, this);
        }
        // Without a redirector this page reports no top header height.
        return 0;
    }

    @Override
    public void unBindPlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this);
        }
    }

    @Override
    public void videoInnerScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this);
        }
    }

    public String getListType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        return "topic_video";
    }

    public void onListItemExposure(ListItemHolder dataHolder) {
        // The three exposure and read hooks have no local body; they act only through a
        // redirector.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, dataHolder);
        }
    }

    public void onItemExposure(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, item);
        }
    }

    public void onItemRead(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9030, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, item);
        }
    }
    /**
     * These three overrides have empty bodies, so appended cards and pending news or topic items
     * do not change this list.
     */
    @Override
    public void appendCardItem(ListItemHolder holder) {
    }

    @Override
    public void handlePendingNewsItem(Item item) {
    }

    @Override
    public void handlePendingTopicItem(Item item) {
    }

    @Override
    public String getContextType() {
        return "topic_video";
    }

    @Override
    public void removeItemById(String id) {
        // Removal by id goes to the presenter's weibo removal and is ignored before initAdapter
        // has built the presenter.
        if (this.presenter != null) {
            this.presenter.removeWeibo(id);
        }
    }
}
