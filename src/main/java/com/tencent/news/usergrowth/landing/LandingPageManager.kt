/*
 * Tracks a landing article id and channel, and uses them in two places. It clears the cached
 * start-from extras and channel ext info for a channel marked as a landing page. It also tags
 * outgoing requests with the landing article id.
 */
package com.tencent.news.usergrowth.landing

import android.text.TextUtils
import com.tencent.news.startup.utils.StartFromManager
import com.tencent.renews.network.base.command.TNRequestBuilder

object LandingPageManager {

    @JvmStatic
    var articleId: String? = ""

    @JvmStatic
    var channel: String = ""

    @JvmStatic
    fun updateLandingState(channel: String) {
        // Stops unless the channel's cached extras equal the landing marker and articleId differs
        // from the channel string; otherwise both cached entries for that channel are removed.
        if (!isChannelAsLandingPage(channel) || isCurrentArticle(channel)) {
            return
        }

        StartFromManager.removeExtras(channel)
        StartFromManager.removeChannelExtInfo(channel)
    }

    @JvmStatic
    fun appendLandingParams(builder: TNRequestBuilder<*>, articleId: String?) {
        // A null or empty id leaves the builder untouched, so neither landing parameter is sent.
        if (!TextUtils.isEmpty(articleId)) {
            builder.addUrlParams("landingPageArticleId", articleId)
            builder.addUrlParams("isInLandingPageStatus", "1")
        }
    }

    @JvmStatic
    fun isChannelAsLandingPage(channel: String): Boolean {
        return StartFromManager.getCachedExtras(channel) == "use_channel_as_landing_page"
    }

    @JvmStatic
    fun isCurrentArticle(id: String): Boolean {
        return articleId == id
    }
}
