package com.tencent.rtcengine.core.utils.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * 回调线程工具：把任务交给指定 Handler；Handler 为空时丢弃。
 */
public class ThreadUtils {

    public static void post(Handler handler, Runnable runnable) {
        if (handler == null || runnable == null) {
            return;
        }
        handler.post(runnable);
    }

    /**
     * 已在该 Handler 的线程上时直接执行，否则投递。
     */
    public static void runOnHandler(Handler handler, Runnable runnable) {
        if (handler == null || runnable == null) {
            return;
        }
        if (Looper.myLooper() == handler.getLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
