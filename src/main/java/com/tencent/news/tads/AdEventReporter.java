package com.tencent.news.tads;

import com.tencent.news.qnrouter.annotation.Api;

/**
 * Takes an event type, a url and a business id.
 */
@Api
public interface AdEventReporter {
    void reportEvent(String type, String url, String bizId);
}
