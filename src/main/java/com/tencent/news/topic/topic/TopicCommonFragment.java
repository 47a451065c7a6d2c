/*
 * Hosts one tab of a topic page: a pull-to-refresh news list plus an optional video player that
 * plays items from that list. Intent extras and the resolved channel model fill channel,
 * pageTabItem and topicItem. These later drive the page id, the choice of item cache and the
 * wrapper's page key. onInitView builds the play logic and finds the recycler, onPageCreateView
 * builds the adapter, cache and TopicListPresenter, and onPageDestroyView drops only the presenter
 * so the next create rebuilds it around the kept adapter and cache. Each fragment method first
 * asks PatchRedirectCenter for a redirector and, when one is returned, passes the call and its
 * arguments to it instead of running the code below.
 */
package com.tencent.news.topic.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.framework.list.NewsListView;
import com.tencent.news.framework.list.mvp.BaseListPresenter;
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout;
import com.tencent.news.kkvideo.playlogic.PlayerHost;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.PageTabItem;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.questions.view.NineGridItemViewPool;
import com.tencent.news.res.ResIds;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.topic.article.TopicArticleVideoView;
import com.tencent.news.topic.topic.keyword.KeyWordWeiboCache;
import com.tencent.news.topic.topic.module.TopicChannelInfo;
import com.tencent.news.topic.topic.module.TopicInfoResolver;
import com.tencent.news.ui.listitem.FilterCondition;
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.ui.listitem.PlayConfigHelper;
import com.tencent.news.ui.listitem.VideoPlayCallback;
import com.tencent.news.ui.mainchannel.VideoPlayerContainerFinder;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.video.api.VideoPlaybackManager;
import com.tencent.news.video.playlogic.PlayLogicFactory;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.video.playlogic.PlayLogicRouter;

public class TopicCommonFragment extends AbsBaseFragment implements PlayerHost, TopicPageScrollListener {
    /**
     * Filled from the intent extra or the resolved channel info, and passed to the adapter and
     * ListItemHelper2 as their channel.
     */
    public String channel;
    /**
     * Its tab id becomes the page id and decides whether the keyword cache is used; null leaves
     * the page id as the empty string.
     */
    public PageTabItem pageTabItem;
    /**
     * Never null once onParseIntentData has run; its topic id is the page key reported by
     * TopicPageTabItemWrapper.
     */
    public TopicItem topicItem;
    public PullRefreshRecyclerView pullRefreshRecyclerView;
    /**
     * Set by createPresenter and nulled by onPageDestroyView, so it is only present between page
     * view creation and destruction.
     */
    public BaseListPresenter listPresenter;
    /**
     * Built once and kept across view rebuilds; only its handler is replaced on each
     * initListPresenter run.
     */
    public NewsListView listAdapter;
    /**
     * Created at most once, and only when a video container is found; stays null on pages without
     * one.
     */
    public PlayLogicHost playLogic;
    /**
     * Set only when the attaching context is a TopicArticleVideoView.
     */
    public TopicArticleVideoView articleHost;
    public BaseRecyclerFrameLayout recyclerFrame;
    /**
     * Only the keyword tab gets a non-null cache, so for other tabs this stays null.
     */
    public AbsNewItemCache itemCache;
    /**
     * Built lazily by getPlayListener and reused afterwards.
     */
    public VideoPlayCallback playListener;

    public TopicCommonFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Builds the list stack once per view lifetime. It returns at once while a presenter exists
     * and creates the adapter only on first use. Then it wires a ListItemHelper2 with the current
     * play logic, the play callback as item filter, the recycler view and the page id, and finally
     * builds model, cache and presenter.
     */
    private void initListPresenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        if (listPresenter != null) {
            return;
        }

        // The adapter survives view destruction and is reused, so its operator handler is rebuilt
        // with the current playLogic and recycler view on every build.
        if (listAdapter == null) {
            listAdapter = new NewsListView(channel);
        }
        // playLogic and the recycler view are taken as they stand at this moment, null included.
        ListItemHelper2 listItemHelper = new ListItemHelper2(mContext, channel).setVideoLogic(playLogic)
                .setItemFilter(getPlayListener()).setRecyclerView(pullRefreshRecyclerView)
                .setPageTag(getPageId());
        listAdapter.setHandler(listItemHelper);

        // Must come after the adapter handler is set, because createPresenter hands listAdapter to
        // TopicListPresenter.
        initModelAndPresenter();
    }

    /**
     * Re-themes the frame and makes the adapter rebind every row; each step is skipped while its
     * view is not built yet.
     */
    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this);
            return;
        }
        if (recyclerFrame != null) {
            recyclerFrame.applyFrameLayoutTheme();
        }
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Null until onInitView has found the recycler view.
     */
    @Override
    public ViewGroup getBindListView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 29);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 29, this);
        }
        return pullRefreshRecyclerView;
    }

    @Override
    public String getChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 28);
        if (redirector != null) {
            return (String) redirector.redirect((short) 28, this);
        }
        return channel;
    }

    @Override
    public int getLayoutResID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return TopicLayouts.TOPIC_COMMON_FRAGMENT;
    }

    /**
     * Page id is the tab id, or the empty string when no tab was parsed; it also becomes the play
     * logic's channel and the list helper's page tag.
     */
    @Override
    public String getPageId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 24);
        if (redirector != null) {
            return (String) redirector.redirect((short) 24, this);
        }
        return pageTabItem == null ? "" : pageTabItem.tabId;
    }

    /**
     * The video root comes only from an article host; with no host this returns null.
     */
    public ViewGroup getRoot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 32);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 32, this);
        }
        return articleHost != null ? articleHost.getVideoRoot() : null;
    }

    /**
     * Reports the host's header height, or 0 when the fragment is not attached to a
     * TopicArticleVideoView.
     */
    @Override
    public int getTopHeaderHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 31);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 31, this);
        }
        if (articleHost != null) {
            return articleHost.getTopHeaderHeight();
        }
        return 0;
    }

    /**
     * Prefers the host's video page; without a host it asks VideoPlayerContainerFinder to find one
     * from the context, and callers treat a null result as no video on this page.
     */
    public VideoPage getVideoPlayerViewContainer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 12);
        if (redirector != null) {
            return (VideoPage) redirector.redirect((short) 12, this);
        }
        if (articleHost != null) {
            return articleHost.getVideoPlayerViewContainer();
        } else {
            return VideoPlayerContainerFinder.getVideoPlayerContainer(getContext());
        }
    }

    /**
     * Lets onInitView create play logic from whichever container getVideoPlayerViewContainer
     * finds.
     */
    public void initPlayLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        initVideoPlayLogic(getVideoPlayerViewContainer());
    }

    /**
     * After the base setup, pre-creates nine-grid item views into their pool for this activity.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, savedInstanceState);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        NineGridItemViewPool.preCreateViewToPool(getActivity());
    }

    /**
     * With no TopicArticleVideoView host, the root, header height and video container fall back to
     * null, 0 and the finder.
     */
    @Override
    public void onAttach(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onAttach(context);
        if (context instanceof TopicArticleVideoView) {
            articleHost = (TopicArticleVideoView) context;
        }
    }

    /**
     * Forwards hide to the presenter after the base class, relying on listPresenter being set,
     * which holds between onPageCreateView and onPageDestroyView.
     */
    @Override
    public void onHide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        super.onHide();
        listPresenter.onHide();
    }

    /**
     * Play logic is created before the recycler is looked up, and initListPresenter later reads
     * both.
     */
    @Override
    public void onInitView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        super.onInitView();

        initPlayLogic();

        // The frame comes from the inflated root, and its recycler view is marked as having a
        // header.
        recyclerFrame = (BaseRecyclerFrameLayout) mRoot.findViewById(ResIds.pull_refresh_frame);
        pullRefreshRecyclerView = (PullRefreshRecyclerView) recyclerFrame.getPullRefreshRecyclerView();
        pullRefreshRecyclerView.setHasHeader(true);
    }

    /**
     * Builds the presenter if needed, lets it create its views, then reports status 7 with true to
     * it.
     */
    @Override
    public void onPageCreateView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        super.onPageCreateView();
        initListPresenter();
        listPresenter.onPageCreateView();
        listPresenter.onStatusChanged(7, true);
    }

    /**
     * Only the presenter is released. The adapter, item cache, play logic and play listener
     * survive, so the next onPageCreateView builds a new presenter around them.
     */
    @Override
    public void onPageDestroyView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        super.onPageDestroyView();
        listPresenter.onPageDestroyView();
        // Nulling lets initListPresenter get past its early return on the next view creation.
        listPresenter = null;
    }

    /**
     * Extras are read first and the resolved channel model second, so a non-null TopicChannelInfo
     * overwrites all three fields. topicItem ends non-null either way, with an empty id as
     * fallback.
     */
    @Override
    public void onParseIntentData(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, intent);
            return;
        }
        parseIntentExtras(intent);
        parseChannelModel();
        if (topicItem == null) {
            topicItem = new TopicItem("");
        }
    }

    /**
     * After notifying the presenter, it returns early when no video container exists. Otherwise it
     * creates play logic if still missing, starts playback on the container's page logic,
     * registers the play logic with PlayLogicRouter and initializes its view.
     */
    @Override
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        super.onShow();
        listPresenter.onShow();
        // getVideoPlayerViewContainer is evaluated again at each use, so each call repeats the
        // host or finder lookup.
        if (getVideoPlayerViewContainer() == null) {
            return;
        }
        initVideoPlayLogic(getVideoPlayerViewContainer());
        Services.call(VideoPlaybackManager.class).startPlayback(getVideoPlayerViewContainer().getVideoPageLogic(),
                playLogic);
        PlayLogicRouter.setPlayLogic(playLogic);
        playLogic.initView();
    }

    /**
     * Reads no height; it only registers this fragment's play logic with PlayLogicRouter again.
     */
    @Override
    public void refreshTopHeaderHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        PlayLogicRouter.setPlayLogic(playLogic);
    }

    /**
     * Reached through initItemCache with the tab wrapper; the keyword cache also receives the
     * current topicItem.
     */
    public AbsNewItemCache createItemCache(IChannelModel channelModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 17);
        if (redirector != null) {
            return (AbsNewItemCache) redirector.redirect((short) 17, this, channelModel);
        }
        // Only the keyword tab gets a cache, other tabs pass null
        // to the presenter.
        if (pageTabItem != null && "topic_keyword".equals(pageTabItem.tabId)) {
            return new KeyWordWeiboCache(channelModel, topicItem);
        }
        return null;
    }

    /**
     * Builds one callback lazily and returns the same instance on later calls.
     */
    public VideoPlayCallback getPlayListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 23);
        if (redirector != null) {
            return (VideoPlayCallback) redirector.redirect((short) 23, this);
        }
        if (playListener == null) {
            playListener = new VideoPlayCallback() {
                {
                    // Instance initializer: lets a registered redirector act on construction of
                    // the callback, passing the enclosing fragment.
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(8828, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, TopicCommonFragment.this);
                    }
                }

                // Hands the requesting player to the article host, then asks the play logic to
                // play the item at that position. Each step is skipped when host or play logic is
                // absent, and isFullScreen is not used here.
                @Override
                public void onWannaPlayVideo(VideoTabPlayer videoTabPlayer, Item item, int position, boolean isFullScreen, boolean isAuto) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8828, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, videoTabPlayer, item, Integer.valueOf(position),
                                Boolean.valueOf(isFullScreen), Boolean.valueOf(isAuto));
                        return;
                    }
                    if (articleHost != null) {
                        articleHost.setVideoFakeViewCommunicator(videoTabPlayer);
                    }
                    if (playLogic != null) {
                        playLogic.playFromPage(videoTabPlayer, item, position, isAuto);
                    }
                }

                // Play config comes from PlayConfigHelper for this callback; this method has no
                // redirector check.
                @Override
                public FilterCondition playConfig() {
                    return PlayConfigHelper.getPlayConfig(this);
                }
            };
        }
        return playListener;
    }

    /**
     * For non-keyword tabs createItemCache returns null, so itemCache stays null and each rebuild
     * asks again and gets null again.
     */
    public void initItemCache(IChannelModel channelModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, channelModel);
            return;
        }
        if (itemCache == null) {
            itemCache = createItemCache(channelModel);
        }
    }

    /**
     * A fresh wrapper is made on each call and shared by cache and presenter; the cache comes
     * first because createPresenter reads itemCache.
     */
    public void initModelAndPresenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        TopicPageTabItemWrapper channelModel = new TopicPageTabItemWrapper(this, pageTabItem);
        initItemCache(channelModel);
        createPresenter(channelModel);
    }

    /**
     * Creates play logic at most once, and only for a non-null video page. Its channel is set to
     * the page id: the tab id, or the empty string when no tab was parsed.
     */
    public void initVideoPlayLogic(VideoPage videoPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, videoPage);
            return;
        }
        if (playLogic == null && videoPage != null) {
            playLogic = Services.call(PlayLogicFactory.class)
                    .createPlayLogic(10, this, videoPage);
            playLogic.setChannel(getPageId());
        }
    }

    /**
     * The fragment serves as owner and as ListPage. recyclerFrame, itemCache and listAdapter are
     * passed as they stand, so they must be built before this call.
     */
    public void createPresenter(IChannelModel channelModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, channelModel);
            return;
        }
        listPresenter =
                new TopicListPresenter(this, recyclerFrame, channelModel, this, itemCache, listAdapter);
    }

    /**
     * Reads channel, tab and topic from the extras; a null intent or bundle leaves all three
     * fields untouched.
     */
    @Deprecated
    public void parseIntentExtras(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, intent);
            return;
        }
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // A wrong-typed extra makes a cast fail. The exception is logged and rethrown in debug
        // builds; otherwise fields assigned before the failure keep their new values and later
        // ones keep old ones.
        try {
            channel = bundle.getString("com.tencent_news_detail_chlid");
            pageTabItem = (PageTabItem) bundle.getSerializable("page_tab_item");
            topicItem = (TopicItem) bundle.getSerializable("topicItem");
        } catch (Exception e1) {
            SLog.logException(e1);
            if (AppUtil.isDebug()) {
                throw new RuntimeException(e1);
            }
        }
    }

    /**
     * Declared final, so subclasses cannot override this step; it resolves topic info from
     * getChannelModel() and applies it.
     */
    public final void parseChannelModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        TopicChannelInfo channelInfo = TopicInfoResolver.resolveTopicInfo(getChannelModel());
        applyChannelInfo(channelInfo);
    }

    public void applyChannelInfo(TopicChannelInfo channelInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, channelInfo);
            return;
        }
        // With no resolved info, the values from parseIntentExtras stay in place.
        if (channelInfo == null) {
            return;
        }
        // All three fields are replaced together, even when a getter returns null.
        channel = channelInfo.getChannel();
        pageTabItem = channelInfo.getPageTab();
        topicItem = channelInfo.getTopicItem();
    }

    /**
     * Does nothing unless a redirector is registered.
     */
    @Override
    public void bindPlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this);
        }
    }

    /**
     * Returns 0 unless a redirector supplies a value.
     */
    public int getAbsoluteTopMarin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 30);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 30, this);
        }
        return 0;
    }

    /**
     * Does nothing unless a redirector is registered.
     */
    @Override
    public void onPageScrollEnd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this);
        }
    }

    /**
     * Does nothing unless a redirector is registered.
     */
    @Override
    public void unBindPlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this);
        }
    }

    /**
     * Does nothing unless a redirector is registered.
     */
    @Override
    public void videoInnerScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8829, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this);
        }
    }
}
