package com.tencent.bugly.common.looper;

import android.os.Looper;

/**
 * Records how the messages of one looper (the main one) are scheduled.
 */
public class MsgScheduleRecorder {

    public final Looper looper;

    public MsgScheduleRecorder(Looper looper) {
        this.looper = looper;
    }
}
