package com.tencent.ads.common.dataservice;

/**
 * A request of the data services, identified by its URL.
 */
public interface Request {

    String url();
}
