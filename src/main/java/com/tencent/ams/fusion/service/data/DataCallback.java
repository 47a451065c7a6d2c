/*
 * Callback for one data request: onStart when it begins, then onSuccess or onError with the
 * request and its result.
 */
package com.tencent.ams.fusion.service.data;

public interface DataCallback<T extends DataRequest, R extends DataResult> {

    void onStart(T data);
    void onSuccess(T data, R result);
    void onError(T data, R result);
}
