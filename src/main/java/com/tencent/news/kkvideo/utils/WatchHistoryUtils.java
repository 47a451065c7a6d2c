/*
 * Records and reads how far a video was watched, by vid, as KkWatchRecord entries. saveProgress
 * derives a position from the player and saves it through the player's own WatchRecordStore, or
 * through the WatchRecordModel singleton when the player has none. saveWatchTime and
 * flushPendingRecords write straight to that singleton. getWatchTimeFrom reads a stored position
 * back, giving 0 when none is usable. getPlaybackPosition holds the position rules: the optional
 * clamp near the end, and the reset to 0 past the record duration.
 */
package com.tencent.news.kkvideo.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.player.WatchRecordModel;
import com.tencent.news.model.pojo.kk.KkWatchRecord;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.VideoPlayerHost;
import com.tencent.news.video.history.WatchRecordStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频观看进度记录工具
 */
public class WatchHistoryUtils {
    // 开关,默认关闭
    public static boolean enableEndClamp;
    /**
     * Vids whose saved progress should be reset to 0; the list stays null only when a redirector
     * takes over the static setup.
     */
    public static final List<String> pendingRecords;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18118, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
            pendingRecords = null;
        } else {
            pendingRecords = new ArrayList<String>();
        }
    }


    public static void flushPendingRecords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18118, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
            return;
        }
        if (!CollectionUtils.isEmpty(pendingRecords)) {
            for (int i = 0; i < pendingRecords.size(); ++i) {
                String vid = pendingRecords.get(i);
                if (!StringUtil.isEmpty(vid)) {
                    // Each non-empty vid is saved with time 0; the list is only read here, not
                    // cleared.
                    saveWatchTime(0, vid);
                }
            }
        }
    }

    public static long getPlaybackPosition(VideoPlayerHost playerView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18118, (short) 6);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 6, playerView);
        }
        long playPos = playerView.getCurrentPosition();

        // 距结尾不足五秒时，回退到结尾前五秒
        if (enableEndClamp) {
            // Example with the clamp on: duration 60000 ms and position 57000 ms leave 3000 ms,
            // which is at most 5000, so 55000 is kept; with 20000 ms left, the real position is
            // kept.
            boolean isVideoPlayEnd = playerView.getDuration() - playerView.getCurrentPosition() <= 5000;
            playPos = (isVideoPlayEnd ? playerView.getDuration() - 5000 : playerView.getCurrentPosition());
        }

        // 超过记录时长时记为0
        boolean isVideoRecordOverLap = playPos > playerView.getRecordDuration();
        playPos = isVideoRecordOverLap ? 0 : playPos;
        return playPos;
    }

    public static void saveProgress(boolean complete, VideoPlayerHost playerView, String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18118, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{Boolean.valueOf(complete), playerView, vid});
            return;
        }
        if (playerView != null && !TextUtils.isEmpty(vid)) {
            KkWatchRecord record = new KkWatchRecord();
            record.setVid(vid);

            // 完成播放 进度设置到0
            if (complete) {
                record.setStrTime(0L);
                record.isComplete = true;
            } else {
                int status = playerView.getPlayerStatus();
                // 以下状态不记录进度
                if (status == 3 || status == 2 || status == 7) {
                    return;
                }

                // 以下状态且进度为0时不记录
                if ((status == 6 || status == 5) && playerView.getCurrentPosition() == 0) {
                    return;
                }

                record.setStrTime(getPlaybackPosition(playerView));
            }

            try {
                // The player's own store wins; the shared WatchRecordModel is the fallback.
                WatchRecordStore behavior = playerView.getBehavior(WatchRecordStore.class);
                if (behavior == null) {
                    behavior = WatchRecordModel.getInstance();
                }
                behavior.saveWatchRecord(record);
            } catch (NoClassDefFoundError ignore) {
            }
        }
    }

    /**
     * 保存观看时间
     *
     * @param duration 播放的时间
     * @param vid      视频vid
     */
    public static void saveWatchTime(long duration, String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18118, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{Long.valueOf(duration), vid});
            return;
        }
        // An empty vid is ignored. Unlike saveProgress, this always writes to the WatchRecordModel
        // singleton, with no player store.
        if (TextUtils.isEmpty(vid)) return;
        KkWatchRecord record = new KkWatchRecord();
        record.setVid(vid);
        record.setStrTime(duration);

        try {
            WatchRecordModel.getInstance().saveRecord(record);
        } catch (NoClassDefFoundError ignore) {
        }
    }

    /**
     * @param vid 视频Id
     * @return 观看到的时间
     */
    public static long getWatchTime(String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18118, (short) 7);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 7, vid);
        }
        // Reads from the shared WatchRecordModel, since a null store falls back to it.
        return getWatchTimeFrom(vid, null);
    }

    public static long getWatchTimeFrom(String vid, @Nullable WatchRecordStore behavior) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18118, (short) 8);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 8, vid, behavior);
        }
        long duration = 0;
        if (!TextUtils.isEmpty(vid)) {
            KkWatchRecord kkWatchRecord = null;
            if (behavior == null) {
                behavior = WatchRecordModel.getInstance();
            }

            try {
                // A lookup that throws is logged and treated as no record, so the result is 0.
                kkWatchRecord = behavior.getWatchRecord(vid);
            } catch (Exception e) {
                SLog.logException(e);
            }

            // Only a positive stored time is returned; a missing record, an empty vid or a time of
            // 0 or less all give 0.
            if (kkWatchRecord != null && kkWatchRecord.strTime > 0) {
                duration = kkWatchRecord.getStrTime();
            }
        }
        return duration;
    }
}
