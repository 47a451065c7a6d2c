package com.tencent.qqlive.modules.vb.tquic.impl;

/**
 * Runs the QUIC module's background work; the app hands one in at init (VBQUICExecutors keeps it).
 */
public interface IVBQUICExecutors {

    void execute(Runnable task);
}
