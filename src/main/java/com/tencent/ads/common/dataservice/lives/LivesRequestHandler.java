package com.tencent.ads.common.dataservice.lives;

import com.tencent.ads.common.dataservice.Request;
import com.tencent.ads.common.dataservice.RequestHandler;
import com.tencent.ads.common.dataservice.Response;

/**
 * A handler of lives requests: the untyped callbacks hand on to the typed ones.
 */
public interface LivesRequestHandler extends RequestHandler<Request, Response> {

    void onRequestStart(LivesRequest request);

    void onRequestFinish(LivesRequest request, LivesResponse response);

    void onRequestFailed(LivesRequest request, LivesResponse response);

    @Override
    default void onRequestStart(Request request) {
        onRequestStart((LivesRequest) request);
    }

    @Override
    default void onRequestFinish(Request request, Response response) {
        onRequestFinish((LivesRequest) request, (LivesResponse) response);
    }

    @Override
    default void onRequestFailed(Request request, Response response) {
        onRequestFailed((LivesRequest) request, (LivesResponse) response);
    }
}
