/*
 * Contract for sending one tracking event identified by a key.
 */
package com.tencent.rmonitor.sla;

/**
 * 埋点上报接口
 */
public interface AttaReporter {

    void report(String attaKey, int success, int duration, long errCode);
}
