package com.tencent.news.web;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Pair;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.news.platform.bridge.ResVersionRegistry;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.reshub.api.NewsResHubKt;
import com.tencent.news.reshub.api.ResHubLoader;
import com.tencent.news.storage.export.AppStorageExport;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.lang.StackTraceUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.text.UrlUtils2;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于离线web处理的内部控制器。注意：该类有状态
 */
public class WebOfflineInterceptor {

    public static final Map<String, Pair<String, String>> urlPairs = new HashMap<>();
    @Nullable
    public TextView debugLabel;
    /**
     * Set only by checkOfflineParams; while it is null or empty the three guarded report methods
     * do nothing.
     */
    public String resId;
    /**
     * Zero means checkOfflineParams never ran, and reportLoadEnd then reports a cost of 0.
     */
    public long startTime;
    public String currentUrl;
    public boolean usingOfflinePackage;      // 使用离线包
    public boolean loadReported;
    public boolean finishReported;
    public boolean errorReported;
    public boolean offlineForced;
    /**
     * Once true, isOfflineEnabled returns false for every later URL on this instance.
     */
    public boolean offlineLoadFailed = false;   // 离线包加载失败的标志，失败后降级回常规URL

    public String getCurrentUrlKey() {
        return StringUtil.nullToEmpty(currentUrl);
    }

    @VisibleForTesting
    public String readConfigJson(String appResDir) {
        // The directory is joined by plain concatenation, so it must end with a separator:
        // "/data/pkg/" gives "/data/pkg/config.json".
        return StringUtil.trimNullToEmpty(FileUtil2.readTextFile(appResDir + "config.json"));
    }

    /**
     * 拦截离线包的服务返回URL地址。
     *
     * @param url 传入的URL
     * @param cb  启用离线资源，则返回离线资源地址；禁用则返回传入的URL
     */
    public void interceptUrl(String url, @NonNull ValueCallback<String> cb) {
        if (StringUtil.isEmpty(url)) {
            cb.onReceiveValue(url);
            return;
        }
        // 解析离线包资源ID
        String resId = getResId(url);
        if (StringUtil.isEmpty(resId)) {
            // 解析离线包资源ID失败，使用常规URL
            cb.onReceiveValue(url);
            return;
        }
        if (!isOfflineEnabled(url)) {
            WebReport.reportOfflineError(7, url, resId);
            if (1 == RemoteValueConfig.getInt("delete_offline_web_resources_when_forbid", 1)) {
                NewsResHubKt.resolveHub().removeLocalConfig(resId);
            }
            logDebug("离线web资源被禁用：%s", url);
            cb.onReceiveValue(url);
            return;
        }
        if (isFileUrl(url)) {
            // 已经是离线资源，直接返回
            logDebug("使用离线资源:%s", url);
            // 当前url为空时，根据离线资源反查原始url
            if (isBlank(currentUrl)) {
                // Rebuilds the web address from urlPairs so later reports carry the web URL
                // instead of the local path.
                currentUrl = findOriginUrl(resId, url);
            }
            cb.onReceiveValue(url);
            return;
        }
        if (!StringUtil.isHttpUri(Uri.parse(url))) {
            // 非离线资源，且不以http://或https://打头，直接返回原url
            cb.onReceiveValue(url);
            return;
        }
        // 检查本地sd卡是否有对应的离线包，有则用sd卡的
        String resUrl = resolveSdCardUrl(url);
        if (!StringUtil.isEmpty(resUrl)) {
            cb.onReceiveValue(resUrl);
            return;
        }
        if (!isQqDomain(url)) {
            logDebug("非QQ域名，不使用离线web资源：%s", url);
            WebReport.reportOfflineError(1, url, resId);
            cb.onReceiveValue(url);
            return;
        }
        ResVersionRegistry.INSTANCE.register(url);
        // Set before the asynchronous fetch so that reports and isUsingOffline see this request;
        // applyOfflinePackage sets usingOfflinePackage back to true only when a local page is
        // produced.
        this.currentUrl = url;
        this.usingOfflinePackage = false;
        // 下载离线包
        fetchOfflineResource(url, cb, resId);
    }

    /**
     * 域名限制开关打开时，仅qq.com、gtimg.com域名下使用离线包。
     *
     * @param url web资源地址
     */
    public final boolean isQqDomain(String url) {
        // 域名限制开关关闭，不限域名
        if (RemoteValueConfig.getInt("enable_offline_web_qq_limit", 1) != 1) {
            return true;
        }
        // When the limit is on, the URL's host must match one of the two suffixes.
        return StringUtil.hostMatches(url, "qq.com") || StringUtil.hostMatches(url, "gtimg.com");
    }

    /**
     * url是否以"file://"开头
     *
     * @param url web资源地址
     */
    public final boolean isFileUrl(String url) {
        return url != null && url.startsWith("file://");
    }

    /**
     * 是否启用离线包，默认启用
     *
     * @param url web资源地址，其离线模式为"none"时不使用离线包
     * @return true - 启用离线包
     */
    public final boolean isOfflineEnabled(String url) {
        if (offlineLoadFailed) {
            // 之前离线包加载失败，这次请求降级回原url
            logDebug("离线包加载失败，降级回url：%s", url);
            return false;
        }
        // Checks run cheapest-first: the failure fallback, the per-URL mode, a debug-only
        // preference, a per-resource switch, then the global remote switch, which defaults to on.
        if ("none".equals(WebUrlUtils.findOfflineModeByUrl(url))) {
            logDebug("实验关闭离线包，url：%s", url);
            return false;
        }
        if (AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("disable_web_offline", false)) {
            return false;
        }
        WebOfflineSwitch offlineSwitch = AppEnv.getConfig().getConfigManager().getConfig(WebOfflineSwitch.class);
        if (offlineSwitch != null && offlineSwitch.disableResId(getResId(url))) {
            return false;
        }
        // 总开关打开
        return RemoteValueConfig.getInt("enable_offline_web_resources", 1) == 1;
    }

    /**
     * 获取离线资源
     *
     * @param url   原始URL
     * @param cb    回调
     * @param resId 离线资源id
     */
    public final void fetchOfflineResource(String url, @NonNull ValueCallback<String> cb, String resId) {
        requestResource(url, cb, resId, !WebOfflineHelper.isForceOffline(url));
    }

    /**
     * A forced-offline URL passes false here and goes to resolveHub().fetchResource; any other URL
     * uses ResHubLoader.loadResource.
     */
    public final void requestResource(String url, @NonNull ValueCallback<String> cb, String resId, boolean useResHubLoader) {
        com.tencent.rdelivery.reshub.api.LoadCallback itemLoadCallback = new com.tencent.rdelivery.reshub.api.LoadCallback() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onComplete(boolean isLoadSuccess, @Nullable com.tencent.rdelivery.reshub.api.ResHubItem item,
                    @NonNull com.tencent.rdelivery.reshub.api.ResLoadError error) {
                // A failed load is only logged; whether the page falls back depends on item alone,
                // so a non-null item is still applied.
                if (!isLoadSuccess) {
                    com.airbnb.lottie.ext.LottieLog.i("WebOfflineInterceptor", "Load Res Fail. Error: " + error.code() + ", " + error.message());
                }
                if (item == null) {
                    logDebug("无离线web资源，使用常规url：%s", url);
                    WebReport.reportOfflineError(0, url, resId);
                    cb.onReceiveValue(url);
                } else {
                    applyOfflinePackage(item.getResPath(), url, resId, cb);
                }
            }
        };
        if (useResHubLoader) {
            ResHubLoader.loadResource(resId, itemLoadCallback);
        } else {
            NewsResHubKt.resolveHub().fetchResource(resId, itemLoadCallback);
        }
    }

    /**
     * 应用离线包
     *
     * @param appResDir 本地路径
     * @param url       原始url
     * @param resId     离线资源id
     * @param cb        回调
     */
    @VisibleForTesting
    public void applyOfflinePackage(String appResDir, String url, String resId, @NonNull ValueCallback<String> cb) {
        // Every path ends in exactly one callback: the early return for a missing config.json, or
        // the check at the end, which falls back to the original URL when no local address was
        // built.
        String newUrl = null;
        try {
            String configJson = readConfigJson(appResDir);
            if (isBlank(configJson)) {
                logDebug("离线包缺少config.json");
                WebReport.reportOfflineError(3, url, resId);
                cb.onReceiveValue(url);
                return;
            }
            String realPath = UrlUtils2.getBaseUrl(url);
            String suffix = UrlUtils2.removeScheme(url);
            JSONObject config = new JSONObject(configJson);
            // A path configuration matched against the URL's base address takes priority; the
            // top-level "webPath" is used only when no path configuration matches.
            WebPathConfig pathConfig = WebPathConfigParserKt.getWebPathConfig(config, realPath);
            if (pathConfig != null) {
                String homePage = "file://" + appResDir + pathConfig.getHomePage();
                newUrl = homePage + suffix;
                newUrl = UrlUtils2.appendParams(newUrl, pathConfig.getExtParams());
                urlPairs.put(resId, new Pair<>(realPath, homePage));
                logDebug("使用离线资源，拦截url:%s, config.json: %s", url, configJson);
                showDebugToast("使用离线包：" + resId);
                usingOfflinePackage = true;
            } else {
                String webPath = config.optString("webPath");
                if (!StringUtil.isEmpty(webPath) && url.contains(webPath)) {
                    urlPairs.put(resId, new Pair<>(webPath, "file://" + appResDir));
                    newUrl = "file://" + appResDir + url.replaceFirst(webPath, "");
                    logDebug("使用离线资源，拦截url:%s, config.json: %s", url, configJson);
                    showDebugToast("使用离线包：" + resId);
                    usingOfflinePackage = true;
                } else {
                    logDebug("webPath配置错误：%s，url：%s", webPath, url);
                    WebReport.reportOfflineError(6, url, resId);
                }
            }
        } catch (JSONException e) {
            logDebug("加载离线web资源发生异常：%s", StackTraceUtils.getStackTraceString(e));
            WebReport.reportOfflineError(2, url, resId);
        }
        if (isBlank(newUrl)) {
            cb.onReceiveValue(url);
        } else {
            cb.onReceiveValue(newUrl);
        }
    }

    @Nullable
    public final String resolveSdCardUrl(String url) {
        // Only debug builds look for packages in app storage; release builds always return null
        // here.
        if (!AppUtil.isDebugMode()) {
            return null;
        }
        String resId = getResId(url);
        if (StringUtil.isEmpty(resId)) {
            // 解析离线包资源ID失败，使用常规URL
            return null;
        }
        // 检查本地sd卡是否有对应的离线包，有则用sd卡的
        String sdPath = AppStorageExport.getAppDir(resId + "").getPath();
        try {
            if (!new File(sdPath).exists()) {
                // sd卡没有离线包
                return null;
            }
            String configJson = StringUtil.trimNullToEmpty(FileUtil2.readTextFile(sdPath + "config.json"));
            if (isBlank(configJson)) {
                // sd空目录无离线包，不使用离线包
                showDebugToast("sd卡离线包没有config.json：\n" + sdPath);
                return null;
            }
            String webPath = new JSONObject(configJson).optString("webPath");
            // Same prefix rule as applyOfflinePackage, and the pair is recorded so findOriginUrl
            // can also map these local pages back.
            if (!StringUtil.isEmpty(webPath) && url.contains(webPath)) {
                String tip = StringUtil.formatSafe("使用sd卡离线包：%s", sdPath);
                logDebug(tip);
                showDebugToast(tip);
                urlPairs.put(resId, new Pair<>(webPath, "file://" + sdPath));
                return "file://" + sdPath + url.replaceFirst(webPath, "");
            }
        } catch (JSONException ignore) {
            // config.json格式错误时不使用sd卡离线包
        }
        return null;
    }

    @Nullable
    public final String findOriginUrl(String resId, String url) {
        if (StringUtil.isEmpty(url)) {
            return null;
        }
        // A remote switch, off by default, turns off reverse lookup entirely.
        if (RemoteValueConfig.getInt("forbid_find_origin_url_by_offline", 0) == 1) {
            return null;
        }
        Pair<String, String> matched = urlPairs.get(resId);
        if (matched != null && !isBlank(matched.first) && !isBlank(matched.second)) {
            String search = matched.first;
            String replacement = matched.second;
            String rebuildUrl = url.replace(replacement, search);
            return rebuildUrl;
        }
        return null;
    }

    @Nullable
    public final String getResId(String url) {
        try {
            Uri uri = Uri.parse(url);
            if (!StringUtil.isHttpUri(uri) && !StringUtil.isFileUri(uri)) {
                return "";
            }
            return uri.getQueryParameter("qnResId");
        } catch (Exception e) {
            logDebug("%s, 离线资源id解析失败：%s", url, StackTraceUtils.getStackTraceString(e));
        }
        return "";
    }

    public final void showDebugToast(String text) {
        if (!AppEnv.isProduction()) {
            return;
        }
        // toast 应该在 UI 线程才能展示
        AppUtil.runOnMainThread(() -> showTip(text));
    }

    public static void showTip(final String text) {
        ToastHelper2.getInstance().showShort(text);
    }

    public final void logDebug(String format, Object... args) {
        // The prefix is joined to the format before formatting, so the arguments still fill the
        // caller's placeholders.
        String tip = StringUtil.formatSafe("[离线Web] " + format, args);
        LogUtils.logInfo("WebOfflineInterceptor", tip);
        // Each log line also replaces the debug label's text when a label exists.
        updateDebugLabel(tip);
    }

    /**
     * Resets per-load reporting state; when offline is disabled for the URL it returns early and
     * leaves the previous resId and flags as they were.
     */
    public void checkOfflineParams(String url) {
        try {
            if (StringUtil.isEmpty(url)) {
                return;
            }
            Uri uri = Uri.parse(url);
            if (!StringUtil.isHttpUri(uri) && !StringUtil.isFileUri(uri)) {
                return;
            }
            if (!isOfflineEnabled(url)) {
                return;
            }
            resId = getResId(url);
            startTime = SystemClock.elapsedRealtime();
            loadReported = false;
            finishReported = false;
            errorReported = false;
            offlineForced = WebOfflineHelper.isForceOffline(url);
        } catch (Exception e) {
            logDebug("checkOfflineParams crash:%s", StackTraceUtils.getStackTraceString(e));
        }
    }

    public final boolean isBlank(String str) {
        return StringUtil.isEmpty(str);
    }

    public void reportLoadEnd() {
        if (StringUtil.isEmpty(resId) || loadReported) {
            return;
        }
        loadReported = true;
        String key = getCurrentUrlKey();
        // With startTime 1000 and elapsedRealtime 1350 the reported cost is 350 ms.
        long costMs = startTime > 0 ? SystemClock.elapsedRealtime() - startTime : 0;
        WebReport.reportOfflineResult(true, costMs, isUsingOffline(key), key, resId, -1);
    }

    public void reportPageFinish() {
        if (StringUtil.isEmpty(resId) || finishReported) {
            return;
        }
        finishReported = true;
        String key = getCurrentUrlKey();
        boolean isUsingOffline = isUsingOffline(key);
        WebReport.reportOfflineResult(false, 0, isUsingOffline, key, resId, 4);
        // A finished page that used a local package sends an extra error report besides the result
        // report.
        if (isUsingOffline) {
            WebReport.reportOfflineError(4, key, resId);
        }
    }

    public void reportError(int errorCode, String msg) {
        if (StringUtil.isEmpty(resId) || errorReported) {
            return;
        }
        errorReported = true;
        String key = getCurrentUrlKey();
        boolean isUsingOffline = isUsingOffline(key);
        WebReport.reportOfflineResult(false, 0, isUsingOffline, key, resId, 5);
        if (isUsingOffline) {
            // Only pages that used a local package get the detailed report with the WebView error
            // code and message.
            WebReport.reportOfflineErrorDetail(5, key, resId, errorCode, msg);
        }
    }

    /**
     * Unlike the other reports, this one has no once-only flag and no resId check, so it fires on
     * every call.
     */
    public void reportPageExit() {
        WebReport.reportOfflineError(8, getCurrentUrlKey(), resId);
    }

    public boolean isUsingOffline(String url) {
        return usingOfflinePackage || isFileUrl(url);
    }

    public void setOfflineLoadFailed(boolean isOfflineLoadFailed) {
        offlineLoadFailed = isOfflineLoadFailed;
    }

    /**
     * The label is created and attached to the container only once; its visibility is recomputed
     * on every call.
     */
    public void showDebugLabel(ViewGroup container) {
        if (!AppUtil.isDebugMode()) {
            return;
        }
        if (debugLabel == null) {
            debugLabel = new TextView(container.getContext());
            debugLabel.setTextColor(AppUtil.getColor2(AttrRes2.attrGroup3Sub20));
            debugLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimensionPixelSize(ResourceIds.resId120));
            int padding = DimenUtils.getDimensionPixelSize(ResourceIds.resId214);
            debugLabel.setPadding(padding, 0, padding, 0);
            ViewUtils.addView(container, debugLabel);
            debugLabel.bringToFront();
        }
        ViewUtils.setVisible(debugLabel, shouldShowDebugLabel());
    }

    public final void updateDebugLabel(String text) {
        ViewUtils.setText(debugLabel, text);
        TextView label = debugLabel;
        if (label != null) {
            // Raised again after each update so views added later do not cover it.
            label.bringToFront();
        }
    }

    public final boolean shouldShowDebugLabel() {
        if (!AppUtil.isDebugMode()) {
            return false;
        }
        // offlineForced comes from the last checkOfflineParams call, so a forced-offline page
        // shows the label without the debug preference.
        return offlineForced || AppEnv.getDefaultPrefs().getBoolean("enable_web_offline_debug", false);
    }
}
