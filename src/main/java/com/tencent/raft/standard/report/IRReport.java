package com.tencent.raft.standard.report;

/**
 * The reporter a component of the framework sends its events through; the host hands in its own
 * implementation. Each call answers whether the event was sent.
 */
public interface IRReport {

    boolean report(BaseEvent event);

    boolean reportToBeacon(String eventCode, BaseEvent event);
}
