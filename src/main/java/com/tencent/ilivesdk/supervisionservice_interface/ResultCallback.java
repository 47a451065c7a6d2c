package com.tencent.ilivesdk.supervisionservice_interface;

/**
 * Failure half of every supervision request's callback: the channel timed out or failed, the
 * server answered a nonzero code, or the reply did not parse (code -1).
 */
public interface ResultCallback {
    void onFailure(boolean isTimeout, int code, String msg);
}
