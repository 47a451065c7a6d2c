/*
 * Resolves routes through the selector, passing allowFallback as the streaming flag and retryCount
 * as the timeout, then hands off to the next provider. A resolution failure surfaces as
 * UnknownHostException.
 */
package com.tencent.okhttp3.internal.connection.provider;

import com.tencent.okhttp3.internal.connection.RealConnection;

import java.io.IOException;

public class RetryConnectionProvider implements ConnectionProvider {
    public final boolean allowFallback;
    public final int retryCount;

    public RetryConnectionProvider(boolean allowFallback, int retryCount) {
        this.allowFallback = allowFallback;
        this.retryCount = retryCount;
    }

    @Override
    public RealConnection connect(ConnectionSelector selector) throws IOException {
        selector.selectRoute(allowFallback, retryCount);
        return selector.proceed();
    }
}
