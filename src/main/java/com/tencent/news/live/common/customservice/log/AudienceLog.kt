/*
 * Prefixes each tag with live_audience_ and hands the tag and message to the host log utility.
 */
package com.tencent.news.live.common.customservice.log

import com.tencent.news.live.common.hostUtils.HostLogUtils

object AudienceLog {

    @JvmStatic
    fun logAudience(tag: String?, msg: String?) {
        HostLogUtils.log("live_audience_$tag", msg)
    }

    @JvmStatic
    fun log(tag: String?, msg: String?) {
        logAudience(tag, msg)
    }
}
