/*
 * Callback contract for request start, reply and failure, tagged with the network engine type
 * used.
 */
package com.tencent.ams.splash.http;

public interface TadHttpListener {

    @interface RequestType {
        // 系统网络引擎
        int SYSTEM = 0;
        int QUIC = 1;
    }

    void onStart();

    void onReceived(String response, @RequestType int type);

    void onFailed(@RequestType int type);
}
