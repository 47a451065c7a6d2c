/*
 * Builds the title, bottom and list action bar configurations by merging JSON assets bundled with
 * the app and remotely delivered configs, then assembles a bar config with its buttons for a given
 * scene. Construction loads the bar and button maps, the default style map and, in debug mode, a
 * test style map. Unless DeviceBrandUtil.isEnabled() is true, it also registers three config
 * listeners, and each one rebuilds the bar and button maps. Scene lookups first parse an
 * experiment JSON string stored under the scene's key, inherit the bar style from the local
 * default when that string names none, and fall back to the local default style when building
 * fails. Bar and button map rebuilds and reads share this instance's lock.
 */
package com.tencent.news.actionbar.barcreator;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.news.actionbar.ActionBarLayouts;
import com.tencent.news.actionbar.ActionBarScenes;
import com.tencent.news.actionbar.ActionBarText;
import com.tencent.news.config.ActionBarConfig;
import com.tencent.news.config.ActionBarStyleConfig;
import com.tencent.news.config.ActionButtonConfig;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.bugly.BuglyCustomCommentException;
import com.tencent.news.report.bugly.BuglyCustomException;
import com.tencent.news.report.bugly.BuglyExceptionReporter;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * 负责底部Bar配置接口返回值的解析.
 */
public class ActionBarConfigParser {

    /**
     * Returns the instance held by SingletonHolder, which is created when the holder class is
     * first used; that construction runs all loading and listener registration.
     */
    public static ActionBarConfigParser getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Holds the one eagerly built instance, so the constructor's loading runs only once.
     */
    public static final class SingletonHolder {
        public static final ActionBarConfigParser INSTANCE = new ActionBarConfigParser();

        public static ActionBarConfigParser getInstance() {
            return INSTANCE;
        }
    }

    /**
     * buttonId与ButtonConfig的映射原始map
     */
    public Map<String, ActionButtonConfig> actionButtonConfigMap;

    /**
     * styleKey与BarConfig的映射原始map
     */
    public Map<String, ActionBarConfig> actionBarConfigMap;

    /**
     * 本地默认配置
     */
    public Map<String, ActionBarStyleConfig> defaultStyleConfigMap;

    /**
     * 开发者本地配置
     */
    public Map<String, ActionBarStyleConfig> testStyleConfigMap;

    /**
     * All maps are filled here, so the parser is usable as soon as it is created.
     */
    public ActionBarConfigParser() {
        initAndRegisterListeners();
    }

    /**
     * Order matters: the bar and button maps come first, then the default style map, then the
     * debug-only test map. Listeners are registered last, so an update can only replace maps that
     * already exist.
     */
    public final void initAndRegisterListeners() {
        loadActionBarStyle();
        loadDefaultActionBarStyleConfig();
        loadTestActionBarStyleConfig();
        // When this switch is on, the local styles above stay as loaded: no listener for remote
        // style updates is registered.
        if (DeviceBrandUtil.isEnabled()) {
            return;
        }
        // Each of the three listeners rebuilds both the bar and button maps, whichever config
        // changed.
        AppEnv.getConfig().getConfigManager().registerConfig(ActionBarRemoteStyle.class, this::onActionBarRemoteStyleUpdate,
                false, false);
        AppEnv.getConfig().getConfigManager().registerConfig(ListBarConfig.class, this::onListBarConfigUpdate, false,
                false);
        AppEnv.getConfig().getConfigManager().registerConfig(ButtonStyleConfig.class, this::onButtonStyleConfigUpdate, false,
                false);
    }

    /**
     * The argument is ignored; loadActionBarStyle reads every source again through the config
     * manager.
     */
    private void onButtonStyleConfigUpdate(ButtonStyleConfig buttonStyleConfig) {
        LogFacade.warnMessage("bar_config", "ButtonStyleConfig Update");
        loadActionBarStyle();
    }

    /**
     * Like the other listeners, this discards the delivered object and reloads everything.
     */
    private void onActionBarRemoteStyleUpdate(ActionBarRemoteStyle style) {
        LogFacade.warnMessage("bar_config", "ActionBarRemoteStyle Update");
        loadActionBarStyle();
    }

    /**
     * Triggers a full rebuild, which picks up the new table through readListBarConfigs.
     */
    private void onListBarConfigUpdate(ListBarConfig config) {
        LogFacade.warnMessage("bar_config", "ListBarConfig Update");
        loadActionBarStyle();
    }

    /**
     * Synchronized together with getActionBarConfigFromCache and copyActionButtonConfig, so
     * lookups wait for a rebuild instead of reading half-filled maps. Fresh maps replace the old
     * ones, and entries are added in order: title, bottom, list, then buttons. A later put wins on
     * a duplicate id, so remote entries override local ones.
     */
    public final synchronized void loadActionBarStyle() {
        LogFacade.warnMessage("bar_config", "loadActionBarStyle");
        actionBarConfigMap = new HashMap<>();
        actionButtonConfigMap = new HashMap<>();
        ActionBarRemoteStyle.Data data = readRemoteStyleData();
        loadBarStyleConfigs(data, StyleKey.TITLE_BAR_STYLE);
        loadBarStyleConfigs(data, StyleKey.BOTTOM_BAR_STYLE);
        loadListBarConfigs();
        loadButtonStyleConfigs();
        LogFacade.warnMessage("bar_config", "actionBarStyleMap size:" + CollectionUtils.sizeOfMap(actionBarConfigMap));
        LogFacade.warnMessage("bar_config", "actionButtonStyleMap size:" + CollectionUtils.sizeOfMap(actionButtonConfigMap));
    }

    /**
     * 加载按钮样式配置
     */
    public final void loadButtonStyleConfigs() {
        // Returns without loading if the map has not been created; loadActionBarStyle creates it
        // before calling this method.
        if (actionButtonConfigMap == null) {
            return;
        }
        // Reads the bundled asset detailbar/button_style.json.
        String localButtonJson = readStyleJson(StyleKey.BUTTON_STYLE);
        List<ActionButtonConfig> localList = parseActionButtonConfigList(localButtonJson);
        if (localList != null) {
            for (ActionButtonConfig config : localList) {
                actionButtonConfigMap.put(config.getId(), config);
            }
        }
        // Remote entries are put after the local ones, so a remote button with the same id
        // replaces the bundled one.
        List<ActionButtonConfig> remoteList = readButtonConfigs();
        if (remoteList != null) {
            // In the plus version, remote buttons are skipped entirely, so only bundled buttons
            // are used.
            if (!AppEnv.isPlusVersion()) {
                for (ActionButtonConfig config : remoteList) {
                    actionButtonConfigMap.put(config.getId(), config);
                }
            }
        }
    }

    @Nullable
    public final List<ActionButtonConfig> readButtonConfigs() {
        // In action bar debug mode, remote button configs are ignored so that only local and test
        // data apply.
        if (ActionBarLayouts.isActionBarDebugOpen()) {
            return null;
        }

        // When the ActionBarText service is absent this stays null, and Gson returns null for a
        // null string, so the method returns null without an exception.
        String remoteBtnConfig = null;
        final ActionBarText actionBarText = Services.get(ActionBarText.class);
        if (actionBarText != null) {
            remoteBtnConfig = actionBarText.getSecondaryText();
        }
        // A malformed remote JSON array is logged and turned into null, so the bundled buttons
        // stay in effect.
        try {
            return GsonProvider.getGsonInstance().fromJson(remoteBtnConfig,
                    new TypeToken<ArrayList<ActionButtonConfig>>() {
                    }.getType());
        } catch (Exception e) {
            LogFacade.error("bar_config", "readBtnConfig获取RDConfig数据出错");
        }
        return null;
    }

    /**
     * 加载Bar样式配置
     *
     * @param data      下发数据
     * @param key StyleKey
     */
    public final void loadBarStyleConfigs(ActionBarRemoteStyle.Data data, @StyleKey String key) {
        // Stays null when there is no remote data, in which case only the bundled file is loaded
        // for this key.
        List<ActionBarConfig> remoteList = null;
        // The bottom key may proceed with null data because its primary source is the
        // ActionBarText service. The title key needs non-null data, because
        // data.getTitleBarStyle() is its only remote source.
        if (data != null || StyleKey.BOTTOM_BAR_STYLE.equals(key)) {
            if (StyleKey.TITLE_BAR_STYLE.equals(key)) {
                remoteList = data.getTitleBarStyle();
            } else if (StyleKey.BOTTOM_BAR_STYLE.equals(key)) {
                // 从RD动态配置读取底栏配置
                remoteList = readDetailBarConfig();
                // Falls back to the remote style table only when the service yields null or an
                // empty list. For example, an empty service list with a table holding bottom
                // styles uses the table's list.
                if (CollectionUtils.isEmpty(remoteList) && data != null) {
                    remoteList = data.getBottomBarStyle();
                }
            }
        }

        // The key doubles as the asset name, for example detailbar/bottom_bar_style.json.
        String localConfigJson = readStyleJson(key);
        List<ActionBarConfig> localList = parseActionBarConfigList(localConfigJson);
        if (localList != null) {
            for (ActionBarConfig config : localList) {
                actionBarConfigMap.put(config.getId(), config);
            }
        }
        // Applied after the local list, so a remote bar with the same id overrides the bundled
        // one.
        if (remoteList != null) {
            for (ActionBarConfig config : remoteList) {
                actionBarConfigMap.put(config.getId(), config);
            }
        }
    }

    /**
     * 从RD配置读取底栏配置
     */
    public final List<ActionBarConfig> readDetailBarConfig() {
        // In debug mode this returns null, so loadBarStyleConfigs may still fall back to the
        // remote style table's bottom list.
        if (ActionBarLayouts.isActionBarDebugOpen()) {
            return null;
        }

        // Taken from the service's primary text, while button configs come from its secondary
        // text.
        String remoteBottomConfig = null;
        final ActionBarText actionBarText = Services.get(ActionBarText.class);
        if (actionBarText != null) {
            remoteBottomConfig = actionBarText.getPrimaryText();
        }
        try {
            return GsonProvider.getGsonInstance().fromJson(remoteBottomConfig,
                    new TypeToken<ArrayList<ActionBarConfig>>() {
                    }.getType());
        } catch (Exception e) {
            LogFacade.error("bar_config", "readDetailBarConfig获取RDConfig数据出错");
        }
        return null;
    }

    /**
     * 加载列表配置
     */
    public final void loadListBarConfigs() {
        // Both sources are read before the null check, so a missing map only skips storing the
        // entries.
        List<ActionBarConfig> remoteList = readListBarConfigs();
        String localConfigJson = readStyleJson(StyleKey.LIST_BAR_STYLE);
        List<ActionBarConfig> localList = parseActionBarConfigList(localConfigJson);
        if (actionBarConfigMap == null) {
            return;
        }
        // Local entries are put first, then remote ones, so on a duplicate id the remote list bar
        // wins.
        if (localList != null) {
            for (ActionBarConfig config : localList) {
                actionBarConfigMap.put(config.getId(), config);
            }
        }
        if (remoteList != null) {
            for (ActionBarConfig config : remoteList) {
                actionBarConfigMap.put(config.getId(), config);
            }
        }
    }

    @Nullable
    public final List<ActionBarConfig> readListBarConfigs() {
        // In debug mode no remote list bars are returned, leaving only the bundled
        // list_bar_style.json entries.
        if (ActionBarLayouts.isActionBarDebugOpen()) {
            return null;
        }

        // The list bar table comes from the config manager, which also drives
        // onListBarConfigUpdate.
        ListBarConfig config = AppEnv.getConfig().getConfigManager().getConfig(ListBarConfig.class);
        return config != null ? config.getConfigTable() : null;
    }

    /**
     * 加载远程配置
     *
     * @return 远程的返回值
     */
    public final ActionBarRemoteStyle.Data readRemoteStyleData() {
        // Returns null in debug mode, which also disables the title bar's remote source in
        // loadBarStyleConfigs.
        if (ActionBarLayouts.isActionBarDebugOpen()) {
            return null;
        }

        // Only the first row of the config table is used; further rows are ignored.
        ActionBarRemoteStyle config = AppEnv.getConfig().getConfigManager().getConfig(ActionBarRemoteStyle.class);
        if (config != null) {
            List<ActionBarRemoteStyle.Data> dataList = config.getConfigTable();
            if (dataList != null && dataList.size() > 0) {
                return dataList.get(0);
            }
        }
        return null;
    }

    /**
     * The map is replaced before reading, so a failed read leaves it empty rather than stale.
     * getDefaultActionBarStyleConfig treats an empty map as a reason to call this method again.
     */
    public final void loadDefaultActionBarStyleConfig() {
        defaultStyleConfigMap = new HashMap<>();
        String json = readDefaultBarConfigJson();
        // An empty asset is reported, but parsing still runs; a null parse result leaves the map
        // empty.
        if (TextUtils.isEmpty(json)) {
            LogFacade.warnMessage("bar_config", "loadDefaultActionBarStyleConfig is empty");
            BuglyExceptionReporter.report(new DefaultConfigEmptyException("loadDefaultActionBarStyleConfig is empty"));
        }
        List<ActionBarStyleConfig> list = parseActionBarStyleConfigList(json);
        if (list != null) {
            for (ActionBarStyleConfig config : list) {
                defaultStyleConfigMap.put(config.getId(), config);
            }
        }
        LogFacade.warnMessage("bar_config", "defaultActionBarStyleConfigMap size:" + CollectionUtils.sizeOfMap(defaultStyleConfigMap));
    }

    public final void loadTestActionBarStyleConfig() {
        // Outside debug mode the method returns before creating the map, so testStyleConfigMap
        // keeps its previous value.
        if (!AppUtil.isDebugMode()) {
            return;
        }
        testStyleConfigMap = new HashMap<>();
        String json = readTestBarConfigJson();
        List<ActionBarStyleConfig> list = parseActionBarStyleConfigList(json);
        if (list != null) {
            for (ActionBarStyleConfig config : list) {
                testStyleConfigMap.put(config.getId(), config);
            }
        }
    }

    /**
     * 读取底部config配置
     *
     * @return JSON
     */
    public final String readDefaultBarConfigJson() {
        // Bundled default per-scene styles, keyed by ids such as news_detail_bottom_bar_config.
        return FileUtil2.readAsset("detailbar/bar_config.json");
    }

    /**
     * 读取底部test配置
     *
     * @return JSON
     */
    public final String readTestBarConfigJson() {
        // Bundled styles that replace the defaults when action bar debug mode is open.
        return FileUtil2.readAsset("detailbar/test_bar_config.json");
    }

    /**
     * 读取本地JSON配置
     *
     * @return JSON
     */
    public final String readStyleJson(@StyleKey String type) {
        // The StyleKey value is the file name: BUTTON_STYLE reads detailbar/button_style.json.
        return FileUtil2.readAsset("detailbar/" + type + ".json");
    }

    /**
     * JSON->ActionBarConfig
     */
    public List<ActionBarConfig> parseActionBarConfigList(String json) {
        // A new Gson is created per call. A parse failure is logged with the raw JSON and returns
        // null, and callers treat null as "no entries".
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, new TypeToken<List<ActionBarConfig>>() {
            }.getType());
        } catch (Exception e) {
            SLog.e(e);
            LogFacade.warnMessage("bar_config", "config parse error: " + json);
            return null;
        }
    }

    /**
     * JSON->ActionBarStyleConfig
     */
    public ActionBarStyleConfig parseActionBarStyleConfig(String json) {
        // The input is an experiment string. A null result makes the scene getters fall back to
        // the local default style.
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, ActionBarStyleConfig.class);
        } catch (Exception e) {
            SLog.e(e);
            LogFacade.warnMessage("bar_config", "config parse error: " + json);
            return null;
        }
    }

    /**
     * JSON->ButtonConfig
     */
    public List<ActionButtonConfig> parseActionButtonConfigList(String json) {
        // Same contract as parseActionBarConfigList: null on any parse error, and the bundled
        // button map then simply gets no entries.
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, new TypeToken<List<ActionButtonConfig>>() {
            }.getType());
        } catch (Exception e) {
            SLog.e(e);
            LogFacade.warnMessage("bar_config", "config parse error: " + json);
            return null;
        }
    }

    /**
     * JSON->ActionBarStyleConfig
     */
    public List<ActionBarStyleConfig> parseActionBarStyleConfigList(String json) {
        // Unlike the other parsers, this one also sends the failure to the crash reporter, since
        // it parses the default and test style assets.
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, new TypeToken<List<ActionBarStyleConfig>>() {
            }.getType());
        } catch (Exception e) {
            SLog.e(e);
            BuglyExceptionReporter.report(new BuglyCustomException(e));
            LogFacade.warnMessage("bar_config", "config parse error: " + json);
            return null;
        }
    }

    /**
     * Returns the cached object itself, not a copy, and null for an empty key.
     */
    public ActionBarConfig findActionBarConfig(String styleKey) {
        return StringUtil.isEmpty(styleKey) ? null : getActionBarConfigFromCache(styleKey);
    }

    /**
     * 获取TitleBar对应的{@link ActionBarConfig} 优先级 ：exp -> local.
     */
    public ActionBarConfig getTitleBarConfig(String scene) {
        // The experiment value under <scene>_title_bar_config is tried first.
        ActionBarStyleConfig styleConfig = parseActionBarStyleConfig(getTitleBarConfigExp(scene));
        // For example, experiment JSON {"buttonList":["a"]} has no bar style, so it takes the
        // barStyle of the local <scene>_title_bar_config entry.
        if (styleConfig != null && TextUtils.isEmpty(styleConfig.getBarStyle())) {
            // 未配置style时继承默认配置的style
            ActionBarStyleConfig defaultConfig = getTitleBarStyleConfig(scene);
            if (defaultConfig != null) {
                styleConfig.setBarStyle(defaultConfig.getBarStyle());
            }
        }
        ActionBarConfig config = buildActionBarConfig(styleConfig);
        // Falls back to the local default when the style could not be parsed, when its bar style
        // has no cached bar, or when debug mode is open.
        if (config == null || ActionBarLayouts.isActionBarDebugOpen()) {
            config = buildActionBarConfig(getTitleBarStyleConfig(scene));
        }
        return config;
    }

    /**
     * 根据scene获取对应的ActionBarConfig.
     *
     * @return ActionBarConfig
     */
    public ActionBarConfig getBottomBarConfig(String scene) {
        // 获取到为null的情况，使用buildActionBarConfig(getBottomBarStyleConfig(scene))
        ActionBarStyleConfig styleConfig = parseActionBarStyleConfig(getBottomBarConfigExp(scene));
        // Inherits the default bar style so an experiment may change only the buttons.
        if (styleConfig != null && TextUtils.isEmpty(styleConfig.getBarStyle())) {
            // 未配置style时继承默认配置的style
            ActionBarStyleConfig defaultConfig = getBottomBarStyleConfig(scene);
            if (defaultConfig != null) {
                styleConfig.setBarStyle(defaultConfig.getBarStyle());
            }
        }
        ActionBarConfig config = buildActionBarConfig(styleConfig);
        // In the plus version, news detail and weibo detail scenes always use the local default,
        // so their experiment value is ignored.
        if (isNewsDetailScene(scene) || config == null || ActionBarLayouts.isActionBarDebugOpen()) {
            config = buildActionBarConfig(getBottomBarStyleConfig(scene));
        }
        return config;
    }

    /**
     * Always false outside the plus version, whatever the scene.
     */
    public final boolean isNewsDetailScene(String scene) {
        return AppEnv.isPlusVersion() && ("news_detail".equals(scene)
                || "news_detail_v2".equals(scene)
                || "news_detail_right_comment".equals(scene)
                || "news_detail_right_comment_v2".equals(scene)
                || "weibo_detail".equals(scene));
    }

    /**
     * Always false outside the plus version; used to force the local default for these list
     * scenes.
     */
    public final boolean isWeiboOrVideoListScene(String scene) {
        return AppEnv.isPlusVersion() && ("weibo_list".equals(scene) || "video_list".equals(scene));
    }

    public final String resolveBarConfigJson(String scene, String json) {
        // Supplies a built-in button list only when no experiment value exists for vertical_video
        // and the vertical video experiment value is above zero. The built-in JSON has no bar
        // style, so getListActionBarConfig inherits the default one.
        if (TextUtils.isEmpty(json) && "vertical_video".equals(scene) && ClientExpHelper.getVerticalVideoGuideAndUiExp() > 0) {
            return "\n" +
                    "  {\n" +
                    "    \"buttonList\": [\n" +
                    "      \"vertical_video_zan_2\",\n" +
                    "      \"vertical_video_comment_2\",\n" +
                    "      \"vertical_video_weixin_share_2\",\n" +
                    "      \"vertical_video_all_share_2\"\n" +
                    "    ]\n" +
                    "  }";
        }
        return json;
    }

    /**
     * 获取ListBar: exp -> 本地默认.
     */
    public ActionBarConfig getListActionBarConfig(String scene, @Nullable Function1<? super String, String> buttonIdsTransformLambda) {
        // The experiment JSON, or its vertical_video substitute, is parsed into a style.
        ActionBarStyleConfig styleConfig = parseActionBarStyleConfig(resolveBarConfigJson(scene, getListBarConfigExp(scene)));
        if (styleConfig != null && TextUtils.isEmpty(styleConfig.getBarStyle())) {
            // 未配置style时继承默认配置的style
            ActionBarStyleConfig defaultConfig = getListBarStyleConfig(scene);
            if (defaultConfig != null) {
                styleConfig.setBarStyle(defaultConfig.getBarStyle());
            }
        }
        // The optional transform rewrites each button id before lookup.
        ActionBarConfig config = buildActionBarConfigWithButtons(styleConfig, buttonIdsTransformLambda);
        // Plus-version weibo and video list scenes always use the local default style, with the
        // same transform applied.
        if (isWeiboOrVideoListScene(scene) || config == null || ActionBarLayouts.isActionBarDebugOpen()) {
            config = buildActionBarConfigWithButtons(getListBarStyleConfig(scene), buttonIdsTransformLambda);
        }
        return config;
    }

    /**
     * 根据ActionBarStyleConfig创建ActionBarConfig
     */
    public ActionBarConfig buildActionBarConfig(ActionBarStyleConfig styleConfig) {
        // Builds the bar without rewriting button ids.
        return buildActionBarConfigWithButtons(styleConfig, null);
    }

    /**
     * 根据ActionBarStyleConfig创建ActionBarConfig
     */
    public ActionBarConfig buildActionBarConfigWithButtons(
            ActionBarStyleConfig styleConfig,
            @Nullable Function1<? super String, String> buttonIdsTransformLambda) {
        // Returns null when the style is missing or its barStyle has no cached bar, and callers
        // use null to choose their fallback.
        if (styleConfig == null) {
            return null;
        }
        ActionBarConfig barConfig = getActionBarConfigFromCache(styleConfig.getBarStyle());
        if (barConfig == null) {
            return null;
        }
        List<ActionButtonConfig> buttonConfigList = new ArrayList<>();
        List<String> buttonIdList = styleConfig.getButtonList();
        // The cached ActionBarConfig is updated in place with the layout mode and, below, with the
        // resolved buttons. A copy() of it is what gets returned.
        barConfig.setLayoutMode(styleConfig.layoutMode);
        if (buttonIdList != null) {
            // Ids with no button config are dropped: for ["a","b","c"] where "b" is unknown, the
            // bar gets two buttons.
            for (String buttonId : buttonIdList) {
                buttonId = applyButtonTransform(buttonIdsTransformLambda, buttonId);
                ActionButtonConfig buttonConfig = getActionButtonConfig(
                        buttonId, barConfig);
                if (buttonConfig != null) {
                    buttonConfigList.add(buttonConfig);
                }
            }
        }
        // The cached bar keeps the button list of the most recent build until the map is rebuilt.
        barConfig.setButtonList(buttonConfigList);
        return barConfig.copy();
    }

    /**
     * 用transform转换buttonId，转换结果为空时保留原buttonId
     */
    public final String applyButtonTransform(@Nullable Function1<? super String, String> transform, String buttonId) {
        // A transform result that is null or empty keeps the original id; for example, "share"
        // mapped to "" stays "share".
        if (transform != null) {
            final String customButtonId = transform.invoke(buttonId);
            if (!TextUtils.isEmpty(customButtonId)) {
                return customButtonId;
            }
        }
        return buttonId;
    }

    /**
     * 根据buttonId创建ActionButtonConfig
     */
    public ActionButtonConfig getActionButtonConfig(String buttonId, @Nullable ActionBarConfig barConfig) {
        // Each call returns a new button object, so setting dark mode does not touch the cached
        // button.
        ActionButtonConfig config = copyActionButtonConfig(buttonId);
        if (config != null && barConfig != null) {
            //设置按钮的夜间模式同底部Bar一致
            config.setDarkMode(barConfig.getDarkMode());
        }
        return config;
    }

    /**
     * Resolves the local default stored under <scene>_title_bar_config.
     */
    public final ActionBarStyleConfig getTitleBarStyleConfig(@ActionBarScenes String scene) {
        return getDefaultActionBarStyleConfig(getTitleBarConfigKey(scene));
    }

    /**
     * Resolves the local default stored under <scene>_bottom_bar_config.
     */
    public final ActionBarStyleConfig getBottomBarStyleConfig(@ActionBarScenes String scene) {
        return getDefaultActionBarStyleConfig(getBottomBarConfigKey(scene));
    }

    /**
     * Resolves the local default stored under <scene>_list_bar_config.
     */
    public final ActionBarStyleConfig getListBarStyleConfig(@ActionBarScenes String scene) {
        return getDefaultActionBarStyleConfig(getListBarConfigKey(scene));
    }

    public final ActionBarStyleConfig getDefaultActionBarStyleConfig(@ActionBarScenes String key) {
        // In debug mode the test map is used, and the default map is not consulted.
        if (ActionBarLayouts.isActionBarDebugOpen()) {
            return testStyleConfigMap.get(key);
        } else {
            // An empty default map is reported on every call while it stays empty. When the
            // RDConfig switch enable_reload_default_bar_config is on (on by default), the assets
            // are reloaded before the lookup.
            if (defaultStyleConfigMap.isEmpty()) {
                String msg = "getDefaultActionBarStyleConfig is empty" + key;
                LogFacade.warnMessage("bar_config", msg);
                BuglyExceptionReporter.report(new DefaultConfigEmptyException(msg));

                if (RDConfig.getSwitch("enable_reload_default_bar_config", true)) {
                    LogFacade.warnMessage("bar_config", "reloadDefaultActionBarStyleConfig");
                    loadDefaultActionBarStyleConfig();
                }
            }
            return defaultStyleConfigMap.get(key);
        }
    }

    /**
     * 获取ActionBar样式的key.
     */
    public final String getTitleBarConfigKey(@ActionBarScenes String scene) {
        // The same key names both the experiment value and the default map entry: scene
        // news_detail gives news_detail_title_bar_config.
        return scene + "_title_bar_config";
    }

    /**
     * For example, scene weibo_detail gives weibo_detail_bottom_bar_config.
     */
    public final String getBottomBarConfigKey(@ActionBarScenes String scene) {
        return scene + "_bottom_bar_config";
    }


    /**
     * For example, scene video_list gives video_list_list_bar_config.
     */
    public final String getListBarConfigKey(@ActionBarScenes String scene) {
        return scene + "_list_bar_config";
    }

    /**
     * 获取ActionBar样式的Exp配置.
     *
     * @return Exp服务器下发的数据
     */
    public final String getTitleBarConfigExp(@ActionBarScenes String scene) {
        // Reads the experiment value stored under the scene's title bar key; this is the first
        // source tried by getTitleBarConfig.
        return ClientExpHelper.getStringOrEmpty(getTitleBarConfigKey(scene));
    }

    public final String getBottomBarConfigExp(@ActionBarScenes String scene) {
        // Reads the experiment value stored under the scene's bottom bar key; this is the first
        // source tried by getBottomBarConfig.
        return ClientExpHelper.getStringOrEmpty(getBottomBarConfigKey(scene));
    }

    public final String getListBarConfigExp(@ActionBarScenes String scene) {
        // Reads the experiment value stored under the scene's list bar key; resolveBarConfigJson
        // may replace it when empty.
        return ClientExpHelper.getStringOrEmpty(getListBarConfigKey(scene));
    }


    /**
     * Builds a new button field by field from the cached entry, so callers can change dark mode
     * without touching the map. The iconfont and input box configs are duplicated with clone() and
     * copy(); other values are passed as the getters return them.
     */
    public synchronized ActionButtonConfig copyActionButtonConfig(String key) {
        ActionButtonConfig config = actionButtonConfigMap.get(key);
        if (config != null) {
            return ActionButtonConfig.Builder.create()
                    .id(config.getId())
                    .resType(config.getResType())
                    .opType(config.getOpType())
                    .resWidth(config.getResWidth()).resHeight(config.getResHeight())
                    .weight(config.getWeight())
                    .paddingLeft(config.getPaddingLeft()).paddingRight(config.getPaddingRight())
                    .paddingTop(config.getPaddingTop()).paddingBottom(config.getPaddingBottom())
                    .schemeUrl(config.getSchemeUrl())
                    .darkMode(config.getDarkMode())
                    .imageConfig(config.getImageConfig())
                    .lottieConfig(config.getLottieConfig())
                    .iconfontConfig(config.getIconfontConfig() != null ? config.getIconfontConfig().clone() : null)
                    .inputboxConfig(config.getInputboxConfig() != null ? config.getInputboxConfig().copy() : null)
                    .showType(config.getShowType())
                    .textFontSize(config.getTextFontSize())
                    .textColor(config.getTextColor())
                    .textNightColor(config.getTextNightColor())
                    .selectedTextColor(config.getSelectedTextColor())
                    .selectedTextNightColor(config.getSelectedTextNightColor())
                    .build();
        }
        return null;
    }

    /**
     * Synchronized so that a lookup waits while loadActionBarStyle is refilling the maps.
     */
    public final synchronized ActionBarConfig getActionBarConfigFromCache(String key) {
        return actionBarConfigMap.get(key);
    }

    /**
     * Sent to the crash reporter when the default style asset or map is found empty.
     */
    public static class DefaultConfigEmptyException extends BuglyCustomCommentException {

        public DefaultConfigEmptyException(String msg) {
            super(msg);
        }
    }

    /**
     * Bar样式配置的key，同时用作本地JSON文件名
     */
    public @interface StyleKey {
        /**
         * Each value is both a style group and a bundled file name. TITLE_BAR_STYLE and
         * BOTTOM_BAR_STYLE feed loadBarStyleConfigs, LIST_BAR_STYLE feeds loadListBarConfigs, and
         * BUTTON_STYLE feeds loadButtonStyleConfigs.
         */
        String TITLE_BAR_STYLE = "title_bar_style";
        String BOTTOM_BAR_STYLE = "bottom_bar_style";
        String LIST_BAR_STYLE = "list_bar_style";
        String BUTTON_STYLE = "button_style";
    }

}
