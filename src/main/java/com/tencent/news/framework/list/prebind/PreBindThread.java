/*
 * Lazily creates one background HandlerThread and a Handler on its Looper, and keeps both in
 * static fields so every caller gets the same handler. When PatchRedirectCenter returns a
 * redirector, it supplies the result instead.
 */
package com.tencent.news.framework.list.prebind;

import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.perf.hook.ThreadEx;

/**
 * 预绑定线程
 */
public class PreBindThread {
    public static Handler handler;
    public static HandlerThread thread;

    public static Handler getHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25432, (short) 2);
        if (redirector != null) {
            return (Handler) redirector.redirect((short) 2);
        }
        // The thread is started before getLooper is called, because HandlerThread.getLooper
        // returns null for a thread that is not alive.
        if (thread == null) {
            thread = ThreadEx.newHandlerThread("VHPreBindThread");
            thread.start();
        }
        if (handler == null) {
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
