/*
 * Hosts the home page's horizontal channel pager and channel bar, and keeps the channel list, the
 * selected index and the global video player in step as the user swipes, taps or returns to the
 * page. onParseIntentData creates the two handlers, and onPageCreateView then picks the start
 * channel, builds the adapter, wires the bar and registers the refresh receiver, which needs those
 * handlers. refreshChannelBar is the one place that rebuilds the channel list from the subclass's
 * primary and secondary channels and chooses which channel to show. activeIndex and channelModels
 * are shared by the bar listener, the pager listener and the skin and video updates, and onDestroy
 * unregisters and clears everything that was registered.
 */
package com.tencent.news.ui.view;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.barskin.BarSkinManager;
import com.tencent.news.barskin.ChannelEmbeddedSkinManager;
import com.tencent.news.biz.push.api.PushGuideDialogApi;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.channel.page.ChannelComponentFragment;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.channelbar.ChannelBar2;
import com.tencent.news.startup.api.ChannelIdProvider;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.playlogic.VideoPlaySwitcher;
import com.tencent.news.kkvideo.report.ReportPageState;
import com.tencent.news.kkvideo.shortvideo.VerticalVideoChannelContentView;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.ChannelPagerAdapter;
import com.tencent.news.list.framework.ListDataSource;
import com.tencent.news.list.framework.ListPageHost;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.mainpage.tab.video.VideoStateListener;
import com.tencent.news.privacy.api.event.EventCode;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IListScrollListener;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.replugin.view.vertical.PluginChannelFragment2;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.system.ChannelbarReceiver;
import com.tencent.news.system.ClearCacheReceiver;
import com.tencent.news.system.NetStatusTipsController;
import com.tencent.news.submenu.ChannelManager;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.mainchannel.AbsChannelBaseFragment;
import com.tencent.news.ui.mainchannel.ListScrollListenerHost;
import com.tencent.news.ui.mainchannel.StickChannelProvider;
import com.tencent.news.ui.module.core.AbsMainPagerFragment;
import com.tencent.news.ui.view.channelbar.ChannelBarItemMapper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.video.playlogic.VideoPlayLogic;
import com.tencent.news.video.playlogic.VideoPlayLogicHelper;
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared base for the home content page. It holds the channel bar, the content pager and the
 * related receivers; subclasses supply the channel lists through the template methods.
 */
public abstract class HomeContentViewBase extends AbsMainPagerFragment {

    /**
     * Position of the selected channel in channelModels. Swipes, taps and key lookups all write
     * it, so it can briefly fall outside the list; readers clamp or range-check it.
     */
    public int activeIndex = 0;
    /**
     * Key that notifyChannelFragment hands to a ChannelComponentFragment sub page. It is set only
     * through setPendingChannelKey.
     */
    public String pendingChannelKey = "";
    /**
     * Key of the last channel passed to onChannelChanged. It is never null: a null key is stored
     * as an empty string.
     */
    public String currentChannelKey = "";
    /**
     * Channel list shared by the bar, the adapter and the video logic. refreshChannelBar replaces
     * it as a whole rather than editing it in place.
     */
    public List<IChannelModel> channelModels;
    /**
     * Created in onParseIntentData and passed to NetStatusTipsController in initReceivers.
     */
    public ChannelHandler mainHandler = null;
    public ChannelbarReceiver channelbarReceiver;
    public ChannelBar channelBar = null;
    public View contentView = null;

    public HomeContentViewPager contentPager;
    public AbsChannelBaseFragment channelFragment;
    public NetStatusTipsController pageWatcher;
    public ClearCacheReceiver clearCacheReceiver;
    public HomeSearchViewSlideWrapper slideWrapper;
    public ChannelPagerAdapter pagerAdapter;
    public boolean isDataReady;

    private static final String KEY_WX_CHANNEL = "weixin_channel";
    /**
     * Starts true so that only the first onShow skips re-applying the channel skin and refreshing
     * the bar.
     */
    public AtomicBoolean firstShow = new AtomicBoolean(true);
    /**
     * Handles message 0 by rebuilding the channel bar. ChannelbarReceiver holds it so that a
     * broadcast can trigger the rebuild.
     */
    public Handler refreshHandler = null;

    @Override
    public final BaseListFragment getCurrentContentSubView() {
        // Null until setupPager has created the adapter, or when setupPager returned early because
        // there was no channel list.
        ChannelPagerAdapter adapter = pagerAdapter;
        return adapter == null ? null : adapter.getCurrentFragment();
    }

    public VideoPage getVideoPlayerViewContainer() {
        // Returns null while the fragment is detached; otherwise it asks the hosting activity's
        // home manager for the shared video container.
        if (getActivity() != null) {
            return ((MainActivityHost) getActivity()).getMainHomeMgr().getVideoPlayerViewContainer();
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the visible channel page so that a page which started an activity
        // receives its reply.
        BaseListFragment subPage = getCurrentContentSubView();
        if (subPage != null) {
            subPage.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the adapter and unregisters each listener and receiver, then drops queued
        // handler messages. This stops a late message 0 from rebuilding the bar after destroy; the
        // fields are then nulled so repeated cleanup is skipped.
        if (pagerAdapter != null) {
            pagerAdapter.release();
        }
        if (pageWatcher != null) {
            pageWatcher.unregisterListener();
            pageWatcher = null;
        }
        if (clearCacheReceiver != null) {
            BroadcastReceiverMonitor.unregisterReceiver(mContext, clearCacheReceiver);
            clearCacheReceiver = null;
        }
        if (channelbarReceiver != null) {
            BroadcastReceiverMonitor.unregisterReceiver(mContext, channelbarReceiver);
            channelbarReceiver = null;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.removeCallbacks(null);
            mainHandler = null;
        }
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler.removeCallbacks(null);
            refreshHandler = null;
        }
        if (slideWrapper != null) {
            slideWrapper.onDestroy();
        }
        SkinHelper.unbindSkin(contentPager);
        super.onDestroy();
    }

    @Override
    public void onHide() {
        super.onHide();
        // Pairs with resumeSkin in onShow, so bar skin animation runs only while the page is
        // visible.
        BarSkinManager.pauseSkin();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Keeps only one neighbouring page alive on each side to free memory, then tells the
        // adapter its layout changed. The check avoids repeating this work when the limit is
        // already 1.
        if (contentPager != null && contentPager.getOffscreenPageLimit() != 1) {
            contentPager.setOffscreenPageLimit(1);
            pagerAdapter.notifyTopLayoutChanged();
        }
    }

    @Override
    public void onPageCreateView() {
        super.onPageCreateView();
        // The order matters: the start channel must be chosen before the pager is built, and
        // setupPager does nothing without a channel list. initReceivers uses the handlers made in
        // onParseIntentData.
        initChannelsFromIntent();
        setupPager();
        bindChannelBarListeners();
        initReceivers();
        subscribePrivacyEvents();
    }

    @Override
    public void onPageSelected(Object subPage, int subPos) {
        setCurrentIndex(subPos);
        if (subPage instanceof AbsChannelBaseFragment) {
            channelFragment = (AbsChannelBaseFragment) subPage;
        }
        // Clamps the index into the list. For example, with 3 channels and subPos 5, activeIndex
        // becomes 2; a negative value becomes 0.
        if (channelModels.size() <= activeIndex) {
            activeIndex = channelModels.size() - 1;
        }
        if (activeIndex < 0) {
            activeIndex = 0;
        }
        String channelId = channelModels.get(activeIndex).getChannelKey();
        BaseListFragment subView = getCurrentContentSubView();
        if (subView instanceof ListScrollListenerHost) {
            ((ListScrollListenerHost) subView).setOnListScrollListener(getScrollListener());
        }
        // Vertical-video and plugin pages play their own video, so the shared player is detached
        // from any list by switching to a null logic.
        if ((getVideoPlayerViewContainer() != null && subPage instanceof VerticalVideoChannelContentView)
                || subPage instanceof PluginChannelFragment2) {
            VideoPlaySwitcher.switchPlayLogic(getVideoPlayerViewContainer().getVideoPageLogic(), null);
        }
        // The id recorded as active and reported as refreshed is the clamped channel's key, not
        // necessarily the one at subPos.
        setActivePageId(channelId);
        if (observer != null) {
            observer.reportTabRefresh(channelId);
        }
        onChannelChanged(subPos);
    }

    @Override
    public void onParseIntentData(Intent intent) {
        // Clears and replaces the existing handlers, so messages queued for the previous intent
        // never reach the new state.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.removeCallbacks(null);
            mainHandler = null;
        }
        mainHandler = new ChannelHandler(this);
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler.removeCallbacks(null);
            refreshHandler = null;
        }
        // Handler() binds to the looper of the calling thread, so refreshChannelBar runs there.
        // Any message other than 0 is ignored.
        refreshHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    refreshChannelBar();
                }
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only an expanded search wrapper is paused or resumed; a collapsed one is left untouched.
        if (slideWrapper != null && slideWrapper.isExpand()) {
            slideWrapper.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (slideWrapper != null && slideWrapper.isExpand()) {
            slideWrapper.onResume();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Sends the current channel list to the sub page's video logic, since the list may have
        // changed while the page was hidden.
        updateVideoChannels();
        BarSkinManager.resumeSkin();

        // compareAndSet succeeds only on the first call, so the first show leaves skin and bar
        // alone. Each later show re-applies the active channel's skin and refreshes the bar.
        if (!firstShow.compareAndSet(true, false)) {
            onChannelChanged(activeIndex);
            if (channelBar != null) {
                channelBar.refresh();
            }
        }
    }

    @Override
    public void onSubPageShow() {
        super.onSubPageShow();
        // While the video container's own fragment is not showing, the shared player follows the
        // current channel page's play logic. If that page has none, the player is detached with a
        // null logic.
        if (!getVideoPlayerViewContainer().isFragmentShowing()) {
            VideoPlayLogic fragment = getVideoLogicOfSub();
            if (fragment != null) {
                VideoPlaySwitcher.switchPlayLogic(getVideoPlayerViewContainer().getVideoPageLogic(), fragment);
            } else {
                VideoPlaySwitcher.switchPlayLogic(getVideoPlayerViewContainer().getVideoPageLogic(), null);
            }
        }
    }

    /**
     * Does nothing without a channel bar. Otherwise it rebuilds the list as the primary channels
     * followed by the secondary ones, filtered.
     */
    void refreshChannelBar() {
        if (channelBar == null) {
            return;
        }
        List<IChannelModel> channels = new ArrayList<>();
        channels.addAll(getPrimaryChannels());
        channels.addAll(getSecondaryChannels());
        ChannelFilter.filterChannels(channels);

        // The start position is chosen in order: the sub page's stick channel, the pager's current
        // item when it is above 0 and still in range, the remote cold-boot channel,
        // "news_news_top", and finally 0. For example, with [a, news_news_top, b], no stick
        // channel, the pager at 0 and no cold-boot match, it picks 1.
        int channelPosition = -1;
        String channelId = getStickChannelId();
        if (!StringUtil.isEmpty(channelId)) {
            channelPosition = findChannelIndex(channels, channelId);
        }
        if (channelPosition < 0) {
            if (contentPager != null
                    && contentPager.getCurrentItem() > 0
                    && CollectionUtils.hasIndex(channels, contentPager.getCurrentItem())) {
                channelPosition = contentPager.getCurrentItem();
            }
        }
        if (channelPosition < 0) {
            channelPosition = findChannelIndex(channels, RemoteValues.getNewsTabColdBootChannel());
        }
        if (channelPosition < 0) {
            channelPosition = findChannelIndex(channels, "news_news_top");
        }
        if (channelPosition < 0) {
            channelPosition = 0;
        }

        // The new list is stored before the bar and adapter are refilled, so listeners fired by
        // setActivePageIndex read the new list.
        this.channelModels = channels;
        channelBar.initData(ChannelBarItemMapper.toChannelBarItems(channels));
        if (pagerAdapter != null) {
            pagerAdapter.setData(channelModels);
        }
        setActivePageIndex(channelPosition);
        updateVideoChannels();
    }

    @Override
    public void setActivePageIndex(int index) {
        // Sets the index, highlights the bar and moves the pager without animation; the pager
        // listener then reports the selection.
        activeIndex = index;
        if (channelBar != null) {
            channelBar.setActive(index);
        }
        if (contentPager != null) {
            contentPager.setCurrentItem(index, false);
        }
    }

    @Override
    public int getActivePageIndex() {
        return activeIndex;
    }

    @Override
    @Nullable
    public ListDataSource<?, ListPageHost> getPagerAdapter() {
        // Exposes the same adapter as getAdapter, typed for the list framework.
        return getAdapter();
    }

    @Override
    @Nullable
    public ViewPager getViewPager() {
        return contentPager;
    }

    public abstract List<IChannelModel> getPrimaryChannels();

    public abstract List<IChannelModel> getSecondaryChannels();

    /**
     * Hook that setupPager calls after the adapter is created and before it receives data. The
     * default does nothing.
     */
    public void prepareChannels() {
    }

    /**
     * Receives video tab scroll progress from the adapter's video listener. The default ignores
     * it.
     */
    public void onVideoTabScroll(float progress) {
    }

    public void onChannelChanged(int position) {
        // Returns without change when no model is found at the position. Otherwise it records the
        // key and re-applies the bar skin configured for that channel under "news_news".
        IChannelModel channelModel = CollectionUtils.safeGet(channelModels, position);
        if (channelModel == null) {
            return;
        }
        currentChannelKey = channelModel.getChannelKey();
        if (currentChannelKey == null) {
            currentChannelKey = "";
        }
        BarSkinManager.updateConfig("news_news", currentChannelKey);
        applyBarSkin();
    }

    @NonNull
    public ChannelPagerAdapter createAdapter() {
        // Each adapter is wired to forward video tab progress to onVideoTabScroll before it is
        // returned.
        ChannelVideoDelegate videoAdapter = new ChannelVideoDelegate(mContext, getChildFragmentManager(), this, false);
        bindVideoTabListener(videoAdapter);
        return videoAdapter;
    }

    public @Nullable
    ChannelPagerAdapter getAdapter() {
        return pagerAdapter;
    }

    public final List<IChannelModel> cloneChannelList() {
        // Callers check channelBar for null before calling this.
        return channelBar.cloneOriginalDataList(IChannelModel.class);
    }

    public String getStickChannelId() {
        // A stick channel from the sub page takes priority over its plain channel id. An empty
        // string means the page offers neither, and refreshChannelBar then skips that step.
        BaseListFragment fragment = getCurrentContentSubView();
        if (fragment instanceof StickChannelProvider) {
            return ((StickChannelProvider) fragment).getStickChannel();
        } else if (fragment instanceof ChannelIdProvider) {
            return ((ChannelIdProvider) fragment).getChannelId();
        }
        return "";
    }

    public VideoPlayLogic getVideoLogicOfSub() {
        BaseListFragment fragment = getCurrentContentSubView();
        return VideoLogicHelper.getVideoLogic(fragment);
    }

    @Nullable
    public final PlayLogicHost getCurrentVideoLogic() {
        // The video logic of the current page is cast to PlayLogicHost, which the pager listener
        // also uses as a page-change listener.
        return (PlayLogicHost) VideoLogicHelper.getVideoLogic(getCurrentContentSubView());
    }

    public final void initChannelsFromIntent() {
        // Starts from the bar's list when a bar exists. If there is no bar, channelModels may stay
        // null and setupPager will then skip building the pager.
        if (channelBar != null) {
            channelModels = cloneChannelList();
        }

        if (getStartIntent() != null) {
            // A channel key passed in the start intent is selected; without one, "news_news_top"
            // is selected. A key that is not in the list leaves activeIndex unchanged.
            String wxChannel = getStartIntent().getStringExtra(KEY_WX_CHANNEL);
            if (!StringUtil.isEmpty(wxChannel)) {
                selectChannelByKey(wxChannel);
            } else {
                selectChannelByKey("news_news_top");
            }
        }
    }

    private int findChannelIndex(List<IChannelModel> channels, String channelId) {
        // Returns -1 for an empty list or an empty id, so callers treat both as not found.
        if (CollectionUtils.isEmpty(channels) || StringUtil.isEmpty(channelId)) {
            return -1;
        }
        return ListItemUtils.indexOfMatch(channels, model -> matchChannelKey(channelId, model));
    }

    private void setupPager() {
        if (channelModels == null) {
            return;
        }

        // The adapter must exist before prepareChannels and bindAdapterData, which may use it.
        // Data is set only after the pager and listener are attached.
        pagerAdapter = createAdapter();
        prepareChannels();
        bindAdapterData();
        pagerAdapter.setViewPager(this);
        contentPager.setAdapter(pagerAdapter);
        contentPager.setOnPageChangeListener(new PageChangeListener());
        // When embedded channel skins are shown, a 2-pixel themed gap separates neighbouring
        // pages.
        if (ChannelEmbeddedSkinManager.shouldShowEmbeddedSkin()) {
            contentPager.setPageMargin(2);
            SkinUtil.setPageMarginDrawable(contentPager, com.tencent.news.res.R.drawable.channel_page_margin);
        }
        pagerAdapter.setData(channelModels);
        pagerAdapter.applyTheme();
        // The restored selection may be replaced straight away, because refreshChannelBar rebuilds
        // the list and picks its own position.
        restoreChannelSelection();
        refreshChannelBar();
    }

    public void bindChannelBarListeners() {
        if (channelBar == null) {
            return;
        }
        channelBar.setOnChannelBarClickListener(new ChannelBar2.OnChannelBarClickListener() {
            @Override
            public void onSelected(int position) {
                // Tapping the tab that is already active calls onClickChannelBar; any tap then
                // moves the pager without animation.
                if (activeIndex == position) {
                    onClickChannelBar();
                }
                activeIndex = position;
                contentPager.setCurrentItem(position, false);
            }
        });
        channelBar.setOnChannelSelectedListener(new ChannelBar2.OnItemSelectedListener() {
            @Override
            public void onSelected(int position) {
                // A channel change may show the push guide dialog with the "channel_change"
                // source, requested through the service lookup.
                Services.callMayNull(PushGuideDialogApi.class, pushGuideDialogApi -> pushGuideDialogApi.showPushGuideDialog(null, "channel_change"));
            }
        });
    }

    /**
     * Reloads the channel bar when the channel manager knows the given channel but the current list does not hold it.
     *
     * @param channel The channel id to add
     * @return true if the channels were reloaded otherwise false
     */
    public boolean tryAddChannel(String channel) {
        boolean hasChannel = ChannelManager.getInstance()
                .hasChannel(channel);

        // A null list counts as not holding the channel, so a known channel then triggers a
        // reload.
        boolean inList = channelModels != null
                && findChannelIndex(channelModels, channel) >= 0;

        if (hasChannel && !inList) {
            reloadChannels();
            return true;
        }
        return false;
    }

    public final void reloadChannels() {
        // After the rebuild, channelModels is replaced with the list cloned from the bar.
        refreshChannelBar();
        if (channelBar != null) {
            channelModels = cloneChannelList();
        }
    }

    public final void updateVideoChannels() {
        // Only a visible page with a video logic receives the list and index.
        if (getCurrentVideoLogic() != null && isPageShowing()) {
            getCurrentVideoLogic().setChannelList(channelModels, activeIndex);
        }
    }

    public final void initReceivers() {
        // Both objects keep handlers created in onParseIntentData; the receiver is unregistered in
        // onDestroy.
        pageWatcher = new NetStatusTipsController(mainHandler);

        IntentFilter channelbarFilter = new IntentFilter("com.tencent.news.refresh.channelbar");
        channelbarReceiver = new ChannelbarReceiver(refreshHandler);
        BroadcastReceiverMonitor.registerReceiver(mContext, channelbarReceiver, channelbarFilter);
    }

    public final void subscribePrivacyEvents() {
        // The subscription ends automatically when the fragment reaches DESTROY.
        RxBus.getDefault().toObservable(EventCode.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(this::onPrivacyChanged);
    }

    public void selectChannelByKey(String channelKey) {
        if (StringUtil.isEmpty(channelKey)) {
            return;
        }
        // Selects the first channel whose key matches. If there is no list yet, the key is written
        // into the start intent so that initChannelsFromIntent can pick it up later.
        if (channelModels != null) {
            for (int i = 0; i < channelModels.size(); i++) {
                if (channelKey.equals(channelModels.get(i).getChannelKey())) {
                    activeIndex = i;
                    break;
                }
            }
        } else {
            getStartIntent().putExtra(KEY_WX_CHANNEL, channelKey);
        }
    }

    public void restoreChannelSelection() {
        // Does nothing when the list is empty or activeIndex is out of range, so neither the bar
        // nor the pager is moved to an invalid position.
        if (CollectionUtils.isEmpty(channelModels)) {
            return;
        }
        if (!CollectionUtils.hasIndex(channelModels, activeIndex)) {
            return;
        }

        if (channelBar != null) {
            channelBar.setActive(activeIndex);
        }
        if (contentPager != null) {
            contentPager.setCurrentItem(activeIndex, false);
            notifyChannelFragment();
        }
    }

    public final void notifyChannelFragment() {
        // Expects the pager's adapter to be a ChannelVideoDelegate, as createAdapter makes. Only a
        // ChannelComponentFragment page receives the pending key.
        ChannelVideoDelegate adapter = (ChannelVideoDelegate) contentPager.getAdapter();
        if (adapter != null && adapter.getCurrentFragment() instanceof ChannelComponentFragment) {
            ((ChannelComponentFragment) adapter.getCurrentFragment()).selectChannel(pendingChannelKey);
        }
    }

    public final void setCurrentIndex(int position) {
        activeIndex = position;
    }

    public void setPendingChannelKey(String channelKey) {
        pendingChannelKey = channelKey;
    }

    public void bindAdapterData() {
        // Gives the adapter the bottom layout limit supplied by ListViewHelper.
        pagerAdapter.setBottomLayoutLimitFunc(ListViewHelper.layoutLimitFactory());
    }

    public void bindVideoTabListener(ChannelVideoDelegate videoAdapter) {
        // Only progress is forwarded; mute and play-state changes are ignored here.
        videoAdapter.setVideoDelegate(new VideoStateListener() {
            @Override
            public void onProgressChanged(float progress) {
                onVideoTabScroll(progress);
            }

            @Override
            public void onMuteChanged(boolean isMute) {

            }

            @Override
            public void onPlayStateChanged(boolean isPlaying) {

            }
        });
    }

    private void onPrivacyChanged(EventCode p) {
        if (slideWrapper != null) {
            // Interception is enabled only for event code 0 and disabled for any other code.
            slideWrapper.enableIntercept(p.getCode() == 0);
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        public PageChangeListener() {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Scroll events go to the current page's video logic so that playback can react while
            // swiping.
            ViewPager.OnPageChangeListener delegate = getPageChangeDelegate(HomeContentViewBase.this);
            if (delegate != null) {
                delegate.onPageScrollStateChanged(state);
            }
            // Marks the navigation origin as a swipe once the user starts dragging.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                ChannelNavigator.origin = "slideChannel";
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            ViewPager.OnPageChangeListener delegate = getPageChangeDelegate(HomeContentViewBase.this);
            if (delegate != null) {
                delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Once a page is selected, the off-screen limit is set to one page on each side.
            if (contentPager.getOffscreenPageLimit() != 1) {
                contentPager.setOffscreenPageLimit(1);
            }

            // Records the selected channel for video reporting, then updates the index and the
            // skin.
            if (channelModels != null && channelModels.size() > 0 && channelModels.get(position) != null) {
                ReportPageState.setChannel(channelModels.get(position).getChannelKey());
            }
            notifyPageSelected(HomeContentViewBase.this, position);
            onChannelChanged(position);
        }
    }

    public static PlayLogicHost getPageChangeDelegate(HomeContentViewBase viewBase) {
        // Works as the pager's delegate listener because PlayLogicHost is used as a
        // ViewPager.OnPageChangeListener.
        return viewBase.getCurrentVideoLogic();
    }

    public static void notifyPageSelected(HomeContentViewBase viewBase, int position) {
        viewBase.setCurrentIndex(position);
    }

    public IListScrollListener getScrollListener() {
        return null;
    }

    public static Boolean matchChannelKey(String channelId, IChannelModel model) {
        // Compares the channel key with StringUtil.isEqual.
        return StringUtil.isEqual(channelId, model.getChannelKey());
    }

    /**
     * Does not keep the view it is given, and handles messages only with the default Handler
     * behaviour.
     */
    public static class ChannelHandler extends Handler {
        public ChannelHandler(HomeContentViewBase view) {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    }

    @Override
    public void applyBarSkin() {
        super.applyBarSkin();
    }

    @Override
    public String getActivePageId() {
        // Returns an empty string when there is no list or activeIndex is out of range.
        if (channelModels != null && activeIndex >= 0 && activeIndex < channelModels.size()) {
            return channelModels.get(activeIndex).getChannelKey();
        }
        return "";
    }

    @Override
    public void bindGlobalVideoPlayer(Object currentPageFragment) {
        // Skipped while the fragment is not visible to the user. Non-list pages are ignored.
        if (!getUserVisibleHint()) {
            return;
        }
        if (currentPageFragment instanceof BaseListFragment) {
            VideoPlayLogic fragment;
            fragment = (PlayLogicHost) VideoLogicHelper.getVideoLogic((BaseListFragment) currentPageFragment);
            if (fragment != null) {
                // An item that is already playing automatically keeps its current player binding.
                VideoPlayer videoPageLogic = fragment.getVideoPageLogic();
                if (videoPageLogic.getCurrentItem() != null && VideoPlayLogicHelper.isAutoPlaying(videoPageLogic)) {
                    return;
                }
                // Binds the shared player to the page only when its play logic has a list view
                // bound.
                if (fragment.getPlayLogicInfo().getBindListView() != null) {
                    VideoPlaySwitcher.switchPlayLogic(fragment.getVideoPageLogic(), fragment);
                }
            } else {
                // A list page without video logic detaches the shared player.
                VideoPlaySwitcher.switchPlayLogic(getVideoPlayerViewContainer().getVideoPageLogic(), null);
            }
        }
    }
}
