/*
 * Receives either one typed reply, with a flag telling whether it came from cache, or one error.
 */
package com.lanvenex.projection.wan.https;

import com.tencent.qqlive.core.RespErrorData;

public interface HttpCallback<T> {

    void onSuccess(T result, boolean fromCache);

    void onError(RespErrorData error);
}
