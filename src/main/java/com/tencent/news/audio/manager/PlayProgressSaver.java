/*
 * Records playback position and percentage in the static progressMap, keyed by currentKey plus a
 * "_pos" or "_per" suffix. The map is shared by all instances and can be read through the static
 * getters. saveRunnable runs on the main looper and reposts itself every 500 ms while the player
 * is playing. Each pass reads the position on the calling thread and hands the write to
 * RunnableThreadPool. Call setKey before saving, because an empty key skips the save.
 */
package com.tencent.news.audio.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.threadpool.RunnableThreadPool;
import com.tencent.news.utils.text.StringUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * 在内存中缓存播放进度, 支持取进度百分比
 */
public class PlayProgressSaver {
    public static final Map<String, Long> progressMap = new ConcurrentHashMap<>();
    public Object lock = new Object();
    public String currentKey;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The runnable reschedules itself before saving, and once the player stops it removes its own
     * pending posts, which ends the loop.
     */
    public Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                handler.postDelayed(saveRunnable, saveIntervalMs());
                saveProgress();
            } else {
                handler.removeCallbacks(saveRunnable);
            }
        }
    };

    public void resetProgress() {
        saveProgressFor(currentKey, 0);
    }

    public boolean isPlaying() {
        return AudioPlayerManager.getInstance().isPlaying();
    }

    public final int saveIntervalMs() {
        return 500;
    }

    /**
     * The player's progress is treated as seconds and converted to milliseconds.
     */
    public long getIntervalMillis() {
        return TimeUnit.SECONDS.toMillis(AudioPlayerManager.getInstance().getProgress());
    }

    public void stop() {
        // Pending posts are cleared first so that the direct run below does not stack a second
        // loop on top of an existing one.
        handler.removeCallbacks(saveRunnable);
        // 需要手动执行一次.
        saveRunnable.run();
    }
    
    public final void saveProgress() {
        // The key and position are captured before the task is queued, so a setKey or a position
        // change that happens after this call cannot affect the write.
        final String key = currentKey;
        final long progressMillis = getIntervalMillis();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        RunnableThreadPool.getInstance().execute(new NamedPriorityTask("save-play-progress") {
            @Override
            public void run() {
                saveProgressFor(key, progressMillis);
            }
        });
    }

    public void saveProgressFor(String key, long intervalMillis) {
        // Locking keeps the "_pos" and "_per" entries written as a pair when pool tasks overlap.
        // With a duration of zero or less, the percentage stays 0 to avoid dividing by zero.
        synchronized (lock) {
            long duration = TimeUnit.SECONDS.toMillis(AudioPlayerManager.getInstance().getDuration());
            long per = 0;
            if (duration > 0) {
                // The duration is read at write time, again as seconds converted to milliseconds.
                // For example, 30000 ms into a 120 s track gives 100*30000/120000 = 25.
                per = 100L * intervalMillis / duration;
            }
            putCached(key + "_pos", intervalMillis);
            putCached(key + "_per", per);
        }
    }

    public void setKey(String key) {
        currentKey = key;
    }

    public static void putCached(String key, long value) {
        progressMap.put(key, value);
    }

    /**
     * Returns defVal when the key has never been written, so unknown items read as position 0 and
     * 0 percent.
     */
    public static long getSavedLong(String key, long defVal) {
        Long val = progressMap.get(key);
        return val != null ? val : defVal;
    }

    public static long getSavedPosition(String key) {
        if (StringUtil.isEmpty(key)) {
            return 0;
        }
        long savedProgress = getSavedLong(key + "_pos", 0);
        return savedProgress;
    }

    public static long getSavedPercent(String key) {
        if (StringUtil.isEmpty(key)) {
            return 0;
        }
        long savedPercent = getSavedLong(key + "_per", 0);
        return savedPercent;
    }
}
