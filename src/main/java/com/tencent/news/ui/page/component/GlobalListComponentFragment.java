/*
 * Runs one channel's news list as a fragment: a pull-to-refresh recycler view, an item delegate,
 * an optional video play logic, a list presenter and channel refresh events are wired together
 * here. onInitView looks up the views and builds the nested scroll target. onPageCreateView then
 * builds the delegate, the play logic and the presenter in a fixed order. Dislike and share
 * callbacks try getItemClickDelegate, then ItemClickListener, and only then edit
 * feedbackPresenter. Play requests arrive through playVideoItemFor and try the extension logic
 * before videoLogic. Every channel lookup goes through getChannelModel, whose string accessors
 * return an empty string when there is no model.
 */
package com.tencent.news.ui.page.component;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.news.arch.CacheItemUtils;
import com.tencent.news.biz_724.api.PosterProvider;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.framework.list.NewsListView;
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout;
import com.tencent.news.framework.list.mvp.ListStatusListener;
import com.tencent.news.kkvideo.HasVideoLogic;
import com.tencent.news.kkvideo.playlogic.PlayerHost;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.lifecycle.PageLifecycle;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.api.ListRefreshRequest;
import com.tencent.news.newslist.entry.ListPageDelegateHolder;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.qndetail.scroll.NestedScrollTargetProvider;
import com.tencent.news.qndetail.scroll.ScrollListener;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.questions.view.NineGridItemViewPool;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ChannelListView;
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.mainchannel.VideoPlayerContainerFinder;
import com.tencent.news.ui.module.core.AbsMainFragment;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.speciallist.view.topvote.VoteItemViewPool;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.api.VideoPlaybackManager;
import com.tencent.news.video.playlogic.PlayLogicExtension;
import com.tencent.news.video.playlogic.PlayLogicFactory;
import com.tencent.news.video.playlogic.PlayLogicStopper;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.video.playlogic.PlayLogicPlayer;
import com.tencent.news.video.playlogic.PlayLogicRouter;
import com.tencent.news.video.utils.VideoNavigator2;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.trello.rxlifecycle.android.FragmentEvent;

import org.jetbrains.annotations.Nullable;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 公共列表组件
 */
public class GlobalListComponentFragment extends BaseListFragment implements NestedScrollTargetProvider, PlayerHost, HasVideoLogic {
    /**
     * Set in initRecyclerView from the inflated root; getRoot returns it and setRetryListener
     * attaches the retry button to it, so both need initRecyclerView to have run.
     */
    public BaseRecyclerFrameLayout recyclerFrameLayout;
    /**
     * Null until initRecyclerView runs; the item delegate, the nested scroll target and the poster
     * lifecycle each capture the value it has when they are built.
     */
    public PullRefreshRecyclerView pullRefreshRecyclerView;
    /**
     * Built once in initDislikeHandler; the delegate's dislike and share fallbacks remove items
     * through it.
     */
    public NewsListView feedbackPresenter;
    /**
     * Built lazily by getDislikeHandler, with whatever videoLogic holds at that moment, which is
     * why onPageCreateView hands it the logic again after initPlayLogic.
     */
    public ChannelListView listItemHelper;
    /**
     * Mirrored from onChannelSelectChange; the poster lifecycle reads it through a supplier, so it
     * always sees the latest value.
     */
    public boolean channelSelected;
    public ReportPageTypeProvider pageInfoManager;
    /**
     * Created in onPageCreateView and nulled in onPageDestroyView; refreshList calls it without a
     * null check, so retries must happen between those two points.
     */
    public ListStatusListener mListPresenter;
    /**
     * Only created when PosterProvider supports the channel; unregistered and cleared when the
     * view is destroyed.
     */
    public PageLifecycle lifecycleBehavior;
    /**
     * Stays null when isNeedPlayer is false or no video page container is found, and every video
     * path checks for that.
     */
    public PlayLogicHost videoLogic;

    /**
     * Built in onInitView; null when pullRefreshRecyclerView was not found.
     */
    public ScrollListener nestedScrollTarget;

    /**
     * Kept so a later subscribeChannelEvents can drop the previous subscription before it
     * subscribes again.
     */
    private Subscription channelEventSubscription;

    public GlobalListComponentFragment() {
        // Hands the fragment to the shared list page delegate at construction, before any view or
        // channel model exists.
        ListPageDelegateHolder.getDelegate().bindLifecycle(this);
    }

    @Override
    public boolean needCheckChannelModel() {
        return true;
    }

    @Override
    @Nullable
    public ScrollListener getNestedScrollTarget() {
        return nestedScrollTarget;
    }

    @androidx.annotation.Nullable
    public AbsMainFragment getRootMainFragment() {
        // May return null when ListComponentHelper finds no main fragment above this one.
        return ListComponentHelper.findMainFragment(this);
    }

    public ListStatusListener onCreatePresenter() {
        return ListComponentHelper.createListPresenter(this);
    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pre-creates nine-grid and vote item views into their pools for this activity, so the
        // first list bind can take them from the pools.
        NineGridItemViewPool.preCreateViewToPool(getActivity());
        VoteItemViewPool.preCreateViewToPool(getActivity());
        getPageInfoManager().setPageInfo();
    }

    @Override
    public void onParseIntentData(Intent intent) {
        // do nothing
    }

    @Override
    public void onInitView() {
        // Views are found first because setRetryListener and createNestedScrollTarget both read
        // the fields that initRecyclerView sets.
        super.onInitView();
        initRecyclerView();
        setRetryListener();
        nestedScrollTarget = createNestedScrollTarget();
    }

    /**
     * The order matters. The dislike handler is built before the play logic, because a subclass
     * may build there what its initPlayLogic uses; the new logic is then handed to the cached item
     * delegate, which captured videoLogic when it was created. The presenter has to exist
     * before it is bound, registered and used by channel events. The base class setup runs only
     * after all of this, and onPageReady runs last.
     */
    @Override
    public void onPageCreateView() {
        initDislikeHandler();
        if (isNeedPlayer()) {
            initPlayLogic();
            if (listItemHelper != null) {
                listItemHelper.setVideoPlayLogic(videoLogic);
            }
        }

        mListPresenter = onCreatePresenter();
        ListComponentHelper.bindObserver(this.mListPresenter, this);
        registerPageLifecycleBehavior(mListPresenter);
        subscribeChannelEvents();
        initLifecycleBehavior();

        super.onPageCreateView();

        onPageReady();
    }

    /**
     * 页面创建完成后的回调，子类可覆盖
     */
    public void onPageReady() {
    }

    @Override
    public void onPageDestroyView() {
        // Both owned objects are unregistered and nulled, so the next onPageCreateView registers
        // fresh ones; initLifecycleBehavior only builds a new behavior when the field is null.
        super.onPageDestroyView();
        if (mListPresenter != null) {
            unRegisterPageLifecycleBehavior(mListPresenter);
            mListPresenter = null;
        }
        unRegisterPageLifecycleBehavior(lifecycleBehavior);
        lifecycleBehavior = null;
    }

    @Override
    public void onShow() {
        super.onShow();
        if (isNeedPlayer()) {
            // 开始需要自动播放的视频播放
            startVideoPlayback();
        }
    }

    /*
     * 是否在点击之后播放视频的开关
     * */
    public boolean useClickVideoCover() {
        // Falls back to false when the root fragment does not implement ClickVideoCoverProvider.
        if (getRootFragment() instanceof ClickVideoCoverProvider) {
            return ((ClickVideoCoverProvider) getRootFragment()).useClickVideoCover();
        } else {
            return false;
        }
    }

    /**
     * Returns early when the extension logic is active, because that logic plays through
     * tryPlayVideoInLogic instead. Otherwise it starts playback on the container's page logic,
     * registers videoLogic as the current logic with PlayLogicRouter, and then initializes its
     * view, in that order.
     */
    public final void startVideoPlayback() {
        if (isVideoLogicEnabled()) {
            return;
        }
        if (videoLogic != null && isNeedPlayer()) {
            Services.call(VideoPlaybackManager.class).startPlayback(videoLogic.getVideoPlayerViewContainer().getVideoPageLogic(), videoLogic);
            PlayLogicRouter.setPlayLogic(videoLogic);
            videoLogic.initView();
        }
    }

    /**
     * 是否允许播放视频，子类可覆盖
     */
    public boolean isNeedPlayer() {
        return true;
    }

    /**
     * 设置Adapter
     */
    public void initDislikeHandler() {
        // Built only once; getDislikeHandler creates listItemHelper on first call. Because this
        // runs before initPlayLogic, the delegate is first built with videoLogic still null.
        if (feedbackPresenter == null) {
            feedbackPresenter = new NewsListView(getChannel());
            feedbackPresenter.setHandler(getDislikeHandler());
        }
    }

    public ListItemHost getItemClickDelegate() {
        // Returns null here; a subclass that returns a host takes over dislike and share handling
        // completely.
        return null;
    }

    public ListItemHost getDislikeHandler() {
        if (listItemHelper == null) {
            // Uses the channel key both as page param and page tag; play requests are filtered
            // through FragmentVideoPlayListener back to this fragment, and isShowing is checked
            // each time rather than captured.
            listItemHelper = new ListItemDelegate(mContext, getChannelKey())
                    .setVideoLogic(videoLogic)
                    .setItemFilter(new FragmentVideoPlayListener(this))
                    .setDisplayCondition(this::isShowing)
                    .setRecyclerView(pullRefreshRecyclerView)
                    .setPageTag(getChannelKey())
                    .setChannelModel(getChannelModel());
        }
        return listItemHelper;
    }

    public boolean shouldShowDislike() {
        return true;
    }

    /**
     * Inner class, so its callbacks read the fragment's current videoLogic and feedbackPresenter
     * rather than copies.
     */
    public class ListItemDelegate extends ListItemHelper2 {
        public ItemClickListener itemClickListener;
        public VideoClickHandler clickDelegate;

        public ListItemDelegate(Context context, String pageParam) {
            super(context, pageParam);
            // Child clicks go to this handler first, so that it can start a video before the base
            // click handling runs.
            this.clickDelegate = new VideoClickHandler(this);
        }

        @Override
        public boolean useClickVideoCover() {
            // The fragment-level switch wins when it is on; otherwise the base class decides.
            if (GlobalListComponentFragment.this.useClickVideoCover()) {
                return true;
            } else {
                return super.useClickVideoCover();
            }
        }

        @Override
        public boolean isLoadingMore() {
            // Answers with shouldShowDislike, which is true unless a subclass overrides it.
            return shouldShowDislike();
        }

        @Override
        public boolean hasMoreData() {
            // Always reports more data while the extension video logic is enabled; otherwise the
            // base answer applies.
            if (isFragmentVideoEnabled(GlobalListComponentFragment.this)) {
                return true;
            }
            return super.hasMoreData();
        }

        public void setClickListener(ItemClickListener clickListener) {
            this.itemClickListener = clickListener;
        }

        @Override
        public void onItemChildClick(View view, Item item, int position) {
            // A child click that started a video is consumed here and skips the base handling.
            if (clickDelegate.playVideoOnClick(view, item, position, getVideoController2())) {
                return;
            }
            super.onItemChildClick(view, item, position);
        }

        @Override
        public void onDislikeConfirmed(Item item, View view, String openTarget) {
            // Playback of the item is stopped first, so removing it below does not leave its video
            // running.
            PlayLogicStopper.stopIfPlaying(videoLogic, item);

            if (getItemClickDelegate() != null) {
                getItemClickDelegate().onDislikeConfirmed(item, view, openTarget);
                return;
            }
            if (itemClickListener != null) {
                // A true result from the listener stops the default removal below.
                boolean stopPropagation = itemClickListener.onItemClick(item, view, openTarget);
                if (stopPropagation) {
                    return;
                }
            }
            // The item is only removed when the list holds it; after removal the list refreshes
            // from -1.
            if (feedbackPresenter.containsItem(item)) {
                feedbackPresenter.removeItem2(item).refreshFrom(-1);
            }
        }

        @Override
        public void onItemShare(Item item, View shareView) {
            // The base share handling always runs, before any of the delegate, listener or removal
            // paths.
            super.onItemShare(item, shareView);
            if (getItemClickDelegate() != null) {
                getItemClickDelegate().onItemShare(item, shareView);
                return;
            }
            if (itemClickListener != null && itemClickListener.onItemExpose(item, shareView)) {
                return;
            }
            // Unlike the dislike path, this removal checks only for a null item and refreshes from
            // 0.
            if (feedbackPresenter != null && item != null) {
                feedbackPresenter.removeItem2(item).refreshFrom(0);
            }
        }
    }

    /**
     * 获取所在频道的RecyclerView，子类可重写
     */
    @Override
    public ViewGroup getBindListView() {
        return pullRefreshRecyclerView;
    }

    /**
     * 完成BaseRecyclerFrameLayout以及PullRefreshRecyclerView的赋值
     */
    public void initRecyclerView() {
        // The layout must contain recycler_frame_layout as a BaseRecyclerFrameLayout;
        // setRetryListener later dereferences it.
        recyclerFrameLayout = (BaseRecyclerFrameLayout) mRoot.findViewById(com.tencent.news.res.R.id.recycler_frame_layout);
        pullRefreshRecyclerView = (PullRefreshRecyclerView) recyclerFrameLayout.getPullRefreshRecyclerView();
        // A value of 0 means no background is set; any nonzero resource id becomes the list
        // background and also selects footer style 1.
        int mAbstractPoolType = ChannelModelExtras.getResId140(getChannelModel());
        if (mAbstractPoolType != 0) {
            SkinHelper.setViewBackgroundRes(pullRefreshRecyclerView, mAbstractPoolType);
        }

        final boolean noBottomPadding = ChannelModelExtras.hasNoBottomPadding(getChannelModel());
        // Either condition alone is enough: a channel with no background but with
        // hasNoBottomPadding still gets footer style 1.
        if (mAbstractPoolType != 0 || noBottomPadding) {
            pullRefreshRecyclerView.setFooteStyle(1);
        }
        if (ChannelModelExtras.isFlag149Set(getChannelModel())) {
            // With a cache size of 0, item views that scroll off screen are not held in the view
            // cache.
            pullRefreshRecyclerView.setItemViewCacheSize(0);
        }
    }

    public ScrollListener createNestedScrollTarget() {
        return pullRefreshRecyclerView != null ? new RecyclerScrollInterceptor(pullRefreshRecyclerView) : null;
    }

    /**
     * 初始化页面关联的behavior
     */
    private void initLifecycleBehavior() {
        // Services.get may return null, which is checked before the provider is used.
        PosterProvider posterProvider = Services.get(PosterProvider.class);
        if (posterProvider != null && posterProvider.isPosterSupported(getChannelModel())) {
            if (lifecycleBehavior == null) {
                // The supplier reads channelSelected at call time, so later selection changes
                // reach the lifecycle.
                lifecycleBehavior = posterProvider.createLifecycle(mChannelModel, pullRefreshRecyclerView, () -> getChannelSelected());
            }
            registerPageLifecycleBehavior(lifecycleBehavior);
        }
    }

    @Override
    public String getChannel() {
        return getNewsChannel();
    }

    /**
     * 获取频道Key（频道ID），区别于频道对应的newsChannel
     */
    @Override
    public String getChannelKey() {
        // Both this key and the news channel are empty when there is no model; onChannelEvent then
        // never matches a request, because it needs a non-empty equal id.
        return getChannelModel() != null ? StringUtil.nullToEmpty(getChannelModel().getChannelID()) : "";
    }

    public String getChannelName() {
        return getChannelModel() != null ? StringUtil.nullToEmpty(getChannelModel().getChannelName()) : "";
    }

    public String getNewsChannel() {
        return getChannelModel() != null ? StringUtil.nullToEmpty(getChannelModel().getNewsChannel()) : "";
    }

    @Override
    public int getLayoutResID() {
        return com.tencent.news.R.layout.fragment_global_list_component;
    }

    @Override
    public ChannelInfo getChannelModel() {
        return (ChannelInfo) super.getChannelModel();
    }

    @Override
    public PlayLogicHost getVideoLogic() {
        return videoLogic;
    }

    public void initPlayLogic() {
        if (videoLogic == null) {
            // Without a video page container, videoLogic stays null and all later video paths skip
            // their work.
            VideoPage videoPageView = VideoPlayerContainerFinder.getVideoPlayerContainer(getContext());
            if (videoPageView == null) {
                return;
            }
            // The click-cover flag and channel key are copied once when the logic is created, so
            // later changes to useClickVideoCover are not passed on to it.
            videoLogic = Services.call(PlayLogicFactory.class).createPlayLogic(getVideoPlayerType(), this, videoPageView);
            if (videoLogic != null) {
                videoLogic.setUseClickVideoCover(useClickVideoCover());
                videoLogic.setChannel(getChannelKey());
            }
        }
    }

    public final boolean tryPlayVideoInLogic(VideoTabPlayer player, Item item, int index, boolean useEntryPlayer) {
        // The cast below matches the instanceof check that isVideoLogicEnabled already passed.
        if (!isVideoLogicEnabled()) {
            return false;
        }
        PlayLogicExtension playLogic = (PlayLogicExtension) getVideoLogic();
        return VideoNavigator2.playVideoInHolder(getContext(), playLogic, player, item, getNewsChannel(), index, useEntryPlayer, false);
    }

    public int getVideoPlayerType() {
        return ChannelModelExtras.getInt31(getChannelModel(), 2);
    }

    /**
     * Passed to the item delegate as its item filter. The extension logic gets the first try; when
     * it declines, the page's own video logic plays the item. When initPlayLogic produced no logic,
     * the request is dropped.
     */
    /**
     * The item delegate's play callback (FragmentVideoPlayListener) hands play requests on here.
     */
    public static void playVideoItemFor(GlobalListComponentFragment fragment, VideoTabPlayer player, Item item, int index, boolean isFullScreenType, boolean useEntryPlayer) {
        fragment.playVideoItem(player, item, index, isFullScreenType, useEntryPlayer);
    }

    private void playVideoItem(VideoTabPlayer player, Item item, int index, boolean isFullScreenType, boolean useEntryPlayer) {
        if (tryPlayVideoInLogic(player, item, index, useEntryPlayer)) {
            return;
        }

        if (getVideoLogic() == null) {
            return;
        }
        // A PlayLogicPlayer gets the player as its tab listener before playFromPage is called.
        if (getVideoLogic() instanceof PlayLogicPlayer) {
            ((PlayLogicPlayer) getVideoLogic()).setVideoTabListener(player);
        }
        getVideoLogic().playFromPage(player, item, index, useEntryPlayer);
    }

    @Override
    public void refreshTopHeaderHeight() {
    }

    @Override
    public int getTopHeaderHeight() {
        // Returns 0 when the root fragment is not a TopHeaderHost; getAbsoluteTopMarin follows the
        // same rule.
        if (getRootFragment() instanceof TopHeaderHost) {
            return ((TopHeaderHost) getRootFragment()).getTopHeight();
        }
        return 0;
    }

    public int getAbsoluteTopMarin() {
        if (getRootFragment() instanceof TopHeaderHost) {
            return ((TopHeaderHost) getRootFragment()).getAbsoluteTopMarin();
        }
        return 0;
    }

    @Override
    public void bindPlayer() {
    }

    @Override
    public void unBindPlayer() {
    }

    @Override
    public void videoInnerScreen() {
    }

    @Override
    public void onChannelSelectChange(boolean isSelect) {
        super.onChannelSelectChange(isSelect);
        // Stored so that the poster lifecycle's supplier can read the current selection.
        channelSelected = isSelect;
    }

    private Boolean getChannelSelected() {
        return channelSelected;
    }

    public ViewGroup getRoot() {
        return recyclerFrameLayout;
    }

    public AbsNewItemCache onCreateCache() {
        return CacheItemUtils.getCacheItem(getChannelModel(), 0);
    }

    public void setRetryListener() {
        // Retry clicks are routed through onRetryClicked so they are reported around the refresh.
        recyclerFrameLayout.setRetryButtonClickedListener(view -> onRetryClicked(view));
    }

    private void onRetryClicked(View view) {
        // The click is reported before and after refreshList, so the report brackets the status
        // change.
        EventCollector.getInstance().onViewClickedBefore(view);
        refreshList();
        EventCollector.getInstance().onViewClicked(view);
    }

    public void refreshList() {
        // Sends status code 9 with true to the presenter; onChannelEvent uses the same call with
        // the request's page instead.
        mListPresenter.onStatusChanged(9, true);
    }

    public final void subscribeChannelEvents() {
        // Dropping the old subscription keeps repeated page creation from stacking handlers; each
        // subscription also ends at DESTROY.
        if (channelEventSubscription != null) {
            channelEventSubscription.unsubscribe();
        }
        // Events are observed on the main thread, so onChannelEvent can reach the presenter and
        // channel model from the UI thread.
        channelEventSubscription = RxBus.getDefault().toObservable(ListRefreshRequest.class).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(listRefreshRequest -> onChannelEvent(listRefreshRequest));
    }

    private void onChannelEvent(ListRefreshRequest listRefreshRequest) {
        // Requests for other channels are ignored, as are all requests when this fragment has an
        // empty channel key.
        if (!StringUtil.isEqualNonEmpty(getChannelKey(), listRefreshRequest.getChannelId())) {
            return;
        }
        if (mListPresenter == null) {
            return;
        }

        // The user-triggered flag is written to the channel model before the presenter reacts to
        // the page.
        ChannelModelExtras.setBoolean156(getChannelModel(), listRefreshRequest.isUserTriggered());
        mListPresenter.onStatusChanged(listRefreshRequest.getPage(), true);
    }

    @NonNull
    public ReportPageTypeProvider getPageInfoManager() {
        // Created lazily, so onActivityCreated and later callers share one instance.
        if (pageInfoManager == null) {
            pageInfoManager = new ReportPageTypeProvider(this);
        }
        return pageInfoManager;
    }

    public static boolean isFragmentVideoEnabled(GlobalListComponentFragment fragment) {
        return fragment.isVideoLogicEnabled();
    }

    public final boolean isVideoLogicEnabled() {
        // Both conditions must hold, the channel flag and an extension logic. When both hold,
        // startVideoPlayback returns early, tryPlayVideoInLogic plays, and hasMoreData reports
        // true.
        return ChannelModelExtras.getBoolean164(this.getChannelModel()) && (getVideoLogic() instanceof PlayLogicExtension);
    }

    /**
     * 限制item点击事件执行
     */
    public interface ItemClickListener {
        boolean onItemClick(Item item, View view, String openTarget);

        boolean onItemExpose(Item item, View view);
    }

}
