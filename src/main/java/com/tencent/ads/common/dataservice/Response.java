package com.tencent.ads.common.dataservice;

/**
 * The answer to a Request: a result, or an error object when it failed.
 */
public interface Response {

    Object result();

    Object error();
}
