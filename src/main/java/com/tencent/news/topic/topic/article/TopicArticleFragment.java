/*
 * Hosts the article tab of a topic page: a pull-to-refresh list split into titled sections, a
 * channel bar whose entries jump to those sections, and an in-list video player. initRootView
 * finds the bar and list, initAdapter builds the presenter, and bindViews attaches a
 * TopicChoiceAdapter handled by an ArticleAdapter. setupEventListeners needs the bar, the list and
 * the adapter, since it uses all three without checks. Clicks funnel into handleItemClick, which
 * chooses between video detail, the big-video page and a routed detail page. Every method first
 * consults PatchRedirectCenter and hands the call over when a redirector exists.
 */
package com.tencent.news.topic.topic.article;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.kkvideo.detail.VideoDetailLauncher;
import com.tencent.news.kkvideo.player.DarkDetailExitListener;
import com.tencent.news.kkvideo.player.VideoDetailNavigator;
import com.tencent.news.kkvideo.shortvideo.ItemHolderCache;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicChannel;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.topic.topic.TopicHeaderHost;
import com.tencent.news.topic.topic.base.BaseTopicChoiceFragment;
import com.tencent.news.topic.topic.choice.AbsTopicVoteItem;
import com.tencent.news.topic.topic.choice.TopicChoiceFrameLayout;
import com.tencent.news.topic.topic.choice.adapter.TopicChoiceAdapter;
import com.tencent.news.topic.topic.choice.adapter.dataholder.ItemDataHolder;
import com.tencent.news.topic.topic.controller.TopicListDataSource;
import com.tencent.news.topic.topic.util.TopicUtils;
import com.tencent.news.ui.guest.view.ScrollHeaderViewPager;
import com.tencent.news.ui.listitem.FilterCondition;
import com.tencent.news.ui.listitem.ItemClickListener;
import com.tencent.news.ui.listitem.PlayConfigHelper;
import com.tencent.news.ui.listitem.VideoPlayCallback;
import com.tencent.news.ui.listitem.type.BigVideoListItem;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.channelbar.ChannelBarItemMapper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.video.PlayerRecycler;
import com.tencent.news.video.api.VideoPlaybackManager;
import com.tencent.news.video.playlogic.PlayLogicFactory;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.video.playlogic.PlayLogicPlayer;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action2;

/**
 * 话题文章Tab
 */
public class TopicArticleFragment extends BaseTopicChoiceFragment implements TopicArticleListView, VideoDetailNavigator, TopicSectionStickyHeader.TopicListProvider {
    /**
     * Channel data given to the bar when initRootView first finds it; setChannels later refills
     * the bar from its own argument, not from this field.
     */
    public ArrayList<TopicChannel> channelList;
    /**
     * Created in initAdapter. Refresh, load and footer paging all go through it, and
     * requestRefresh and loadData do nothing while it is null.
     */
    public TopicArticleListPresenter presenter;
    /**
     * Created in setupEventListeners. ChannelSelectListener calls markScrolled on it, which is why
     * the bar listener is registered only after this is set.
     */
    public TopicSectionStickyHeader channelLinkage;
    /**
     * Empty spacer view, channel_bar_height tall, added to the list as a header when channels
     * exist so the list reserves room at its top for the bar.
     */
    public View channelBarHeader;
    /**
     * True when the last setChannels call received a non-empty list.
     */
    public boolean hasChannels;

    public ChannelBar channelBar;
    /**
     * Only ever changes from false to true, once the bar has been visible while this tab was the
     * host's selected page.
     */
    public boolean channelBarExposed;
    /**
     * List helper built once in bindViews and attached again as the handler of each new adapter.
     */
    public AbsTopicVoteItem articleListHelper;
    /**
     * Cached by getItemClickListener so that every caller gets the same instance.
     */
    public ItemClickListener itemClickCallback;
    /**
     * Only read in setChannels, where it receives hasChannels through setNeedFeedHeight; while it
     * is null that call is skipped.
     */
    public ScrollHeaderViewPager headerPager;
    /**
     * Title bar height in pixels, shared by all instances; updateChannelBarVisibility ignores any
     * scroll top smaller than this.
     */
    public static int titleBarHeight;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 73);
        if (redirector != null) {
            redirector.redirect((short) 73);
        } else {
            // Read from the global application's resources, so the value exists before any
            // fragment instance is created.
            titleBarHeight = AppUtil.getGlobalApplication().getResources().getDimensionPixelOffset(ResourceIds.title_bar_height);
        }
    }

    public TopicArticleFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void initRootView(View rootView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, rootView);
            return;
        }
        // The bar is filled from channelList at this point and must be found here, because
        // setupEventListeners, setChannels and the bar methods use it without a null check.
        channelBar = (ChannelBar) rootView.findViewById(ResIds.channel_bar);
        channelBar.initData(ChannelBarItemMapper.toChannelBarItems(channelList));
        //布局
        frameLayout = (PullRefreshRecyclerFrameLayout) rootView.findViewById(ResIds.pull_refresh_layout);
        recyclerView = (PullRefreshRecyclerView) frameLayout.getPullRefreshRecyclerView();
        ((TopicChoiceFrameLayout) frameLayout).setLoadingLayoutPadding(loadingPaddingBottom, shouldPaddingBottom);

        // With no video container the method returns early. videoPlayLogic then stays null;
        // handleItemClick checks it, while openVideoPage and jumpToDetail call it without a check.
        VideoPage videoPage = getVideoPlayerViewContainer();
        if (videoPage == null) {
            return;
        }
        initVideoPlayer(videoPage);
        // The hosting activity has to implement DarkDetailExitListener, or this cast throws.
        videoPlayLogic.setVideoPlayerListener((DarkDetailExitListener) getActivity());
        //当前页被选中或可见时启动播放
        if ((hostCallback != null && position == hostCallback.getSelectPosition()) || (hostCallback == null && isShowing())) {
            // Playback starts through the VideoPlaybackManager service, pairing the page's own
            // logic with this fragment's play logic.
            Services.call(VideoPlaybackManager.class).startPlayback(videoPage.getVideoPageLogic(), videoPlayLogic);
        }
    }

    public void initVideoPlayer(VideoPage videoPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, videoPage);
            return;
        }
        // The play logic is created only once; later calls keep the first instance and the
        // VideoPage it was built with.
        if (videoPlayLogic == null) {
            videoPlayLogic = Services.call(PlayLogicFactory.class).createPlayLogic(7, this, videoPage);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, this);
        }
        return ResourceIdBlockA.fragment_topic_article;
    }

    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 53);
        if (redirector != null) {
            redirector.redirect((short) 53, this);
            return;
        }
        super.applyTheme();
        // These guards let a theme change arrive before initRootView has set the views.
        if (frameLayout != null) {
            frameLayout.applyFrameLayoutTheme();
        }
        if (channelBar != null) {
            channelBar.refresh();
        }
    }

    @Override
    public void bindViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        // A new adapter is made on every call, while the helper below is created once and attached
        // to each new adapter.
        listAdapter = new TopicChoiceAdapter(topicId, itemListener);
        if (articleListHelper == null) {
            articleListHelper = new ArticleAdapter(this, mContext, channel);
            // setVideoLogic receives videoPlayLogic as it stands when the helper is first built.
            articleListHelper.setVideoLogic(videoPlayLogic).setItemFilter(new VideoPlayCallback() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(8846, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, TopicArticleFragment.this);
                    }
                }

                @Override
                public void onWannaPlayVideo(VideoTabPlayer view, Item item, int position, boolean isFromUser, boolean bool) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8846, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, view, item, Integer.valueOf(position), Boolean.valueOf(isFromUser),
                                Boolean.valueOf(bool));
                        return;
                    }
                    // A PlayLogicPlayer gets the tapped player view as its listener and plays with
                    // its last option off; any other play logic plays straight from the page view.
                    if (TopicArticleFragment.this.getVideoPlayLogic() instanceof PlayLogicPlayer) {
                        ((PlayLogicPlayer) TopicArticleFragment.this.getVideoPlayLogic()).setVideoTabListener(view);
                        ((PlayLogicPlayer) TopicArticleFragment.this.getVideoPlayLogic()).playWithOptions(item, position, bool, false);
                    } else {
                        TopicArticleFragment.this.getVideoPlayLogic().playFromPage(view, item, position, bool);
                    }
                }

                @Override
                public FilterCondition playConfig() {
                    // The play configuration is derived from this callback through
                    // PlayConfigHelper.
                    return PlayConfigHelper.getPlayConfig(this);
                }
            }).setRecyclerView(recyclerView).setPageTag(getContextType());
        }
        listAdapter.setHandler(articleListHelper);
        // The adapter gets the handler and the channel before it is set on the list.
        listAdapter.setChannel(getChannel());
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public void setupEventListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        super.setupEventListeners();
        recyclerView.setOnClickFootViewListener(new AbsPullRefreshRecyclerView.OnClickFootViewListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(8848, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, TopicArticleFragment.this);
                }
            }

            @Override
            public boolean onClickFootView(int type) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8848, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this, type);
                }
                // Footer type 10 loads with the next-page key and 11 with the previous-page key;
                // both keys resolve to topicId, so the two calls are the same. Type 12 returns
                // false.
                switch (type) {
                    case 10:
                        TopicArticleFragment.getPresenter(TopicArticleFragment.this)
                                .loadMore(TopicArticleFragment.getNextPageKey(TopicArticleFragment.this));
                        return true;
                    case 11:
                        TopicArticleFragment.getPresenter(TopicArticleFragment.this)
                                .loadMore(TopicArticleFragment.getPrevPageKey(TopicArticleFragment.this));
                        return true;
                    case 12:
                        return false;
                }
                // Any other footer type is reported as handled.
                return true;
            }
        });

        recyclerView.setOnRefreshListener(new AbsPullRefreshRecyclerView.OnRefreshListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(8849, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, TopicArticleFragment.this);
                }
            }

            @Override
            public void onRefresh() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8849, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // Pull-down refresh goes through requestRefresh, which does nothing until the
                // presenter exists.
                TopicArticleFragment.this.requestRefresh();
            }
        });

        frameLayout.setRetryButtonClickedListener(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(8850, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, TopicArticleFragment.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8850, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // EventCollector is notified before and after the reload, so the click is reported
                // around it.
                EventCollector.getInstance().onViewClickedBefore(v);
                TopicArticleFragment.this.reloadData();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        listAdapter.setItemClickAction(new Action2<BaseViewHolder, ListItemHolder>() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(8851, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, TopicArticleFragment.this);
                }
            }

            @Override
            public void call(BaseViewHolder baseViewHolder, ListItemHolder itemHolder) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8851, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, baseViewHolder, itemHolder);
                    return;
                }
                handleClick(baseViewHolder, itemHolder);
            }

            public void handleClick(BaseViewHolder baseViewHolder, ListItemHolder itemHolder) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8851, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, baseViewHolder, itemHolder);
                    return;
                }

                // Clicks without a holder or a view holder are dropped.
                if (itemHolder == null || baseViewHolder == null) {
                    return;
                }
                // The collected video list is pushed into topicController before either branch, so
                // the index passed to removeItemAt below refers to that same list.
                List list = TopicArticleFragment.getItemList(TopicArticleFragment.this);
                TopicArticleFragment.getFeedController(TopicArticleFragment.this).setItems(list);
                // The holder's own position is the one passed on, and the extra bundle is always
                // null on this path.
                int position = itemHolder.getPosition();
                if (itemHolder instanceof NewsListItem) {
                    Item item = ((NewsListItem) itemHolder).getItem();
                    // Every controller getter used here returns topicController. It is cached for
                    // this item, and then the clicked item is taken out of its list.
                    ItemHolderCache.getInstance().putHolder(item, TopicArticleFragment.getShortVideoController(TopicArticleFragment.this));
                    TopicArticleFragment.getVideoController(TopicArticleFragment.this).removeItemAt(TopicUtils.indexOfItem(item, list));
                    TopicArticleFragment.openItemDetail(TopicArticleFragment.this, item, position, baseViewHolder.itemView, null);
                    return;
                }
                // ItemDataHolder rows do the same with their news item; holders of any other type
                // are ignored.
                if (itemHolder instanceof ItemDataHolder) {
                    Item item = ((ItemDataHolder) itemHolder).getNewsItem();
                    ItemHolderCache.getInstance().putHolder(item, TopicArticleFragment.getDetailController(TopicArticleFragment.this));
                    TopicArticleFragment.getListController(TopicArticleFragment.this).removeItemAt(TopicUtils.indexOfItem(item, list));
                    TopicArticleFragment.openItemDetail(TopicArticleFragment.this, item, position, baseViewHolder.itemView, null);
                }
            }
        });
        // The sticky header is built from the list and the bar, so both must already be set; it
        // has to exist before the bar listener below, whose onSelected calls markScrolled on it.
        channelLinkage = new TopicSectionStickyHeader(this, recyclerView, channelBar);
        channelLinkage.bindScrollListener();
        channelBar.setOnChannelBarClickListener(new ChannelSelectListener(this));
    }

    /**
     * 实现Item的点击事件
     */
    public ItemClickListener getItemClickListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 18);
        if (redirector != null) {
            return (ItemClickListener) redirector.redirect((short) 18, this);
        }
        // Built lazily on the first call and reused afterwards.
        if (itemClickCallback == null) {
            itemClickCallback = new ItemClickListener() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(8847, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, TopicArticleFragment.this);
                    }
                }

                @Override
                public void onItemClick(@Nullable View view, Item item, String channel, int position, boolean auto) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8847, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, view, item, channel, Integer.valueOf(position), Boolean.valueOf(auto));
                        return;
                    }
                    // Every item click from this listener goes through openCommentPage, so
                    // detail-capable videos open video detail and all other items get the base
                    // comment handling.
                    TopicArticleFragment.this.openCommentPage(view, item, channel, position);
                }
            };
        }
        return itemClickCallback;
    }

    public TopicArticlePresenter createArticlePresenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 15);
        if (redirector != null) {
            return (TopicArticlePresenter) redirector.redirect((short) 15, this);
        }
        // The list model serves as the TopicArticlePresenter that initAdapter passes into
        // TopicArticleListPresenter.
        return new TopicArticleListModel();
    }

    @Override
    public void requestRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this);
            return;
        }
        // Does nothing until initAdapter has created the presenter.
        if (presenter != null) {
            presenter.refresh(topicId);
        }
    }

    @Override
    public void loadData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
            return;
        }
        // Same presenter guard as requestRefresh; this path calls load instead of refresh.
        if (presenter != null) {
            presenter.load(topicId);
        }
    }

    /**
     * 重新加载数据
     */
    public void reloadData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        // The loading state is shown first, so it covers the page while the load runs; used by the
        // retry button.
        showLoading();
        loadData();
    }

    /**
     * 评论点击：满足视频详情条件的Item进入视频详情页，否则走默认处理
     */
    @Override
    public void openCommentPage(@Nullable View view, Item item, String channel, int idx) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, view, item, channel, Integer.valueOf(idx));
            return;
        }

        // Comment taps on a detail video open video detail with type 2 and tag "comment" and keep
        // the caller's channel, whereas item clicks use type 1 and an empty channel.
        if (isDetailVideo(view, item)) {
            jumpToDetail(view, item, channel, idx, 2, "comment");
            return;
        }
        super.openCommentPage(view, item, channel, idx);
    }

    public final boolean isDetailVideo(@Nullable View view, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 28);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 28, this, view, item);
        }
        // Only the item decides the result; the view is not read. For example, a horizontal video
        // that passes checkSatisfyV8Detail gives true, the same video in vertical form gives
        // false, and a null item gives false.
        return item != null && item.checkSatisfyV8Detail() && !item.isVerticalVideo();
    }

    @Override
    public List<ListItemHolder> getItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 7);
        if (redirector != null) {
            return (List) redirector.redirect((short) 7, this);
        }
        // Null until bindViews has created the adapter; otherwise it returns whatever
        // cloneListData gives back.
        if (listAdapter == null) {
            return null;
        }
        return listAdapter.cloneListData();
    }

    public final void handleItemClick(Item item, int position, View view, Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, item, Integer.valueOf(position), view, bundle);
            return;
        }
        // Section title rows never open anything, and clicks before bindViews are ignored.
        if (listAdapter == null || item == null || item.isTopicSectionTitle()) {
            return;
        }
        // The order of checks decides the route: video detail is checked first, then big-video
        // mode, and anything else takes the generic route.
        if (isDetailVideo(view, item)) {
            jumpToDetail(view, item, "", position, 1, "blank");
            return;
        }
        // The big-video path also requires the view's tag to be a BigVideoListItem; without it,
        // even a big-video item takes the generic route below.
        if (item.isShowBigVideoMode() && view != null && view.getTag() instanceof BigVideoListItem) {
            openVideoPage(view, item, position);
        } else {
            Bundle args = new Bundle();
            // Caller extras are copied in first, so the keys set below overwrite any extra with
            // the same name.
            if (bundle != null) {
                args.putAll(bundle);
            }
            args.putString("activity_open_from", className);
            args.putBoolean("isFromRssRecommend", false);
            // is_video_playing is false whenever there is no play logic.
            boolean isPlaying = videoPlayLogic != null && videoPlayLogic.isPlayable(item);
            // The full-screen callback fires only when play logic exists and the item matches the
            // recycler's default item.
            if (videoPlayLogic != null && PlayerRecycler.matchesDefaultItem(item)) {
                videoPlayLogic.getPlayLogicCallback().onFullScreenChanged(isPlaying, item);
            }
            args.putBoolean("is_video_playing", isPlaying);
            // The hot-word keys are added only when fromSearchDailyHotWord is non-empty.
            if (!TextUtils.isEmpty(fromSearchDailyHotWord)) {
                args.putString("from_search_daily_hot_word", fromSearchDailyHotWord);
                args.putString("daily_hot_word_direct_into_newsid", "" + dailyHotWordNewsId);
            }
            // Video weibo items also ask the next page to resume the last playback.
            if (item.isVideoWeiBo()) {
                args.putBoolean("key_from_list", true);
                args.putBoolean("key_video_resume_last", true);
            }
            RouterFacade.requestForItemChannelType(mContext, item, getChannel(), position).withExtras(args).navigate();
            // The read broadcast is sent after navigation has been requested.
            sendNewsHadReadBroadcast(item, position);
        }
    }

    public void bringVideoToFront() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this);
            return;
        }
        // Nothing happens without a host or when the host has no video root.
        if (hostCallback != null) {
            ViewGroup viewGroup = hostCallback.getVideoRoot();
            if (viewGroup != null) {
                viewGroup.bringToFront();
            }
        }

    }


    @Override
    public void enterVideoDetailPage(Bundle bundle, final Item item, String channel, boolean isFromUser) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, bundle, item, channel, Boolean.valueOf(isFromUser));
            return;
        }
        // The video root is raised among its siblings before the play logic handles the intent.
        bringVideoToFront();
        videoPlayLogic.handleIntent(getActivity(), bundle, channel, item, isFromUser);
    }

    public final void openVideoPage(View view, Item currentItem, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, new Object[]{this, view, currentItem, Integer.valueOf(position)});
            return;
        }
        if (isDetailVideo(view, currentItem)) {
            jumpToDetail(view, currentItem, "", position, 1, "video");
            return;
        }
        // The index is looked up in the freshly collected list, and that list then replaces the
        // controller's items, so removeItemAt removes the current item from the same list.
        List<Item> list = collectVideoItems();
        int videoItemIndex = TopicUtils.indexOfItem(currentItem, list);
        ItemHolderCache.getInstance().putHolder(currentItem, topicController);
        topicController.setItems(list);
        topicController.removeItemAt(videoItemIndex);
        Bundle bundle = new Bundle();
        bundle.putString("enter_detail_page_from", "video");
        bundle.putString("activity_open_from", className);
        bundle.putBoolean("isFromRssRecommend", false);
        // The playing state is captured before the full-screen callback and passed on to the new
        // page.
        boolean isPlaying = videoPlayLogic.isPlayable(currentItem);
        // The full-screen callback here depends on the channel field, while handleItemClick uses
        // matchesDefaultItem.
        if (PlayerRecycler.matchesItem(channel, currentItem)) {
            videoPlayLogic.getPlayLogicCallback().onFullScreenChanged(isPlaying, currentItem);
        }
        bundle.putBoolean("is_video_playing", isPlaying);

        if (!TextUtils.isEmpty(fromSearchDailyHotWord)) {
            bundle.putString("from_search_daily_hot_word", fromSearchDailyHotWord);
            bundle.putString("daily_hot_word_direct_into_newsid", "" + dailyHotWordNewsId);
        }
        // Only key_from_list is set here; handleItemClick also sets key_video_resume_last.
        if (currentItem.isVideoWeiBo()) {
            bundle.putBoolean("key_from_list", true);
        }
        // buildItemRequest gets the item's own channel name as well as the page channel.
        RouterFacade.buildItemRequest(getActivity(), currentItem, getChannel(), currentItem.getChlname(), position).withExtras(bundle).navigate();
        sendNewsHadReadBroadcast(currentItem, position);
    }

    public final void jumpToDetail(@Nullable View view, Item item, String channel, int position, int type, String tag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, view, item, channel, Integer.valueOf(position), Integer.valueOf(type), tag);
            return;
        }
        //自动播放, 视频没有播起来, 先播
        if (!videoPlayLogic.isPlayable(item)) {
            getVideoPlayLogic().bindItem(item);
            if (view != null) {
                // The view's tag must be a VideoTabPlayer for this cast; with a null view the item
                // is only bound and not started.
                getVideoPlayLogic().playFromPage((VideoTabPlayer) view.getTag(), item, position, false);
            }
        }
        // The item's title must be non-null for toString. The fragment passes itself as well, and
        // it implements VideoDetailNavigator through enterVideoDetailPage.
        VideoDetailLauncher.openVideoDetail(getContext(), item, channel, position, item.getTitle().toString(), getChannel(), this, type, true, false, tag);
    }

    public PlayLogicHost getVideoPlayLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 26);
        if (redirector != null) {
            return (PlayLogicHost) redirector.redirect((short) 26, this);
        }
        return videoPlayLogic;
    }

    @Override
    public int getTopHeaderHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 41);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 41, this);
        }
        // Without a host the header height counts as 0.
        if (hostCallback != null) {
            return hostCallback.getTopHeaderHeight();
        }
        return 0;
    }

    /**
     * 根据滚动位置更新频道栏的显示与隐藏
     */
    public void updateChannelBarVisibility(boolean isList, float top) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 48);
        if (redirector != null) {
            redirector.redirect((short) 48, new Object[]{this, Boolean.valueOf(isList), Float.valueOf(top)});
            return;
        }
        // Nothing changes until the bar holds at least one entry.
        if (!isListReady()) {
            return;
        }
        // The bar also stays as it is while the scroll top is under titleBarHeight or the first
        // row is still visible. For example, with titleBarHeight 120, a top of 80 returns at once,
        // while a top of 300 with first visible row 3 reaches the isList branch.
        if (top < titleBarHeight || recyclerView.getFirstVisiblePosition() == 0) {
            return;
        }
        // isList hides a visible bar and its opposite shows a gone bar; checking the current
        // visibility first keeps repeated calls from restarting the 500 ms animation.
        if (isList) {
            if (channelBar.getVisibility() == View.VISIBLE) {
                hideChannelBar();
            }
        } else {
            if (channelBar.getVisibility() == View.GONE) {
                showChannelBar();
            }
        }
    }

    /***
     * 隐藏频道栏
     */
    public final void hideChannelBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 49);
        if (redirector != null) {
            redirector.redirect((short) 49, this);
            return;
        }
        // Visibility goes to GONE before the animation starts. getHeight keeps the last laid-out
        // value until the next layout, so the slide still covers the bar's full height.
        channelBar.setVisibility(View.GONE);
        // Resetting Y clears any earlier offset, so the animation starts from the bar's resting
        // place.
        channelBar.setY(0.0F);
        TranslateAnimation hideTranslateAnim = new TranslateAnimation(0.0F, 0.0F, 0.0F, -getChannelBarHeight());
        hideTranslateAnim.setDuration(500L);
        channelBar.startAnimation(hideTranslateAnim);
    }

    public int getChannelBarHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 42);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 42, this);
        }
        // Returns 0 until initRootView has found the bar.
        if (channelBar != null) {
            return channelBar.getHeight();
        }
        return 0;
    }

    /***
     * 显示频道栏
     */
    public final void showChannelBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 50);
        if (redirector != null) {
            redirector.redirect((short) 50, this);
            return;
        }
        channelBar.setVisibility(View.VISIBLE);
        channelBar.setY(0.0F);
        // Slides the bar down from one bar height above its place to rest, over 500 ms.
        TranslateAnimation showTranslateAnim = new TranslateAnimation(0.0F, 0.0F, -getChannelBarHeight(), 0.0F);
        showTranslateAnim.setDuration(500L);
        channelBar.startAnimation(showTranslateAnim);
    }

    public int getChannelBarVisibleHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 43);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 43, this);
        }
        // Unlike getChannelBarHeight, this is 0 while the bar is hidden. For example, a visible 44
        // px bar puts a jumped-to section title 44 px below the list top, and a hidden bar puts it
        // at the top.
        if (channelBar != null && channelBar.getVisibility() == View.VISIBLE) {
            return channelBar.getHeight();
        }
        return 0;
    }

    public final void checkChannelBarExposure() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 51);
        if (redirector != null) {
            redirector.redirect((short) 51, this);
            return;
        }
        // Without a host the bar is never counted as exposed.
        if (!channelBarExposed && channelBar != null) {
            if (hostCallback != null && position == hostCallback.getSelectPosition() && channelBar.getVisibility() == View.VISIBLE) {
                channelBarExposed = true;
            }
        }
    }

    @Override
    public void initAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // The presenter is given the model from createArticlePresenter and the tab id
        // "topic_news", and the topic controller is set up right after.
        presenter = new TopicArticleListPresenter(this, topicItem, pageItem, createArticlePresenter(), getChannel(), getTabId());
        initTopicController();
    }

    public String getTabId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 38);
        if (redirector != null) {
            return (String) redirector.redirect((short) 38, this);
        }
        // The same string is returned by getPageId and getContextType.
        return "topic_news";
    }

    @Override
    public void removeItemById(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 19);
        if (redirector != null) {
            // Without a redirector this does nothing, and no item is removed.
            redirector.redirect((short) 19, this, id);
        }
    }

    @Override
    public void setChannels(List<TopicChannel> channelList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this, channelList);
            return;
        }
        // An empty channel list clears hasChannels, and headerPager is told the result either way.
        hasChannels = !CollectionUtils.isEmpty(channelList);
        if (headerPager != null) {
            headerPager.setNeedFeedHeight(hasChannels);
        }
        if (!hasChannels) {
            // The bar is hidden, and the spacer, if one was made, is taken off the list.
            channelBar.setVisibility(View.GONE);
            if (channelBarHeader != null) {
                recyclerView.removeHeaderView(channelBarHeader);
            }
        } else {
            // The spacer is created and added only when no spacer exists yet; its width -1 is
            // MATCH_PARENT.
            if (channelBarHeader == null) {
                channelBarHeader = new View(getActivity());
                channelBarHeader.setLayoutParams(new ViewGroup.LayoutParams(-1, getResources().getDimensionPixelOffset(ResourceIds.channel_bar_height)));
                recyclerView.addHeaderView(channelBarHeader);
            }
            channelBar.setVisibility(View.VISIBLE);
            // The bar is refilled from the new list on every call, and exposure is checked
            // afterwards because the bar has just been made visible.
            channelBar.initData(ChannelBarItemMapper.toChannelBarItems(channelList));
            checkChannelBarExposure();
        }
    }

    @Override
    public void setHeaderPosition(int pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, pos);
            return;
        }
        // Negative positions and the index that is already active are ignored, so setActive runs
        // only on a real change.
        if (channelBar.getCurrentIndex() != pos && pos >= 0) {
            channelBar.setActive(pos);
        }
    }

    @Override
    public boolean isListReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        // Ready means the bar holds at least one entry; updateChannelBarVisibility relies on this.
        return channelBar != null && !CollectionUtils.isEmpty(channelBar.cloneDataList());
    }

    @Override
    public void showEmpty() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this);
            return;
        }

        if (frameLayout != null) {
            // The state switches before the checks below, so it changes even when the empty view
            // or the activity is missing.
            frameLayout.showState(1);
            View emptyView = mRoot.findViewById(ResIds.empty_view);
            if (emptyView == null || getActivity() == null) {
                return;
            }
            // The activity must implement TopicHeaderHost. The view's bottom padding becomes that
            // host's getMaxScroll, truncated to an int.
            emptyView.setPadding(0, 0, 0, (int) ((TopicHeaderHost) getActivity()).getMaxScroll());
            emptyView.requestLayout();
        }
    }

    @Override
    public void showError() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this);
            return;
        }

        if (frameLayout != null) {
            // Same steps as showEmpty, using state 2 and the error layout.
            frameLayout.showState(2);
            View errorView = mRoot.findViewById(ResIds.errorLayout);
            if (errorView == null || getActivity() == null) {
                return;
            }
            errorView.setPadding(0, 0, 0, (int) ((TopicHeaderHost) getActivity()).getMaxScroll());
            errorView.requestLayout();
        }
    }

    @Override
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.onShow();
        // Exposure is checked again on every show, because the selected-page condition may only be
        // met now.
        checkChannelBarExposure();
    }

    @Override
    public void refreshCommentCount(String id, String comment, long rnum) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, id, comment, Long.valueOf(rnum)});
            return;
        }
        // Requires bindViews to have run, since listAdapter is used without a check.
        listAdapter.updateCommentCount(id, comment, rnum);
    }

    /**
     * 返回第 sectionPosition 个分区标题在列表中的位置
     */
    public final int getListPositionForSection(int sectionPosition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 21);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 21, this, sectionPosition);
        }
        // Walks the adapter data and counts section titles until the requested one is reached,
        // then adds the list's header views to turn the data index into a list row.
        List<ListItemHolder> feedItemList = listAdapter.cloneListData();
        if (CollectionUtils.isEmpty(feedItemList)) {
            // With no data the first row after the headers is returned; the same fallback applies
            // when the section is not found.
            return recyclerView.getHeaderViewsCount();
        }
        // The count starts at -1 so that the first section title brings it to 0.
        int index = -1;
        for (int i = 0; i < feedItemList.size(); i++) {
            ListItemHolder listItemHolder = feedItemList.get(i);
            Item item = null;
            if (listItemHolder instanceof NewsListItem) {
                item = ((NewsListItem) listItemHolder).getItem();
            }
            // Holders that are not NewsListItem are skipped, but they still advance i, because i
            // indexes the adapter data.
            if (item == null) {
                continue;
            }
            if (item.isTopicSectionTitle()) {
                index++;
            }
            // For example, with rows [title, article, title, article], one header view and
            // sectionPosition 1, the count becomes 0 at i=0 and 1 at i=2, so the result is 3.
            if (index == sectionPosition) {
                return i + recyclerView.getHeaderViewsCount();
            }
        }
        return recyclerView.getHeaderViewsCount();
    }

    @Override
    public void bindPlayer() {
        // Without a redirector this does nothing; the same holds for appendCardItem,
        // handlePendingNewsItem, handlePendingTopicItem, unBindPlayer and videoInnerScreen.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, this);
        }
    }

    @Override
    public void appendCardItem(ListItemHolder itemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, itemHolder);
        }
    }

    @Override
    public void handlePendingNewsItem(Item newsItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, newsItem);
        }
    }

    @Override
    public void handlePendingTopicItem(Item topicItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, topicItem);
        }
    }

    @Override
    public String getPageId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 54);
        if (redirector != null) {
            return (String) redirector.redirect((short) 54, this);
        }
        return "topic_news";
    }

    @Override
    public String getContextType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return "topic_news";
    }

    @Override
    public void unBindPlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 47);
        if (redirector != null) {
            redirector.redirect((short) 47, this);
        }
    }

    @Override
    public void videoInnerScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, this);
        }
    }

    @Override
    public ViewGroup getBindListView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 39);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 39, this);
        }
        // The pull-refresh list is the view group the player binds to.
        return recyclerView;
    }

    /**
     * Static accessors through which ArticleAdapter, ChannelSelectListener, ScrollToPositionTask
     * and the anonymous listeners reach fields; each one can be redirected on its own.
     */
    public static TopicArticleListPresenter getPresenter(TopicArticleFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 55);
        if (redirector != null) {
            return (TopicArticleListPresenter) redirector.redirect((short) 55, fragment);
        }
        return fragment.presenter;
    }

    public static TopicChoiceAdapter getChoiceAdapter(TopicArticleFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 56);
        if (redirector != null) {
            return (TopicChoiceAdapter) redirector.redirect((short) 56, fragment);
        }
        return fragment.listAdapter;
    }

    /**
     * Returns the same listAdapter as getChoiceAdapter.
     */
    public static TopicChoiceAdapter getArticleAdapter(TopicArticleFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 57);
        if (redirector != null) {
            return (TopicChoiceAdapter) redirector.redirect((short) 57, fragment);
        }
        return fragment.listAdapter;
    }

    public static void openItemDetail(TopicArticleFragment fragment, Item item, int position, View view, Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 58);
        if (redirector != null) {
            redirector.redirect((short) 58, fragment, item, Integer.valueOf(position), view, bundle);
            return;
        }
        // Calls handleItemClick directly, so its null and section-title guards apply.
        fragment.handleItemClick(item, position, view, bundle);
    }

    public static String getPrevPageKey(TopicArticleFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 60);
        if (redirector != null) {
            return (String) redirector.redirect((short) 60, fragment);
        }
        // Both page keys are topicId, so footer paging in either direction sends the presenter the
        // same key.
        return fragment.topicId;
    }

    public static String getNextPageKey(TopicArticleFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 61);
        if (redirector != null) {
            return (String) redirector.redirect((short) 61, fragment);
        }
        return fragment.topicId;
    }

    public static List getItemList(TopicArticleFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 62);
        if (redirector != null) {
            return (List) redirector.redirect((short) 62, fragment);
        }
        // Returns collectVideoItems, the list that the adapter's click action pushes into
        // topicController.
        return fragment.collectVideoItems();
    }

    /**
     * This accessor and the four after it all return topicController.
     */
    public static TopicListDataSource getFeedController(TopicArticleFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 63);
        if (redirector != null) {
            return (TopicListDataSource) redirector.redirect((short) 63, fragment);
        }
        return fragment.topicController;
    }

    public static TopicListDataSource getShortVideoController(TopicArticleFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 64);
        if (redirector != null) {
            return (TopicListDataSource) redirector.redirect((short) 64, fragment);
        }
        return fragment.topicController;
    }

    public static TopicListDataSource getVideoController(TopicArticleFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 65);
        if (redirector != null) {
            return (TopicListDataSource) redirector.redirect((short) 65, fragment);
        }
        return fragment.topicController;
    }

    public static TopicListDataSource getDetailController(TopicArticleFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 66);
        if (redirector != null) {
            return (TopicListDataSource) redirector.redirect((short) 66, fragment);
        }
        return fragment.topicController;
    }

    public static TopicListDataSource getListController(TopicArticleFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 67);
        if (redirector != null) {
            return (TopicListDataSource) redirector.redirect((short) 67, fragment);
        }
        return fragment.topicController;
    }

    public static int getListPosition(TopicArticleFragment fragment, int sectionPosition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 68);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 68, fragment, sectionPosition);
        }
        // Maps a channel-bar index to a list row that already includes header views.
        return fragment.getListPositionForSection(sectionPosition);
    }

    /**
     * This accessor, getScrollRecyclerView and getSelectionRecyclerView all return the same
     * recyclerView.
     */
    public static PullRefreshRecyclerView getRecyclerView(TopicArticleFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 69);
        if (redirector != null) {
            return (PullRefreshRecyclerView) redirector.redirect((short) 69, fragment);
        }
        return fragment.recyclerView;
    }

    public static TopicSectionStickyHeader getChannelLinkage(TopicArticleFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 70);
        if (redirector != null) {
            return (TopicSectionStickyHeader) redirector.redirect((short) 70, fragment);
        }
        return fragment.channelLinkage;
    }

    public static PullRefreshRecyclerView getScrollRecyclerView(TopicArticleFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 71);
        if (redirector != null) {
            return (PullRefreshRecyclerView) redirector.redirect((short) 71, fragment);
        }
        return fragment.recyclerView;
    }

    public static PullRefreshRecyclerView getSelectionRecyclerView(TopicArticleFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8854, (short) 72);
        if (redirector != null) {
            return (PullRefreshRecyclerView) redirector.redirect((short) 72, fragment);
        }
        return fragment.recyclerView;
    }
}
