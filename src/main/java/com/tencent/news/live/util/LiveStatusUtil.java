/*
 * Decides whether a live broadcast has not started, is running or has ended. It compares the
 * server's current time with the start and end times in a LiveStatus, then runs the matching
 * callback. It can also first push the status into a LiveProgram.
 */
package com.tencent.news.live.util;

import androidx.annotation.Nullable;

import com.tencent.news.live.LiveProgram;
import com.tencent.news.model.pojo.LiveStatus;
import com.tencent.news.model.pojo.LiveTime;
import com.tencent.news.utils.LogUtils;

import java.sql.Timestamp;

import rx.functions.Action0;

/**
 * 直播状态的工具类
 *
 */
public class LiveStatusUtil {

    /**
     * 把时间戳转换成long类型
     */
    public static Long parseTimestamp(String timestamp) {
        // Timestamp.valueOf needs the yyyy-[m]m-[d]d hh:mm:ss[.f...] form and throws
        // IllegalArgumentException on other input or null. getTime gives epoch milliseconds, read
        // in the local time zone.
        return Timestamp.valueOf(timestamp).getTime();
    }

    /**
     * 根据直播状态进行分发,分发到对应的回调
     */
    public static void dispatchLiveStatus(@Nullable LiveProgram liveProgram, LiveStatus liveStatus,
                                          final Action0 notStarted, final Action0 ended, final Action0 live) {
        // A null status, or a retCode other than "0", runs no callback at all.
        if (liveStatus == null) return;
        // retCode为0表示成功
        if (!"0".equals(liveStatus.getRetCode())) return;

        if (liveProgram != null) {
            // The program is updated before dispatch, so the callbacks see the new times and data.
            liveProgram.updateTimeAndData(liveStatus);
        }
        LiveTime liveTime = liveStatus.getLiveInfo().getLiveTime();
        long start = parseTimestamp(liveTime.getTimeStart());
        long end = parseTimestamp(liveTime.getTimeEnd());
        long current = parseTimestamp(liveTime.getTimeCurr());
        LogUtils.logInfo("LiveOverView", String.format("[@RoseVideoCover.code0]now: %s/start:%s/end:%s",
                current, start, end));
        // Both bounds are inclusive: with start 10:00:00 and end 12:00:00, a current time of
        // 12:00:00 counts as live, while 12:00:01 falls to the ended branch.
        if (current >= start && current <= end) {
            if (live != null) {
                live.call();
            }
        } else if (start > current) {
            if (notStarted != null) {
                notStarted.call();
            }
        } else {
            if (ended != null) {
                ended.call();
            }
        }
    }

    /**
     * 根据直播是否开始进行回调,不更新view上数据
     */
    public static void dispatchLiveStatusWithoutView(LiveStatus liveStatus, final Action0 notStarted, final Action0 ended, final Action0 live) {
        // Passing a null program skips the updateTimeAndData step.
        dispatchLiveStatus(null, liveStatus, notStarted, ended, live);
    }
}
