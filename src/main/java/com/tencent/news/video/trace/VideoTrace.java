/*
 * Collects one playback's trace as string key/value pairs in traceInfo and times stages through
 * startTimes, where markStart records a start and recordElapsed replaces it with the elapsed
 * milliseconds under the same key. The first of reportStart, reportError or a reportFinalTrace
 * call with firstFrame false ends the trace by setting reported, so later reports and putParam
 * writes are ignored. Each of them goes through reportFirstFrame, which notifies callback, sends
 * the render event, logs and calls listener. Stalls are counted separately by
 * startBuffering/endBuffering and flushed by reportBuffer. The static firstPlayFlag is shared by
 * every instance.
 */
package com.tencent.news.video.trace;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.baseline.grade.api.GradeResult;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.performance.PerfLogger;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.video.utils.VideoSdkHelper;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVideoInfoFromType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import rx.functions.Action1;

/**
 * 播放记录类，记录各种播放参数及状态
 */
public class VideoTrace {
    /**
     * 记录播放过程中的key value参数
     */
    public HashMap<String, String> traceInfo = new HashMap<>();
    /**
     * 用于记录流程的开始时间，已存在的开始时间不会被覆盖
     */
    public HashMap<String, Long> startTimes = new HashMap<>();
    /**
     * 标志是否已上报过
     */
    public boolean reported = false;
    /**
     * 是否已经播放完成
     */
    public boolean finished;
    /**
     * 回调
     */
    public VideoTraceCallback callback;
    // 第一次播放标志
    public static boolean firstPlayFlag = true;
    /**
     * Stall count and total stall milliseconds since the last reportBuffer, which resets both to
     * zero.
     */
    public int bufferCount = 0;
    public long bufferTime = 0;
    /**
     * Wall-clock time the current stall began; endBuffering sets it back to 0.
     */
    public long bufferStartTime = 0;
    public boolean buffering = false;

    /**
     * Called with this trace at the end of every reportFirstFrame call made with firstFrame false.
     */
    public Action1<VideoTrace> listener;

    /**
     * The vid is stored under both "id" and "vid"; is_ad is "-1" when params carry no item, so the
     * key always exists.
     */
    public VideoTrace(@NonNull VideoParams params, Action1<VideoTrace> listener) {
        this.listener = listener;
        traceInfo.put("player_type", "1");
        traceInfo.put("id", params.getVid());
        traceInfo.put("live", params.getIsLive() ? "1" : "0");
        traceInfo.put("format", "mp4");
        traceInfo.put("cid", params.getCid());
        traceInfo.put("pid", params.getPid());
        traceInfo.put("vid", params.getVid());
        traceInfo.put("app_ver_code", String.valueOf(AppEnv.getStartupVersionCode()));
        traceInfo.put("expType", String.valueOf(PlayerPerfTrace.getExpType()));
        traceInfo.put("player_ver", "V9.96.000.1223");

        // deviceGrade is written only when a grade result is available.
        GradeResult grade = AppEnv.getConfig().getGradeResult();
        if (grade!= null) {
            traceInfo.put("deviceGrade", grade.getTag());
        }
        Item item = params.getItem();
        if (item != null) {
            traceInfo.put("is_ad", item.isAdvert() ? "1" : "0");
        } else {
            traceInfo.put("is_ad", "-1");
        }
    }

    /**
     * 将播放记录转换成字符串
     */
    @Override
    public synchronized String toString() {
        // Yields "key:value," pairs in HashMap order, so the order is unspecified; {vid=a} gives
        // "vid:a,".
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : traceInfo.entrySet()) {
            sb.append(entry.getKey()).append(":").append(entry.getValue()).append(",");
        }
        return sb.toString();
    }

    /**
     * 标记该播放记录已经上报，避免重复上报
     */
    public synchronized void markReported() {
        reported = true;
    }

    /**
     * 插入或更新参数
     * @param key param key
     * @param value param value
     */
    public synchronized void putParam(String key, String value) {
        // Once reported, values are frozen; reportStart and reportError set reported only after
        // their own putParam calls, so those writes still land.
        if (reported) {
            return;
        }
        traceInfo.put(key, value);
    }

    /**
     * 标记一件事情的开始时间
     * @param key 事件key
     */
    public synchronized void markStart(String key) {
        // Keeps the earliest start, so a repeated markStart does not reset the timer.
        if (startTimes.containsKey(key)) {
            return;
        }
        startTimes.put(key, System.currentTimeMillis());
    }

    /**
     * 移除一件事情的开始时间标记，并计算时间差
     * @param key 事件key
     */
    public synchronized void recordElapsed(String key) {
        // Removing the start makes a second call with the same key a no-op, and keeps
        // reportFinalTrace from timing this stage again.
        final Long start = startTimes.remove(key);
        if (start == null) {
            return;
        }
        traceInfo.put(key, String.valueOf((System.currentTimeMillis() - start)));
    }

    /**
     * 按区间计算耗时等级，写入 key_level
     */
    public final void putLevel(String key, int base, long maxVal) {
        // Buckets a numeric value into val / base + 1, e.g. base 200, max 5000: 450 gives 3, 7000
        // is clamped to 5001 and gives 26, and a negative value becomes -base and gives 0;
        // non-numeric values are skipped silently.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (!traceInfo.containsKey(key)) {
            return;
        }

        String strVal = traceInfo.get(key);
        try {
            Long val = Long.parseLong(strVal);
            if (val > maxVal) {
                val = maxVal + 1;
            }
            if (val < 0) {
                val = -base * 1L;
            }
            long level = val / base + 1;
            traceInfo.put(key + "_level", String.valueOf(level));
        } catch (NumberFormatException ignore) {
        }
    }

    /**
     * 首次开始播放时回调
     */
    public synchronized void reportStart() {
        if (reported) {
            return;
        }
        // "start" is timed here but not in reportError; reported is set only after
        // reportFirstFrame, so that call still sees the pre-report state.
        recordElapsed("open");
        recordElapsed("start_action");
        recordElapsed("start");
        putParam("status", "2");
        reportFirstFrame(false);
        reported = true;
    }

    /**
     * 播放异常时回调
     * @param error 错误码
     * @param sub_err 子错误码
     */
    public synchronized void reportError(int error, int sub_err) {
        if (reported) {
            return;
        }
        // Status "1" marks an error; the error codes are stored as decimal strings.
        recordElapsed("open");
        recordElapsed("start_action");
        putParam("error_code", String.valueOf(error));
        putParam("error_sub_code", String.valueOf(sub_err));
        putParam("status", "1");
        reportFirstFrame(false);
        reported = true;
    }

    /**
     * 首次播放结束完成回调
     * @param fromCache 是否用过缓存
     */
    public synchronized void reportFinish(boolean fromCache) {
        // Passing firstFrame false makes this a full report that also marks the trace reported.
        reportFinalTrace(fromCache, false);
    }

    public void reportBuffer() {
        // A stall still open is counted whatever its length, unlike endBuffering, which drops
        // short stalls.
        if (buffering) {
            bufferCount++;
            bufferTime += System.currentTimeMillis() - bufferStartTime;
            buffering = false;
        }

        if (bufferCount == 0) {
            return;
        }

        // A copy keeps bufferCount and bufferTime out of traceInfo and out of the render report.
        HashMap<String, String> dataMap = new HashMap<>(traceInfo);
        dataMap.put("bufferCount", String.valueOf(bufferCount));
        dataMap.put("bufferTime", String.valueOf(bufferTime));

        if (callback != null) {
            callback.onTrace(VideoTraceType.BUFFER, dataMap);
        }
        VideoSdkHelper.reportVideoEvent("video_buffer_trace_report", dataMap, getChannelId(), getCid(), getSpecialId(),
                getNewsId(), getVid(), isLive(), getDefn());

        LogUtils.logInfo("VideoBuffer", dataMap.toString());
        // Reset so the next call reports only stalls that happen after this one.
        bufferCount = 0;
        bufferTime = 0;
    }

    /**
     * 获取频道id
     */
    public String getChannelId() {
        // channelId, newsId, specialID and defn are not seeded by the constructor, so these
        // getters return null until something puts them.
        return traceInfo.get("channelId");
    }

    /**
     * 获取盒子/频道id
     */
    public String getCid() {
        return traceInfo.get("cid");
    }

    /**
     * 获取视频id
     */
    public String getVid() {
        return traceInfo.get("vid");
    }

    /**
     * 获取资讯id
     */
    public String getNewsId() {
        return traceInfo.get("newsId");
    }

    /**
     * 获取专题id
     */
    public final String getSpecialId() {
        return traceInfo.get("specialID");
    }

    /**
     * true代表是直播，false代表不是直播
     */
    public final boolean isLive() {
        // Matches the "1" the constructor writes for live streams.
        return "1".equals(traceInfo.get("live"));
    }

    /**
     * 视频清晰度
     */
    public String getDefn() {
        return traceInfo.get("defn");
    }

    /**
     * 是否已上报
     */
    public synchronized boolean isReported() {
        return reported;
    }

    /**
     * 如果有设置callback回调，则调用
     * @param firstFrame true时只通知callback，不做上报
     */
    public final void reportFirstFrame(boolean firstFrame) {
        // The callback receives the live traceInfo map, not a copy.
        if (callback != null) {
            callback.onTrace(VideoTraceType.FIRST_FRAME, getParams());
        }

        // With firstFrame true only the callback runs: no event, no log, no listener.
        if (firstFrame) {
            return;
        }

        // Clearing the static flag makes every later report in the process send firstFlay "1" or
        // "0" instead of "2".
        firstPlayFlag = false;
        VideoSdkHelper.reportVideoEvent("video_render_trace_report", traceInfo, getChannelId(), getCid(), getSpecialId(),
                getNewsId(), getVid(), isLive(), getDefn());

        String traceContent = toString();
        LogUtils.logInfo("VideoRender", traceContent);
        PerfLogger.logEvent("video_first_frame_monitor", traceContent);

        if (listener != null) {
            listener.call(this);
        }
    }

    /**
     * 记录 start_action 的耗时
     */
    public synchronized void markStartAction() {
        // Records start_action early, unless the trace has already been reported.
        if (reported) {
            return;
        }
        recordElapsed("start_action");
    }

    public final CharSequence formatParam(String key, String val) {
        // Drops the derived "_level" keys; every other entry becomes "key:val,".
        if (key.endsWith("_level")) {
            return "";
        }
        return new StringBuilder(key).append(":").append(val).append(",");
    }

    /**
     * Same as toString but without the "_level" entries.
     */
    public synchronized CharSequence buildTraceText() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : traceInfo.entrySet()) {
            sb.append(formatParam(entry.getKey(), entry.getValue()));
        }
        return sb.toString();
    }

    /**
     * 从TVKNetVideoInfo中提取参数
     * @param tvkNetVideoInfo NetVideoInfo
     */
    public synchronized void setNetVideoInfo(TVKNetVideoInfo tvkNetVideoInfo) {
        if (tvkNetVideoInfo == null) {
            return;
        }

        TVKVideoInfoFromType from = tvkNetVideoInfo.getFromType();
        // Stores the enum ordinal, so the reported number follows the declaration order of
        // TVKVideoInfoFromType.
        traceInfo.put("cgi_from_type", String.valueOf(from.ordinal()));

        TVKNetVideoInfo.DefnInfo defInfo = tvkNetVideoInfo.getCurDefinition();
        if (defInfo != null) {
            traceInfo.put("defn_id", String.valueOf(defInfo.getDefnId()));
        }
    }

    /**
     * Returns the live map, so a caller's change alters the trace itself.
     */
    public final HashMap<String, String> getParams() {
        return traceInfo;
    }

    /**
     * 设置回调，如果已经上报过则立即回调首帧数据
     * @param cb 回调接口
     */
    public void setListener(@NonNull VideoTraceCallback cb) {
        // A callback set after the trace is reported is sent FIRST_FRAME at once, so it still gets
        // the data.
        this.callback = cb;

        if (isReported()) {
            callback.onTrace(VideoTraceType.FIRST_FRAME, getParams());
        }
    }

    /**
     * 标记该视频已经播放完成
     */
    public synchronized void markFinished() {
        // Makes reportFinalTrace report status "3" and skip the level buckets.
        finished = true;
    }

    /**
     * 结束上报
     * @param fromCache 是否使用缓存
     * @param firstFrame true时只通知callback，不做上报，也不标记为已上报
     */
    public synchronized void reportFinalTrace(boolean fromCache, boolean firstFrame) {
        if (reported) {
            return;
        }
        // With firstFrame true, reported stays false, so a later full report can still run.
        if (!firstFrame) {
            reported = true;
        }

        //计算流程结束后的duration
        long now = System.currentTimeMillis();
        // Stages still open are timed up to now, but unlike recordElapsed their entries stay in
        // startTimes, so a repeated call measures from the same start again.
        Iterator<Map.Entry<String, Long>> it = startTimes.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Long> next = it.next();
            traceInfo.put(next.getKey(), String.valueOf((now - next.getValue())));
        }
        traceInfo.put("status", finished ? "3" : "0");
        // firstFlay 2:首次播放 1:使用缓存 0:其他
        if (VideoTrace.firstPlayFlag) {
            traceInfo.put("firstFlay", "2");
        } else {
            if (fromCache) {
                traceInfo.put("firstFlay", "1");
            } else {
                traceInfo.put("firstFlay", "0");
            }
        }

        // Levels are computed only for unfinished plays, e.g. cgi with base 50 and max 1500: 120
        // ms gives level 3.
        if (!finished) {
            putLevel("open", 200, 5000);
            putLevel("cgi", 50, 1500);
            putLevel("start", 100, 500);
            putLevel("start_action", 200, 6000);
        }
        reportFirstFrame(firstFrame);
    }

    public void startBuffering() {
        // A repeated start is ignored, so the first start time is kept.
        if (buffering) {
            return;
        }
        buffering = true;
        bufferStartTime = System.currentTimeMillis();
    }

    public void endBuffering() {
        if (!buffering) {
            return;
        }

        long duration = System.currentTimeMillis() - bufferStartTime;
        // Stalls of 1000 ms or less are discarded; 800 ms adds nothing, while 1500 ms adds one
        // stall and 1500 ms.
        if (duration > 1000) {
            bufferCount++;
            bufferTime += duration;
        }
        buffering = false;
        bufferStartTime = 0;
    }
}
