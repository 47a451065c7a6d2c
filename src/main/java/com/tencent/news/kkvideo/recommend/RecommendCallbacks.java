/*
 * Declares a release hook plus two nested callback types, a readiness check and a filter that both
 * accepts and rejects RecommendParam values.
 */
package com.tencent.news.kkvideo.recommend;

public interface RecommendCallbacks {
    public interface ReadyCheck {
        boolean isReady();
    }

    public interface RecommendFilter {
        boolean accept(RecommendParam recommendParam);

        boolean reject(RecommendParam recommendParam);
    }

    void release();
}
