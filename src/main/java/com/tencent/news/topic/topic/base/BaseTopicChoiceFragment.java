/*
 * Base fragment for one list tab of a topic page. On its first view creation it inflates the
 * subclass layout, builds the adapter and views, wires pull-to-refresh and the publish-event
 * subscription, registers three receivers and starts loading; later recreations reuse the cached
 * root and only refresh the adapter. Topic fields come from the arguments or intent extras and are
 * then overwritten by a resolved channel model when one exists. Exposures that happen while the
 * tab is hidden are buffered, and the three pending lists are replayed through subclass hooks in
 * onShow. Video playback goes through a host implementing TopicArticleVideoView when attached to
 * one, otherwise through a container looked up from the context.
 */
package com.tencent.news.topic.topic.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.kkvideo.playlogic.PlayerHost;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qndetail.scroll.NestedScrollTargetProvider;
import com.tencent.news.qndetail.scroll.ScrollListener;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.qnrouter.utils.DetailActivityResolver;
import com.tencent.news.questions.view.NineGridItemViewPool;
import com.tencent.news.rx.RxBus;
import com.tencent.news.system.NewsHadReadReceiver;
import com.tencent.news.system.RefreshCommentNumBroadcastReceiver;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.textsize.TextResizeReceiver;
import com.tencent.news.textsize.TextSizeReceiverRegistrar;
import com.tencent.news.topic.pubweibo.event.PubWeiboSimpleEvent;
import com.tencent.news.topic.topic.article.TopicArticleVideoView;
import com.tencent.news.topic.topic.choice.TopicChoiceFrameLayout;
import com.tencent.news.topic.topic.choice.adapter.TopicChoiceAdapter;
import com.tencent.news.topic.topic.choice.adapter.dataholder.ItemDataHolder;
import com.tencent.news.topic.topic.controller.TopicListDataSource;
import com.tencent.news.topic.topic.module.TopicChannelInfo;
import com.tencent.news.topic.topic.module.TopicInfoResolver;
import com.tencent.news.topic.topic.TopicPageScrollListener;
import com.tencent.news.ui.WebDetailApi;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.mainchannel.VideoPlayerContainerFinder;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.ui.page.component.RecyclerScrollInterceptor;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.speciallist.view.topvote.VoteItemViewPool;
import com.tencent.news.ui.view.PullHeader.PullHeaderTipsController;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.video.api.VideoPlaybackManager;
import com.tencent.news.video.PlayerRecycler;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.video.playlogic.PlayLogicRouter;
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class BaseTopicChoiceFragment extends AbsBaseFragment implements RefreshCommentNumBroadcastReceiver.CommentCountListener, PlayerHost, TopicPageScrollListener, NestedScrollTargetProvider {
    /**
     * Simple runtime class name, set in onCreate. It suffixes the read-broadcast action, so sender
     * and receiver of the same subclass pair up, and it is also passed as the opener of comment
     * pages.
     */
    public String className;
    public String channel;
    public Item pageItem;
    public String topicId;
    public TopicItem topicItem;
    /**
     * Index of this tab inside the host. Comparing it with the host's selected position decides
     * visibility, and whether onResume refreshes video.
     */
    public int position;
    public int loadingPaddingBottom;
    public boolean shouldPaddingBottom;
    public TopicChoiceAdapter listAdapter;
    public TopicListDataSource topicController;
    public PullRefreshRecyclerFrameLayout frameLayout;
    public PullRefreshRecyclerView recyclerView;
    public PullHeaderTipsController pullHeader;
    /**
     * Set once the root is built. onCreateView then returns the cached mRoot, so the subclass
     * setup, receiver registration and first load run once per fragment instance.
     */
    public boolean viewInflated;
    public RefreshCommentNumBroadcastReceiver refreshCommentReceiver;
    public TextResizeReceiver textResizeReceiver;
    public NewsHadReadReceiver newsHadReadReceiver;

    public String schemeFrom = "";
    public String tabContextType;
    public String fromSearchDailyHotWord = "";
    public String dailyHotWordNewsId = "";
    public int headMaxScroll;

    public PlayLogicHost videoPlayLogic;

    /**
     * Set in onAttach only when the context implements TopicArticleVideoView. While it is null,
     * the visibility and video-container lookups take their fallback paths.
     */
    public TopicArticleVideoView hostCallback;

    /* 数据 */
    public List<Item> pendingTopicItems = new ArrayList<>();
    /**
     * Items held back while the tab is not visible. pendingAdapterItems is filled here by
     * itemListener; all three lists are cleared in onCreate and onCreateView and are drained and
     * cleared in onShow.
     */
    public List<Item> pendingNewsItems = new ArrayList<>();
    public List<ListItemHolder> pendingAdapterItems = new ArrayList<>();

    // 列表项点击与曝光回调；页面不可见时曝光项先暂存，待 onShow 时再处理
    public TopicChoiceAdapter.ItemActionListener itemListener = new TopicChoiceAdapter.ItemActionListener() {
        @Override
        public void onItemClick(RecyclerViewHolderEx holder, ListItemHolder listItemData, int index) {
            // Clicks with a missing holder or data are dropped rather than passed to
            // onItemClicked.
            if (holder != null && listItemData != null) {
                onItemClicked(holder, listItemData, index);
            }
        }

        @Override
        public void onItemExpose(RecyclerViewHolderEx holder, ListItemHolder listItemData, int index) {
            if (holder != null && listItemData != null) {
                // A hidden tab buffers the exposure so appendCardItem only runs once the tab is
                // shown.
                if (isNotCurrentlyVisible()) {
                    pendingAdapterItems.add(listItemData);
                } else {
                    appendCardItem(listItemData);
                }
            }
        }
    };

    /**
     * Created lazily by getNestedScrollTarget around the recyclerView of that moment, then kept.
     */
    public RecyclerScrollInterceptor scrollTargetHelper;

    // ─── 生命周期 ─────────────────────────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        className = getClass().getSimpleName();
        // Pending lists start empty for each new fragment. Arguments are read first and the
        // channel model is applied after, so non-null model values win over argument values.
        pendingAdapterItems.clear();
        pendingNewsItems.clear();
        pendingTopicItems.clear();
        initFromArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        pendingAdapterItems.clear();
        pendingNewsItems.clear();
        pendingTopicItems.clear();
        View rootView;
        // Recreated view: the root and adapter already exist, so only a data refresh is needed,
        // and no second registration or load happens.
        if (viewInflated) {
            notifyAdapterChanged();
            rootView = mRoot;
        } else {
            // Order matters here. initRootView must set frameLayout and recyclerView before
            // setupEventListeners dereferences them. initAdapter must run before
            // registerReceivers, because the read and text-size receivers capture listAdapter when
            // they are constructed. loadData runs last, once everything it fills is wired.
            mRoot = inflater.inflate(getLayoutId(), container, false);
            viewInflated = true;
            mContext = getActivity();
            initRootView(mRoot);
            initAdapter();
            bindViews();
            setupEventListeners();
            registerReceivers();
            loadData();
            rootView = mRoot;
        }
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Warms the nine-grid and vote item view pools for the host activity before list items are
        // bound.
        NineGridItemViewPool.preCreateViewToPool(getActivity());
        VoteItemViewPool.preCreateViewToPool(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only hosts implementing this interface become hostCallback; any other context leaves it
        // null.
        if (context instanceof TopicArticleVideoView) {
            hostCallback = (TopicArticleVideoView) context;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Playback is handed to this tab's play logic only while the video page is not showing its
        // own fragment; the autoplay check follows.
        if (getVideoPlayerViewContainer() != null && !getVideoPlayerViewContainer().isFragmentShowing()) {
            Services.call(VideoPlaybackManager.class).startPlayback(getVideoPlayerViewContainer().getVideoPageLogic(), videoPlayLogic);
            checkAutoPlayVideo();
        }
        // Pending lists are replayed and then cleared here, so a second onShow does not replay
        // the same entries again.
        if (!CollectionUtils.isEmpty(pendingAdapterItems)) {
            for (ListItemHolder holder : pendingAdapterItems) {
                appendCardItem(holder);
            }
            pendingAdapterItems.clear();
        }
        if (!CollectionUtils.isEmpty(pendingNewsItems)) {
            for (Item item : pendingNewsItems) {
                handlePendingNewsItem(item);
            }
            pendingNewsItems.clear();
        }
        if (!CollectionUtils.isEmpty(pendingTopicItems)) {
            for (Item item : pendingTopicItems) {
                handlePendingTopicItem(item);
            }
            pendingTopicItems.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs when a host exists and has this tab selected, or when there is no host, the
        // fragment is showing and a container can be found.
        if ((hostCallback != null && hostCallback.getSelectPosition() == position) || isVideoPlayableHere()) {
            // When the host callback matches, getVideoPlayerViewContainer may still return null
            // here, so the container is checked before use.
            VideoPage videoPage = getVideoPlayerViewContainer();
            if (videoPage != null && !videoPage.isFragmentShowing()) {
                // After 200 ms, the play logic is routed to this tab and a synthetic scroll lets
                // visible items re-evaluate playback.
                TaskBridge.getDispatcher().postDelayed(() -> {
                    refreshTopHeaderHeight();
                    if (recyclerView != null) {
                        recyclerView.doScrolled();
                    }
                }, 200L);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors registerReceivers. The RxBus subscription needs no call here because it is bound
        // to the DESTROY event.
        unregisterNewsHadReadReceiver();
        unregisterTextResizeReceiver();
        unregisterCommentReceiver();
    }

    @Override
    public void onPageScrollEnd() {
        checkAutoPlayVideo();
    }

    // ─── 初始化 ───────────────────────────────────────────────────────────────

    private void initFromArguments() {
        // Arguments are parsed first so the channel model can override them.
        parseArguments();
        applyChannelModel();
    }

    private void applyChannelModel() {
        // A null resolved model leaves the argument values untouched, because applyModelData
        // returns early.
        applyModelData(TopicInfoResolver.resolveTopicInfo(getChannelModel()));
    }

    /**
     * 初始化 RecyclerView Adapter（子类实现）
     * 在 bindViews() 之前调用。
     */
    public abstract void initAdapter();

    /**
     * 绑定视图（子类实现）
     */
    public abstract void bindViews();

    public abstract int getLayoutId();

    public abstract void initRootView(View mRoot);

    public abstract void appendCardItem(ListItemHolder holder);

    public abstract void handlePendingNewsItem(Item item);

    public abstract void handlePendingTopicItem(Item item);

    @Override
    public void onParseIntentData(Intent intent) {
        parseIntentExtras(intent);
        applyChannelModel();
    }

    /**
     * 绑定上下文信息
     */
    public void bindContextInfo(List<ListItemHolder> data) {
        // Null or empty input is ignored. Only NewsListItem holders are tagged, with this tab's
        // context type and a fixed page type; other holder kinds pass through unchanged.
        if (data == null || data.size() <= 0) {
            return;
        }
        for (ListItemHolder holder : data) {
            if (holder instanceof NewsListItem) {
                Item item = ((NewsListItem) holder).getItem();
                item.getContextInfo().setContextType(getContextType());
                ListContextInfoBinder.setPageType2("second_timeline", item);
            }
        }
    }

    public void initTopicController() {
        // Built once from a snapshot of the adapter's video items. Later calls keep that first
        // snapshot even if the list has changed.
        if (topicController == null) {
            topicController = new TopicListDataSource(collectVideoItems());
        }
    }

    public abstract String getContextType();

    public final void notifyAdapterChanged() {
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Works on a cloned list, so the adapter is not iterated directly. Items come from
     * NewsListItem or ItemDataHolder and are kept only if they are video weibo or short video.
     * Example: holders [news video, null, text item, data-holder short video] yield two items.
     * Without an adapter or data, an empty list is returned.
     */
    public List<Item> collectVideoItems() {
        List<Item> videoNewsList = new ArrayList<>();
        if (listAdapter == null) {
            return videoNewsList;
        }
        List<ListItemHolder> adapterList = listAdapter.cloneListData();
        if (CollectionUtils.isEmpty(adapterList)) {
            return videoNewsList;
        }
        Item item;
        for (ListItemHolder holder : adapterList) {
            if (holder == null) {
                continue;
            }
            item = null;
            if (holder instanceof NewsListItem) {
                item = ((NewsListItem) holder).getItem();
            } else if (holder instanceof ItemDataHolder) {
                item = ((ItemDataHolder) holder).getNewsItem();
            }
            if (item != null && (item.isVideoWeiBo() || item.isShortVideo())) {
                videoNewsList.add(item);
            }
        }
        return videoNewsList;
    }

    /**
     * Appends the data after tagging its context. listAdapter must already exist, and any refresh
     * notice is left to addData.
     */
    public void addAdapterData(List<ListItemHolder> data) {
        bindContextInfo(data);
        listAdapter.addData(data);
    }

    /**
     * Replaces the data and refreshes the whole list. The play-logic rescan is posted, not called
     * inline, so it runs on a later dispatcher turn rather than in the middle of this update.
     */
    public void setAdapterData(List<ListItemHolder> data) {
        bindContextInfo(data);
        listAdapter.initData(data);
        listAdapter.notifyDataSetChanged();
        TaskBridge.getDispatcher().post(() -> {
            if (videoPlayLogic != null) {
                videoPlayLogic.initView();
            }
        });
    }

    public void setupEventListeners() {
        // frameLayout must be a TopicChoiceFrameLayout here, or the cast throws.
        pullHeader = new PullHeaderTipsController(getContext(), getChannel(), getChannel(), (TopicChoiceFrameLayout) frameLayout);
        // Publish events are observed on the main thread until the fragment is destroyed.
        RxBus.getDefault().toObservable(PubWeiboSimpleEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PubWeiboSimpleEvent>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Action1<PubWeiboSimpleEvent>() {
                    @Override
                    public void call(PubWeiboSimpleEvent it) {
                        handleWeiboEvent(it);
                    }
                });
        recyclerView.setOnRefreshListener(new AbsPullRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestRefresh();
            }
        });
    }

    /**
     * A null event or a missing adapter does nothing. Otherwise the subclass drops the item whose
     * id equals event.content, and if that item is the one currently playing in the video page,
     * playback stops.
     */
    private void handleWeiboEvent(PubWeiboSimpleEvent event) {
        if (event != null) {
            if (listAdapter == null) {
                return;
            }
            removeItemById(event.content);
            VideoPage videoPage = getVideoPlayerViewContainer();
            if (videoPage != null) {
                KmmBaseFeedsItem current = videoPage.getVideoPageLogic().getCurrentItem();
                if (current != null && current.getId() != null && current.getId().equals(event.content)) {
                    videoPage.getVideoPageLogic().stopPlayVideo();
                }
            }
        }
    }

    public abstract void removeItemById(String id);

    /**
     * The action carries className, so only the receiver registered by a fragment with the same
     * class name gets it. The read position travels as a string.
     */
    public void sendNewsHadReadBroadcast(Item item, int readPosition) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("news_id", item);
        bundle.putString("com.tencent_news_list_item", String.valueOf(readPosition));
        intent.putExtras(bundle);
        intent.setAction("news_had_read_broadcast" + className);
        BroadcastUtil.sendBroadcastSafely(getActivity(), intent);
    }

    public abstract void requestRefresh();

    public abstract void loadData();

    public void showList() {
        if (frameLayout != null) {
            frameLayout.showState(0);
        }
    }

    public void showLoading() {
        if (frameLayout != null) {
            frameLayout.showState(3);
        }
    }

    public void setFooterHaveMore() {
        recyclerView.setFootViewAddMore(true, true, false);
    }

    public void setFooterNoMore() {
        recyclerView.setFootViewAddMore(false, false, false);
    }

    public void showManualMessage() {
        recyclerView.setAutoLoading(false);
        recyclerView.setFootViewAddMore(false, true, true);
    }

    /**
     * Posted to the dispatcher so the header tip is shown from the dispatcher's thread instead of
     * inline.
     */
    public void showErrorCode(final int errType, final String errMsg) {
        if (pullHeader != null) {
            TaskBridge.getDispatcher().post(() -> pullHeader.showRefreshResult(errType, errMsg));
        }
    }

    public void showRetry() {
        // Only the footer's visibility changes; its mode is left to the setFooter methods.
        if (recyclerView.getFootView() != null) {
            recyclerView.getFootView().setVisibility(View.VISIBLE);
        }
    }

    public void onRefreshComplete(boolean canPullDown) {
        if (recyclerView != null) {
            recyclerView.onRefreshComplete(canPullDown);
        }
    }

    public void checkAutoPlayVideo() {
        if (videoPlayLogic != null) {
            videoPlayLogic.initView();
        }
    }

    /**
     * Without a host, visibility follows isShowing. With a host, a loading header counts as
     * hidden; otherwise the tab is hidden unless it is the selected one. Example: position 2 with
     * selected position 1 returns true, so exposures are buffered.
     */
    public boolean isNotCurrentlyVisible() {
        if (hostCallback == null) {
            return !isShowing();
        } else if (hostCallback.isHeaderLoading()) {
            return true;
        } else {
            return position != hostCallback.getSelectPosition();
        }
    }

    /**
     * No-op by default; subclasses override it to handle clicks forwarded by itemListener.
     */
    public void onItemClicked(RecyclerViewHolderEx holder, ListItemHolder listItemData, int viewIndex) {
    }

    @Deprecated
    public final void parseArguments() {
        // Reads each key straight into its field. Any exception is rethrown in debug builds and
        // swallowed in release, which can leave the fields partly filled. Unlike
        // parseIntentExtras, this method also reads headMaxScroll and schemeFrom.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        try {
            topicId = bundle.getString("topicId");
            topicItem = bundle.getParcelable("topicItem");
            pageItem = bundle.getParcelable("pageItem");
            position = bundle.getInt("position");
            loadingPaddingBottom = bundle.getInt("loadingPaddingBottom");
            shouldPaddingBottom = bundle.getBoolean("shouldPaddingBottom");
            fromSearchDailyHotWord = bundle.getString("mFromSearchDailyHotWord");
            channel = bundle.getString("com.tencent_news_detail_chlid");
            headMaxScroll = bundle.getInt("head_max_scroll", 0);
            schemeFrom = bundle.getString("scheme_from");
            if (bundle.containsKey("tabContextType")) {
                // tabContextType ends up as an empty string when the key is missing, never as an
                // unassigned value.
                tabContextType = bundle.getString("tabContextType", "");
            } else {
                tabContextType = "";
            }
        } catch (Throwable throwable) {
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException(throwable);
            }
        }
    }

    @Deprecated
    public void parseIntentExtras(Intent intent) {
        // A null intent or an intent without extras leaves every field as it was.
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        try {
            topicId = bundle.getString("topicId");
            topicItem = bundle.getParcelable("topicItem");
            pageItem = bundle.getParcelable("pageItem");
            position = bundle.getInt("position");
            loadingPaddingBottom = bundle.getInt("loadingPaddingBottom");
            shouldPaddingBottom = bundle.getBoolean("shouldPaddingBottom");
            fromSearchDailyHotWord = bundle.getString("mFromSearchDailyHotWord");
            channel = bundle.getString("com.tencent_news_detail_chlid");
            if (bundle.containsKey("tabContextType")) {
                tabContextType = bundle.getString("tabContextType", "");
            } else {
                tabContextType = "";
            }
        } catch (Throwable throwable) {
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException(throwable);
            }
        }
    }

    /**
     * A comment page for the item is opened through the router. When the detail activity resolved
     * for the item is the web detail class, the page is flagged to open at the bottom comment
     * area; otherwise it gets the comment flag and page style 2.
     */
    public void openCommentPage(View view, Item item, String replyId, int pageStyle) {
        Bundle bundle = new Bundle();
        bundle.putInt("pre_request_is_comment", 1);
        DefaultRouterComponent.getInstance().findComponent(item.getRoutingKey());
        if (Services.call(WebDetailApi.class).getDetailPageClass().getName().equals(DetailActivityResolver.getDetailActivityName(item))) {
            bundle.putInt("is_bottom_comment", 1);
        } else {
            bundle.putInt("is_comment", 1);
            bundle.putInt("page_style", 2);
        }
        if (!TextUtils.isEmpty(replyId)) {
            bundle.putString("reply_id_key", replyId);
        }
        bundle.putString("activity_open_from", className);
        bundle.putBoolean("isFromRssRecommend", false);
        // The playable state is passed so the next page knows whether video was running; for the
        // default player item, the full-screen callback is told first.
        if (videoPlayLogic != null) {
            boolean isVideoPlaying = videoPlayLogic.isPlayable(item);
            if (PlayerRecycler.matchesDefaultItem(item)) {
                videoPlayLogic.getPlayLogicCallback().onFullScreenChanged(isVideoPlaying, item);
            }
            bundle.putBoolean("is_video_playing", isVideoPlaying);
        }
        // Hot-word extras are forwarded only when this tab was opened from a search hot word.
        if (!TextUtils.isEmpty(fromSearchDailyHotWord)) {
            bundle.putString("from_search_daily_hot_word", fromSearchDailyHotWord);
            bundle.putString("daily_hot_word_direct_into_newsid", "" + dailyHotWordNewsId);
        }
        RouterFacade.requestForItemChannelType(mContext, item, getChannel(), pageStyle)
                .withBundle(bundle)
                .navigate();
    }

    /**
     * With a null model nothing changes. Otherwise seven fields are replaced, while schemeFrom,
     * headMaxScroll, tabContextType and the hot-word fields keep their parsed values.
     */
    public void applyModelData(TopicChannelInfo model) {
        if (model == null) {
            return;
        }
        topicId = model.getTopicId();
        topicItem = model.getTopicItem();
        pageItem = model.getItem();
        position = model.getIndex();
        loadingPaddingBottom = model.getType();
        shouldPaddingBottom = model.isShowTopic();
        channel = model.getChannel();
    }

    public void registerReceivers() {
        registerNewsHadReadReceiver();
        registerTextResizeReceiver();
        registerCommentReceiver();
    }

    /**
     * The receiver instance is reused across calls but stays bound to the listAdapter that existed
     * when it was first created.
     */
    public final void registerNewsHadReadReceiver() {
        if (newsHadReadReceiver == null) {
            newsHadReadReceiver = new NewsHadReadReceiver(className, listAdapter);
        }
        IntentFilter filter = new IntentFilter("news_had_read_broadcast" + className);
        BroadcastReceiverMonitor.registerReceiver(getActivity(), newsHadReadReceiver, filter);
    }

    public final void registerCommentReceiver() {
        if (refreshCommentReceiver == null) {
            refreshCommentReceiver = new RefreshCommentNumBroadcastReceiver(this);
        }
        IntentFilter filter = new IntentFilter("refresh.comment.number.action");
        BroadcastReceiverMonitor.registerReceiver(getActivity(), refreshCommentReceiver, filter);
    }

    /**
     * A new receiver is built on every call, and the field then refers only to the latest one.
     */
    public final void registerTextResizeReceiver() {
        textResizeReceiver = new TextResizeReceiver(listAdapter);
        TextSizeReceiverRegistrar.registerReceiver2(textResizeReceiver);
    }

    public void unregisterNewsHadReadReceiver() {
        // Skipped when nothing was ever registered.
        if (newsHadReadReceiver != null) {
            BroadcastUtil.unregisterReceiver(getActivity(), newsHadReadReceiver);
        }
    }

    public void unregisterCommentReceiver() {
        if (refreshCommentReceiver != null) {
            BroadcastUtil.unregisterReceiver(getActivity(), refreshCommentReceiver);
        }
    }

    public void unregisterTextResizeReceiver() {
        TextSizeReceiverRegistrar.unregisterReceiver(textResizeReceiver);
    }

    @Override
    public String getChannel() {
        return channel;
    }

    /**
     * Prefers the host's container; without a host, it searches from the fragment's context and
     * may return null.
     */
    public VideoPage getVideoPlayerViewContainer() {
        if (hostCallback != null) {
            return hostCallback.getVideoPlayerViewContainer();
        } else {
            return VideoPlayerContainerFinder.getVideoPlayerContainer(getContext());
        }
    }

    /**
     * True only in the hostless case, while showing and with a container present; it lets onResume
     * refresh video outside a host.
     */
    public final boolean isVideoPlayableHere() {
        return hostCallback == null && isShowing() && getVideoPlayerViewContainer() != null;
    }

    @Override
    public void refreshTopHeaderHeight() {
        // Despite the name, this only makes this tab's play logic the routed one.
        PlayLogicRouter.setPlayLogic(videoPlayLogic);
    }

    @Override
    public void doRefresh() {
        // Expands the list header at once before reloading, so the refresh is visible.
        super.doRefresh();
        if (recyclerView != null) {
            recyclerView.expandImmediate();
        }
        loadData();
    }

    @Override
    public ScrollListener getNestedScrollTarget() {
        // Lazily wraps recyclerView for nested scrolling; the same helper is returned afterwards.
        if (scrollTargetHelper == null) {
            scrollTargetHelper = new RecyclerScrollInterceptor(recyclerView);
        }
        return scrollTargetHelper;
    }
}
