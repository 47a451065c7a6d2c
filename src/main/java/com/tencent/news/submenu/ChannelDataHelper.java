/*
 * Static facade over the ChannelManager service looked up through Services, fetched afresh on each
 * call; most lookups give an empty, null, zero or false result when no manager is registered. Tab
 * (group) queries go through getChannelTabInfo and channel queries through findChannelInTab.
 * Per-key lookups across all tabs are memoized in channelCache by getChannelMap, and the
 * show-type, cache-type and special-channel checks read its first entry. Observer registration
 * runs only once a manager is present, and the logging helpers forward to a ChannelLogger service
 * when one exists.
 */
package com.tencent.news.submenu;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.framework.entry.ChannelBarApi;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.log.LogMessageSupplier;
import com.tencent.news.qnchannel.api.ChannelDataProvider;
import com.tencent.news.qnchannel.api.ChannelGroup;
import com.tencent.news.qnchannel.api.ChannelInfoUtils;
import com.tencent.news.qnchannel.api.ChannelLogger;
import com.tencent.news.qnchannel.api.ChannelManager;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnchannel.api.FuncBtnType;
import com.tencent.news.qnchannel.api.IChannelDataObserver;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.qnchannel.api.IIconStyle;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.qnrouter.utils.DeepLinkJumpUtil;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChannelDataHelper {

    /**
     * Maps a channel key to the tabs that hold it: tab id to channel info, in
     * ChannelTabId.getAllTabIds order, plus a "user_channels" entry from findChannelInfo. Only
     * getChannelMap fills it, and no shown code removes entries, so once a key has a non-empty map
     * that map is returned from then on. ConcurrentHashMap lets callers on several threads read
     * and fill it.
     */
    public static final Map<String, Map<String, IChannelInfo>> channelCache = new ConcurrentHashMap<>();

    public static ChannelBarApi getEntryService() {
        Services.instance();
        return Services.get(ChannelBarApi.class);
    }

    @Nullable
    public static ChannelManager getChannelService() {
        Services.instance();
        return Services.get(ChannelManager.class);
    }

    /**
     * Runs the callback synchronously on the calling thread, and only when a ChannelManager is
     * registered. Otherwise nothing happens, so addChannelObserver and removeChannelObserver do
     * nothing in that case.
     */
    public static void withChannelData(@NonNull final ValueCallback<ChannelManager> callback) {
        ChannelManager manager = getChannelService();
        if (manager == null) {
            return;
        }
        callback.onReceiveValue(manager);
    }

    public static void addChannelObserver(final IChannelDataObserver observer) {
        withChannelData(new ValueCallback<ChannelManager>() {
            @Override
            public void onReceiveValue(ChannelManager manager) {
                registerObserver(observer,manager);
            }
        });
    }

    public static void removeChannelObserver(final IChannelDataObserver observer) {
        withChannelData(new ValueCallback<ChannelManager>() {
            @Override
            public void onReceiveValue(ChannelManager manager) {
                unregisterObserver(observer,manager);
            }
        });
    }

    /**
     * 判断当前频道是否是MiddleTab，且有跳转url、不是h5外链
     * @param channelID 频道ID
     * @return true 表示是MiddleTab，且是WebView
     */
    public static boolean isMiddleTabWeb(String channelID) {
        // Only the middle tab can qualify. For "tab_middle" with jump url X, it counts as web when
        // X is non-empty and isMiddleTabH5Link is false, that is, when the H5 show type is not 1
        // or X is a QQ News scheme link.
        if (!"tab_middle".equals(channelID)) {
            return false;
        }
        String jumpUrl = getChannelJumpUrl(channelID);
        return !StringUtil.isEmpty(jumpUrl) && !isMiddleTabH5Link(channelID);
    }


    /**
     * 判定当前中间 Tab 是否一个外链
     *
     * @param tabId tabId
     * @return 当前是一个 h5 的外链
     */
    public static boolean isMiddleTabH5Link(String tabId) {
        if (!"tab_middle".equals(tabId)) {
            return false;
        }
        ChannelGroup channelGroup = getChannelTabInfo(tabId);
        // An H5 link needs show type 1, a non-empty jump url, and a url whose parsed Uri
        // DeepLinkJumpUtil.isQqNewsScheme rejects; urls in that scheme count as non-H5.
        return channelGroup != null
                && 1 == channelGroup.getH5ShowType()
                && !TextUtils.isEmpty(channelGroup.getJumpUrl())
                && !DeepLinkJumpUtil.isQqNewsScheme(Uri.parse(channelGroup.getJumpUrl()));
    }

    /**
     * 判断是否是出品频道，或由 ChannelInfoUtils 判定的特殊频道
     * @param channelKey 频道key
     * @return true，如果满足其一
     */
    public static boolean isChupinChannel(String channelKey) {
        boolean isChupin;
        // The "news_news_chupin" key match applies only while the fold experiment is not disabled.
        // The special-channel check below runs either way, on the first tab entry from
        // getChannelMap.
        if (!ClientExpHelper.isChupinChannelFoldDisabled()) {
            isChupin = "news_news_chupin".equals(channelKey);
        } else {
            isChupin = false;
        }
        boolean isSpecial = ChannelInfoUtils.isSpecialChannel(getChannelInfoFromMap(channelKey));
        return isChupin || isSpecial;
    }

    /**
     * 获取tab对应的跳转url
     * @param channelID tabId
     * @return 跳转url，没有tab信息时为空串
     */
    @Nullable
    public static String getChannelJumpUrl(@ChannelTabId String channelID) {
        ChannelGroup channelGroup = getChannelTabInfo(channelID);
        return channelGroup == null ? "" : channelGroup.getJumpUrl();
    }

    /**
     * getTabInfo
     * @param tabId tabId
     * @return tab信息
     */
    @Nullable
    public static ChannelGroup getChannelTabInfo(@ChannelTabId String tabId) {
        ChannelManager manager = getChannelService();
        if (manager == null) {
            return null;
        }
        return manager.getData().getTabInfo(tabId);
    }

    /**
     * 获取tab下的频道列表
     */
    @Nullable
    public static List<? extends IChannelInfo> getChannelList(@ChannelTabId String channelID) {
        ChannelGroup channelGroup = getChannelTabInfo(channelID);
        if (channelGroup == null) {
            // A missing tab gives a new empty list; a present group's list is returned as the
            // group holds it.
            return new ArrayList<>();
        }
        return channelGroup.getChannelList();
    }


    /**
     * 获取左侧频道组的频道标识
     */
    public static List<String> getLeftChannelKeys() {
        // Keys come back in the order of the left_channels group's list. No service, no group or
        // an empty list each give a new empty list.
        if (getChannelService() == null) {
            return new ArrayList<>();
        }
        ChannelGroup channelGroup = getChannelTabInfo("left_channels");
        if (channelGroup == null || CollectionUtils.isEmpty(channelGroup.getChannelList())) {
            return new ArrayList<>();
        }
        List<String> list = new ArrayList<>();
        for (IChannelInfo channelInfo : channelGroup.getChannelList()) {
            list.add(channelInfo.getChannelKey());
        }
        return list;
    }

    @NonNull
    public static String getGroupId(@ChannelTabId String channelID) {
        ChannelGroup channelGroup = getChannelTabInfo(channelID);
        return channelGroup == null ? "" : channelGroup.getGroupId();
    }

    /**
     * 获取用户频道的channelKeys
     */
    @Nullable
    public static List<String> getUserChannelKeys() {
        if (getChannelService() == null) {
            return new ArrayList<>();
        }
        return getChannelService().getData().getUserChannels();
    }

    @Nullable
    public static String getGroupName(@ChannelTabId String channelID) {
        ChannelGroup group = getChannelTabInfo(channelID);
        if (group == null) {
            return null;
        }
        return group.getGroupName();
    }

    @Nullable
    public static IIconStyle getFunctionButton(@ChannelTabId String groupId, @FuncBtnType String position) {
        ChannelGroup custom = getChannelTabInfo(groupId);
        if (custom == null) {
            return null;
        }
        // Only "_func1" and "_func2" map to buttons; any other position gives null.
        if ("_func1".equals(position)) {
            return custom.getFunctionBtn1();
        } else if ("_func2".equals(position)) {
            return custom.getFunctionBtn2();
        }
        return null;
    }

    @Nullable
    public static IIconStyle getGroupIcon(@ChannelTabId String groupId) {
        ChannelGroup custom = getChannelTabInfo(groupId);
        return custom == null ? null : custom.getGroupIcon();
    }

    @NonNull
    public static Map<String, IChannelInfo> getChannelMap(String key) {
        Map<String, IChannelInfo> result = new LinkedHashMap<>();
        // An empty or null key gives a fresh empty map that is not cached.
        if (TextUtils.isEmpty(key)) {
            return result;
        }
        Map<String, IChannelInfo> map = channelCache.get(key);
        // An empty cached map counts as a miss, so a key found nowhere is looked up again, and
        // cached empty again, on every call.
        if (map != null && !map.isEmpty()) {
            return map;
        }
        // Example: key k in tabs T1 and T2 and in normal_channels gives {T1: info1, T2: info2,
        // "user_channels": info3}, with T1 first when getAllTabIds lists it first. The
        // LinkedHashMap keeps that order for getChannelInfoFromMap.
        for (String channelID : ChannelTabId.Companion.getAllTabIds()) {
            IChannelInfo channelInfo = getChannelInfo(channelID, key);
            if (channelInfo != null) {
                result.put(channelID, channelInfo);
            }
        }
        IChannelInfo channelInfo = findChannelInfo(key);
        if (channelInfo != null) {
            result.put("user_channels", channelInfo);
        }
        // The same map instance is cached and returned, so any change a caller makes to it is seen
        // by later callers.
        channelCache.put(key, result);
        return result;
    }

    @Nullable
    public static IChannelInfo getChannelInfoFromMap(String key) {
        // The first entry follows the tab order used by getChannelMap.
        return CollectionUtils.firstValue(getChannelMap(key));
    }

    /**
     * 获取指定tab下channel的信息
     * @param channelID  频道ID
     * @param channelKey 频道key
     * @return 频道内容
     */
    @Nullable
    public static IChannelInfo getChannelInfo(@ChannelTabId String channelID, String channelKey) {
        ChannelManager manager = getChannelService();
        if (manager == null) {
            return null;
        }
        return manager.getData().findChannelInTab(channelID, channelKey);
    }

    /**
     * The area code of the city channel among the user's channels (the city the reader picked in
     * the channel bar); 0 when the user has none.
     */
    public static int getQnAdCode() {
        List<String> userChannelKeys = getUserChannelKeys();
        if (userChannelKeys == null) {
            return 0;
        }
        // Returns the adCode of the first user channel key, in list order, whose info from
        // findChannelInfo has a city. Keys with no info or no city are skipped, and the result is
        // 0 if none has one.
        for (String channelKey : userChannelKeys) {
            IChannelInfo info = findChannelInfo(channelKey);
            if (info != null && info.getCity() != null) {
                return info.getCity().getAdCode();
            }
        }
        return 0;
    }

    /**
     * 获取用户个人频道
     * @param channelKey 频道key
     * @return 频道内容
     */
    @Nullable
    public static IChannelInfo getUserChannelProInfo(String channelKey) {
        if (getChannelService() == null) {
            return null;
        }
        return getChannelService().getData().findChannelInTab("user_channels_pro", channelKey);
    }

    /**
     * 获取频道缓存类型
     */
    @Nullable
    public static Integer getCacheType(String channelId) {
        IChannelInfo channelInfo = getChannelInfoFromMap(channelId);
        if (channelInfo == null || channelInfo.getExtraInfo() == null) {
            return null;
        }
        // A missing extra map or a missing "cacheType" entry gives null. A present value that
        // parseIntOr cannot read gives its fallback 0, so null and 0 reach callers as different
        // results.
        String cacheType = channelInfo.getExtraInfo().get("cacheType");
        if (cacheType == null) {
            return null;
        }
        return StringUtil.parseIntOr(cacheType, 0);
    }

    public static int getChannelShowType(String key) {
        IChannelInfo channelInfo = getChannelInfoFromMap(key);
        if (channelInfo == null) {
            // -1 marks a channel with no info, not a real show type.
            return -1;
        }
        return channelInfo.getChannelShowType();
    }

    public static boolean isShowType149Model(IChannelModel model) {
        return model != null && 149 == model.getChannelShowType();
    }

    public static boolean isShowType149Channel(String key) {
        IChannelInfo channelInfo = getChannelInfoFromMap(key);
        return channelInfo != null && 149 == channelInfo.getChannelShowType();
    }

    public static boolean isShowType60Model(IChannelModel model) {
        return model != null && 60 == model.getChannelShowType();
    }

    public static boolean isSpecialShowChannel(String channelKey) {
        // This and isSpecialShowChannelInMap both test show type 57 on the first getChannelMap
        // entry.
        IChannelInfo channelInfo = CollectionUtils.firstValue(getChannelMap(channelKey));
        return channelInfo != null && 57 == channelInfo.getChannelShowType();
    }

    public static boolean isSpecialShowChannelInMap(String channelKey) {
        IChannelInfo channelInfo = CollectionUtils.firstValue(getChannelMap(channelKey));
        return channelInfo != null && 57 == channelInfo.getChannelShowType();
    }

    /**
     * 获取频道数量
     */
    public static int getChannelCount() {
        ChannelManager manager = getChannelService();
        if (manager == null) {
            return 0;
        }
        return manager.getData().getChannelCount();
    }

    @Nullable
    public static IChannelInfo findChannelInfo(String channelKey) {
        if (getChannelService() == null) {
            return null;
        }
        ChannelDataProvider data = getChannelService().getData();
        // The search order decides which entry wins when a key is in several groups:
        // normal_channels, then left_channels, then city_channels.
        IChannelInfo info = data.findChannelInTab("normal_channels", channelKey);
        if (info == null) {
            info = data.findChannelInTab("left_channels", channelKey);
        }
        if (info == null) {
            info = data.findChannelInTab("city_channels", channelKey);
        }
        // 三个频道组都未找到且 isLoading() 为真时，改用 findChannel 查找
        if (info == null && getChannelService().isLoading()) {
            info = data.findChannel(channelKey);
        }
        return info;
    }

    public static void registerObserver(IChannelDataObserver observer, ChannelManager manager) {
        manager.addObserver2(observer);
    }

    public static void unregisterObserver(IChannelDataObserver observer, ChannelManager manager) {
        manager.removeObserver(observer);
    }

    public static void sendLog(String tag, LogMessageSupplier message) {
        // Unlike the two helpers below, this lookup does not call Services.instance() first.
        // Nothing is logged when no ChannelLogger is registered.
        ChannelLogger logger = Services.get(ChannelLogger.class);
        if (logger != null) {
            logger.logEvent(tag, message);
        }
    }

    public static void logEvent(String tag, String format, Object... args) {
        Services.instance();
        ChannelLogger logger = Services.get(ChannelLogger.class);
        if (logger != null) {
            // Writes at debug level through logDebug, whatever the build.
            logger.logDebug(tag, format, args);
        }
    }

    public static void logDebugEvent(String tag, String format, Object... args) {
        // Logs only when AppUtil.isDebugMode() is true, and at warn level through logWarn.
        if (AppUtil.isDebugMode()) {
            Services.instance();
            ChannelLogger logger = Services.get(ChannelLogger.class);
            if (logger != null) {
                logger.logWarn(tag, format, args);
            }
        }
    }

    public static String joinChannelKeys(List<? extends IChannelModel> channels) {
        // Keys are joined in list order with commas; for example, channels a and b give "a,b".
        // Null or empty input gives "". The loop reads a copy of the list.
        if (CollectionUtils.isEmpty(channels)) {
            return "";
        }
        List<String> keys = new ArrayList<>();
        for (IChannelModel item : new ArrayList<>(channels)) {
            keys.add(item.getChannelKey());
        }
        return StringUtil.joinList(keys, ",");
    }

    /**
     * Whether the channel has a channel bar skin of its own.
     */
    public static boolean hasChannelBarSkin(String channelKey) {
        // A non-null bar skin config for the key, queried with false as the second argument,
        // counts as having a skin.
        return com.tencent.news.barskin.ChannelEmbeddedSkinManager.INSTANCE.getBarSkinConfig(channelKey, false) != null;
    }

    /**
     * Whether the channel takes no refresh request from the home page; no channel is flagged.
     */
    public static boolean isNoRefreshChannel(String channelKey) {
        return false;
    }
}
