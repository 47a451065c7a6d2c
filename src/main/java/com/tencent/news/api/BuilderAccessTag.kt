/*
 * Extension functions that attach ad-feed request parameters to a RequestBehavior and store them
 * as an extra tag, which getAdFeeds reads back under the same key.
 */
package com.tencent.news.api

import com.tencent.news.api.RequestParamHelper.addAdReqData
import com.tencent.news.api.RequestParamHelper.addFeedbackParamsIfNeeded
import com.tencent.news.core.tads.feeds.AdCgiParams
import com.tencent.renews.network.base.command.RequestBehavior

fun RequestBehavior?.attachAdFeeds(position: Int, adFeeds: AdCgiParams?) {
    // A null request or null adFeeds returns before anything is written, so no rtAd flag is added
    // either.
    if (this == null)
        return;

    if (adFeeds == null) {
        return;
    }
    this.setAdFeeds(adFeeds);
    this.addUrlParams("rtAd", "1");
    addAdReqData(this, adFeeds.adReqData);
    addFeedbackParamsIfNeeded(adFeeds, position, this);
}

fun RequestBehavior?.getAdFeeds(): AdCgiParams? {
    return this?.getExtraTag("key_ad_feeds_request", null) as? AdCgiParams
}

fun RequestBehavior?.setAdFeeds(adFeeds: AdCgiParams?) {
    this?.setExtraTag("key_ad_feeds_request", adFeeds)
}
