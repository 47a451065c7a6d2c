/*
 * Loads channel configuration off the UI thread for a channel request. execute marks the fetcher
 * busy and posts loadCache as a CPU task. loadCache reads JSON from private preferences under the
 * subclass key, falls back to a bundled asset file, and parses the text with the subclass parser.
 * It then merges the built-in non-personalised config when personalised recommendation is off and
 * hands the result to the callback. Empty data or a parse failure delivers the built-in default
 * channels instead. writeCache stores a later config under the same preference key, so the next
 * load reads it before the asset. Each method first asks the patch redirect center for a
 * redirector with this class's id; if one is returned, it handles the call and the body is
 * skipped.
 */
package com.tencent.news.submenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.oauth.PersonalizedSwitchManager;
import com.tencent.news.qnchannel.api.ChannelConfig2;
import com.tencent.news.qnchannel.api.ChannelRequest;
import com.tencent.news.qnchannel.api.ChannelRequestType;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.lang.StackTraceUtils;
import com.tencent.news.utils.text.StringUtil;

/**
 * 读取本地磁盘缓存的频道数据，读取失败时使用默认内置频道
 *
 * @param <T> 频道数据缓存类型
 */
public abstract class DiskChannelFetcher<T extends ChannelConfig2> implements ChannelRequest {

    // - 此处不在 UI 线程进行请求，因此存在并行可能，需加 volatile 防止线程间无法监听
    public volatile boolean fetching;

    public DiskChannelFetcher() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21291, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        fetching = false;
    }

    @Override
    public boolean isRunning() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21291, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // Reflects only the flag that execute sets and loadCache clears; it does not look at the
        // posted task itself.
        return fetching;
    }

    @Override
    public void execute(@NonNull RequestCallback callback, @ChannelRequestType int requestType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21291, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, callback, requestType);
            return;
        }
        // Set before posting so isRunning already reports true while the task waits in the queue;
        // loadCache clears it on each of its three outcomes (empty data, success, exception).
        fetching = true;
        CpuTaskRunner.postCpuTask("DiskChannelFetcher#request", () -> loadCache(callback));
    }

    @Override
    public boolean cancel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21291, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        // The posted disk read is not tracked, so there is nothing to withdraw and the request
        // reports false.
        return false;
    }

    private void loadCache(RequestCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21291, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, callback);
            return;
        }
        // 读取缓存
        final long readCacheStartTime = SystemClock.elapsedRealtime();

        // Preferences hold the config last saved by writeCache; an absent or empty value falls
        // through to the asset copy bundled with the app.
        String json = getPrefs().getString(getPrefKey(), "");
        if (StringUtil.isEmpty(json)) {
            json = readRawCache();
        }
        // 如果缓存为空，使用默认频道并结束流程
        if (StringUtil.isEmpty(json)) {
            // The flag is cleared only after the callback returns, so isRunning stays true while
            // the default channels are delivered.
            useDefaultChannels(callback, "emptyData");
            fetching = false;
            return;
        }

        // Counts only the read from preferences and, if needed, assets; parsing is timed
        // separately below and both figures go only to the log.
        final long readCost = SystemClock.elapsedRealtime() - readCacheStartTime;

        // 解析数据
        final long parseCostStartTime = SystemClock.elapsedRealtime();
        try {
            // An exception from parsing, merging or logging lands in the catch below, and its
            // stack trace becomes the tag, so malformed JSON still yields the default channels.
            final T config = parseConfig(json);
            mergeBuiltInConfig(config);
            ChannelDataHelper.logEvent(
                    "Cost/Disk",
                    "读缓存耗时：%d ms，解析：%d ms",
                    readCost, SystemClock.elapsedRealtime() - parseCostStartTime
            );
            callback.onSuccess(config);
            fetching = false;
        } catch (Exception e) {
            useDefaultChannels(callback, StackTraceUtils.getStackTraceString(e));
            fetching = false;
        }
    }

    /**
     * 在无法读取磁盘缓存数据时，安抚处理，使用默认内置频道
     *
     * @param callback 请求回调
     * @param tag 标识符，用于标识导致安抚的异常信息，来源有：
     *            <ul>
     *                <li>emptyData - 缓存数据为空</li>
     *                <li>解析异常的异常栈信息</li>
     *            </ul>
     */
    public final void useDefaultChannels(
            @NonNull RequestCallback callback, String tag
    ) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21291, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, callback, tag);
            return;
        }
        log("磁盘缓存读取失败：%s；使用默认配置", tag);
        // Defaults come from the shared built-in channel data, not from this fetcher's parser, so
        // the subclass format plays no part here.
        callback.onSuccess(DefaultChannels.getChannelData());
    }

    /**
     * 获取本地配置存储 {@link SharedPreferences}，用于保存频道配置
     */
    public final SharedPreferences getPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21291, (short) 10);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 10, this);
        }
        // One private preferences file backs every subclass; each subclass keeps its own entry
        // apart through getPrefKey.
        return AppUtil.getSharedPreferences("qn_channel_config", Context.MODE_PRIVATE);
    }

    /**
     * 读取 assets 中的缓存文件 {@link #getCacheFileName()}
     */
    public final String readRawCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21291, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        // Read as UTF-8 from the app assets under the subclass file name; loadCache calls this
        // only when the preferences entry is empty.
        return FileUtil2.readAssetUtf8(getCacheFileName());
    }

    /**
     * 解析本地频道缓存
     *
     * @param json 本地频道缓存数据
     */
    public abstract T parseConfig(String json);

    /**
     * 获取本地配置存储 {@link #getPrefs()} 的 key
     */
    public abstract String getPrefKey();

    /**
     * 获取在 assets 中存放的文件的名称
     *
     * @return assets 中的 json 文件名
     */
    public abstract String getCacheFileName();

    /**
     * 在未开启个性化推荐开关时，合并内置的关闭个性化配置
     *
     * @param config 缓存的本地频道缓存数据
     */
    public final void mergeBuiltInConfig(T config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21291, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, config);
            return;
        }
        // With personalised recommendation on, the cached config is passed on untouched.
        if (PersonalizedSwitchManager.isPersonalizedSwitchOpen()) {
            // - 支持个性化推荐，无需进行合并操作
            return;
        }
        // The built-in override is parsed with the same subclass parser as the cache, so it must
        // have that subclass's JSON shape; if parsing or merging throws, the error is ignored and
        // loading goes on with the config as it stands.
        String json = FileUtil2.readAsset("qn_close_personal_recommend.json");
        try {
            T closePersonalConfig = parseConfig(json);
            config.mergePersonalizedConfig(closePersonalConfig);
            log("关闭个性化开关，合并内置数据");
        } catch (Exception ignored) {
            /* do nothing */
        }
    }

    /**
     * 输出日志，tag 为 Fetcher/Disk
     *
     * @param format 日志格式
     * @param values 格式化后填入的参数
     */
    public final void log(String format, Object... values) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21291, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, format, values);
            return;
        }
        ChannelDataHelper.logEvent("Fetcher/Disk", format, values);
    }

    /**
     * 将数据写入到磁盘缓存中
     *
     * @param data 频道数据
     */
    @WorkerThread
    public void writeCache(@NonNull T data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21291, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, data);
            return;
        }
        try {
            @SuppressWarnings("UnnecessaryLocalVariable")
            String json = GsonProvider2.getGson().toJson(data);
            // apply() updates the in-memory preferences at once and writes the file in the
            // background, so a loadCache in the same process sees the new value right away.
            getPrefs().edit().putString(getPrefKey(), json).apply();
            log("磁盘缓存写入成功");
        } catch (Exception e) {
            log("写入磁盘缓存时发生错误：%s", StackTraceUtils.getStackTraceString(e));
            // Serialisation errors are only logged in release builds; debug builds rethrow them so
            // the failure surfaces.
            if (AppUtil.isDebugMode()) {
                throw e;
            }
        }
    }
}
