/*
 * Tracks channel navigation in static fields shared by every caller: the current channel, the last
 * trackable (top) channel, the main snapshot channel, and the origin and jump method of the next
 * exposure. Callers get the lazily created instance; updateChannel then moves currentChannel,
 * records switches, refreshes topChannel, calls the listener and publishes an EmptyListEvent.
 * reportChannelExposure compares its channel with currentChannel, so it must run before the
 * current channel is updated, or the timeline_exp event and preChlid are lost. The getters fall
 * back to fixed channel ids when their field is empty.
 */
package com.tencent.news.boss;

import androidx.annotation.Nullable;

import com.tencent.news.framework.entry.ChannelBarApi;
import com.tencent.news.newslist.event.EmptyListEvent;
import com.tencent.news.qnchannel.model.ChannelRecommendUtils;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.rx.RxBus;
import com.tencent.news.submenu.api.SubmenuTabCheckApi;
import com.tencent.news.submenu.navigation.TabFuncStore;
import com.tencent.news.submenu.navigation.ChannelTabMapper;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.usergrowth.landing.LandingPageManager;
import com.tencent.news.utils.lang.StringMapBuilder;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;

import rx.functions.Action2;

/**
 * 用于管理频道导航相关功能
 * 内部包括当前频道、上次频道、主快照频道等的获取及设置。
 */
public class ChannelNavigator {

    /** 上次进入频道 */
    public static String topChannel;

    /** 频道曝光的来源 */
    public static String origin = "init";
    /** 频道的跳转方式 */
    public static String jumpMethod = "inner";

    /** 频道快照 */
    public static String mainChannel;
    /** 当前频道 */
    @Nullable
    public static String currentChannel = null;
    /** 实例 */
    public static ChannelNavigator instance;

    /** 频道切换时的回调 */
    public Action2<String, String> channelChangeListener;

    public ChannelNavigator() {

    }

    /**
     * 获取当前进入频道，若当前频道为空，则返回空字符串。
     */
    public static String getCurrentChannel() {
        return StringUtil.nullToEmpty(currentChannel);
    }

    /**
     * 获取上次进入的频道
     */
    public static String getTopChannel() {
        // An empty top channel is replaced by "news_news_top" and stored back, so reads before any
        // trackable switch still get a channel id.
        if (StringUtil.isEmpty(topChannel)) {
            topChannel = "news_news_top";
        }
        return topChannel;
    }

    /**
     * 获取二级导航栏频道。
     */
    @Nullable
    public static String getNavigationChannel() {
        // Resolves the group through the tab id of the normalised main channel, so
        // "news_recommend_main" is looked up as "news_recommend"; the result may be null.
        return ChannelDataHelper.getGroupId(ChannelTabMapper.toTabId(getRecommendChannel()));
    }

    /**
     * 获取主快照频道
     */
    public static String getMainChannel() {
        // setMainChannel stores any value, including empty, so this default of "news_news" is also
        // what an empty assignment falls back to.
        if (StringUtil.isEmpty(mainChannel)) {
            mainChannel = "news_news";
        }
        return mainChannel;
    }

    /**
     * 获取主快照频道，对于推荐频道，则始终返回通用频道 id
     * @return 频道 id
     */
    public static String getRecommendChannel() {
        String mainName = getMainChannel();
        // For example, main "news_recommend_main" gives "news_recommend", while "news_news" is
        // returned unchanged.
        return "news_recommend_main".equals(mainName) ? "news_recommend" : mainName;
    }

    /**
     * Synchronized so concurrent first calls create a single instance; the channel state itself is
     * static and does not depend on which instance is used.
     */
    public static synchronized ChannelNavigator getInstance() {
        if (null == instance) {
            instance = new ChannelNavigator();
        }
        return instance;
    }

    public static boolean isTrackableChannel(String channel) {
        // Custom search, live and user center channels count only when the remote switch includes
        // secondary channels; the other rules below do not apply to them.
        if (ListItemUtils.isCustomSearchChannel(channel)
                || "news_live".equals(channel)
                || "user_center".equals(channel)) {
            return RemoteValueConfig.isOtherSecondaryChannelIncluded();
        }

        // For example, null, "" and "news_background" are not trackable, so switchToBackground
        // never becomes the top channel.
        return !StringUtil.isEmpty(channel)
                && !"news_background".equals(channel);
    }

    /**
     * 汇报频道 timeline 相关事件
     *
     * @param channel 频道 id
     * @return 返回自身
     */
    public ChannelNavigator reportChannelExposure(String channel, int index) {
        ChannelBarApi barApi = ChannelDataHelper.getEntryService();
        String tipType = "";
        // Tip type is chosen by priority: a shown red-dot bar (type 1), then a bubble check (2),
        // then an animation check (3); the first match wins.
        if (barApi != null && barApi.isChannelBarShown(channel, 1)) {
            tipType = "reddot";
        } else if (Services.call(SubmenuTabCheckApi.class).check(channel, 2)) {
            tipType = "bubble";
        } else if (Services.call(SubmenuTabCheckApi.class).check(channel, 3)) {
            tipType = "anim";
        }
        String tipFrom = "";
        // The recommendation source is only looked up when some tip was found, so untipped
        // exposures report no tipsFrom.
        if (!StringUtil.isEmpty(tipType)) {
            tipFrom = ChannelRecommendUtils.INSTANCE.getRecSource(channel);
        }

        String preChannel = "";
        // preChlid stays empty when the channel is already current, e.g. re-exposing "news_news"
        // while it is current.
        if (!StringUtil.nullToEmpty(channel).equals(currentChannel)) {
            preChannel = currentChannel;
        }
        HashMap<String, String> propertiesMap = new StringMapBuilder()
                .putAllNotEmpty(Services.call(TabFuncStore.class).getFuncParams(getMainChannel()))
                .putIfKeyNotEmpty("channel", channel)
                .putIfKeyNotEmpty("chlid", channel)
                .putIfKeyNotEmpty("preChlid", preChannel)
                .putIfKeyNotEmpty("origin", origin)
                .putIfKeyNotEmpty("jumpMethod", jumpMethod)
                .putIfKeyNotEmpty("index", String.valueOf(index))
                .putIfBothNotEmpty("tipsType", tipType)
                .putIfBothNotEmpty("tipsFrom", tipFrom)
                .putIfKeyNotEmpty("useChannelAsLandingPage", LandingPageManager.isChannelAsLandingPage(channel) ? "1" : "0")
                .getMap();

        // timeline_exp
        if (!StringUtil.nullToEmpty(channel).equals(currentChannel)) {
            // The event fires only on a real change, so calling this after setCurrentChannel with
            // the same channel reports nothing.
            new BeaconEventBuilder("timeline_exp")
                    .withMap(propertiesMap)
                    .debugLog("origin=%s, channel=%s, jumpMethod=%s", origin, channel, jumpMethod)
                    .report();

            // 消除滞留接力
            origin = "other";
            // origin and jumpMethod are reset after reporting, so a value set by a caller applies
            // to exactly one exposure.
            jumpMethod = "inner";
        }

        // Tips are cleared even when no event was sent, so re-exposure of the current channel
        // still dismisses its bar.
        clearTips(channel, barApi);

        return this;
    }

    public final void clearTips(String channel, @Nullable ChannelBarApi barApi) {
        if (barApi == null) {
            return;
        }

        // Bar types 1 and 4 are checked separately, so either shown state leads to a dismiss call.
        if (barApi.isChannelBarShown(channel, 1)) {
            barApi.dismissChannelBar(channel);
        }

        if (barApi.isChannelBarShown(channel, 4)) {
            barApi.dismissChannelBar(channel);
        }
    }

    /**
     * 切换到后台频道
     */
    public void switchToBackground() {
        setCurrentChannel("news_background");
    }

    /**
     * 设置当前频道
     *
     * @param channelId 当前频道
     */
    public void setCurrentChannel(String channelId) {
        updateChannel(channelId, false);
    }

    /**
     * 设置当前频道
     *
     * @param channelId 当前频道
     * @param isSilence 为 true 时不更新上次进入的频道
     */
    public void updateChannel(String channelId, boolean isSilence) {
        // Empty ids are ignored, leaving current channel, top channel and listener untouched.
        if (StringUtil.isEmpty(channelId)) {
            return;
        }

        // Switches are recorded only when the ids differ; the tracked record additionally needs
        // both old and new channel to be trackable.
        if (!StringUtil.isEqualNonEmpty(currentChannel, channelId)) {
            if (isTrackableChannel(currentChannel) && isTrackableChannel(channelId)) {
                UserOperationRecorder.recordTrackedChannelSwitch(currentChannel, channelId);
            }
            UserOperationRecorder.recordChannelSwitch(currentChannel, channelId);
        }

        // The old value is kept so the listener receives (previous, new), with previous possibly
        // null on the first switch.
        String lastChannel = currentChannel;
        currentChannel = channelId;

        // Silent updates and untrackable channels such as "news_background" leave topChannel
        // pointing at the last real channel.
        if (isTrackableChannel(channelId) && !isSilence) {
            topChannel = channelId;
        }

        // The field is read once so the null check and the call use the same listener.
        Action2<String, String> listener = channelChangeListener;
        if (listener != null) {
            listener.call(lastChannel, channelId);
        }

        // 切换到可统计频道时通知列表
        if (isTrackableChannel(channelId)) {
            // Lists are notified only on switches to trackable channels, so going to background
            // does not trigger it.
            RxBus.getDefault().publish(new EmptyListEvent());
        }
    }

    /**
     * 设置主快照频道
     *
     * @param channelId 主快照频道
     * @return 返回自身
     */
    public ChannelNavigator setMainChannel(String channelId) {
        mainChannel = channelId;

        // Every main-channel change is also logged as a showTab user action.
        UserOperationRecorder.recordAction(new UserOperationRecorder.ActionInfo(), UserOperationRecorder.ActionType.showTab);

        return this;
    }

    public ChannelNavigator setChannelChangeListener(Action2<String, String> listener) {
        this.channelChangeListener = listener;
        return this;
    }

    public void reset() {
    }
}
