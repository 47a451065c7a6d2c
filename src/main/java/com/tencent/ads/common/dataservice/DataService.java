package com.tencent.ads.common.dataservice;

/**
 * A service that answers requests: exec runs one and reports to its handler, abort stops a running
 * one (the flag lets a running call be interrupted; the handler hears nothing more of it), execSync
 * runs one on the calling thread and returns its response.
 */
public interface DataService<Q extends Request, S extends Response> {

    void exec(Q request, RequestHandler<Q, S> handler);

    void abort(Q request, RequestHandler<Q, S> handler, boolean mayInterrupt);

    Response execSync(Q request);
}
