package com.tencent.news.rank.api;

/**
 * Dynamically get some value by rank number
 */
public interface RankValueSource<R>
{
    /**
     * Called again on every rank change or rule swap, so it should give the same result for the
     * same rank.
     */
    R resolve(int rank);
}
