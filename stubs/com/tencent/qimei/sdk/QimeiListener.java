package com.tencent.qimei.sdk;

/**
 * Stands in for the outside device-id SDK's callback that takes the id once it is known.
 */
public interface QimeiListener {
    void onQimeiDispatch(Qimei qimei);
}
