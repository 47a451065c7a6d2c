/*
 * Carries the creating thread's context lists to the thread that runs a task. The constructor
 * captures references to the current thread's extra and object lists, not copies, and run installs
 * them when it executes on a different thread before delegating; the running thread's context is
 * cleared afterward.
 */
package com.tencent.qqlive.modules.vb.context.impl;

import java.util.List;

public class TraceRunnable implements Runnable{

    public final long threadId;

    public final List<Object> capturedExtraList;

    public final List<Object> capturedObjectList;

    public final Runnable delegate;

    public TraceRunnable(Runnable runnable) {
        delegate = runnable;
        threadId = Thread.currentThread().getId();
        capturedExtraList = ThreadLocalContext.getExtraList();
        capturedObjectList = ThreadLocalContext.getObjectList();
    }


    @Override
    public void run() {
        try {
            // On another thread the captured extra list replaces that thread's extra list, while
            // the captured object list goes to pendingList rather than objectList.
            if (Thread.currentThread().getId() != threadId) {
                ThreadLocalContext.setExtraList(capturedExtraList);
                ThreadLocalContext.setPendingList(capturedObjectList);
            }
            if (delegate != null) {
                delegate.run();
            }
        } finally {
            // Removes the context even when run stays on the creating thread, so that thread's
            // lists are dropped too.
            ThreadLocalContext.clear();
        }
    }

    @Override
    public String toString() {
        return delegate != null ? delegate.toString() + "in TraceRunnable" : super.toString();
    }
}
