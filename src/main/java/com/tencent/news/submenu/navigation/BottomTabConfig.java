/*
 * Keeps the bottom navigation tab list: it is built from channel groups when channel data changes,
 * saved as JSON in the cold-start config, and served lazily from memory through getTabs(). The
 * single instance is created on first getInstance(). Its constructor registers a channel observer
 * and subscribes to ConfigUpdateEvent, which only drops the in-memory list. On a channel change,
 * onTabUpdated rebuilds the list and stops if it equals lastTabList. Otherwise it reports the
 * change, saves, clears and reloads the list, then posts a sticky TabConfigHolder. Static helpers
 * resolve skin-aware tab text colors and store per-tab last-click times in shared preferences.
 */
package com.tencent.news.submenu.navigation;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.tencent.news.barskin.BarSkinManager;
import com.tencent.news.barskin.BarSkinColorHelper;
import com.tencent.news.barskin.model.BarSkinConfig;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.oauth.PersonalizedSwitchManager;
import com.tencent.news.oem.huawei.HuaweiSimpleMode;
import com.tencent.news.qnchannel.api.ChannelGroup;
import com.tencent.news.qnchannel.api.ChannelManager;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.rx.RxBus;
import com.tencent.news.submenu.BottomTabColorHelper;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.ui.ConfigUpdateEvent;
import com.tencent.news.ui.tab.utils.ColdStartConfig;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function2;

public class BottomTabConfig {
    /**
     * Maps short tab ids to the channel ids their tabs open. isTabChannel and getDefaultTabId
     * search it by value, so a tab added here becomes a tab channel for both.
     */
    public static final HashMap<String, String> tabIdToChannelId;

    static {
        tabIdToChannelId = new HashMap<>();
        tabIdToChannelId.put("top", "news_news");
        tabIdToChannelId.put("live", "news_live");
        tabIdToChannelId.put("vision", "news_vision");
        tabIdToChannelId.put("follow", "news_recommend_main");
        tabIdToChannelId.put("profile", "user_center");
        tabIdToChannelId.put("specialAction", "special_action");
    }

    /**
     * In-memory cache read and written under this instance's lock. A null or empty list makes
     * getTabs reload from saved JSON or defaults.
     */
    public List<BottomTabListConfig> tabList;
    /**
     * The list most recently built from channel data. It is static and used only by onTabUpdated
     * to skip updates whose content has not changed.
     */
    public static List<BottomTabListConfig> lastTabList;

    /**
     * Holder idiom: the JVM creates the instance when InstanceHolder is first initialised, so
     * construction and its observer registrations happen once, on first getInstance().
     */
    public static class InstanceHolder {
        public static final BottomTabConfig instance = new BottomTabConfig();

        public static BottomTabConfig getInstance() {
            return instance;
        }
    }

    /**
     * The dataType argument is not read; every notification rebuilds the whole list from the
     * current channel groups.
     */
    private void onTabUpdated(int dataType) {
        List<BottomTabListConfig> bottomTabListConfigs = buildTabsFromChannels();
        logDebug("收到页卡数据：%s", bottomTabListConfigs);
        // List.equals compares element by element with BottomTabListConfig.equals. On the first
        // call lastTabList is null, equals(null) is false, so the first update always goes
        // through.
        if (bottomTabListConfigs.equals(lastTabList)) {
            logDebug("tab数据无变化，跳过处理");
            return;
        }
        lastTabList = bottomTabListConfigs;
        // 上报配置变化
        new ReportBuilder("boss_tab_config_change")
                .put2("config", bottomTabListConfigs.toString())
                .report();
        // 缓存配置
        saveTabs(bottomTabListConfigs);
        // 清除内存缓存，以便下次getTabs()会重新解析和构建tabList
        clearCache();
        // 立即重新加载tabList
        getTabs();
        // 发布事件
        RxBus.getDefault().postSticky(new TabConfigHolder(bottomTabListConfigs));
    }

    /**
     * Whether the channel is the one a bottom tab opens (a value of tabIdToChannelId).
     */
    public static boolean isTabChannel(String channel) {
        return channel != null && tabIdToChannelId.containsValue(channel);
    }

    public static boolean isFollowTab(String id) {
        // Compares against a channel id ("news_recommend_main", the value mapped from "follow"),
        // so callers pass a channel id, not a tab id such as "follow".
        return "news_recommend_main".equals(id);
    }

    public static ColorStateList createTabTextColor(@NonNull String tabId, boolean isVideoStyle, boolean isDayMode, Resources resources, Integer colorId) {
        return BottomTabColorHelper.getTextColor(resources, tabId, isVideoStyle, isDayMode, colorId);
    }

    /**
     * Registration order matters only in that both hooks invalidate or rebuild tabList. A
     * ConfigUpdateEvent just drops the memory list, and the next getTabs rereads the saved JSON.
     */
    private BottomTabConfig() {
        ChannelDataHelper.withChannelData(this::bindChannelCallback);
        RxBus.getDefault().toObservable(ConfigUpdateEvent.class).subscribe(this::onConfigEvent);
    }

    private void onConfigEvent(ConfigUpdateEvent event) {
        clearCache();
    }

    public static long getLastClickTime(String tabId) {
        // One key per tab, e.g. "last_click_time_live"; 0 means no click has been saved for that
        // tab.
        return getPrefs().getLong("last_click_time_" + tabId, 0L);
    }

    public static void saveLastClickTime(String tabId) {
        // apply() commits the timestamp to memory at once and writes it to disk in the background.
        getPrefs().edit().putLong("last_click_time_" + tabId, System.currentTimeMillis()).apply();
    }

    @NonNull
    public static ColorStateList getTabTextColor(Context context, @NonNull String tabId, boolean isVideoStyle, boolean isDayMode, int fallbackColorRes) {
        // The suffix picks the skin keys. In video style at night, createSkinColorStateList reads
        // "_normal_night_video" and "_selected_night_video" under type "bottom_tab_txt".
        String bottomTxtColorType = isVideoStyle ? "_video" : "";
        return createSkinColorStateList(context.getResources(), "bottom_tab_txt", bottomTxtColorType, isDayMode, fallbackColorRes,
                (res, defColorRes) -> createTabTextColor(tabId, isVideoStyle, isDayMode, res, defColorRes));
    }

    /**
     * Builds a two-state color list from the bar skin. With skins disabled, or when no normal
     * color parses, it falls back to createNormalColor, or to the plain resource colorId when that
     * is null. Example: isDayMode false, name "" reads "_normal_night" and "_selected_night".
     */
    public static ColorStateList createSkinColorStateList(Resources res, String type, String name, boolean isDayMode, int colorId, Function2<Resources, Integer, ColorStateList> createNormalColor) {
        if (!BarSkinManager.isSkinEnabled()) {
            return createNormalColor != null ? createNormalColor.invoke(res, colorId) : loadColorStateList(res, colorId);
        }
        BarSkinConfig barSkinConfig = findSkinConfig(type);
        int[] txtNormalColors;
        int[] txtPressedColors;
        if (isDayMode) {
            txtNormalColors = BarSkinColorHelper.parseStateColor(barSkinConfig, type, "_normal" + name);
            txtPressedColors = BarSkinColorHelper.parseStateColor(barSkinConfig, type, "_selected" + name);
        } else {
            txtNormalColors = BarSkinColorHelper.parseStateColor(barSkinConfig, type, "_normal_night" + name);
            txtPressedColors = BarSkinColorHelper.parseStateColor(barSkinConfig, type, "_selected_night" + name);
        }
        // A first element of -1 is treated as "no color configured" for the normal state, which
        // sends the whole lookup to the fallback.
        if (txtNormalColors[0] == -1) {
            return createNormalColor != null ? createNormalColor.invoke(res, colorId) : loadColorStateList(res, colorId);
        }
        // With no selected color, the normal colors serve both states, so selecting a tab keeps
        // its text color.
        if (txtPressedColors[0] == -1) {
            txtPressedColors = txtNormalColors;
        }
        return BarSkinColorHelper.createColorStateList(txtNormalColors, txtPressedColors);
    }

    public static void logDebug(@NonNull String message, Object... args) {
        ChannelDataHelper.logEvent("Tab/Config", message, args);
    }

    public static ColorStateList loadColorStateList(Resources res, int colorId) {
        return res.getColorStateList(colorId);
    }

    public static BottomTabConfig getInstance() {
        return InstanceHolder.getInstance();
    }

    public static String getDefaultTabId() {
        // Reverse lookup of the main channel: if it is "news_live", the result is "live";
        // nullToEmpty returns "" when no tab maps to it.
        return StringUtil.nullToEmpty(CollectionUtils.keyOf(tabIdToChannelId, ChannelNavigator.getMainChannel()));
    }

    /**
     * 查找包含指定配置项的皮肤配置
     */
    @Nullable
    public static BarSkinConfig findSkinConfig(String key) {
        BarSkinConfig nightSkinConfig = BarSkinColorHelper.getBarSkinConfig();
        BarSkinConfig skinConfig = BarSkinManager.getConfig();
        // The config from BarSkinColorHelper.getBarSkinConfig() wins over the manager's skin config when
        // both contain the key. Returns null when neither has it.
        if (BarSkinColorHelper.hasValidColor(nightSkinConfig, key)) {
            return nightSkinConfig;
        }
        if (BarSkinColorHelper.hasValidColor(skinConfig, key)) {
            return skinConfig;
        }
        return null;
    }

    public static SharedPreferences getPrefs() {
        return AppUtil.getSharedPreferences("bottom_tab_config", Context.MODE_PRIVATE);
    }

    /**
     * 绑定频道变化回调
     */
    private void bindChannelCallback(ChannelManager manager) {
        // The observer calls onTabUpdated on every channel data change for as long as the
        // singleton lives.
        manager.addObserver2(this::onTabUpdated);
    }

    /**
     * 获取所有页卡配置（按需懒加载）
     */
    @NonNull
    public synchronized List<BottomTabListConfig> getTabs() {
        PersonalizedSwitchManager switchManager = PersonalizedSwitchManager.INSTANCE;
        // While the personalized switch is off, the default tabs are rebuilt and returned on every
        // call, and the cache and saved JSON are ignored.
        if (!PersonalizedSwitchManager.isPersonalizedSwitchOpen()) {
            tabList = buildDefaultTabs();
            return tabList;
        }
        if (!CollectionUtils.isEmpty(tabList)) {
            return tabList;
        }

        // Same key that saveTabs writes and resetToDefaultTabs empties. An empty string skips
        // parsing, and a parse failure yields an empty list; both end in the defaults below.
        String cached = ColdStartConfig.getString("tab.config.key.v4", "");
        if (!StringUtil.isEmpty(cached)) {
            tabList = parseTabConfigs(cached);
        }
        if (CollectionUtils.isEmpty(tabList)) {
            tabList = buildDefaultTabs();
        }
        return tabList;
    }

    @NonNull
    public final List<BottomTabListConfig> buildDefaultTabs() {
        // Fixed fallback tabs with no middle tab: news, video, follow and profile, with follow
        // left out in simple mode (three tabs).
        List<BottomTabListConfig> list = new ArrayList<>();
        list.add(new BottomTabListConfig("news_news", "新闻"));
        list.add(new BottomTabListConfig("news_live", "视频"));
        if (!HuaweiSimpleMode.isSimpleModeOn()) {
            list.add(new BottomTabListConfig("news_recommend_main", "关注"));
        }
        list.add(new BottomTabListConfig("user_center", "我的"));
        return list;
    }

    @NonNull
    public final List<BottomTabListConfig> buildTabsFromChannels() {
        List<BottomTabListConfig> list = new ArrayList<>();
        // In simple mode the fallback names gain a "看" prefix; they are used only when the channel
        // group has no name of its own.
        if (HuaweiSimpleMode.isSimpleModeOn()) {
            list.add(buildTabConfig(ChannelDataHelper.getChannelTabInfo("normal_channels"), "news_news", "看" + "新闻"));
            list.add(buildTabConfig(ChannelDataHelper.getChannelTabInfo("tab2"), "news_live", "看" + "视频"));
        } else {
            list.add(buildTabConfig(ChannelDataHelper.getChannelTabInfo("normal_channels"), "news_news", "新闻"));
            list.add(buildTabConfig(ChannelDataHelper.getChannelTabInfo("tab2"), "news_live", "视频"));
        }
        // 处理中间 Tab
        ChannelGroup middle = ChannelDataHelper.getChannelTabInfo("tab_middle");
        // The middle tab needs a group with both id and name. Its text is hidden when showTabText
        // is "hide" or empty, while other tabs hide text only for "hide".
        if (middle != null && hasValidGroup(middle)) {
            BottomTabListConfig middleTab = new BottomTabListConfig(
                    "special_action",
                    middle.getGroupName(),
                    "hide".equals(middle.getShowTabText())
                            || TextUtils.isEmpty(middle.getShowTabText()),
                    "hide".equals(middle.getShowUnselectTabText())
            );
            list.add(middleTab);
        }
        // Order in the result is fixed: news, video, optional middle, follow (skipped in simple
        // mode), profile.
        if (!HuaweiSimpleMode.isSimpleModeOn()) {
            // tab3 对应关注页卡
            list.add(buildTabConfig(ChannelDataHelper.getChannelTabInfo("tab3"), "news_recommend_main", "关注"));
        }
        // Falls back to the name "我" when tab4 has no name, which differs from the "我的" used by
        // buildDefaultTabs.
        list.add(buildTabConfig(ChannelDataHelper.getChannelTabInfo("tab4"), "user_center", "我"));
        return list;
    }

    public boolean hasValidGroup(ChannelGroup group) {
        // Requires a non-null group with a non-empty id and a non-empty name.
        return group != null
                && (!StringUtil.isEmpty(group.getGroupId())
                && !StringUtil.isEmpty(group.getGroupName()));
    }

    @NonNull
    public final List<BottomTabListConfig> parseTabConfigs(@NonNull String content) {
        try {
            // Any exception, such as malformed JSON, gives an empty list, which getTabs then
            // replaces with the defaults.
            return GsonProvider.getGsonInstance().fromJson(content,
                    new TypeToken<List<BottomTabListConfig>>() {
                    }.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    @NonNull
    public final BottomTabListConfig buildTabConfig(ChannelGroup group, String type, String defaultName) {
        // 频道组没有名称时，使用默认名称
        if (group != null && !StringUtil.isEmpty(group.getGroupName())) {
            // Here type is the channel id the tab opens. Each hide flag is true only for the exact
            // value "hide".
            return new BottomTabListConfig(type,
                    group.getGroupName(),
                    "hide".equals(group.getShowTabText()),
                    "hide".equals(group.getShowUnselectTabText())
            );
        }
        return new BottomTabListConfig(type, defaultName);
    }

    public final void saveTabs(@NonNull List<BottomTabListConfig> list) {
        // Written with the same Gson instance that parseTabConfigs reads with, so saved lists
        // round-trip through getTabs.
        ColdStartConfig.setConfig("tab.config.key.v4",
                GsonProvider.getGsonInstance().toJson(list));
    }

    public final synchronized void clearCache() {
        if (tabList == null) {
            return;
        }
        // Drops the reference instead of emptying the list in place, so callers holding the old
        // list keep it intact; getTabs() then treats the missing list as a cache miss.
        tabList = null;
    }

    /**
     * 重置为默认页卡。
     * 1. 覆盖 SP 缓存
     * 2. 重建内存里的 tabList
     */
    public synchronized void resetToDefaultTabs() {
        // The empty string makes the next cold start skip parsing. The memory list is set
        // directly, so getTabs returns defaults without a rebuild.
        ColdStartConfig.setConfig("tab.config.key.v4", "");
        tabList = buildDefaultTabs();
    }

    /**
     * 根据业务类型查找对应页卡配置。
     */
    @Nullable
    public BottomTabListConfig findTabByType(String type) {
        // Goes through getTabs, so it may trigger the lazy load, and it always sees the defaults
        // while the personalized switch is off.
        List<BottomTabListConfig> list = getTabs();
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        // Returns the first tab whose type matches, in display order.
        for (BottomTabListConfig config : list) {
            if (StringUtil.isEqual(type, config.type)) {
                return config;
            }
        }
        return null;
    }

    public String getTabName(String type) {
        BottomTabListConfig bottomTabListConfig = findTabByType(type);
        // Returns an empty string, not null, when no tab has that type.
        return bottomTabListConfig != null ? bottomTabListConfig.name : "";
    }
}
