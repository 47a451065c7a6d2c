package com.tencent.news.tads;

import com.tencent.news.qnrouter.annotation.Api;

/**
 * Takes an event type, a url and a business id.
 */
@Api
public interface AdEventReporter {
    void reportEvent(String type, String url, String bizId);

    /** Reports how long an ad stayed in view: its retention url, when the view began and how long it lasted (ms). */
    void reportViewRetention(String retentionUrl, String startTime, String duration);
}
