/*
 * Shows a web page as a channel by filling a list with one locally built item whose cell hosts a
 * web view, inside a list that cannot scroll vertically. checkDataRefresh resolves the page URL
 * from the channel model's extra data or from WebChannelConfig, and rebuilds the list only when it
 * is empty or the URL changed. It also records the channel key in a static set shared by all
 * instances, which isColdStart reads. onPageCreateView builds the view, adapter and config
 * listener, and onPageDestroyView removes them; onShow, retry and config updates on warm channels
 * run checkDataRefresh. getNestedScrollTarget lazily finds the cell's web view and caches a scroll
 * consumer around it.
 */
package com.tencent.news.webview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.config.wuwei.WuWeiConfigs;
import com.tencent.news.framework.list.NewsListView;
import com.tencent.news.framework.list.model.H5ChannelListItem;
import com.tencent.news.framework.list.mvp.ListPageView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.lifecycle.PageLifecycleHelper;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.framework.logic.PageUtils2;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newsdetail_l5.DetailLayoutIds;
import com.tencent.news.qndetail.scroll.NestedScrollTargetProvider;
import com.tencent.news.qndetail.scroll.ScrollListener;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.submenu.navigation.NavigationApi;
import com.tencent.news.ui.listitem.type.h5cell.H5CellChannelView;
import com.tencent.news.ui.mainchannel.AbsChannelBaseFragment;
import com.tencent.news.ui.mainchannel.ChannelRefreshHelper;
import com.tencent.news.ui.mainchannel.event.ChannelListRefreshEvent;
import com.tencent.news.ui.view.LoadingAnimKtKt;
import com.tencent.news.ui.view.LoadingAnimMode;
import com.tencent.news.ui.view.WebViewForCell;
import com.tencent.news.utils.config.ConfigCallback;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.api.VideoPlaybackManager;
import com.tencent.news.web.WebCellUrlParams;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.functions.Action0;

public class WebChannelFragment extends AbsChannelBaseFragment implements NestedScrollTargetProvider {

    /**
     * Channel keys whose data check has reached past the adapter check; static, so a channel stays
     * warm for new fragment instances, and this class only ever adds to it.
     */
    private static final Set<String> CHANNEL_INITIALIZATION;
    /**
     * 当前web地址
     */
    private String mChannelWebUrl;

    private NewsListView mAdapter;
    /**
     * 当前的h5Channel
     */
    private BaseWebView mBaseWebView;
    /**
     * 页面View
     */
    private ListPageView mContractView;

    /**
     * Built lazily around mBaseWebView by getNestedScrollTarget and cleared together with it.
     */
    private CustomWebViewScrollConsumer mConsumer;

    /**
     * Returned by getChannelModel when the base class has no model, so callers such as getChannel
     * never receive null.
     */
    private ChannelInfo mDefaultChannel = new ChannelInfo("invalid_web_channel");

    /**
     * Config updates re-check data only for channels already initialized; a cold channel waits for
     * onShow or retry to run its first check.
     */
    private ConfigCallback<WebChannelConfig> mConfigListener = config -> {
        if (!isColdStart()) {
            checkDataRefresh();
        }
    };

    static {
        CHANNEL_INITIALIZATION = new HashSet<>();
    }

    /**
     * Shows status 2 when there is no adapter or no URL, and status 0 once content is in place;
     * returns early in the first two cases without notifying the root fragment.
     */
    private void checkDataRefresh() {
        // The adapter exists only after onPageCreateView; returning here also leaves the channel
        // unrecorded, so it still counts as a cold start.
        if (mAdapter == null) {
            mContractView.setShowingStatus(2);
            return;
        }

        //channel perfLog
        CHANNEL_INITIALIZATION.add(getChannel());


        boolean needRefresh;
        String channelWebUrl = parseChannelWebUrl(getChannelModel().getChannelKey());
        if (StringUtil.isEmpty(channelWebUrl)) {
            mContractView.setShowingStatus(2);
            return;
        } else {
            // Example: the first call has mChannelWebUrl null, so it rebuilds; a later call with
            // the same URL and a non-empty adapter skips it; a switch from URL A to B rebuilds
            // again.
            needRefresh = mAdapter.isEmpty() || mChannelWebUrl == null || !mChannelWebUrl.equals(channelWebUrl);
            mChannelWebUrl = channelWebUrl;
        }
        if (needRefresh) {
            List<Item> items = new ArrayList<>();
            items.add(createItem(channelWebUrl));
            // Replaces the list contents with the single web cell item.
            mAdapter.addListAndPrepare(items).refreshFrom(-1);
        }
        mContractView.setShowingStatus(0);

        // Lets the root fragment know this channel's refresh is done, even when nothing was
        // rebuilt.
        if (getRootMainFragment() != null) {
            getRootMainFragment().onSubFragmentRefreshFinished(getChannel());
        }
    }

    /**
     * Builds a local, non-deletable, non-cached item flagged as a channel H5 cell; for channel key
     * "abc" the id is "WEBCELL_abc", and the show type comes from the URL with 1 as the default.
     */
    private Item createItem(String channelWebUrl) {
        String channel = getChannelModel().getChannelKey();
        Item item = new Item();
        item.setId("WEBCELL_" + channel);
        item.setTitle("web频道全屏cell");
        item.setArticletype("2999");
        item.setPicShowType(108);
        item.setLocalFakeItem(true);
        item.setDisableDelete(1);
        item.setH5CellForChannel(1);
        item.setForceNotCached("1");
        item.setHtmlUrl(channelWebUrl);
        item.setH5CellShowType(WebCellUrlParams.getShowType(channelWebUrl, 1));
        return item;
    }

    /**
     * 找到当前的H5ChannelWebview
     */
    private void findBaseWebView() {
        // Scans every adapter item for a bound H5 channel holder whose tag view scrolls through a
        // WebViewForCell; the last match wins, and if none matches mBaseWebView is left unchanged.
        ListItemHolder holderEx;
        for (int i = 0, count = mAdapter.getItemCount(); i < count; i++) {
            holderEx = (ListItemHolder) mAdapter.getItem(i);
            if (holderEx instanceof H5ChannelListItem) {
                RecyclerView.ViewHolder holder = holderEx.getDecoration();
                if (null != holder) {
                    Object holderTag = holder.itemView.getTag();
                    if (holderTag instanceof H5CellChannelView) {
                        View scrollView = ((H5CellChannelView) holderTag).getScrollableView();
                        if (scrollView instanceof WebViewForCell) {
                            mBaseWebView = ((WebViewForCell) scrollView).getWebView();
                        }
                    }
                }
            }
        }
    }

    /**
     * Publishes a channel list refresh event named for the given type and notifies the root
     * fragment; it does not reload the web page itself.
     */
    private void handleWebChannelRefresh(int type) {
        RxBus.getDefault().publish(new ChannelListRefreshEvent(ChannelListRefreshEvent.getQueryTypeName(type), 0, getChannel()));
        if (getRootMainFragment() != null) {
            getRootMainFragment().onSubFragmentRefreshFinished(getChannel());
        }
    }

    /**
     * Clearing both makes the next getNestedScrollTarget search the list again and build a new
     * consumer.
     */
    private void invalidNestedScrollingWebView() {
        mBaseWebView = null;
        mConsumer = null;
    }

    /**
     * 频道数据是否尚未初始化
     */
    private boolean isColdStart() {
        // True until checkDataRefresh has recorded this channel key, which needs an existing
        // adapter.
        return !CHANNEL_INITIALIZATION.contains(getChannel());
    }

    /**
     * 解析web地址
     */
    @Nullable
    private String parseChannelWebUrl(String channelKey) {
        // 带数据
        String url = IChannelModel.ChannelModelDefaults.getTypedExtraData(getChannelModel(), 5, String.class);
        // Extra data wins; only when it is empty is the configured htmlUrl used, with its show
        // type appended; returns null or empty if neither source has a URL.
        if (StringUtil.isEmpty(url)) {
            // 频道未携带地址时，从配置中读取
            WebChannelConfig.Data data = WebChannelConfig.getConfig(channelKey);
            if (data != null) {
                url = WebCellUrlParams.appendShowType(data.htmlUrl, data.h5CellShowType);
            }
        }
        return url;
    }

    @Override
    public String getChannel() {
        return getChannelModel().getChannelKey();
    }

    @NonNull
    @Override
    public IChannelModel getChannelModel() {
        IChannelModel channelModel = super.getChannelModel();
        if (channelModel == null) {
            return mDefaultChannel;
        } else {
            return channelModel;
        }

    }

    @Override
    public int getLayoutResID() {
        return DetailLayoutIds.fragment_web_channel;
    }

    @Nullable
    @Override
    public ScrollListener getNestedScrollTarget() {
        // The consumer is cached after the first call, so a web view found later is only picked up
        // after invalidNestedScrollingWebView resets both fields.
        if (mBaseWebView == null) {
            findBaseWebView();
        }
        if (mConsumer == null) {
            mConsumer = new CustomWebViewScrollConsumer(mBaseWebView);
        }
        return mConsumer;
    }

    @Override
    public void onClickBottomTab() {
        super.onClickBottomTab();
        // Tapping the bottom tab or the channel bar sends a refresh event of type 0.
        handleWebChannelRefresh(0);
    }

    @Override
    public void onClickChannelBar() {
        super.onClickChannelBar();
        handleWebChannelRefresh(0);
    }

    @Override
    public void onHide() {
        super.onHide();
        // Closes the stay-time span that onShow opened for this channel and page index.
        getChannelStayTimeBehavior().getSpanTime(getChannel(), getPageIndex());
        if (mContractView != null) {
            mContractView.onListHide();
        }
        Services.callMayNull(NavigationApi.class, b -> b.selectChannel(getStickChannel()));
    }

    @Override
    public void onPageCreateView() {
        super.onPageCreateView();
        // Must run before checkDataRefresh, which reads mContractView without a null check.
        mContractView = (ListPageView) mRoot.findViewById(ResIds.list_content);
        if ("timeline".equals(getPageType())) {
            LoadingAnimKtKt.applyLoadingAnimMode(mContractView, LoadingAnimMode.TRANSITION);
        }
        mContractView.bindPageStatus(this);
        // 设置禁止纵向滚动的LayoutManager
        androidx.recyclerview.widget.RecyclerView recyclerView = mContractView.getRecyclerView();
        // The list never scrolls vertically itself, leaving vertical scrolling to the web view in
        // the single cell.
        NoScrollLayoutManager linearLayoutManager = new NoScrollLayoutManager(getContext_2());
        recyclerView.setLayoutManager(linearLayoutManager);
        mContractView.onRetry(new Action0() {
            @Override
            public void call() {
                // Shows status 3 first, then re-runs the data check, which replaces it with 0 or
                // 2.
                mContractView.setShowingStatus(3);
                checkDataRefresh();
            }
        });
        // The adapter is created here, so checkDataRefresh only rebuilds the list from this point
        // on.
        mAdapter = new NewsListView(getChannelModel().getNewsChannel());
        mContractView.bindAdapter(mAdapter);
        // A warm channel shows content at once; a cold one shows status 3 until onShow, retry or a
        // later check fills it.
        if (!isColdStart()) {
            mContractView.setShowingStatus(0);
            checkDataRefresh();
        } else {
            mContractView.setShowingStatus(3);
        }

        WuWeiConfigs.addListenerWithFlags(WebChannelConfig.class, mConfigListener, true, false);
    }

    @Override
    public void onPageDestroyView() {
        super.onPageDestroyView();
        // Pairs with the registration in onPageCreateView so config updates stop reaching a
        // destroyed view.
        WuWeiConfigs.removeListener(WebChannelConfig.class, mConfigListener);
        invalidNestedScrollingWebView();
    }

    @Override
    public void onShow() {
        super.onShow();
        boolean refresh = false;
        // Only warm channels can trigger this refresh event, and only when the reset check on the
        // channel model passes.
        if (!isColdStart() && ChannelRefreshHelper.checkResetOnInit(getChannelModel(), null)) {
            refresh = true;
        }
        if (refresh) {
            handleWebChannelRefresh(2);
        }

        ChannelNavigator.getInstance()
                .reportChannelExposure(getChannel(), getPageIndex())
                .setCurrentChannel(getChannel());
        getChannelStayTimeBehavior().setSpanTime(getChannel(), getPageIndex());
        // Runs on every show; after the first pass it rebuilds only if the resolved URL changed.
        checkDataRefresh();

        if (mContractView != null) {
            mContractView.onListShow();
        }

        // Resets video playback each time this channel becomes visible.
        Services.call(VideoPlaybackManager.class).resetPlayback(mContext, null);
        Services.callMayNull(NavigationApi.class, b -> b.notifyChannelChanged(getStickChannel()));
    }

    @Nullable
    @Override
    public ListPage.PageCallback getPageCallback() {
        return PageUtils2.getPageCallback(this);
    }

    @Override
    public void onInitView(@NonNull View root) {
        PageLifecycleHelper.dispatchInitView(this, root);
    }

    @Override
    public void onParseIntentData(Intent intent) {
    }

    @Override
    public void onParsePageIntent(@NonNull Intent intent) {
        PageLifecycleHelper.dispatchParsePageIntent(this, intent);
    }

    public static class NoScrollLayoutManager extends LinearLayoutManager {

        public NoScrollLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }
}
