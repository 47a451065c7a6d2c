/*
 * Single yes-or-no check that callers can consult before collecting data.
 */
package com.tencent.qmethod.pandoraex.api;

/**
 * 隐私采集门禁回调。
 */
public interface CollectGate {

    boolean isAllowed();
}
