/*
 * Shows one topic page tab as a pull-to-refresh news list whose rows can play video inline. Setup
 * runs in stages. onAttach takes the context as host when it is a TopicArticleVideoView.
 * onParseIntentData reads the channel, item, tab and topic from intent extras. onInitView builds
 * the play logic and finds the list views, and onPageCreateView builds the adapter, item cache and
 * ListPresenter from that state. The presenter lives from onPageCreateView until onPageDestroyView
 * and reads public fields such as videoLogic, tabItem and recyclerFrame directly. Each method of
 * the fragment itself first asks PatchRedirectCenter for a redirector under its own index and,
 * when one is returned, hands the call to it.
 */
package com.tencent.news.topic.topic.weibo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.framework.list.NewsListView;
import com.tencent.news.framework.list.mvp.BaseListPresenter;
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout;
import com.tencent.news.kkvideo.playlogic.PlayerHost;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.PageTabItem;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.news.list.NewsListResourceIdsAlt;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.api.TopicCacheProvider;
import com.tencent.news.topic.topic.TopicPageScrollListener;
import com.tencent.news.topic.topic.article.TopicArticleVideoView;
import com.tencent.news.ui.guest.commonfragment.PageTabItemWrapper;
import com.tencent.news.ui.listitem.FilterCondition;
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.ui.listitem.PlayConfigHelper;
import com.tencent.news.ui.listitem.VideoPlayCallback;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.video.api.VideoPlaybackManager;
import com.tencent.news.video.playlogic.PlayLogicFactory;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.video.playlogic.PlayLogicRouter;

public class CommonListFragment extends AbsBaseFragment implements PlayerHost, TopicPageScrollListener {
    /**
     * Tab channel taken from the intent extras; the adapter and its row handler are also built
     * with this channel.
     */
    public String channelId;
    /**
     * Set only in onAttach, and only when the attaching context is a TopicArticleVideoView; it
     * stays null otherwise, and every use below checks for null.
     */
    public TopicArticleVideoView host;
    public Item item;
    public AbsNewItemCache itemCache;
    /**
     * Non-null only from initPresenter until onPageDestroyView; onShow and onHide dereference it
     * without a check.
     */
    public BaseListPresenter presenter;
    /**
     * Found in onInitView; initPresenter, showEmpty and ListPresenter depend on it being set.
     */
    public BaseRecyclerFrameLayout recyclerFrame;
    public PullRefreshRecyclerView recyclerView;
    public PageTabItem tabItem;
    public TopicItem topicItem;
    public VideoPlayCallback videoCallback;
    /**
     * Created at most once by initPlayLogic, and it stays null when the host offers no video
     * container; ListPresenter reads it directly.
     */
    public PlayLogicHost videoLogic;
    /**
     * Created once in initPresenter and not cleared in onPageDestroyView, so a rebuilt presenter
     * reuses the same adapter.
     */
    public NewsListView adapter;

    public CommonListFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Builds the keyword tab's cache from the provider service, keyed by the channel model and the
     * current topicItem.
     */
    private AbsNewItemCache createItemCache(IChannelModel channelModel, TopicCacheProvider service) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 29);
        if (redirector != null) {
            return (AbsNewItemCache) redirector.redirect((short) 29, this, channelModel, service);
        }
        return service.getCacheItem(channelModel, this.topicItem);
    }

    /**
     * Restyles for a theme switch: the frame reapplies its theme, and notifyDataSetChanged rebinds
     * every visible row so row views redraw too; both steps are skipped if their views don't exist
     * yet.
     */
    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this);
            return;
        }
        super.applyTheme();
        BaseRecyclerFrameLayout baseRecyclerFrameLayout = this.recyclerFrame;
        if (baseRecyclerFrameLayout != null) {
            baseRecyclerFrameLayout.applyFrameLayoutTheme();
        }
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public ViewGroup getBindListView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 23);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 23, this);
        }
        // Null until onInitView has found the list.
        return this.recyclerView;
    }

    @Override
    public String getChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 22);
        if (redirector != null) {
            return (String) redirector.redirect((short) 22, this);
        }
        return this.channelId;
    }

    @Override
    public int getLayoutResID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 3);
        return redirector != null ? ((Integer) redirector.redirect((short) 3, this)).intValue() : TopicLayouts.TOPIC_COMMON_FRAGMENT;
    }

    @Override
    public String getPageId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this);
        }
        // Throws if onParseIntentData never set tabItem; the same id also tags the play logic
        // channel and the row handler's page.
        return this.tabItem.tabId;
    }

    @Override
    public int getTopHeaderHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 25);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 25, this)).intValue();
        }
        TopicArticleVideoView pageHost = this.host;
        if (pageHost != null) {
            return pageHost.getTopHeaderHeight();
        }
        // Without a host, the list reports a header offset of zero.
        return 0;
    }

    /**
     * Runs from onInitView and builds the fragment's play logic, bound to the host's video page
     * container and tagged with the page id. Without a host or a container, videoLogic stays null
     * and the null checks elsewhere skip video work.
     */
    public void initPlayLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        TopicArticleVideoView pageHost = this.host;
        VideoPage container = null;
        if (pageHost != null) {
            container = pageHost.getVideoPlayerViewContainer();
        }
        // Once a play logic exists, later calls do nothing.
        if (this.videoLogic == null && container != null) {
            PlayLogicHost playLogic = Services.call(PlayLogicFactory.class).createPlayLogic(10, this, container);
            this.videoLogic = playLogic;
            playLogic.setChannel(getPageId());
        }
    }

    @Override
    public void onAttach(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onAttach(context);
        // Any other context leaves host null.
        if (context instanceof TopicArticleVideoView) {
            this.host = (TopicArticleVideoView) context;
        }
    }

    @Override
    public void onHide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        super.onHide();
        // Requires a live presenter, so this only works between onPageCreateView and
        // onPageDestroyView.
        this.presenter.onHide();
    }

    @Override
    public void onInitView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.onInitView();
        // Play logic is set up before the views are looked up because it depends only on host; the
        // list itself is the frame's inner recycler view.
        initPlayLogic();
        initViews();
        BaseRecyclerFrameLayout baseRecyclerFrameLayout = (BaseRecyclerFrameLayout) this.mRoot.findViewById(ResIds.pull_refresh_frame);
        this.recyclerFrame = baseRecyclerFrameLayout;
        this.recyclerView = (PullRefreshRecyclerView) baseRecyclerFrameLayout.getPullRefreshRecyclerView();
    }

    @Override
    public void onPageCreateView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        super.onPageCreateView();
        // initPresenter reads recyclerFrame and recyclerView, so onInitView must already have run;
        // it keeps an existing presenter rather than building a second one.
        initPresenter();
        this.presenter.onPageCreateView();
        this.presenter.onStatusChanged(7, true);
    }

    @Override
    public void onPageDestroyView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        super.onPageDestroyView();
        this.presenter.onPageDestroyView();
        // Dropping the presenter lets the next onPageCreateView build a fresh one, while adapter
        // and itemCache are kept for it.
        this.presenter = null;
    }

    @Override
    public void onParseIntentData(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, intent);
            return;
        }
        // A null intent, like missing extras, leaves every field at its default.
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // If a cast fails, fields read before the failing line keep their values and the rest
            // stay as they were.
            try {
                this.channelId = extras.getString("com.tencent_news_detail_chlid");
                this.item = (Item) extras.getParcelable("com.tencent.news.detail");
                this.tabItem = (PageTabItem) extras.getSerializable("page_tab_item");
                TopicItem topicItem = (TopicItem) extras.getSerializable("topicItem");
                this.topicItem = topicItem;
                // A missing topic falls back to a TopicItem built from an empty string, so the
                // later cache creation gets an object rather than null.
                if (topicItem == null) {
                    this.topicItem = new TopicItem("");
                }
            } catch (Exception e) {
                SLog.e(e);
                // Debug builds crash on a bad extra; other builds only log it.
                if (AppUtil.isDebug()) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    @Override
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        super.onShow();
        this.presenter.onShow();
        if (this.host != null && this.host.getVideoPlayerViewContainer() != null) {
            // Skipped when the host has no container, as in initPlayLogic. It
            // binds the host's page logic to this list's play logic, which may be null.
            Services.call(VideoPlaybackManager.class).startPlayback(this.host.getVideoPlayerViewContainer().getVideoPageLogic(), this.videoLogic);
        }
        // Hands this fragment's play logic, null included, to the router each time the tab is
        // shown, then initialises its view.
        PlayLogicRouter.setPlayLogic(this.videoLogic);
        PlayLogicHost playLogic = this.videoLogic;
        if (playLogic != null) {
            playLogic.initView();
        }
    }

    @Override
    public void refreshTopHeaderHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        // Only re-registers the play logic with the router; no height is computed here.
        PlayLogicRouter.setPlayLogic(this.videoLogic);
    }

    public void showEmpty() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // Uses the shared empty-state layout and text plus day and night placeholder image URLs
        // from remote config; requires recyclerFrame from onInitView.
        this.recyclerFrame.showEmptyState(NewsListLayouts.emptyStateLayout, NewsListResourceIdsAlt.categoryEmptyText, RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl().no_content_day, RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl().no_content_night);
    }

    public AbsNewItemCache findItemCache(IChannelModel channelModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 12);
        if (redirector != null) {
            return (AbsNewItemCache) redirector.redirect((short) 12, this, channelModel);
        }
        // Only the "topic_keyword" tab gets a dedicated cache; every other tab returns null, and
        // the presenter is then built with a null cache.
        if ("topic_keyword".equals(this.tabItem.tabId)) {
            CommonListFragment fragment = this;
            // The provider is looked up through the service registry, and the lambda builds the
            // cache from it.
            return Services.getMayNull(TopicCacheProvider.class, service -> fragment.createItemCache(channelModel, service));
        }
        return null;
    }

    public VideoPlayCallback getListCallback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 17);
        if (redirector != null) {
            return (VideoPlayCallback) redirector.redirect((short) 17, this);
        }
        // Built on first call and reused, so the adapter's row handler and any later caller share
        // one instance.
        if (this.videoCallback == null) {
            this.videoCallback = new VideoPlayCallback() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5365, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, CommonListFragment.this);
                    }
                }

                @Override
                public FilterCondition playConfig() {
                    // The play filter comes from PlayConfigHelper for this callback.
                    return PlayConfigHelper.getPlayConfig(this);
                }

                @Override
                public void onWannaPlayVideo(VideoTabPlayer communicator, Item item, int i, boolean z, boolean z2) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5365, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, communicator, item, Integer.valueOf(i), Boolean.valueOf(z), Boolean.valueOf(z2));
                        return;
                    }
                    // First hands the row's player communicator to the host, then asks the play
                    // logic to play the item from the page with position i and flag z2; each step
                    // is skipped when its target is null.
                    TopicArticleVideoView pageHost = CommonListFragment.this.host;
                    if (pageHost != null) {
                        pageHost.setVideoFakeViewCommunicator(communicator);
                    }
                    PlayLogicHost playLogic = CommonListFragment.this.videoLogic;
                    if (playLogic != null) {
                        playLogic.playFromPage(communicator, item, i, z2);
                    }
                }
            };
        }
        return this.videoCallback;
    }

    /**
     * Wires the list together in order: an adapter whose row handler knows the list view, play
     * logic, video callback and page tag; a tab wrapper; the item cache; and finally
     * ListPresenter.
     */
    public final void initPresenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Keeps an existing presenter, so repeated calls while one is alive change nothing.
        if (this.presenter != null) {
            return;
        }
        if (this.adapter == null) {
            this.adapter = new NewsListView(this.channelId);
            // videoLogic may be null here when the host gave no video container.
            this.adapter.setHandler(new ListItemHelper2(this.mContext, this.channelId).setRecyclerView(this.recyclerView).setVideoLogic(this.videoLogic).setItemFilter(getListCallback()).setPageTag(getPageId()));
        }
        PageTabItemWrapper tabItemWrapper = new PageTabItemWrapper(this.tabItem) {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5363, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, CommonListFragment.this, CommonListFragment.this.tabItem);
                }
            }

            @Override
            public String getChannelPageKey() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5363, (short) 2);
                // The channel page key is the detail item's id, read through
                // ItemStaticMethod.safeGetId.
                return redirector != null ? (String) redirector.redirect((short) 2, this) : ItemStaticMethod.safeGetId(CommonListFragment.this.item);
            }
        };
        if (this.itemCache == null) {
            // Looked up only once; a rebuilt presenter reuses the same cache.
            this.itemCache = findItemCache(tabItemWrapper);
        }
        // The fragment is passed twice, as the owner whose fields ListPresenter reads and as the
        // ListPage logic host; recyclerFrame serves as the page view.
        this.presenter = new ListPresenter(this, this.recyclerFrame, tabItemWrapper, this, this.itemCache, this.adapter);
    }

    /**
     * Does nothing unless a redirector is installed; the same holds for onPageScrollEnd,
     * unBindPlayer and videoInnerScreen below.
     */
    @Override
    public void bindPlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
        }
    }

    @Override
    public void onPageScrollEnd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this);
        }
    }

    @Override
    public void unBindPlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
        }
    }

    @Override
    public void videoInnerScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
        }
    }

    /**
     * Called by onInitView between play logic setup and view lookup; it has no local body.
     */
    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5366, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        }
    }
}
