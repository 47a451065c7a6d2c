package com.tencent.ads.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Limits pre-roll ads on free videos in feeds: no ad for the first videos requested on a feed page
 * (AdConfig.getFeedsNoAdLimit), and no ad again within the feed ad interval (seconds,
 * AdConfig.getFeedsAdInterVal) after one was played.
 */
public final class VideoAdInFeedsController {

    public static final VideoAdInFeedsController INSTANCE = new VideoAdInFeedsController();

    private final Map<String, Integer> requestCounts = new HashMap<>();
    private long lastPlayTime;

    private VideoAdInFeedsController() {
    }

    private static String key(String channelId, String pageInfo) {
        return channelId + "|" + pageInfo;
    }

    /** Counts one more video request on the page when record is set. */
    public synchronized void recordRequestQuantity(String channelId, String pageInfo, boolean record) {
        if (!record) {
            return;
        }
        String key = key(channelId, pageInfo);
        Integer count = requestCounts.get(key);
        requestCounts.put(key, count == null ? 1 : count + 1);
    }

    /** Whether the page has not yet had more video requests than the no-ad limit. */
    public synchronized boolean reachNoAdLimit(String channelId, String pageInfo) {
        Integer count = requestCounts.get(key(channelId, pageInfo));
        return (count == null ? 0 : count) <= AdConfig.getInstance().getFeedsNoAdLimit();
    }

    /** Whether the last feed ad was played less than the feed ad interval ago. */
    public synchronized boolean reachTimeLimit() {
        return lastPlayTime > 0 && System.currentTimeMillis() - lastPlayTime
                < AdConfig.getInstance().getFeedsAdInterVal() * 1000L;
    }

    public synchronized void recordPlay() {
        lastPlayTime = System.currentTimeMillis();
    }
}
