/*
 * Shows one topic's weibo posts in a pull-to-refresh list and opens their detail pages.
 * WeiboListController owns loading, refreshing, paging, removing and prepending of the data, and
 * reports back through the CommonListView methods here, such as showEmpty, showError and
 * removeItemById. Setup has a required order: initRootView must set frameLayout, recyclerView and
 * the play logic before bindViews builds the adapter and ChoiceDelegate. setupEventListeners also
 * needs the adapter and the controller to exist. Clicks reach the fragment through the adapter's
 * click action or through ChoiceDelegate, and both end in a routed detail page that carries a
 * Bundle of extras. Published-weibo events from RxBus are observed until the fragment is
 * destroyed.
 */
package com.tencent.news.topic.topic.weibo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tencent.news.biz.weibo.api.WeiboItemFilter;
import com.tencent.news.biz.weibo.api.WeiboItemStore;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.kkvideo.shortvideo.ItemHolderCache;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.pubweibo.event.PubWeiboItemEvent;
import com.tencent.news.topic.topic.base.BaseTopicChoiceFragment;
import com.tencent.news.topic.topic.choice.AbsTopicVoteItem;
import com.tencent.news.topic.topic.choice.TopicChoiceFrameLayout;
import com.tencent.news.topic.topic.choice.adapter.TopicChoiceAdapter;
import com.tencent.news.topic.topic.choice.adapter.dataholder.ItemDataHolder;
import com.tencent.news.topic.topic.util.TopicUtils;
import com.tencent.news.ui.guest.view.ScrollHeaderViewPager;
import com.tencent.news.ui.listitem.FilterCondition;
import com.tencent.news.ui.listitem.PlayConfigHelper;
import com.tencent.news.ui.listitem.VideoPlayCallback;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.video.PlayerRecycler;
import com.tencent.news.video.playlogic.PlayLogicFactory;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.video.playlogic.VideoPlayLogic;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;

public class TopicWeiBoFragment extends BaseTopicChoiceFragment implements CommonListView {

    /**
     * Handed to the adapter as its handler. It is created only on the first bindViews, so its play
     * logic and callback are fixed from that first call.
     */
    public AbsTopicVoteItem choiceHelper;
    /**
     * Created in initAdapter. Most callers check it for null, but the footer listener calls it
     * directly, so initAdapter must run before the footer can be clicked.
     */
    public WeiboListController controller;
    public TopicWeiBoFragment() {
    }

    @Override
    public void applyTheme() {
        // Re-themes the frame, then redraws every row so the item views pick up the new theme.
        if (frameLayout != null) {
            frameLayout.applyFrameLayoutTheme();
        }
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public ViewGroup getBindListView() {
        return recyclerView;
    }

    @Override
    public int getTopHeaderHeight() {
        // Reports 0 when no host callback is attached.
        if (hostCallback != null) {
            return hostCallback.getTopHeaderHeight();
        } else {
            return 0;
        }
    }

    /**
     * The pause, resume and show overrides add nothing to the base behaviour.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void refreshCommentCount(String id, String commentid, long allCommentsNum) {
        //更新评论数
        if (listAdapter != null) {
            // The adapter finds the row by id and comment id and sets the new total.
            listAdapter.updateCommentCount(id, commentid, allCommentsNum);
        }
    }

    //---------------------------------------------------
    //回调相关处理
    //---------------------------------------------------
    @Override
    public void showEmpty() {
        // The isDetached guard keeps the view untouched after detach. State 1 is the one shown
        // here; showError uses state 2, which is the state retryLoad checks for.
        if (frameLayout != null && !isDetached()) {
            frameLayout.showState(1);
            View currentRootView = getView();
            FragmentActivity activity = getActivity();
            // Only under a scroll-header activity, the content container gets bottom padding equal
            // to the header's maximum scroll, truncated to int; for example, 240.7f becomes 240
            // px.
            if (currentRootView != null && activity instanceof ScrollHeaderViewPager.ScrollHeaderContract) {
                View contentContainer = currentRootView.findViewById(ResIds.contentContainer);
                if (contentContainer != null) {
                    contentContainer.setPadding(0, 0, 0, (int) ((ScrollHeaderViewPager.ScrollHeaderContract) activity).getMaxScroll());
                    contentContainer.requestLayout();
                }
            }
        }
    }

    @Override
    public void showError() {
        if (frameLayout != null && !isDetached()) {
            frameLayout.showState(2);
            View currentRootView = getView();
            FragmentActivity activity = getActivity();
            if (currentRootView != null && activity instanceof ScrollHeaderViewPager.ScrollHeaderContract) {
                // Same padding rule as showEmpty, but applied to the error layout.
                View contentContainer = currentRootView.findViewById(ResIds.errorLayout);
                if (contentContainer != null) {
                    contentContainer.setPadding(0, 0, 0, (int) ((ScrollHeaderViewPager.ScrollHeaderContract) activity).getMaxScroll());
                    contentContainer.requestLayout();
                }
            }
        }
    }

    @Override
    public void removeItemById(String id) {
        if (controller != null) {
            // The controller owns the list data, so removal goes through it rather than the
            // adapter.
            controller.removeWeibo(id);
        }
    }

    @Override
    public int getLayoutId() {
        return TopicLayouts.TOPIC_LAYOUT_30;
    }

    @Override
    public void bindViews() {
        // A fresh adapter is built on each call; the handler and channel are set before it is
        // attached to the list.
        listAdapter = new TopicChoiceAdapter(topicId, itemListener);

        if (choiceHelper == null) {
            (choiceHelper = new ChoiceDelegate(this, mContext, getChannel())).setVideoLogic(getVideoLogicInstance()).setItemFilter(new VideoPlayCallback() {
                @Override
                public void onWannaPlayVideo(VideoTabPlayer videoPage, Item item, int position, boolean switchToLand, boolean isAuto) {
                    PlayLogicHost playLogic = getVideoLogicInstance();
                    if (playLogic != null) {
                        playLogic.playFromPage(videoPage, item, position, isAuto);
                    }
                }

                @Override
                public FilterCondition playConfig() {
                    // The callback passes itself to PlayConfigHelper to get its filter.
                    return PlayConfigHelper.getPlayConfig(this);
                }
            }).setPageTag(getContextType());
        }
        // The adapter sends item events to the delegate, which forwards them to openItemDetail or
        // openVideoItem.
        listAdapter.setHandler(choiceHelper);
        listAdapter.setChannel(getChannel());
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public void setupEventListeners() {
        super.setupEventListeners();
        // Footer positions 10 and 11 both ask the controller for the next page and consume the
        // click. Position 12 returns false, so the click is not consumed. Any other value is
        // consumed with no action.
        recyclerView.setOnClickFootViewListener(new AbsPullRefreshRecyclerView.OnClickFootViewListener() {
            @Override // com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView.OnClickFootViewListener
            public boolean onClickFootView(int clickPos) {
                switch (clickPos) {
                    case 10:
                    case 11:
                        controller.handleLoadMore(topicId);
                        return true;
                    case 12:
                        return false;
                    default:
                        return true;
                }
            }
        });
        // A pull goes through requestRefresh to controller.onRefresh, not through loadData.
        recyclerView.setOnRefreshListener(new AbsPullRefreshRecyclerView.OnRefreshListener() {
            @Override // com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView.OnRefreshListener
            public void onRefresh() {
                requestRefresh();
            }
        });

        // retryLoad ignores the tap unless the error state is showing.
        frameLayout.setRetryButtonClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicWeiBoFragment.this.retryLoad();
            }
        });
        listAdapter.setItemClickAction(new Action2<BaseViewHolder, ListItemHolder>() {
            public void call(BaseViewHolder baseViewHolder, ListItemHolder itemHolder) {
                handleItemClick(baseViewHolder, itemHolder);
            }

            public void handleItemClick(BaseViewHolder baseViewHolder, ListItemHolder itemHolder) {
                // Both the row and its view holder must be present. The current video items are
                // handed to topicController, the item's holder is cached under the item, and the
                // clicked item is removed from that list at the index TopicUtils.indexOfItem
                // reports.
                if (itemHolder != null && baseViewHolder != null) {
                    List list = collectVideoItems();
                    topicController.setItems(list);
                    // The adapter position is sent on as pos, which the route and the read
                    // broadcast both use.
                    int pos = itemHolder.getPosition();
                    if (itemHolder instanceof NewsListItem) {
                        Item news = ((NewsListItem) itemHolder).getItem();
                        ItemHolderCache.getInstance().putHolder(news, topicController);
                        topicController.removeItemAt(TopicUtils.indexOfItem(news, list));
                        TopicWeiBoFragment.this.openItemDetail(news, pos, baseViewHolder.itemView, null);
                    } else if (itemHolder instanceof ItemDataHolder) {
                        Item news2 = ((ItemDataHolder) itemHolder).getNewsItem();
                        ItemHolderCache.getInstance().putHolder(news2, topicController);
                        topicController.removeItemAt(TopicUtils.indexOfItem(news2, list));
                        TopicWeiBoFragment.this.openItemDetail(news2, pos, baseViewHolder.itemView, null);
                    }
                }
            }
        });
        // Events are delivered on the main thread, and bindUntilEvent ends the subscription at
        // DESTROY, so none arrive after the fragment is destroyed.
        RxBus.getDefault().toObservable(PubWeiboItemEvent.class).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Action1<PubWeiboItemEvent>() {
            @Override
            public void call(PubWeiboItemEvent pubWeiboItemEvent) {
                handlePubWeiboEvent(pubWeiboItemEvent);
            }

            public void handlePubWeiboEvent(PubWeiboItemEvent pubWeiboItemEvent) {
                // Acts only when the event, its item and the item's id are present, the event is
                // not a viewpoint item, and the item's topic id equals this fragment's topic id.
                if (pubWeiboItemEvent != null && pubWeiboItemEvent.weiboItem != null && pubWeiboItemEvent.weiboItem.id != null && !pubWeiboItemEvent.isViewpointItem() && pubWeiboItemEvent.weiboItem.topicItem != null && pubWeiboItemEvent.weiboItem.topicItem.getTpid().equals(topicItem.getTpid())) {
                    // Playback is stopped before the list changes under the player.
                    if (videoPlayLogic != null) {
                        videoPlayLogic.stop();
                    }
                    // The id comes from the WeiboItemStore service, not from weiboItem.id
                    // directly.
                    String singleId = Services.get(WeiboItemStore.class).extractId(pubWeiboItemEvent.weiboItem);
                    TopicWeiBoFragment.this.handlePublishedWeibo(singleId, pubWeiboItemEvent);
                }
            }
        });
    }

    @Override
    public void initAdapter() {
        // The controller gets this fragment as its view, plus the topic, page item, channel and
        // scheme source.
        controller = new WeiboListController(this, topicItem, pageItem, getChannel(), schemeFrom);
        initTopicController();
    }

    @Override
    public void initRootView(View currentView) {
        // The frame is later cast to TopicChoiceFrameLayout, so the layout must supply that type
        // under this id.
        frameLayout = currentView.findViewById(ResIds.pullRefreshLayout);
        recyclerView = (PullRefreshRecyclerView) frameLayout.getPullRefreshRecyclerView();
        ((TopicChoiceFrameLayout) frameLayout).setLoadingLayoutPadding(loadingPaddingBottom, shouldPaddingBottom);
        ((TopicChoiceFrameLayout) frameLayout).setLoadingLayoutPadding(loadingPaddingBottom, shouldPaddingBottom);
        // With no player container, videoPlayLogic stays null, and every play path below checks
        // for that.
        VideoPage videoPlayer = getVideoPlayerViewContainer();
        if (videoPlayer != null) {
            bindVideoPlayer(videoPlayer);
        }
    }

    @Override
    public void requestRefresh() {
        if (controller != null) {
            // Pull-to-refresh path; first load and retry use refreshWeiboList instead.
            controller.onRefresh(topicId);
        }
    }

    @Override
    public void loadData() {
        if (controller != null) {
            // Used for the first load and by retryLoad.
            controller.refreshWeiboList(topicId);
        }
    }

    /**
     * 处理用户刚刚发出的微博：需要回写时插入列表，否则刷新列表
     */
    public void handlePublishedWeibo(String singleId, PubWeiboItemEvent pubWeiboItemEvent) {
        if (controller != null && listAdapter != null) {
            if (pubWeiboItemEvent.shouldWriteBack()) {
                // The new item is handed to the controller for insertion rather than added to the
                // adapter directly.
                controller.prependWeibo(singleId, pubWeiboItemEvent.weiboItem);
            } else {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    public void retryLoad() {
        // Reloads only from state 2, which showError sets; in any other state the tap does
        // nothing. The loading state is shown before the request starts.
        if (frameLayout.getShowState() == 2) {
            showLoading();
            loadData();
        }
    }

    public PlayLogicHost getVideoLogicInstance() {
        return videoPlayLogic;
    }

    public void bindVideoPlayer(VideoPage videoPage) {
        // Created once; later calls keep the first play logic, and its channel is this page's id.
        if (videoPlayLogic == null) {
            (videoPlayLogic = Services.call(PlayLogicFactory.class).createPlayLogic(7, this, videoPage)).setChannel(getPageId());
        }
    }

    @Override
    public String getPageId() {
        // Matches getContextType, which also becomes the delegate's page tag.
        return "topic_square";
    }

    public final void openVideoItem(View card, Item newsItem, int pos) {
        // Section-title items and null items open nothing. With no WeiboItemFilter service every
        // item passes; otherwise only items that isFilteredItem accepts go on.
        if (listAdapter != null && newsItem != null && !newsItem.isTopicSectionTitle()) {
            WeiboItemFilter itemFilter = Services.get(WeiboItemFilter.class);
            if (itemFilter == null || itemFilter.isFilteredItem(newsItem)) {
                List<Item> videoItems = collectVideoItems();
                int newsIndex = TopicUtils.indexOfItem(newsItem, videoItems);
                // The holder is cached and topicController is filled with the video items before
                // the clicked item is removed, so the detail page can find them.
                ItemHolderCache.getInstance().putHolder(newsItem, topicController);
                topicController.setItems(videoItems);
                topicController.removeItemAt(newsIndex);
                // This bundle is filled and handed to the request below as its extras.
                Bundle bundle = new Bundle();
                bundle.putString("activity_open_from", className);
                bundle.putBoolean("isFromRssRecommend", false);
                // is_video_playing is true only when the play logic reports the item as playable.
                boolean isPlaying = false;
                if (videoPlayLogic != null && videoPlayLogic.isPlayable(newsItem)) {
                    isPlaying = true;
                }
                bundle.putBoolean("is_video_playing", isPlaying);
                // The hot-word extras are added only when the hot word is non-empty. The news id
                // is turned into a string by concatenation, so 123 becomes "123".
                if (!TextUtils.isEmpty(fromSearchDailyHotWord)) {
                    bundle.putString("from_search_daily_hot_word", fromSearchDailyHotWord);
                    bundle.putString("daily_hot_word_direct_into_newsid", "" + dailyHotWordNewsId);
                }
                // For video weibo, the playing state is passed to the full-screen callback when
                // the item is the player's default one. The two flags then ask the detail page to
                // continue from the list's playback.
                if (newsItem.isVideoWeiBo()) {
                    if (PlayerRecycler.matchesDefaultItem(newsItem) && videoPlayLogic != null) {
                        videoPlayLogic.getPlayLogicCallback().onFullScreenChanged(isPlaying, newsItem);
                    }
                    bundle.putBoolean("key_from_list", true);
                    bundle.putBoolean("key_video_resume_last", true);
                }
                // The route is built from the item and its own channel name.
                RouterFacade.buildItemRequest(mContext, newsItem, getChannel(), newsItem.getChlname(), pos).withExtras(bundle).start();
                // Reports the item as read along with its position.
                sendNewsHadReadBroadcast(newsItem, pos);
            }
        }
    }

    public final void openItemDetail(Item newsItem, int pos, View card, Bundle bundle) {
        // Same gate as openVideoItem: no section titles, and the filter must accept the item when
        // the service exists.
        if (listAdapter != null && newsItem != null && !newsItem.isTopicSectionTitle()) {
            WeiboItemFilter itemFilter = Services.get(WeiboItemFilter.class);
            if (itemFilter == null || itemFilter.isFilteredItem(newsItem)) {
                Bundle data = new Bundle();
                if (bundle != null) {
                    // The caller's extras are copied first, so the fixed keys written below
                    // overwrite any entries with the same name.
                    data.putAll(bundle);
                }
                data.putString("activity_open_from", className);
                data.putBoolean("isFromRssRecommend", false);
                boolean isPlaying = false;
                if (videoPlayLogic != null && videoPlayLogic.isPlayable(newsItem)) {
                    isPlaying = true;
                }
                // Same playing-state rule as openVideoItem.
                data.putBoolean("is_video_playing", isPlaying);
                if (!TextUtils.isEmpty(fromSearchDailyHotWord)) {
                    data.putString("from_search_daily_hot_word", fromSearchDailyHotWord);
                    data.putString("daily_hot_word_direct_into_newsid", "" + dailyHotWordNewsId);
                }
                if (newsItem.isVideoWeiBo()) {
                    if (PlayerRecycler.matchesDefaultItem(newsItem) && videoPlayLogic != null) {
                        videoPlayLogic.getPlayLogicCallback().onFullScreenChanged(isPlaying, newsItem);
                    }
                    data.putBoolean("key_from_list", true);
                    data.putBoolean("key_video_resume_last", true);
                }
                // Unlike openVideoItem, the route is picked by the item's channel type; the
                // collected extras go with the request.
                RouterFacade.requestForItemChannelType(mContext, newsItem, getChannel(), pos).withExtras(data).start();
                sendNewsHadReadBroadcast(newsItem, pos);
            }
        }
    }

    /**
     * Adapter-side bridge: item clicks go to openItemDetail with the caller's bundle, child clicks
     * go to openVideoItem, and vote updates redraw the list.
     */
    public class ChoiceDelegate extends AbsTopicVoteItem {
        final TopicWeiBoFragment fragment;

        public ChoiceDelegate(TopicWeiBoFragment topicWeiBoFragment, Context context,
                String channel) {
            super(context, channel);
            this.fragment = topicWeiBoFragment;
        }

        @Nullable
        @Override // com.tencent.news.topic.topic.choice.AbsTopicVoteItem
        public AbsPullRefreshRecyclerView getRecyclerView() {
            return getPullRecyclerView();
        }

        @Override // com.tencent.news.topic.topic.choice.AbsTopicVoteItem
        public boolean canInterceptScroll() {
            // Scroll can be intercepted only while the fragment is showing.
            return fragment.isShowing();
        }

        @Override // com.tencent.news.topic.topic.choice.AbsTopicVoteItem
        public void onItemClick(View card, Item newsItem, int pos, Bundle bundle) {
            TopicWeiBoFragment.this.openItemDetail(newsItem, pos, null, bundle);
        }

        @Override // com.tencent.news.topic.topic.choice.AbsTopicVoteItem
        public void updateVoteState() {
            // A vote change redraws every row.
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }

        @Override // com.tencent.news.topic.topic.choice.AbsTopicVoteItem
        public void showVoteDialog() {
            if (controller != null) {
                // Redraws the list when the controller exists.
                listAdapter.notifyDataSetChanged();
            }
        }

        @Nullable
        public PullRefreshRecyclerView getPullRecyclerView() {
            return TopicWeiBoFragment.this.recyclerView;
        }

        @Override // com.tencent.news.topic.topic.choice.AbsTopicVoteItem
        public void onItemChildClick(View card, Item newsItem, int pos) {
            TopicWeiBoFragment.this.openVideoItem(card, newsItem, pos);
        }

        @Override // com.tencent.news.topic.topic.choice.AbsTopicVoteItem
        public void onItemChanged(Item newsItem) {
        }

        @Override // com.tencent.news.topic.topic.choice.AbsTopicVoteItem
        public void onPageRefresh() {
            // Asks the list to run its scroll handling; skipped when there is no list.
            if (TopicWeiBoFragment.this.recyclerView != null) {
                TopicWeiBoFragment.this.recyclerView.triggerScroll();
            }
        }

        @Override // com.tencent.news.topic.topic.choice.AbsTopicVoteItem
        public boolean useClickVideoCover() {
            // Reports true to the base class for video-cover clicks.
            return true;
        }

        @Override // com.tencent.news.topic.topic.choice.AbsTopicVoteItem
        public void onVoteResultClick() {
        }

        @Override // com.tencent.news.topic.topic.choice.AbsTopicVoteItem
        public void bindVoteProject(VoteProject v) {
        }
    }

    @Override
    public List<ListItemHolder> getAdapterData() {
        // Returns a copy from cloneListData, or null before bindViews has made the adapter.
        if (listAdapter != null) {
            return listAdapter.cloneListData();
        }
        return null;
    }

    /**
     * The player, card and pending-item hooks are left empty here.
     */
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
        return "topic_square";
    }
}
