/*
 * Single-method callback that hands one result of type T back to its caller.
 */
package com.tencent.cosupload.callback;

public interface ResultCallback<T> {
    void onResult(T result);
}
