package com.lanvenex.tencent.volley;

/**
 * Retry policy with a fixed number of attempts and a timeout that grows by the backoff multiplier
 * on each retry.
 */
public class DefaultRetryPolicy implements RetryPolicy {
    /** The current timeout in milliseconds. */
    public int currentTimeoutMs;

    /** The current retry count. */
    public int currentRetryCount;

    /** The maximum number of attempts. */
    public final int maxNumRetries;

    /** The backoff multiplier for the policy. */
    public final float backoffMultiplier;

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.currentTimeoutMs = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    @Override
    public int getCurrentTimeout() {
        return currentTimeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        return currentRetryCount;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        currentRetryCount++;
        currentTimeoutMs += (int) (currentTimeoutMs * backoffMultiplier);
        if (!hasAttemptRemaining()) {
            throw error;
        }
    }

    @Override
    public boolean hasAttemptRemaining() {
        return currentRetryCount <= maxNumRetries;
    }
}
