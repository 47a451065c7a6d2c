/*
 * Runs `Runnable`s on the Android main thread by posting them to a `Handler` bound to the main
 * `Looper`; `post` returns at once, and the runnable runs later on that thread.
 */
package com.tencent.qqlive.offlinedownloader.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class MainThreadPoster
{
    public Handler mainHandler;
    
    public MainThreadPoster() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38141, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // The handler is tied to the main looper, not the constructing thread's looper, so the
        // class can be constructed from any thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
    
    public void post(final Runnable runnable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38141, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, runnable);
            return;
        }
        this.mainHandler.post(runnable);
    }
}
