/*
 * Shows a topic's choice list in a pull-to-refresh RecyclerView, loading and paging data through a
 * TopicChoicePresenter and routing row events through a TopicChoiceAdapter bound to a
 * ChoiceAdapter handler. initRootView finds the frame layout and recycler view and creates the
 * video play logic and a perf session; initAdapter builds the presenter; bindViews creates and
 * attaches the adapters. setupEventListeners wires footer, pull-refresh, retry, item-click and
 * published-post listeners and uses recyclerView, frameLayout and listAdapter unchecked, so
 * initRootView and bindViews must run first. Every method and inner listener first offers its call
 * to a redirector and, when one is returned, most skip their own body.
 */
package com.tencent.news.topic.topic.choice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.api.WeiboItemFilter;
import com.tencent.news.biz.weibo.api.WeiboItemStore;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.kkvideo.shortvideo.ItemHolderCache;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.perf.api.BizScene;
import com.tencent.news.perf.api.PagePerformanceInfo;
import com.tencent.news.perf.api.PageRenderState;
import com.tencent.news.performance.LaunchFrameMonitor;
import com.tencent.news.perf.api.PerfSession;
import com.tencent.news.perf.api.PerfSessionFactory;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshFrameLayout;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.topic.pubweibo.event.PubWeiboItemEvent;
import com.tencent.news.topic.topic.article.TopicArticleVideoView;
import com.tencent.news.topic.topic.base.BaseTopicChoiceFragment;
import com.tencent.news.topic.topic.controller.TopicListDataSource;
import com.tencent.news.topic.topic.choice.adapter.TopicChoiceAdapter;
import com.tencent.news.topic.topic.choice.adapter.dataholder.ItemDataHolder;
import com.tencent.news.topic.topic.util.TopicUtils;
import com.tencent.news.ui.listitem.FilterCondition;
import com.tencent.news.ui.listitem.VideoPlayCallback;
import com.tencent.news.ui.listitem.PlayConfigHelper;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.video.PlayerRecycler;
import com.tencent.news.video.playlogic.PlayLogicFactory;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func0;

public class TopicChoiceFragment extends BaseTopicChoiceFragment implements TopicChoiceView, PageRenderState {
    /**
     * Presenter that loads, refreshes, pages and updates the topic list; created in initAdapter
     * and null before it, so removeItemById and onPubWeiboEvent, which use it unchecked, need
     * initAdapter to have run.
     */
    public TopicChoicePresenter listController;
    /**
     * Vote and click handler given to each new listAdapter; built once in bindViews as a
     * ChoiceAdapter and reused when bindViews runs again.
     */
    public AbsTopicVoteItem choiceAdapter;
    /**
     * Performance session for the page, created in initRootView only when a PerfSessionFactory
     * service is available, and finished in onDestroy.
     */
    public PerfSession pageMonitor;
    /**
     * Launch-timing data read from the channel model in initPerformanceInfo; stays null without a
     * channel model and is handed to LaunchFrameMonitor when a non-empty list arrives.
     */
    public PagePerformanceInfo performanceInfo;

    public TopicChoiceFragment() {
        // getRedirector is keyed by 8888 plus a short that differs for each method of this class;
        // the inner listeners use keys 8881 to 8887 instead.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    // Accessors used by the inner listeners and ChoiceAdapter.
    public static TopicChoicePresenter getListController(TopicChoiceFragment fragment) {
        // Null before initAdapter; the footer listener calls loadMoreTopicData on the result
        // without checking.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 48);
        if (redirector != null) {
            return (TopicChoicePresenter) redirector.redirect((short) 48, fragment);
        }
        return fragment.listController;
    }

    /**
     * getRecyclerAdapter, getEmptyAdapter, getAdvertAdapter and getDataAdapter all return the same
     * listAdapter field unless redirected; each has its own redirector index, so one can be
     * redirected without changing the others.
     */
    public static TopicChoiceAdapter getRecyclerAdapter(TopicChoiceFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 49);
        if (redirector != null) {
            return (TopicChoiceAdapter) redirector.redirect((short) 49, fragment);
        }
        return fragment.listAdapter;
    }

    /**
     * Delegates to the inherited collectVideoItems; the item-click listener hands this list to the
     * topic controller and searches it for the clicked item's index.
     */
    public static List getCollectedVideoItems(TopicChoiceFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 58);
        if (redirector != null) {
            return (List) redirector.redirect((short) 58, fragment);
        }
        return fragment.collectVideoItems();
    }

    /**
     * The five getTopicControllerFor accessors return the same topicController field by default;
     * the click listener uses a different one for setItems, the holder cache and removeItemAt, so
     * each step can be redirected separately.
     */
    public static TopicListDataSource getTopicControllerForItems(TopicChoiceFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 59);
        if (redirector != null) {
            return (TopicListDataSource) redirector.redirect((short) 59, fragment);
        }
        return fragment.topicController;
    }

    public static TopicListDataSource getTopicControllerForNewsCache(TopicChoiceFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 60);
        if (redirector != null) {
            return (TopicListDataSource) redirector.redirect((short) 60, fragment);
        }
        return fragment.topicController;
    }

    public static TopicListDataSource getTopicControllerForNewsHeader(TopicChoiceFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 61);
        if (redirector != null) {
            return (TopicListDataSource) redirector.redirect((short) 61, fragment);
        }
        return fragment.topicController;
    }

    public static TopicListDataSource getTopicControllerForHolderCache(TopicChoiceFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 62);
        if (redirector != null) {
            return (TopicListDataSource) redirector.redirect((short) 62, fragment);
        }
        return fragment.topicController;
    }

    public static TopicListDataSource getTopicControllerForHolderHeader(TopicChoiceFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 63);
        if (redirector != null) {
            return (TopicListDataSource) redirector.redirect((short) 63, fragment);
        }
        return fragment.topicController;
    }

    /**
     * Read by the published-post handler, which calls getTpid on the result directly, so topicItem
     * must be set by then.
     */
    public static TopicItem getFragmentTopicItem(TopicChoiceFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 64);
        if (redirector != null) {
            return (TopicItem) redirector.redirect((short) 64, fragment);
        }
        return fragment.topicItem;
    }

    public static TopicChoiceAdapter getEmptyAdapter(TopicChoiceFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 50);
        if (redirector != null) {
            return (TopicChoiceAdapter) redirector.redirect((short) 50, fragment);
        }
        return fragment.listAdapter;
    }

    /**
     * Static bridge through which ChoiceAdapter and the click listener open an item; ChoiceAdapter
     * passes a null view.
     */
    public static void openItem(TopicChoiceFragment fragment, Item item, int position, View view, Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 51);
        if (redirector != null) {
            redirector.redirect((short) 51, fragment, item, Integer.valueOf(position), view, bundle);
            return;
        }
        fragment.openItemDetail(item, position, view, bundle);
    }

    public static TopicChoiceAdapter getAdvertAdapter(TopicChoiceFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 53);
        if (redirector != null) {
            return (TopicChoiceAdapter) redirector.redirect((short) 53, fragment);
        }
        return fragment.listAdapter;
    }

    public static TopicChoiceAdapter getDataAdapter(TopicChoiceFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 54);
        if (redirector != null) {
            return (TopicChoiceAdapter) redirector.redirect((short) 54, fragment);
        }
        return fragment.listAdapter;
    }

    /**
     * Both topic-id accessors return topicId unless redirected; the footer listener uses one for a
     * load-more tap and the other for a retry tap, and both feed loadMoreTopicData.
     */
    public static String getTopicIdForFooterRetry(TopicChoiceFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 56);
        if (redirector != null) {
            return (String) redirector.redirect((short) 56, fragment);
        }
        return fragment.topicId;
    }

    public static String getTopicIdForLoadMore(TopicChoiceFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 57);
        if (redirector != null) {
            return (String) redirector.redirect((short) 57, fragment);
        }
        return fragment.topicId;
    }

    public final void initPerformanceInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // performanceInfo is set only when a channel model exists; the extra data stored under key
        // 131 is cast to PagePerformanceInfo.
        if (getChannelModel() != null) {
            this.performanceInfo = (PagePerformanceInfo) getChannelModel().getChannelExtraData(131);
        }
    }

    public final void openItemDetail(Item item, int position, View view, Bundle placeHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this, item, Integer.valueOf(position), view, placeHolder);
            return;
        }
        // Nothing opens before bindViews has created listAdapter, for a null item, or for a topic
        // section title row.
        if (this.listAdapter == null || item == null || item.isTopicSectionTitle()) {
            return;
        }
        // Stream items skip all bundle building and go to the StreamItemOpener service with the
        // fragment context; without that service the click is dropped.
        if (item instanceof IStreamItem) {
            com.tencent.news.tad.business.utils.StreamItemOpener adOpener = Services.get(com.tencent.news.tad.business.utils.StreamItemOpener.class);
            if (adOpener == null) {
                return;
            }
            adOpener.openStreamItem(this.mContext, (IStreamItem) item);
            return;
        }
        WeiboItemFilter itemFilter = Services.get(WeiboItemFilter.class);
        // Navigation continues only when the WeiboItemFilter service is absent or isFilteredItem
        // returns true; a present filter returning false ends the method here.
        if (itemFilter != null && !itemFilter.isFilteredItem(item)) {
            return;
        }
        Bundle bundle = new Bundle();
        // The caller's extras are copied first, so the keys written below replace any same-named
        // keys the caller supplied.
        if (placeHolder != null) {
            bundle.putAll(placeHolder);
        }
        bundle.putString("activity_open_from", this.className);
        bundle.putBoolean("isFromRssRecommend", false);
        PlayLogicHost playLogicHost = this.videoPlayLogic;
        // is_video_playing is added only when play logic exists, which needs initRootView to have
        // found a video container; for the item matching PlayerRecycler's default, the play logic
        // is also told of a full-screen change with the same playable flag.
        if (playLogicHost != null) {
            boolean isPlayable = playLogicHost.isPlayable(item);
            if (PlayerRecycler.matchesDefaultItem(item)) {
                this.videoPlayLogic.getPlayLogicCallback().onFullScreenChanged(isPlayable, item);
            }
            bundle.putBoolean("is_video_playing", isPlayable);
        }
        // The hot-word extras are added only when fromSearchDailyHotWord is non-empty; the news id
        // is turned into a string by concatenation.
        if (!TextUtils.isEmpty(this.fromSearchDailyHotWord)) {
            bundle.putString("from_search_daily_hot_word", this.fromSearchDailyHotWord);
            bundle.putString("daily_hot_word_direct_into_newsid", this.dailyHotWordNewsId + "");
        }
        // Video posts open with both the list-origin and resume-last flags set to true.
        if (item.isVideoWeiBo()) {
            bundle.putBoolean("key_from_list", true);
            bundle.putBoolean("key_video_resume_last", true);
        }
        // Routing uses the item, the channel and the list position; the read broadcast is sent
        // after navigation is requested.
        RouterFacade.requestForItemChannelType(getActivity(), item, getChannel(), position).withExtras(bundle).navigate();
        sendNewsHadReadBroadcast(item, position);
    }

    @Override
    public void appendCardItem(ListItemHolder data) {
        // No local body; any behavior here comes only from a redirector, as with bindPlayer, the
        // two pending-item handlers, unBindPlayer and videoInnerScreen.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, data);
        }
    }

    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        // Re-themes the pull-refresh frame and rebinds every row so they redraw in the new theme;
        // each part is skipped when not yet created.
        AbsPullRefreshFrameLayout absPullRefreshFrameLayout = this.frameLayout;
        if (absPullRefreshFrameLayout != null) {
            absPullRefreshFrameLayout.applyFrameLayoutTheme();
        }
        RecyclerView.Adapter adapter = this.listAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void bindPlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
        }
    }

    @Override
    public void bindViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this);
            return;
        }
        // A new listAdapter is made on each call, while choiceAdapter is built only on the first,
        // so a later bind reuses the handler with the recycler view and play logic captured the
        // first time.
        this.listAdapter = new TopicChoiceAdapter(this.topicId, this.itemListener);
        if (this.choiceAdapter == null) {
            this.choiceAdapter = new ChoiceAdapter(this, this.mContext, this.channel);
            // Configures the handler in one chain: video play logic (null when no video container
            // was found), a play callback, the recycler view, a display condition and the page tag
            // topic_select.
            this.choiceAdapter.setVideoLogic(getVideoPlayLogic()).setItemFilter(new VideoPlayCallback() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8882, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, TopicChoiceFragment.this);
                    }
                }

                @Override
                public FilterCondition playConfig() {
                    // Passes the callback itself to PlayConfigHelper to obtain its filter
                    // condition.
                    return PlayConfigHelper.getPlayConfig(this);
                }

                @Override
                public void onWannaPlayVideo(VideoTabPlayer playableView, Item item, int i, boolean z, boolean z2) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8882, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, playableView, item, Integer.valueOf(i), Boolean.valueOf(z),
                                Boolean.valueOf(z2));
                        return;
                    }
                    // Forwards the view, item, position and the last flag to playFromPage; the
                    // first boolean is not passed on.
                    TopicChoiceFragment.this.getVideoPlayLogic().playFromPage(playableView, item, i, z2);
                }
            }).setRecyclerView(this.recyclerView).setDisplayCondition(new Func0<Boolean>() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8881, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, TopicChoiceFragment.this);
                    }
                }

                @Override
                public Boolean call() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8881, (short) 3);
                    if (redirector != null) {
                        return (Boolean) redirector.redirect((short) 3, this);
                    }
                    // Evaluated each time the handler asks, so it reflects whether the fragment is
                    // showing at that moment rather than at bind time.
                    return isShowingNow();
                }

                public Boolean isShowingNow() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8881, (short) 2);
                    if (redirector != null) {
                        return (Boolean) redirector.redirect((short) 2, this);
                    }
                    return Boolean.valueOf(TopicChoiceFragment.this.isShowing());
                }
            }).setPageTag(getPageId());
        }
        // The handler and channel are set on the adapter before it is attached to the recycler
        // view.
        this.listAdapter.setHandler(this.choiceAdapter);
        this.listAdapter.setChannel(getChannel());
        this.recyclerView.setAdapter(this.listAdapter);
    }

    @Override
    public void handlePendingNewsItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item);
        }
    }

    @Override
    public void handlePendingTopicItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, item);
        }
    }

    @Override
    public void initAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this);
            return;
        }
        // The presenter takes this fragment as its view together with topicItem, pageItem, channel
        // and schemeFrom, so those must be set beforehand; initTopicController runs once the
        // presenter exists.
        this.listController = new TopicChoicePresenter(this.mContext, this, this.topicItem, this.pageItem, getChannel(), this.schemeFrom);
        initTopicController();
    }

    @Override
    public void initRootView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, view);
            return;
        }
        // The layout must hold a PullRefreshRecyclerFrameLayout under pull_refresh_layout, and the
        // cast below also requires it to be a TopicChoiceFrameLayout.
        PullRefreshRecyclerFrameLayout pullRefreshRecyclerFrameLayout = (PullRefreshRecyclerFrameLayout) view.findViewById(com.tencent.news.res.ResIds.pull_refresh_layout);
        this.frameLayout = pullRefreshRecyclerFrameLayout;
        this.recyclerView = (PullRefreshRecyclerView) pullRefreshRecyclerFrameLayout.getPullRefreshRecyclerView();
        ((TopicChoiceFrameLayout) this.frameLayout).setLoadingLayoutPadding(this.loadingPaddingBottom, this.shouldPaddingBottom);
        VideoPage videoPlayerViewContainer = getVideoPlayerViewContainer();
        // Without a video container, videoPlayLogic stays null, which later leaves out the video
        // extras in openItemDetail and gives the handler no play logic.
        if (videoPlayerViewContainer != null) {
            initVideoPlayer(videoPlayerViewContainer);
        }
        PerfSessionFactory sessionFactory = Services.get(PerfSessionFactory.class);
        // pageMonitor stays null when no PerfSessionFactory is registered; onDestroy checks for
        // that before finishing it.
        this.pageMonitor = sessionFactory != null ? sessionFactory.createSession(BizScene.TopicDetailPage, this.recyclerView) : null;
    }

    @Override
    public boolean isFirstFrameRenderFinished() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 45);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 45, this);
        }
        // Both render checks report the recycler view's first-draw flag, so the page counts as
        // completely rendered as soon as its first frame is drawn.
        return this.recyclerView.getIsFirstDrawFinish();
    }

    @Override
    public boolean isPageRenderFinishedCompletely() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 46);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 46, this);
        }
        return this.recyclerView.getIsFirstDrawFinish();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 2);
        if (redirector != null) {
            return (View) redirector.redirect((short) 2, this, layoutInflater, viewGroup, bundle);
        }
        // Performance info is read only after super.onCreateView returns, and the created view is
        // then reported to the view-report collector.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        initPerformanceInfo();
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, onCreateView);
        return onCreateView;
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this);
            return;
        }
        // After super.onDestroy, the presenter is paused and the perf session finished; both are
        // null-checked since either may never have been created.
        super.onDestroy();
        TopicChoicePresenter topicChoicePresenter = this.listController;
        if (topicChoicePresenter != null) {
            topicChoicePresenter.onPause();
        }
        PerfSession monitor = this.pageMonitor;
        if (monitor != null) {
            monitor.finish();
        }
    }

    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, this);
            return;
        }
        super.onResume();
        TopicChoicePresenter topicChoicePresenter = this.listController;
        if (topicChoicePresenter != null) {
            topicChoicePresenter.refreshQaGuest();
        }
    }

    @Override
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.onShow();
    }

    public PlayLogicHost getVideoPlayLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 23);
        if (redirector != null) {
            return (PlayLogicHost) redirector.redirect((short) 23, this);
        }
        return this.videoPlayLogic;
    }

    public void initVideoPlayer(VideoPage container) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, container);
            return;
        }
        // The play logic is created once and kept, so a later call with another container leaves
        // it unchanged; its channel is set to getPageId, topic_select.
        if (this.videoPlayLogic == null) {
            PlayLogicHost createPlayLogic = Services.call(PlayLogicFactory.class).createPlayLogic(12, this, container);
            this.videoPlayLogic = createPlayLogic;
            createPlayLogic.setChannel(getPageId());
        }
    }

    @Override
    public ViewGroup getBindListView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 11);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 11, this);
        }
        return this.recyclerView;
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 24);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 24, this);
        }
        return com.tencent.news.topic.TopicLayouts.FRAGMENT_TOPIC_CHOICE;
    }

    @Override
    public String getPageId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 41);
        if (redirector != null) {
            return (String) redirector.redirect((short) 41, this);
        }
        return "topic_select";
    }

    @Override
    public int getTopHeaderHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this);
        }
        TopicArticleVideoView headerProvider = this.hostCallback;
        if (headerProvider != null) {
            return headerProvider.getTopHeaderHeight();
        }
        // Returns 0 when there is no host callback to supply a header height.
        return 0;
    }

    @Override
    public TopicItem getTopicItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 20);
        if (redirector != null) {
            return (TopicItem) redirector.redirect((short) 20, this);
        }
        return this.topicItem;
    }

    @Override
    public void removeItemById(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, str);
            return;
        }
        // The id is passed straight to the presenter's loadTopicList; listController must already
        // exist.
        this.listController.loadTopicList(str);
    }

    @Override
    public void requestRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this);
            return;
        }
        // Pull-to-refresh lands here and calls refreshTopicData, while loadData calls
        // loadTopicData; both do nothing before initAdapter.
        TopicChoicePresenter topicChoicePresenter = this.listController;
        if (topicChoicePresenter != null) {
            topicChoicePresenter.refreshTopicData(this.topicId);
        }
    }

    @Override
    public void setAdapterData(List<ListItemHolder> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, list);
            return;
        }
        // sizeOrZero counts a null list as 0, so a null or empty list skips the launch monitor and
        // a list of one or more entries reports; the base class receives the list in every case.
        if (CollectionUtils.sizeOrZero(list) >= 1) {
            LaunchFrameMonitor.monitorLaunch(this.performanceInfo, 16, BizScene.TopicDetailPage);
        }
        super.setAdapterData(list);
    }

    @Override
    public void setHeaderView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, view);
            return;
        }
        RecyclerViewEx recyclerViewEx = this.recyclerView;
        if (recyclerViewEx != null) {
            recyclerViewEx.addHeaderView(view);
        }
    }

    @Override
    public void setupEventListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this);
            return;
        }
        super.setupEventListeners();
        this.recyclerView.setOnClickFootViewListener(new AbsPullRefreshRecyclerView.OnClickFootViewListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8883, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicChoiceFragment.this);
                }
            }

            @Override
            public boolean onClickFootView(int i) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8883, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this, Integer.valueOf(i));
                }
                // Footer taps by state code: 10 and 11 both call loadMoreTopicData with topicId
                // and return true, 12 returns false, and any other code returns true without
                // loading.
                if (i == 10) {
                    TopicChoiceFragment.getListController(TopicChoiceFragment.this)
                            .loadMoreTopicData(TopicChoiceFragment.getTopicIdForLoadMore(TopicChoiceFragment.this));
                    return true;
                } else if (i != 11) {
                    return i != 12;
                } else {
                    TopicChoiceFragment.getListController(TopicChoiceFragment.this)
                            .loadMoreTopicData(TopicChoiceFragment.getTopicIdForFooterRetry(TopicChoiceFragment.this));
                    return true;
                }
            }
        });
        // A pull gesture goes to requestRefresh, which asks the presenter for fresh data, not to
        // the local onRefresh, which only rebinds rows.
        this.recyclerView.setOnRefreshListener(new AbsPullRefreshRecyclerView.OnRefreshListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8884, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicChoiceFragment.this);
                }
            }

            @Override
            public void onRefresh() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8884, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                TopicChoiceFragment.this.requestRefresh();
            }
        });
        this.frameLayout.setRetryButtonClickedListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8885, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicChoiceFragment.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8885, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                // The collector calls bracket the reload so the click is reported both before and
                // after it runs.
                EventCollector.getInstance().onViewClickedBefore(view);
                TopicChoiceFragment.this.reloadData();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        // Row clicks dispatch through onItemSelected; null holders or data, and rows that are
        // neither NewsListItem nor ItemDataHolder, open nothing.
        this.listAdapter.setItemClickAction(new Action2<BaseViewHolder, ListItemHolder>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8886, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicChoiceFragment.this);
                }
            }

            @Override
            public void call(BaseViewHolder holder, ListItemHolder data) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8886, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, holder, data);
                    return;
                }
                onItemSelected(holder, data);
            }

            public void onItemSelected(BaseViewHolder holder, ListItemHolder data) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8886, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, holder, data);
                    return;
                }
                // Before the detail page opens, the full video list is handed to the topic
                // controller and cached per item. That lets the detail page page through sibling
                // videos, starting at the clicked one: removeItemAt only sends its index as the selected position.
                if (data != null && holder != null) {
                    List<Item> topicDataList;
                    topicDataList = TopicChoiceFragment.getCollectedVideoItems(TopicChoiceFragment.this);
                    // setItems receives the whole collected list before the clicked item is cached
                    // or opened, so the controller already holds it when the detail page is
                    // reached.
                    TopicChoiceFragment.getTopicControllerForItems(TopicChoiceFragment.this).setItems(topicDataList);
                    // position is the row's data position, used for routing, while removeItemAt
                    // gets the item's index in the collected video list, which can differ.
                    int position = data.getPosition();
                    if (data instanceof NewsListItem) {
                        Item item = ((NewsListItem) data).getItem();
                        // The topic controller is cached against the clicked item so it can be
                        // looked up from that item later.
                        ItemHolderCache.getInstance()
                                .putHolder(item, TopicChoiceFragment.getTopicControllerForNewsCache(TopicChoiceFragment.this));
                        TopicChoiceFragment.getTopicControllerForNewsHeader(TopicChoiceFragment.this)
                                .removeItemAt(TopicUtils.indexOfItem(item, topicDataList));
                        TopicChoiceFragment.openItem(TopicChoiceFragment.this, item, position, holder.itemView, null);
                    } else if (data instanceof ItemDataHolder) {
                        Item newsItem = ((ItemDataHolder) data).getNewsItem();
                        ItemHolderCache.getInstance()
                                .putHolder(newsItem, TopicChoiceFragment.getTopicControllerForHolderCache(TopicChoiceFragment.this));
                        TopicChoiceFragment.getTopicControllerForHolderHeader(TopicChoiceFragment.this)
                                .removeItemAt(TopicUtils.indexOfItem(newsItem, topicDataList));
                        TopicChoiceFragment.openItem(TopicChoiceFragment.this, newsItem, position, holder.itemView, null);
                    }
                }
            }
        });
        // Published-post events are observed on the main thread and the subscription ends at the
        // fragment's DESTROY event, so no callback arrives after destruction.
        RxBus.getDefault().toObservable(PubWeiboItemEvent.class).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Action1<PubWeiboItemEvent>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8887, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicChoiceFragment.this);
                }
            }

            public static String resolveId(PubWeiboItemEvent pubWeiboItemEvent, WeiboItemStore weiboItemStore) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8887, (short) 4);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 4, pubWeiboItemEvent, weiboItemStore);
                }
                return weiboItemStore.extractId(pubWeiboItemEvent.weiboItem);
            }

            @Override
            public void call(PubWeiboItemEvent pubWeiboItemEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8887, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, pubWeiboItemEvent);
                    return;
                }
                handleEvent(pubWeiboItemEvent);
            }

            public void handleEvent(PubWeiboItemEvent pubWeiboItemEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8887, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, pubWeiboItemEvent);
                } else if (pubWeiboItemEvent != null && pubWeiboItemEvent.weiboItem != null && pubWeiboItemEvent.weiboItem.id != null && !pubWeiboItemEvent.isViewpointItem()) {
                    TopicItem topicItem = pubWeiboItemEvent.weiboItem.topicItem;
                    // Only posts whose topic id equals this fragment's topic id are applied; posts
                    // for other topics or with no topic are dropped.
                    if (topicItem != null && topicItem.getTpid()
                            .equals(TopicChoiceFragment.getFragmentTopicItem(TopicChoiceFragment.this).getTpid())) {
                        // The WeiboItemStore service extracts the post id through resolveId, and
                        // that id goes with the event to onPubWeiboEvent.
                        TopicChoiceFragment.this.onPubWeiboEvent(Services.getMayNull(WeiboItemStore.class,
                                weiboItemStore -> resolveId(pubWeiboItemEvent, weiboItemStore)), pubWeiboItemEvent);
                    }
                }
            }
        });
    }

    @Override
    public void unBindPlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
        }
    }

    @Override
    public void videoInnerScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
        }
    }

    @Override
    public String getContextType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 28);
        if (redirector != null) {
            return (String) redirector.redirect((short) 28, this);
        }
        // Same value as getPageId, which also tags the handler and the play logic channel.
        return "topic_select";
    }

    @Override
    public void loadData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this);
            return;
        }
        TopicChoicePresenter topicChoicePresenter = this.listController;
        if (topicChoicePresenter != null) {
            topicChoicePresenter.loadTopicData(this.topicId);
        }
    }

    public void onPubWeiboEvent(String str, PubWeiboItemEvent pubWeiboItemEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, this, str, pubWeiboItemEvent);
            return;
        }
        // Forwards to the presenter's onWeiboPublished; listController must exist.
        this.listController.onWeiboPublished(str, pubWeiboItemEvent);
    }

    @Override
    public void onRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, this);
            return;
        }
        // Only rebinds the current rows; no data is requested here.
        RecyclerView.Adapter adapter = this.listAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void reloadData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this);
            return;
        }
        // Loading is shown before the request starts; loadData itself does nothing if the
        // presenter is not built yet.
        showLoading();
        loadData();
    }

    @Override
    public void refreshCommentCount(String str, String str2, long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 9);
        if (redirector != null) {
            // The arguments are packed in a single Object array, with the long boxed, rather than
            // passed one by one.
            redirector.redirect((short) 9, new Object[]{this, str, str2, Long.valueOf(j)});
            return;
        }
        TopicChoicePresenter topicChoicePresenter = this.listController;
        // The whole list is rebound only when the presenter's canSubmitContent accepts the two ids
        // and the count.
        if (topicChoicePresenter != null && topicChoicePresenter.canSubmitContent(str, str2, j)) {
            this.listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmpty() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
        } else if (this.frameLayout != null && getView() != null) {
            this.frameLayout.showState(1);
            View findViewById = getView().findViewById(com.tencent.news.res.ResIds.empty_layout);
            if (findViewById != null) {
                findViewById.setPadding(0, 0, 0, this.headMaxScroll);
                findViewById.requestLayout();
            }
        }
    }

    @Override
    public void showError() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8888, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
        } else if (this.frameLayout != null && getView() != null) {
            this.frameLayout.showState(2);
            View findViewById = getView().findViewById(com.tencent.news.res.ResIds.errorLayout);
            if (findViewById != null) {
                findViewById.setPadding(0, 0, 0, this.headMaxScroll);
                findViewById.requestLayout();
            }
        }
    }
}
