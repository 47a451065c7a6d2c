/*
 * Base for a pull-to-refresh list of weibo items with inline video, sharing and detail navigation;
 * subclasses supply the context type and load data through onRetry. The view is built once and
 * kept in rootView. The first onCreateView inflates the layout, then sets up views, subclass
 * extras, the topic data updater, the adapter and the listeners, and starts the first load. Later
 * calls only redraw the list and register text resizing again. The optional article host activity
 * supplies the video container and header height, and onShow, onResume and setAdapterData hand
 * videoPlayLogic to PlayLogicRouter.
 */
package com.tencent.news.topic.topic.weibo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.news.res.ResourceIds;
import com.tencent.news.Layouts;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.cache.focus.AbsFocusCache;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.kkvideo.playlogic.PlayerHost;
import com.tencent.news.kkvideo.shortvideo.ItemHolderCache;
import com.tencent.news.kkvideo.shortvideo.VideoDataProvider;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.mine.AutoPlayVideoCallback;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.qndetail.scroll.NestedScrollTargetProvider;
import com.tencent.news.qndetail.scroll.ScrollListener;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.qnrouter.utils.DetailActivityResolver;
import com.tencent.news.questions.view.NineGridItemViewPool;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.ShareDialogHolder;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.textsize.TextResizeReceiver;
import com.tencent.news.textsize.TextSizeReceiverRegistrar;
import com.tencent.news.topic.api.TopicDataUpdater;
import com.tencent.news.topic.api.TopicDataUpdaterFactory;
import com.tencent.news.topic.api.TopicItemListProcessor;
import com.tencent.news.topic.api.TopicListItemHost;
import com.tencent.news.topic.api.TopicShareProvider;
import com.tencent.news.topic.pubweibo.event.PubWeiboSimpleEvent;
import com.tencent.news.topic.topic.article.TopicArticleVideoView;
import com.tencent.news.topic.topic.choice.TopicChoiceFrameLayout;
import com.tencent.news.topic.weibo.detail.util.WeiboItemUtils;
import com.tencent.news.ui.WebDetailApi;
import com.tencent.news.ui.fragment.FragmentListHolder;
import com.tencent.news.ui.listitem.FilterCondition;
import com.tencent.news.ui.listitem.ItemActionCallback;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.ui.listitem.PlayConfigHelper;
import com.tencent.news.ui.listitem.VideoPlayCallback;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.ui.page.component.RecyclerScrollInterceptor;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.speciallist.view.topvote.VoteItemViewPool;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.api.VideoPlaybackManager;
import com.tencent.news.video.PlayerRecycler;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.video.playlogic.PlayLogicRouter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * 微博列表页基类
 */
public abstract class BaseWeiBoFragment extends AbsBaseFragment implements PlayerHost, AbsFocusCache.FocusCacheListener, AutoPlayVideoCallback, NestedScrollTargetProvider {
    /**
     * Tab index of this page; initViews starts playback right away only when it equals the host's
     * selected position.
     */
    public int selectPosition;
    /**
     * Extra bottom padding that showLoading adds on top of the loading layout's own padding.
     */
    public int loadingPaddingBottom;
    /**
     * The loading layout's own bottom padding, captured on the first showLoading; -1 means not
     * captured yet, so repeated calls add loadingPaddingBottom to the same base instead of
     * stacking.
     */
    private int baseLoadingPaddingBottom = -1;
    public String channelName;

    public View rootView;
    public PullRefreshRecyclerFrameLayout pullRefreshFrameLayout;
    public PullRefreshRecyclerView recyclerView;
    public FragmentListHolder adapter;
    public ListItemHelper2 listBuilder;
    @Nullable
    public PlayLogicHost videoPlayLogic;
    public String simpleName;
    public TextResizeReceiver textResizeReceiver;
    /**
     * Created lazily by getNestedScrollTarget and then reused.
     */
    public ScrollListener nestedScrollTarget;

    /**
     * Created by initTopicProvider through the factory service and left null when that service is
     * absent; each use here checks for null.
     */
    public TopicDataUpdater topicProvider;

    @Nullable
    public TopicArticleVideoView articleHost;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TopicArticleVideoView) {
            articleHost = (TopicArticleVideoView) context;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //预创建
        NineGridItemViewPool.preCreateViewToPool(getActivity());
        VoteItemViewPool.preCreateViewToPool(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        simpleName = this.getClass().getSimpleName();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A retained root view means the view is being reattached, so the list is only redrawn.
        // The text-size receiver, which onDestroyView unregistered, is registered again, but only
        // when the adapter exists.
        if (rootView != null) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                registerTextResize();
            }
        } else {
            // Order matters. initTopicProvider reads the adapter items before initListAdapter
            // creates the adapter, so the factory receives null unless initExtraViews has set an
            // adapter. bindListeners needs the adapter, and onRetry starts the first load last.
            rootView = inflater.inflate(Layouts.fragment_weibo_list, container, false);
            initViews(rootView);
            initExtraViews();
            initTopicProvider();
            initListAdapter();
            bindListeners();
            registerListeners();
            onRetry();
        }

        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, rootView);
        return rootView;
    }

    public void initExtraViews() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerTextResize, which runs again when onCreateView reuses rootView.
        unregisterTextResize();
    }

    @Override
    public void onChannelChange() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTopHeaderHeight();
    }

    @Override
    public void onShow() {
        super.onShow();

        // Playback through the host's video page starts only when the host and its container
        // exist; the router is given videoPlayLogic whether or not it is null.
        if (articleHost != null && articleHost.getVideoPlayerViewContainer() != null) {
            Services.call(VideoPlaybackManager.class).startPlayback(articleHost.getVideoPlayerViewContainer().getVideoPageLogic(),
                    videoPlayLogic);
        }
        PlayLogicRouter.setPlayLogic(videoPlayLogic);
        if (videoPlayLogic != null) {
            videoPlayLogic.initView();
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        if (videoPlayLogic != null) {
            // Video stops while the page is hidden.
            videoPlayLogic.stop();
        }
    }

    @Override
    public void onParseIntentData(android.content.Intent intent) {
    }

    public void initViews(View view) {
        // The layout's pull_refresh_layout view must be a TopicChoiceFrameLayout, or this cast
        // throws ClassCastException.
        pullRefreshFrameLayout = (TopicChoiceFrameLayout) view.findViewById(ResIds.pull_refresh_layout);
        recyclerView = (PullRefreshRecyclerView) pullRefreshFrameLayout.getPullRefreshRecyclerView();
        recyclerView.setHasHeader(false);
        recyclerView.setAutoLoading(true);
        recyclerView.setFooterType(1);
        if (recyclerView.getFootView() != null) {
            recyclerView.getFootView().setFullWidth();
        }

        // Without an article host there is no video container, so neither the subclass hook nor
        // playback runs.
        VideoPage videoPage = getVideoPlayerViewContainer();
        if (videoPage != null) {
            onVideoContainerReady(videoPage);
            // Only the page whose selectPosition matches the host's selected tab starts playback
            // here; other pages start it in onShow.
            if (articleHost != null && selectPosition == articleHost.getSelectPosition()) {
                Services.call(VideoPlaybackManager.class).startPlayback(videoPage.getVideoPageLogic(),
                        videoPlayLogic);
            }
        }
    }

    public void initListAdapter() {
        // bindVideoPageLogic ignores a null share host.
        bindVideoPageLogic(Services.getMayNull(TopicShareProvider.class, this::createPresenter));
        listBuilder = new ListItemHelper2(mContext, channelName)
                .setVideoLogic(getVideoPlayLogic())
                .setItemFilter(new VideoPlayCallback() {

                    @Override
                    public void onWannaPlayVideo(VideoTabPlayer videoPlayer, Item item, int index, boolean playNext, boolean autoPlay) {
                        // The article host gets the player first; then the play logic, if any,
                        // plays the item at index.
                        if (articleHost != null) {
                            articleHost.setVideoFakeViewCommunicator(videoPlayer);
                        }
                        if (getVideoPlayLogic() != null) {
                            getVideoPlayLogic().playFromPage(videoPlayer, item, index, autoPlay);
                        }
                    }

                    @Override
                    public FilterCondition playConfig() {
                        return PlayConfigHelper.getPlayConfig(this);
                    }
                })
                .setDisplayCondition(new Func0<Boolean>() {
                    @Override
                    public Boolean call() {
                        // List items treat the page as displayed only while the fragment is
                        // showing.
                        return isShowing();
                    }
                })
                .setRecyclerView(recyclerView)
                .setPageTag(this.getContextType());
        adapter = new FragmentListHolder(getChannel(), this);
        adapter.setHandler(listBuilder);
        recyclerView.setAdapter(adapter);
    }

    public void bindListeners() {
        // The retry button runs onRetry between the click-reporting before and after hooks.
        pullRefreshFrameLayout.setRetryButtonClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                onRetry();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        adapter.setItemClickAction(new Action2<BaseViewHolder, ListItemHolder>() {
            @Override
            public void call(BaseViewHolder viewHolder, ListItemHolder listItemHolder) {
                // A click that lacks either holder is ignored.
                if (listItemHolder == null || viewHolder == null) {
                    return;
                }
                List<Item> adapterItems = getAdapterItems();
                // The updater gets the sorted current items and drops the clicked item at its
                // index. For a displayable weibo, openWeiboPage then sets the items and removes
                // the index again.
                if (topicProvider != null) {
                    topicProvider.setItems(adapterItems);
                }
                int position = listItemHolder.getPosition();
                // Only news list items open a detail page; other holder types stop after the
                // updater is updated.
                if (listItemHolder instanceof NewsListItem) {
                    Item item = ((NewsListItem) listItemHolder).getItem();
                    if (topicProvider != null) {
                        // The updater is cast here, so it must also implement VideoDataProvider.
                        ItemHolderCache.getInstance().putHolder(item, (VideoDataProvider) topicProvider);
                    }
                    TopicItemListProcessor processor = Services.get(TopicItemListProcessor.class);
                    if (processor != null && topicProvider != null) {
                        topicProvider.removeItemAt(processor.indexOfItem(item, adapterItems));
                    }
                    openWeiboDetail(item, position, viewHolder.itemView);
                }
            }
        });
        // bindListeners runs only on the first view build, so each fragment has one subscription.
        // Events arrive on the main thread and stop at DESTROY.
        RxBus.getDefault().toObservable(PubWeiboSimpleEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PubWeiboSimpleEvent>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new PubWeiboEventSubscriber(this));
    }

    public void registerListeners() {
        registerTextResize();
        UserFocusCache.getInstance().addListener(this);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        if (pullRefreshFrameLayout != null) {
            pullRefreshFrameLayout.applyFrameLayoutTheme();
            pullRefreshFrameLayout.setTransparentBg();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // 注册通知接收器
    public final void registerTextResize() {
        // Each call creates a new receiver bound to the current adapter, so the field holds the
        // receiver that unregisterTextResize removes.
        textResizeReceiver = new TextResizeReceiver(adapter);
        TextSizeReceiverRegistrar.registerReceiver2(textResizeReceiver);
    }

    // 注销通知接收器
    public void unregisterTextResize() {
        TextSizeReceiverRegistrar.unregisterReceiver(textResizeReceiver);
    }

    public void broadcastItemRead(Item item, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The item is sent as a Parcelable and the position as a string. The action ends with
        // simpleName, so only receivers registered for this subclass's action get it.
        bundle.putParcelable("news_id", item);
        bundle.putString("com.tencent_news_list_item", String.valueOf(position));
        intent.putExtras(bundle);
        intent.setAction("news_had_read_broadcast" + simpleName);
        BroadcastUtil.sendBroadcastSafely(getActivity(), intent);
    }

    public void addAdapterData(List<Item> list) {
        bindContextInfo(list);
        // refreshFrom(-1) redraws the whole list on both append and replace.
        adapter.setItems2(list).refreshFrom(-1);
        adapter.notifyDataSetChanged();
    }

    /**
     * 填入列表数据
     */
    public void setAdapterData(List<Item> list) {
        bindContextInfo(list);
        // Unlike addAdapterData, it hands the play logic to the router again and calls initView
        // after the rows are prepared.
        adapter.addListAndPrepare(list).refreshFrom(-1);
        PlayLogicRouter.setPlayLogic(videoPlayLogic);

        if (videoPlayLogic != null) {
            videoPlayLogic.initView();
        }
    }

    public void bindContextInfo(List<Item> list) {
        // Null or empty lists are skipped; each item is stamped with this page's context type and
        // the second_timeline page type.
        if (list != null && list.size() > 0) {
            for (Item item : list) {
                item.getContextInfo().setContextType(getContextType());
                ListContextInfoBinder.setPageType2("second_timeline", item);
            }
        }
    }

    public void showError() {
        // The error state replaces the list only when nothing is loaded, so a failed later page
        // leaves the existing rows visible.
        if (adapter == null || adapter.getDataCount() == 0) {
            pullRefreshFrameLayout.showState(2);
        }
    }

    public void showEmpty() {
        pullRefreshFrameLayout.showState(1);
        showEmptyLayout();
    }

    public void showEmptyLayout() {
        // The empty state is drawn only when the frame has an empty layout; remote config supplies
        // the day and night placeholder images.
        if (pullRefreshFrameLayout.getEmptyLayout() != null) {
            pullRefreshFrameLayout.showEmptyState(NewsListLayouts.emptyStateLayout, ResourceIds.D17,
                    RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl().no_content_day,
                    RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl().no_content_night);
        }
    }

    public void showList() {
        pullRefreshFrameLayout.showState(0);

        TaskBridge.getDispatcher().post(new Runnable() {//页面添加完数据后，需要进行视频判断
            @Override
            public void run() {
                if (videoPlayLogic != null) {
                    videoPlayLogic.initView();
                }
            }
        });
    }

    public void showLoading() {
        pullRefreshFrameLayout.showState(3);
        ViewGroup loadingContainer = pullRefreshFrameLayout.getLoadingLayout();
        if (baseLoadingPaddingBottom < 0) {
            // Example: with an own padding of 20 and loadingPaddingBottom of 30, every call sets
            // 50, not 80 on the second call.
            baseLoadingPaddingBottom = loadingContainer.getPaddingBottom();
        }
        loadingContainer.setPadding(loadingContainer.getPaddingLeft(), loadingContainer.getPaddingTop(),
                loadingContainer.getPaddingRight(), baseLoadingPaddingBottom + loadingPaddingBottom);
        loadingContainer.requestLayout();
    }

    public void showManualMessage() {
        // Turns off the auto loading that initViews enabled.
        recyclerView.setAutoLoading(false);
        recyclerView.setFootViewAddMore(false, true, true);
    }

    public void setFooterHaveMore() {
        recyclerView.setFootViewAddMore(true, true, false);
    }

    public void setFooterNoMore() {
        recyclerView.setFootViewAddMore(false, false, false);
    }

    public void requestData() {
        if (recyclerView.getFootView() != null) {
            // Only makes the footer visible; no request is made here.
            recyclerView.getFootView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * 详情页跳转
     */
    public final void openWeiboDetail(Item item, int position, View view) {
        if (item == null) {
            return;
        }
        // Only displayable weibo open a page and are broadcast as read.
        if (WeiboItemUtils.isDisplayableWeibo(item)) {
            openWeiboPage(item, "", position, false);
            broadcastItemRead(item, position);
        }
    }

    public void openWeiboPage(Item item, String commentId, int position, boolean isComment) {
        if (item == null) {
            return;
        }

        List<Item> adapterItems = getAdapterItems();
        final int indexInList;
        TopicItemListProcessor processor = Services.get(TopicItemListProcessor.class);
        // Without the processor the index falls back to 0, so the updater loses its first item.
        if (processor != null) {
            indexInList = processor.indexOfItem(item, adapterItems);
        } else {
            indexInList = 0;
        }
        // The clicked item is cached with the updater, which gets the current list minus that item
        // before navigation.
        if (topicProvider != null) {
            ItemHolderCache.getInstance().putHolder(item, (VideoDataProvider) topicProvider);
            topicProvider.setItems(adapterItems);
            topicProvider.removeItemAt(indexInList);
        }
        Bundle bundle = new Bundle();
        if (isComment) {
            bundle.putInt("pre_request_is_comment", 1);
        }
        Bundle extraData = new Bundle();
        // The playing state is read before navigation. For an item that PlayerRecycler matches,
        // the play logic callback is told of a full-screen change with that state.
        boolean isNowPlaying = videoPlayLogic != null && videoPlayLogic.isPlayable(item);
        if (PlayerRecycler.matchesDefaultItem(item) && videoPlayLogic != null) {
            videoPlayLogic.getPlayLogicCallback().onFullScreenChanged(isNowPlaying, item);
        }
        extraData.putBoolean("is_video_playing", isNowPlaying);
        if (isComment) {
            // If the item resolves to the web detail activity, the is_bottom_comment flag is set;
            // any other detail page gets is_comment and page style 2 instead.
            if(Services.call(WebDetailApi.class).getDetailPageClass().getName().equals(DetailActivityResolver.getDetailActivityName(item))){
                extraData.putInt("is_bottom_comment", 1);
            }else {
                extraData.putInt("is_comment", 1);
                extraData.putInt("page_style", 2);
            }
            // A reply id is passed only when non-empty.
            if (!TextUtils.isEmpty(commentId)) {
                extraData.putString("reply_id_key", commentId);
            }
        }
        // Video weibo carry the from-list and resume-last flags.
        if (item.isVideoWeiBo()) {
            extraData.putBoolean("key_from_list", true);
            extraData.putBoolean("key_video_resume_last", true);
        }
        RouterFacade.requestForItemChannelType(recyclerView.getContext(), item, getChannel(), position)
                .putExtras(extraData)
                .navigate();
    }

    @Override
    public String getChannel() {
        // A null or empty channelName falls back to the current top channel.
        if (StringUtil.isEmpty(channelName)) {
            return ChannelNavigator.getTopChannel();
        }
        return channelName;
    }

    @Override
    public ViewGroup getBindListView() {
        return recyclerView;
    }

    public void bindVideoPageLogic(ItemActionCallback topicArticleHost) {
        VideoPage videoPage = getVideoPlayerViewContainer();
        if (videoPage != null && topicArticleHost != null) {
            // The video page logic becomes the share listener of the list items' host.
            topicArticleHost.setShareListener(videoPage.getVideoPageLogic());
        }
    }

    public abstract String getContextType();

    private TopicListItemHost createPresenter(TopicShareProvider provider) {
        // The activity is cast, so it must implement ShareDialogHolder.
        return provider.createShareHost(getActivity(), (ShareDialogHolder) getActivity(), getContextType());
    }

    @Override
    public int getTopHeaderHeight() {
        if (articleHost != null) {
            return articleHost.getTopHeaderHeight();
        }
        return 0;
    }

    public VideoPage getVideoPlayerViewContainer() {
        if (articleHost != null) {
            return articleHost.getVideoPlayerViewContainer();
        }
        return null;
    }

    public PlayLogicHost getVideoPlayLogic() {
        return videoPlayLogic;
    }

    @Override
    public void checkAutoPlayVideo() {
        if (videoPlayLogic != null) {
            videoPlayLogic.initView();
        }
    }

    @Override
    public void refreshTopHeaderHeight() {
        PlayLogicRouter.setPlayLogic(videoPlayLogic);
    }

    @Override
    public void videoInnerScreen() {
    }

    @Override
    public void bindPlayer() {
    }

    @Override
    public void unBindPlayer() {
    }

    public void onVideoContainerReady(VideoPage videoPage) {
    }

    public void onRetry() {
    }

    public final void initTopicProvider() {
        if (topicProvider == null) {
            // When the factory service is missing the field stays null, and a later call tries
            // again.
            topicProvider = Services.getMayNull(TopicDataUpdaterFactory.class, this::createTopicProvider);
        }
    }

    private TopicDataUpdater createTopicProvider(TopicDataUpdaterFactory factory) {
        return factory.createUpdater(getAdapterItems());
    }

    public final List<Item> getAdapterItems() {
        TopicItemListProcessor processor = Services.get(TopicItemListProcessor.class);
        if (adapter != null && processor != null) {
            // Returns the adapter items sorted by the processor, or null when the adapter or the
            // processor is missing; callers pass that null on as it is.
            return processor.sortItems(adapter.copyItems());
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public ScrollListener getNestedScrollTarget() {
        // Built once the recycler view exists; before initViews it returns null.
        if (nestedScrollTarget == null && recyclerView != null) {
            nestedScrollTarget = new RecyclerScrollInterceptor(recyclerView);
        }
        return nestedScrollTarget;
    }
}
