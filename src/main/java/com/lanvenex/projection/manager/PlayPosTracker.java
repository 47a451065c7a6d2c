/*
 * Tracks the playback position of a video played elsewhere and reports it through a
 * PlayPosListener. onPlayChange posts each report to the async work handler, where
 * handlePlayChange checks it, holds back small backward jumps, notifies the listener and starts
 * AutoPosTask. AutoPosTask reports currentInfo and adds one to its offset every 1000 ms until the
 * offset reaches the duration. At that point stopTask is queued to report a "stop" status five
 * seconds later. reset and stop cancel both tasks and queue finishReset; all of this state is
 * static and shared by every caller.
 */
package com.lanvenex.projection.manager;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.projection.common.entity.TsVideoInfo;

/**
 * 用于追踪视频播放进度以及状态
 * 收到合法的播放信息后，每秒自动递增进度并通过回调通知外部
 */
public class PlayPosTracker {

    /**
     * The object AutoPosTask advances. It is the caller's own TsVideoInfo, so its offset and
     * status are changed in place.
     */
    private static volatile TsVideoInfo currentInfo;
    private static PlayPosListener listener;
    /**
     * Offset at the last AutoPosTask tick. 0 means nothing has been tracked yet, and it turns off
     * the backward check in isOffsetBehind.
     */
    private static long lastPosition;
    private static final AutoPosTask autoPosTask = new AutoPosTask();
    private static final Runnable stopTask = PlayPosTracker::reportStop;


    interface PlayPosListener {
        void onPosUpdate(TsVideoInfo tsVideoInfo);
    }

    /**
     * 这里会计算外部传入的TsVideoInfo的合法性，若合法则启动一个定时任务，用于缓存定时上报信息，
     */
    public static synchronized void onPlayChange(TsVideoInfo tsVideoInfo, PlayPosListener listener) {
        if (tsVideoInfo == null || listener == null) {
            InteractLog.error("QQLivePlayPos", "onPlayChange fail,check parameter");
            return;
        }
        // A new report that arrives within five seconds of reaching the end cancels the pending
        // stop report.
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(stopTask);
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(() -> handlePlayChange(listener, tsVideoInfo));
    }

    /**
     * 停止定时任务，并重置记录的播放进度。
     */
    public static void reset() {
        startReset();
    }

    public static void stop() {
        startReset();
    }

    public static void finishReset() {
        InteractLog.info("QQLivePlayPos", "== reset end===");
        lastPosition = 0;
    }

    /**
     * 播放进度到达时长后5秒内没有接收到新的tsVideoInfo时调用，上报视频信息状态为停止。
     */
    public static void reportStop() {
        InteractLog.info("QQLivePlayPos", "tv doesn't return status, ");
        // Runs five seconds after AutoPosTask found offset >= duration, unless a later
        // onPlayChange or a reset removed it first.
        currentInfo.status = "stop";
        listener.onPosUpdate(currentInfo);
        resetAfterStop();
    }

    /**
     * @param tsVideoInfo 当前要播放的视频
     * @param listener    外部的播放进度回调
     * @return 视频信息是否不可上报：播放进度为负、播放状态不是play、播放时长不合法或回调为空时返回true
     */
    private static boolean isPlayInfoInvalid(@NonNull TsVideoInfo tsVideoInfo, @Nullable PlayPosListener listener) {
        return tsVideoInfo.offset < 0 || !TextUtils.equals("play", tsVideoInfo.status) || tsVideoInfo.duration <= 0 || listener == null;
    }

    private static boolean isOffsetBehind(@NonNull TsVideoInfo tsVideoInfo, long lastPosition) {
        // Example: lastPosition 100 and offset 97 leave a gap of 3, so the offset counts as
        // behind. Offset 90 leaves a gap of 10 and is taken as a real seek back.
        return lastPosition != 0 && lastPosition > tsVideoInfo.offset && lastPosition - tsVideoInfo.offset < 5;
    }

    private static void handlePlayChange(PlayPosListener listener, TsVideoInfo tsVideoInfo) {
        // The old tick chain is cancelled before validation, so an invalid or non-play report also
        // halts auto progress. The listener is stored even then.
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(autoPosTask);
        PlayPosTracker.listener = listener;
        if (isPlayInfoInvalid(tsVideoInfo, listener)) {
            return;
        }
        if (isOffsetBehind(tsVideoInfo, lastPosition)) {
            //不更新了，我们认为进度都是在加的，不会发生减少情况
            InteractLog.debug("QQLivePlayPos", "oldPos:" + lastPosition + " offset:" + tsVideoInfo.offset);
            // currentInfo is not replaced in this branch, so the object already ticking keeps its
            // own offset.
            tsVideoInfo.offset = lastPosition;
        } else {
            currentInfo = tsVideoInfo;
        }
        //通知外部当前进度
        listener.onPosUpdate(tsVideoInfo);
        //按与上次进度的差值延迟开始自动上报
        long delay = (lastPosition - tsVideoInfo.offset) + 1;
        InteractLog.debug("QQLivePlayPos", "delay:" + delay);
        if (delay > 0 && delay <= 5) {
            ThreadPoolUtils.getAsyncWorkThreadPublicHandler().postDelayed(autoPosTask, delay * 1000);
        } else {
            //直接开始
            ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(autoPosTask);
        }
    }

    private static void startReset() {
        InteractLog.info("QQLivePlayPos", "== reset start===");
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(autoPosTask);
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(stopTask);
        // finishReset is posted rather than called, so lastPosition is zeroed only after the work
        // already queued on the handler has run.
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(PlayPosTracker::finishReset);
    }

    private static void resetAfterStop() {
        startReset();
    }

    private static class AutoPosTask implements Runnable {

        @Override
        public void run() {
            if (currentInfo == null) {
                InteractLog.error("QQLivePlayPos", "can' find tsVideoInfo");
                return;
            }
            //上报当前进度
            InteractLog.debug("QQLivePlayPos", "auto pos, video offset:" + currentInfo.offset);
            listener.onPosUpdate(currentInfo);
            //更新pos状态
            lastPosition = currentInfo.offset;
            //如果发现播放进度用完了，则延迟进行停止
            if (lastPosition >= currentInfo.duration && currentInfo.duration > 0) {
                InteractLog.info("QQLivePlayPos", "auto pos, need stop because of offset >= duration");
                ThreadPoolUtils.getAsyncWorkThreadPublicHandler().postDelayed(stopTask, 5000);
                return;
            }
            //自动叠加1秒
            currentInfo.offset++;
            InteractLog.debug("QQLivePlayPos", "auto pos, pos:" + lastPosition);
            ThreadPoolUtils.getAsyncWorkThreadPublicHandler().postDelayed(autoPosTask, 1000);
        }
    }

}
