package com.tencent.ads.common.dataservice;

/**
 * Receives the progress of one request of a DataService: its start, then either its finish or its
 * failure, each with the response.
 */
public interface RequestHandler<Q extends Request, S extends Response> {

    void onRequestStart(Q request);

    void onRequestFinish(Q request, S response);

    void onRequestFailed(Q request, S response);
}
