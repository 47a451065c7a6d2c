package com.tencent.ads.provider;

/**
 * The host's own channel for ad requests (the jce path): it sends the query and headers of a
 * request and reports to the handler under the id it gave the load.
 */
public interface AdLoadProvider {

    void loadAsync(String requestId, String params, String headers, AdLoadHandler handler);

    interface AdLoadHandler {

        void onRequestStart(int jceRequestId);

        void onRequestFinish(int jceRequestId, String resp, String cookies);

        void onRequestFailed(int jceRequestId, String errString);
    }
}
