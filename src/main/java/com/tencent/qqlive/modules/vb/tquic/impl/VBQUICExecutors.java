/*
 * Static holder that forwards runnables to an injected IVBQUICExecutors; setExecutorsImpl must run
 * before execute.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

/**
 * QUIC 所需线程池
 */
class VBQUICExecutors {
    private static IVBQUICExecutors sExecutorsImpl;

    public VBQUICExecutors() {
    }

    public static void setExecutorsImpl(IVBQUICExecutors executorsImpl) {
        sExecutorsImpl = executorsImpl;
    }

    public static void execute(Runnable runnable) {
        sExecutorsImpl.execute(runnable);
    }
}
