package com.tencent.qqlive.module.videoreport;

/**
 * Told when the report session changes (registered through VideoReport.registerSessionChangeListener).
 */
public interface ISessionChangeListener {

    void changeSession(SessionChangeReason reason);
}
