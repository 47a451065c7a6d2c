/*
 * Mutable retry counter and flag shared by RetryProcessor's loop and the exception handlers that
 * receive the state.
 */
package com.tencent.renews.network.base.exception;

public class RetryState {

    public int retryCount;
    public boolean retryable;

}
