/*
 * Lazily created process-wide holder for a MsgScheduleRecorder bound to the main thread's Looper,
 * together with a started flag that this class itself never sets.
 */
package com.tencent.bugly.proguard;

import android.os.Looper;

import com.tencent.bugly.common.looper.MsgScheduleRecorder;

/**
 * 记录主线程消息调度
 */
public final class ScheduleRecorderHolder {
    private static volatile ScheduleRecorderHolder instance = null;
    private static Object lock = new Object();

    // 记录主线程消息调度
    public MsgScheduleRecorder scheduleRecorder = new MsgScheduleRecorder(Looper.getMainLooper());

    public boolean started = false;

    private ScheduleRecorderHolder() {
    }

    public static ScheduleRecorderHolder getInstance() {
        // Double-checked locking means only one holder, and so only one main-looper recorder, is
        // created.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ScheduleRecorderHolder();
                }
            }
        }
        return instance;
    }

}
