/*
 * Starts a TransportResult's transport on its own thread: run calls task.transport.start with the
 * stored context unless a redirector takes the call.
 */
package com.tencent.turingfd.sdk.base;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class WorkerThread2 extends Thread {
    public final TransportResult task;
    public final Context appContext;

    /**
     * Fields are assigned before the redirector check, so they are set even when the constructor
     * is redirected. Callers must use start(), not run(), for the work to leave the calling
     * thread.
     */
    public WorkerThread2(TransportResult transportResult, Context context) {

        task = transportResult;
        appContext = context;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38424, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, transportResult, context);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38424, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        task.transport.start(appContext);
    }
}
