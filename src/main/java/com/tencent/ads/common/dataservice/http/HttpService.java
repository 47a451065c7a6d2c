package com.tencent.ads.common.dataservice.http;

import com.tencent.ads.common.dataservice.DataService;
import com.tencent.ads.common.dataservice.Request;
import com.tencent.ads.common.dataservice.RequestHandler;
import com.tencent.ads.common.dataservice.Response;

/**
 * Runs HttpRequests. The typed exec/abort take a handler of HTTP requests and responses; the
 * untyped ones of DataService take any request and cast it.
 */
public interface HttpService extends DataService<Request, Response> {

    void exec(HttpRequest request, RequestHandler<HttpRequest, HttpResponse> handler);

    void abort(HttpRequest request, RequestHandler<HttpRequest, HttpResponse> handler,
            boolean mayInterrupt);
}
