/*
 * Keeps named timers in one shared pool, each tracking both wall-clock and elapsed-since-boot
 * time, and writes the whole pool to shared preferences. A key is started once, may be paused and
 * resumed, and ends with stopAndGet, which removes it and returns its totals, or with discard,
 * which drops it without totals. Accumulated durations grow only at pause or stop, from the start
 * of the open period. Saving runs on the task dispatcher: every 30 seconds but at most once per
 * five seconds, and forced half a second after a stop.
 */
package com.tencent.news.report.staytime;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.text.DateUtils2;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 计时池，用于记录所有计时
 */
public class TimerPool {

    /**
     * Wall-clock and boot-elapsed values are kept side by side, so the boot fields stay correct if
     * the system clock is changed; it is Serializable because save encodes the whole map.
     */
    public static class TimeHolder implements Serializable {
        private static final long serialVersionUID = -9129423182757036894L;
        //计时基准时间
        public long begin;
        //终止时间（包括暂停时间）
        public long end;
        //当前周期开始时间（暂停清零）
        private long periodBegin;
        //累计计时时长
        public long duration;
        //计时基准时间
        public long beginBoot;
        //终止时间（包括暂停时间）
        public long endBoot;
        //当前周期开始时间（暂停清零）
        public long periodBeginBoot;
        //累计计时时长
        public long durationBoot;
        //状态：1 计时中，2 空闲
        public int state;
        //自定义tag
        public Serializable tag;

        /**
         * -1 marks a time not yet set and state 2 is idle, so a new holder measures nothing until
         * start fills it in.
         */
        public TimeHolder() {
            begin = -1;
            end = -1;
            periodBegin = -1;
            duration = 0;

            beginBoot = -1;
            endBoot = -1;
            periodBeginBoot = -1;
            durationBoot = 0;
            state = 2; // 空闲
        }

        @Override
        public String toString() {
            // Durations print in seconds and milliseconds, e.g. duration 12500 shows as 12(12500).
            if(AppUtil.isDebugMode()) {
                return String.format(Locale.CHINA, "TimeHolder{begin=%s(%d), beginBoot=%s(%d), " +
                                "duration=%d(%d), durationBoot=%d(%d), state=%s, tag = %s}",
                        DateUtils2.formatDateTime(begin), begin, DateUtils2.formatDateTime(beginBoot),
                        beginBoot, duration / 1000, duration, durationBoot / 1000, durationBoot,
                        state == 2 ? "IDLE" : "TIMING" ,tag);
            }
            return super.toString();
        }
    }

    public static volatile TimerPool instance;

    /**
     * Double-checked lazy creation; the volatile field lets other threads see the fully built
     * pool.
     */
    public static TimerPool getInstance() {
        if(instance == null) {
            synchronized (TimerPool.class) {
                if(instance == null) {
                    instance = new TimerPool();
                }
            }
        }
        return instance;
    }

    public Map<String, TimeHolder> holders;
    public long lastScheduleTime;
    public long lastSaveTime;

    public TimerPool() {
        // The map is wrapped for synchronized access because save encodes it from a dispatcher
        // task while timers keep changing.
        holders = Collections.synchronizedMap(new HashMap<String, TimeHolder>());
        lastScheduleTime = 0;
        lastSaveTime = 0;

        // The task re-posts itself after each run, so a throttled save is attempted every 30
        // seconds from then on.
        Runnable scheduleTask = new Runnable() {
            @Override
            public void run() {
                saveThrottled();
                TaskBridge.getDispatcher().postDelayed(this, 30000L);
            }
        };
        TaskBridge.getDispatcher().postDelayed(scheduleTask, 30000L);
    }

    public boolean contains(String key) {
        return holders.containsKey(key);
    }

    public boolean start(String key) {
        return startWithTag(key, null);
    }

    /**
     * Returns false for an empty key or one already in the pool, even if that timer is paused; the
     * key must be removed by stopAndGet or discard before it can start again. Both period starts
     * equal the begin time, so the first pause measures from start.
     */
    public boolean startWithTag(String key, Serializable tag) {
        if(TextUtils.isEmpty(key)) {
            log("#start [key can not be empty]");
            return false;
        }
        long now = System.currentTimeMillis();
        long nowBoot = SystemClock.elapsedRealtime();

        if (holders.containsKey(key)) {
            log("#start [key: %s is already timing]", key);
            return false;
        } else {
            TimeHolder holder = new TimeHolder();
            holders.put(key, holder);
            holder.duration = 0;
            holder.durationBoot = 0;
            holder.begin = now;
            holder.periodBegin = now;
            holder.beginBoot = nowBoot;
            holder.periodBeginBoot = nowBoot;
            holder.state = 1; // 计时中
            holder.tag = tag;
            log("#start %s = %s", key, holder);
            return true;
        }

    }

    public boolean pause(String key) {
        if(TextUtils.isEmpty(key)) {
            log("#pause [key can not be empty]");
            return false;
        }
        TimeHolder holder = holders.get(key);
        if(holder == null) {
            log("#pause [key: %s not exist]", key);
            return false;
        }
        if(holder.state != 1 || holder.periodBegin < 0) {
            return false;
        }
        long now = System.currentTimeMillis();
        long nowBoot = SystemClock.elapsedRealtime();
        // now is reused for the length of the open period; a negative span, such as after the
        // clock was set back, counts as zero.
        now = (now - holder.periodBegin < 0L) ? 0L : now - holder.periodBegin;
        nowBoot =(nowBoot - holder.periodBeginBoot < 0L) ? 0L : nowBoot - holder.periodBeginBoot;
        holder.duration = holder.duration + now;
        holder.durationBoot = holder.durationBoot + nowBoot;

        holder.periodBegin = -1;
        holder.periodBeginBoot = -1;
        holder.state = 2; // 空闲
        log("#pause %s = %s", key, holder);
        return true;
    }

    /**
     * Only an idle holder resumes; it opens a new period without touching the totals, so paused
     * time is left out.
     */
    public boolean resume(String key) {
        if(TextUtils.isEmpty(key)) {
            log("#pause [key can not be empty]");
            return false;
        }
        TimeHolder holder = holders.get(key);
        if(holder == null) {
            log("#pause [key: %s not exist]", key);
            return false;
        }
        if(holder.state != 2) {
            return false;
        }
        holder.periodBegin = System.currentTimeMillis();
        holder.periodBeginBoot = SystemClock.elapsedRealtime();
        holder.state = 1; // 计时中
        log("#resume %s = %s", key, holder);
        return true;
    }

    /**
     * Removes the key whether or not it exists and schedules a save. A running timer first has its
     * open period added, e.g. duration 4000 with the period begun 1500 ms ago gives 5500. Returns
     * null for an empty or unknown key.
     */
    public TimeHolder stopAndGet(String key) {
        if(TextUtils.isEmpty(key)) {
            return null;
        }

        TimeHolder holder = holders.remove(key);
        scheduleSaveAfterDataChanged();
        if(holder != null) {
            if(holder.state == 1 && holder.periodBegin > 0) {
                long now = System.currentTimeMillis() - holder.periodBegin;
                long nowBoot = SystemClock.elapsedRealtime() - holder.periodBeginBoot;
                now = now < 0 ? 0 : now;
                nowBoot = nowBoot < 0 ? 0 : nowBoot;
                holder.duration = holder.duration + now;
                holder.durationBoot = holder.durationBoot + nowBoot;
            }
            holder.end = System.currentTimeMillis();
            holder.endBoot = SystemClock.elapsedRealtime();
        }
        log("#stopAndGet %s = %s", key, holder);
        return holder;
    }

    /**
     * 数据发生更改后半秒保存
     */
    public final void scheduleSaveAfterDataChanged() {
        // At most one delayed save is posted per 500 ms window; stops inside the window rely on
        // the save already queued, which encodes the map when it runs.
        if(System.currentTimeMillis() - lastScheduleTime > 500L) {
            lastScheduleTime = System.currentTimeMillis();
            TaskBridge.getDispatcher().postDelayed(new Runnable() {
                @Override
                public void run() {
                    log("#saveAfterDataChanged");
                    save(true);
                }
            }, 500L);
        }
    }

    /**
     * Drops the timer without computing totals or scheduling a save; the removal is written by
     * whichever save runs next.
     */
    public void discard(String key) {
        holders.remove(key);
    }

    /**
     * 控制频次的写入本地存储
     */
    public void saveThrottled() {
        save(false);
    }

    /**
     * Unless forced, a write is skipped when the last one was under five seconds ago; the snapshot
     * is stored with the wall-clock and boot time at which it was written.
     */
    public void save(final boolean force) {
        TaskBridge.getDispatcher().execute(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                //非强制保存时，间隔不少于5秒才进行保存操作
                if(force || (now - lastSaveTime) >= 5000) {
                    lastSaveTime = now;
                    SharedPreferences sp = AppUtil.getSharedPreferences("sp_timer_pool",
                            Context.MODE_PRIVATE);
                    String poolBase64 = FileUtil2.encodeObject(holders);
                    sp.edit().putString("pool", poolBase64)
                            .putLong("time", System.currentTimeMillis())
                            .putLong("timeBoot", SystemClock.elapsedRealtime())
                            .apply();
                    log("#save[pool= %s, time = %d, timeBoot = %d]", holders,
                            System.currentTimeMillis(), SystemClock.elapsedRealtime());
                }
            }
        });

    }

    /**
     * This is a no-op, so every log call in the pool has no effect.
     */
    public static void log(final String msg, final Object... args) {
        // 当前版本不输出日志
    }

}
