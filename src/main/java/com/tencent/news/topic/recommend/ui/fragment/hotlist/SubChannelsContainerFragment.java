/*
 * Hosts a channel bar above a ViewPager of sub-channel list pages and keeps the two showing the
 * same selection through the shared currentIndex. The sub-channel list comes from the channel
 * model's subChannelList and is loaded at view init, after intent parsing and on every remote
 * config broadcast. Each load goes through refreshViewPagerData2. It picks currentIndex from the
 * remembered index, the current page's key, remote config or a one-shot default sub-channel id,
 * then pushes the list to the adapter, bar and pager in applyChannelList. The chosen index is also
 * stored in the static channelIndexMap under this container's own channel, so a later instance can
 * restore it. Show, hide, bottom-tab clicks, channel lookup and video logic are forwarded to the
 * currently selected child page.
 */
package com.tencent.news.topic.recommend.ui.fragment.hotlist;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.tencent.news.LayoutIds;
import com.tencent.news.autoreport.api.PageType;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.channelbar.ChannelBar2;
import com.tencent.news.channelbar.config.ChannelBarConfig;
import com.tencent.news.channelbar.config.ChannelBarConfigManager;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.ChannelPagerAdapter;
import com.tencent.news.list.framework.ChannelPageCallbacks;
import com.tencent.news.list.framework.lifecycle.PageLifecycleListener;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.log.LogFacade;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IListScrollListener;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResStrings;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.tad.business.manager.AdContextReceiver;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.recommend.ui.fragment.RecommendTabBaseFragment;
import com.tencent.news.ui.mainchannel.AbsChannelBaseFragment;
import com.tencent.news.ui.mainchannel.VideoPlayerContainerFinder;
import com.tencent.news.ui.view.channelbar.ChannelBarItemMapper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utils.SkinBackgroundHelper;
import com.tencent.news.video.playlogic.VideoPlayLogic;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 子频道容器：顶部频道栏 + ViewPager
 */
public class SubChannelsContainerFragment extends RecommendTabBaseFragment {

    public VideoPage videoContainer;
    public ChannelPagerAdapter pagerAdapter;
    public ChannelBar channelBar;
    public ViewPager viewPager;
    /**
     * Selected sub-channel index, read by the bar, the pager and the adapter lookups. It is
     * written by page selection, by selectChannelById and by refreshViewPagerData2.
     */
    public int currentIndex = 0;
    /**
     * Static, so a remembered sub-channel index outlives this fragment instance. The key is
     * getStickChannel() (this container's channel) and the value is the sub-channel index.
     */
    public static HashMap<String, Integer> channelIndexMap;
    /**
     * List last applied by applyChannelList; selectChannelById searches only this list.
     */
    public List<ChannelInfo> channelInfoList;
    public IListScrollListener listScrollListener;

    @Override
    public int getLayoutResID() {
        return LayoutIds.fragment_container_for_subchannels;
    }

    public ChannelBarConfig createChannelBarConfig() {
        return ChannelBarConfigManager.findConfig("center");
    }

    @Override
    public void onInitView() {
        // Views must be found and the bar configured before the init calls. loadSubChannels goes
        // last because refreshViewPagerData2 only sets loading while the adapter or bar is still
        // null.
        RelativeLayout contentLayout = mRoot.findViewById(ResIds.content_layout);
        FrameLayout videoContainerLayout = mRoot.findViewById(ResIds.video_container_frame_layout);
        channelBar = mRoot.findViewById(ResIds.channel_bar_top_tabs);
        channelBar.setChannelBarConfig(createChannelBarConfig());
        viewPager = mRoot.findViewById(ResIds.new_tab_viewpager);
        initVideoContainer();
        initViewPager();
        initChannelBar();
        loadSubChannels();
    }

    private void loadSubChannels() {
        // Without a channel model there is no subChannelList to read, so nothing is loaded.
        if (getChannelModel() == null) {
            return;
        }
        refreshChannels(getChannelInfoModel().subChannelList);
    }

    public void initVideoContainer() {
        // The page change listener calls into this container's page logic on every idle scroll, so
        // it must be set before a swipe happens.
        videoContainer = VideoPlayerContainerFinder.getVideoPlayerContainer(getContext());
    }

    public void initViewPager() {
        pagerAdapter = new ChannelPagerAdapter(mContext, getChildFragmentManager(), getRootMainFragment(), false);
        // Every child page is treated as showing exactly when this container is showing, whatever
        // the child's position.
        pagerAdapter.setPageFilter(new Func1<BaseListFragment, Boolean>() {
            @Override
            public Boolean call(BaseListFragment fragment) {
                return isPageShowing();
            }
        });
        pagerAdapter.setViewPager(new ChannelPageCallbacks() {
            @Override
            public void onPageSelected(Object self, int i) {
                // Moves the scroll listener onto the newly current child page, falling back to the
                // no-op listener from getScrollListener. Then, if an AdContextReceiver service
                // exists, gives it this fragment's context.
                AbsChannelBaseFragment fragment = (AbsChannelBaseFragment) getRecommendTabFragment();
                if (fragment != null) {
                    fragment.setOnListScrollListener(getScrollListener());
                }
                Services.callMayNull(AdContextReceiver.class, receiver -> bindAdContext(receiver));
            }

            private void bindAdContext(AdContextReceiver receiver) {
                receiver.attachContext(getContextOf(SubChannelsContainerFragment.this));
            }

            @Override
            public void bindGlobalVideoPlayer(Object self) {
                //不需要绑定视频播放器
            }

            @Override
            public int getCurrentItem() {
                return viewPager.getCurrentItem();
            }
        });
        viewPager.setAdapter(pagerAdapter);
    }

    public void initChannelBar() {
        channelBar.setOnChannelBarClickListener(new ChannelBar2.OnChannelBarClickListener() {
            @Override
            public void onSelected(int index) {
                // Tapping the already active tab is handled as a channel bar click. Any other tab
                // switches the pager without animation, and the page listener then updates
                // currentIndex.
                if (currentIndex == index) {
                    onClickChannelBar();
                } else {
                    viewPager.setCurrentItem(index, false);
                }
            }
        });
        initPageListener();

    }

    public void initPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                // When a swipe settles, the video logic is told scrolling stopped and the bar is
                // re-synced to currentIndex. Starting a drag tags the navigation origin as a
                // slide.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        videoContainer.getVideoPageLogic().onScrollIdle();
                        refreshChannelBarOf(SubChannelsContainerFragment.this);
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        ChannelNavigator.origin = "slideChannel";
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The bar indicator follows the finger using the page position and its fractional
                // offset.
                channelBar.scrollBySlide(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Records the selection and remembers it for this container's channel, so
                // refreshViewPagerData2 can restore it later.
                currentIndex = position;
                putStickIndex(getStickChannel(), currentIndex);
            }
        });
    }


    /**
     * Static helpers let the anonymous listeners and Runnables reach private members without
     * qualified-this syntax.
     */
    public static void refreshSubChannels(SubChannelsContainerFragment fragment) {
        fragment.loadSubChannels();
    }

    public static void refreshChannelBarOf(SubChannelsContainerFragment fragment) {
        fragment.refreshChannelBar();
    }

    public static Context getContextOf(SubChannelsContainerFragment fragment) {
        return fragment.mContext;
    }

    static {
        channelIndexMap = new HashMap<>();
    }

    /**
     * Null until initViewPager has created the adapter.
     */
    public BaseListFragment getCurrentListFragment() {
        if (pagerAdapter != null) {
            return pagerAdapter.getCurrentFragment();
        }
        return null;
    }

    public RecommendTabBaseFragment getRecommendTabFragment() {
        // Null when there is no current page or the page is a list fragment of another kind.
        BaseListFragment fragment = getCurrentListFragment();
        if (fragment instanceof RecommendTabBaseFragment) {
            return (RecommendTabBaseFragment) fragment;
        }
        return null;
    }

    @Override
    public void onPageCreateView() {
        super.onPageCreateView();

        // Every ConfigHolder posted on RxBus reloads the sub-channels until the view is destroyed.
        // The reload returns early when the list equals the adapter's data, so a broadcast with
        // unchanged channels leaves the pager alone.
        RxBus.getDefault().toObservable(RemoteConfigHelper.ConfigHolder.class).compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object configHolder) {
                        this.onConfigChanged((RemoteConfigHelper.ConfigHolder) configHolder);
                    }

                    public void onConfigChanged(RemoteConfigHelper.ConfigHolder configHolder) {
                        refreshSubChannels(SubChannelsContainerFragment.this);
                    }
                });
    }

    @Override
    public void onParseIntentData(Intent intent) {
        super.onParseIntentData(intent);
        // Reloads once intent data has been parsed into the base fragment, so the pages follow the
        // channel model as it stands afterwards.
        loadSubChannels();
    }

    @Override
    public void onClickChannelBar() {
        // Offline only adds a toast; the click is still dispatched to the adapter's pages.
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showIfEnabled(ViewUtils.getStringRes(ResStrings.did_not_connect_network));
        }
        PageLifecycleListener.TabEventDispatch.notifyChannelBarClickedFromHolder(pagerAdapter);
    }

    @Override
    public void onClickBottomTab() {
        super.onClickBottomTab();
        BaseListFragment currentListFragment = getCurrentListFragment();
        if (currentListFragment != null) {
            currentListFragment.onClickBottomTab();
        }
    }

    @Override
    @NonNull
    public PageType getNavPageType() {
        return isChannelGroupPage() ? PageType.NAV_CHANNEL : PageType.NAV_TAB;
    }

    @Override
    public boolean isStayTimeEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pagerAdapter != null) {
            // The adapter is released only here, after the base class has handled destruction.
            pagerAdapter.release();
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        BaseListFragment.dispatchOnHide(getCurrentListFragment());
    }

    @Override
    public void onShow() {
        super.onShow();
        BaseListFragment.dispatchOnShow(getCurrentListFragment());
    }

    @Override
    public String getChannel() {
        // Reports the selected child's channel, while getStickChannel below always reports this
        // container's own channel. The remembered index is therefore keyed per container, not per
        // child.
        RecommendTabBaseFragment tabFragment = getRecommendTabFragment();
        if (tabFragment != null) {
            return tabFragment.getChannel();
        }
        return super.getChannel();
    }

    @Override
    public String getStickChannel() {
        return super.getChannel();
    }

    @Override
    public VideoPlayLogic getVideoLogic() {
        RecommendTabBaseFragment fragment = getRecommendTabFragment();
        if (fragment != null) {
            return fragment.getVideoLogic();
        }
        return null;
    }

    /**
     * Callers must check containsKey first, as refreshViewPagerData2 does. A missing key yields
     * null, and unboxing it to int throws.
     */
    public int getStickIndex(String channel) {
        return channelIndexMap.get(channel);
    }

    public void putStickIndex(String channel, int index) {
        channelIndexMap.put(channel, index);
    }

    /**
     * Returns the key of the adapter item at currentIndex, or "" when there is no adapter, no
     * data, the index is out of range or the item is null.
     */
    public final String getCurrentChannelKey() {
        if (pagerAdapter == null) {
            return "";
        }
        List data = pagerAdapter.getData();
        if (data != null && data.size() > 0 && currentIndex >= 0 && currentIndex < data.size()) {
            IChannelModel channelModel = (IChannelModel) data.get(currentIndex);
            if (channelModel != null) {
                return channelModel.getChannelKey();
            }
        }
        return "";
    }

    /**
     * The channel of the page at currentIndex, or null when there is no adapter, the index is out
     * of range or the page's model is not a ChannelInfo.
     */
    public final ChannelInfo getCurrentChannelInfo() {
        if (pagerAdapter == null) {
            return null;
        }
        List data = pagerAdapter.getData();
        if (data != null && currentIndex >= 0 && currentIndex < data.size() && data.get(currentIndex) instanceof ChannelInfo) {
            return (ChannelInfo) data.get(currentIndex);
        }
        return null;
    }

    /**
     * First tries the given key, then the channel chosen in remote config, then falls back to
     * index 0. Example: if key "a" is absent and the remote channel sits at index 3, the result is
     * 3. If both are absent, -1 becomes 0.
     */
    public final int getChannelIndex(String channelKey, List<ChannelInfo> channelList) {
        int index = -1;
        // 1、判断本地记忆
        if (!TextUtils.isEmpty(channelKey)) {
            index = findChannelIndex(channelKey, channelList);
        }
        // 2、判断选择tab
        if (index == -1) {
            String channelFromUrl = RemoteConfigValues.getThirdTabSelectedChannel();
            index = findChannelIndex(channelFromUrl, channelList);
        }
        // 3、默认第一个
        return Math.max(index, 0);
    }

    public final boolean containsChannelId(String currentChannelKey, List<ChannelInfo> channelList) {
        // Checks only the channel IDs of this list, one level deep, and is false for an empty key
        // or list.
        if (TextUtils.isEmpty(currentChannelKey) || CollectionUtils.isEmpty(channelList)) {
            return false;
        }
        for (int i = 0; i < channelList.size(); i++) {
            ChannelInfo channelInfo = channelList.get(i);
            if (currentChannelKey.equals(channelInfo.getChannelID())) {
                return true;
            }
        }
        return false;
    }

    public int findChannelIndex(String key, List<ChannelInfo> channelList) {
        // A key matches an entry by its own ID or by the ID of one of its direct sub-channels, and
        // the first match wins. Example: a key found in the subChannelList of entry 2 returns 2.
        // The result is -1 when there is no match or the key or list is null.
        int temIndex = -1;
        if (key != null && channelList != null) {
            for (int i = 0; i < channelList.size(); i++) {
                ChannelInfo channelInfo = channelList.get(i);
                if (key.equals(channelInfo.getChannelID()) || containsChannelId(key, channelInfo.subChannelList)) {
                    temIndex = i;
                    break;
                }
            }
        }
        return temIndex;
    }

    @Override
    public void setOnListScrollListener(IListScrollListener listener) {
        listScrollListener = listener;
    }

    public IListScrollListener getScrollListener() {
        // Created once and kept, so onPageSelected never hands a child a null listener. A listener
        // set through setOnListScrollListener replaces it.
        if (listScrollListener == null) {
            listScrollListener = new IListScrollListener() {

                @Override
                public void onScrolled(ViewGroup view, int dx, int dy) {
                }

                @Override
                public void onScroll(ViewGroup view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }

                @Override
                public void onScrollStateChanged(ViewGroup view, int scrollState) {

                }
            };
        }
        return listScrollListener;
    }

    /**
     * Returns true only when the ID is found in channelInfoList and the bar exists. In that case
     * the bar and pager jump to it and the index is remembered.
     */
    public boolean selectChannelById(String channelId) {
        if (channelId != null && channelInfoList != null) {
            boolean isPull = false;
            for (int i = 0; i < channelInfoList.size(); i++) {
                if (channelId.equals(channelInfoList.get(i).getChannelID())) {
                    currentIndex = i;
                    isPull = true;
                    putStickIndex(getStickChannel(), currentIndex);
                    break;
                }
            }
            if (isPull && channelBar != null) {
                // Clears the one-shot default sub-channel id, so a later refresh does not move the
                // selection back through restoreDefaultIndex.
                if (getChannelModel() != null
                        && !TextUtils.isEmpty(getChannelInfoModel().mDefaultCurrentSubCId)) {
                    getChannelInfoModel().mDefaultCurrentSubCId = "";
                }
                channelBar.setActive(currentIndex);
                viewPager.setCurrentItem(currentIndex, false);

                // After 500 ms, refreshes the page now selected if its last refresh is more than
                // 30 s away in either direction. Example: a refresh 45000 ms ago gives 45000 >
                // 30000, so doRefresh runs.
                TaskBridge.getDispatcher().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        RecommendTabBaseFragment currentFragment = getRecommendTabFragment();
                        if (currentFragment != null) {
                            long lastRefreshTime = currentFragment.getLastRefreshTime();
                            if (Math.abs(lastRefreshTime - System.currentTimeMillis()) > 30 * 1000) {
                                currentFragment.doRefresh();
                            }
                        }
                    }
                }, 500);
                return true;
            }
            return false;
        }
        return false;
    }


    @Override
    public void applyTheme() {
        super.applyTheme();
        // Resets the root background, then re-themes the pages and redraws the bar.
        SkinBackgroundHelper.resetBackground(mRoot);
        if (pagerAdapter != null) {
            pagerAdapter.applyTheme();
        }
        channelBar.refresh();
    }

    private void refreshChannelBar() {
        // The bar is shown even if it was hidden, then its highlight is set to currentIndex.
        channelBar.setVisibility(View.VISIBLE);
        channelBar.setActive(currentIndex);
    }

    public void refreshChannels(List<ChannelInfo> channelModelList) {
        refreshViewPagerData2(channelModelList);
    }

    /**
     * Called by refreshViewPagerData2. Here it never reports a change, so only needResetIndex can
     * trigger an index reset.
     */
    public boolean isChannelListChanged(List<ChannelInfo> channels) {
        return false;
    }

    /**
     * Called with true when the list is missing or empty, and with false once a non-empty list
     * arrives.
     */
    public void setLoading(boolean status) {
    }

    public void prepareChannels(List<ChannelInfo> channelList) {
    }

    /**
     * Compares the channel key of the adapter's current page with the channel ID at the same index
     * in the new list. If the entry is missing or differs, currentIndex would point at another
     * channel, so the flag is set. With no adapter or no current item, the passed flag is returned
     * unchanged.
     */
    public final boolean needResetIndex(List<ChannelInfo> channelList, boolean isNeedRetIndex) {
        if (currentIndex < 0 || pagerAdapter == null) {
            return isNeedRetIndex;
        }
        List data = pagerAdapter.getData();
        if (data != null && data.size() > 0 && currentIndex >= 0 && currentIndex < data.size()) {
            IChannelModel channelModel = (IChannelModel) data.get(currentIndex);
            ChannelInfo info = null;
            if (currentIndex > 0 && currentIndex < channelList.size()) {
                info = channelList.get(currentIndex);
            }
            if (info == null || !channelModel.getChannelKey().equals(info.getChannelID())) {
                isNeedRetIndex = true;
            }
        }
        return isNeedRetIndex;
    }


    /**
     * Decides which key getChannelIndex searches for after a reset; here the current key is kept
     * as it is.
     */
    public String resolveStickChannel(String channelId, List<ChannelInfo> channelList) {
        return channelId;
    }


    public void refreshViewPagerData2(List<ChannelInfo> channelList) {
        // A null or empty list, or a missing adapter or bar, only marks the page as loading.
        if (channelList != null && channelList.size() != 0 &&
                pagerAdapter != null && channelBar != null) {

            setLoading(false);

            // An identical list needs no rebuild, so the current selection stays as it is.
            if (channelList.equals(pagerAdapter.getData())) {
                return;
            }
            // A selection still at 0 takes the remembered index for this container's channel.
            // Example: if the map holds 2 for it, currentIndex becomes 2 before the checks below.
            if (currentIndex == 0 && channelIndexMap.containsKey(getStickChannel())
                    && getStickIndex(getStickChannel()) != 0) {
                currentIndex = getStickIndex(getStickChannel());
            }
            // Read before any reset, so getChannelIndex can find the same channel at its new
            // position in the reordered list.
            String tempChannelKey = getCurrentChannelKey();

            if (needResetIndex(channelList, false) || isChannelListChanged(channelList)) {
                tempChannelKey = resolveStickChannel(tempChannelKey, channelList);
                prepareChannels(channelList);
                LogFacade.warnMessage("SubChannelsContainerFragment", "refreshViewPagerData() Need Rest DefaultIndex");
                currentIndex = getChannelIndex(tempChannelKey, channelList);
                putStickIndex(getStickChannel(), currentIndex);
            }
            // When detached from an activity, the index decisions above are kept but no view is
            // touched.
            if (getActivity() != null && isAdded()) {
                restoreDefaultIndex(channelList);
                applyChannelList(channelList);
                scheduleChannelBarRefresh();
            }
        } else {
            setLoading(true);
        }
    }

    /**
     * A pending default sub-channel id overrides the index chosen above and is cleared on its
     * first match, so it applies only once. If the id is not in the list, it stays pending.
     */
    public final void restoreDefaultIndex(List<ChannelInfo> channelList) {
        if (getChannelModel() != null
                && !TextUtils.isEmpty(getChannelInfoModel().mDefaultCurrentSubCId)) {
            for (int i = 0; i < channelList.size(); i++) {
                ChannelInfo channelInfo = channelList.get(i);
                String markPosition = getChannelInfoModel().mDefaultCurrentSubCId;
                if (markPosition.equals(channelInfo.getChannelID())) {
                    currentIndex = i;
                    getChannelInfoModel().mDefaultCurrentSubCId = "";
                    break;
                }
            }
        }
    }

    public void scheduleChannelBarRefresh() {
        // The bar is re-synced 100 ms later instead of right away, while the pager is made visible
        // at once.
        TaskBridge.getDispatcher().postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshChannelBarOf(SubChannelsContainerFragment.this);
            }
        }, 100);

        ViewUtils.setVisibilityValue(viewPager, View.VISIBLE);
    }

    public final void applyChannelList(List<ChannelInfo> channelList) {
        if (pagerAdapter != null) {
            // Restores currentIndex after the adapter update, in case the update moved the pager
            // and the page listener overwrote the index. The bar, the stored list and the pager
            // then all use the restored value.
            int index = currentIndex;
            int tabCount = pagerAdapter.getCount();
            pagerAdapter.setData(channelList);
            pagerAdapter.notifyDataSetChanged();
            currentIndex = index;
        }
        channelBar.initData(ChannelBarItemMapper.toChannelBarItems(channelList));
        channelBar.setActive(currentIndex);
        this.channelInfoList = channelList;
        viewPager.setCurrentItem(currentIndex);
    }


}
