/*
 * Builds a request parameter string on each invoke, rechecking login state every time.
 */
package com.tencent.ilivesdk.newsavplayerbuilderservice

import com.tencent.news.oauth.shareprefrence.VideoAuthPrefs
import com.tencent.news.qnplayer.data.StringProvider
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.system.BeaconReporter
import com.tencent.news.video.utils.VideoKeyProvider

/**
 * 播放请求附加参数：登录态取视频 key，否则带上 qimei36
 */
class QimeiParamProvider : StringProvider {
    override fun invoke(): String? {
        if (VideoAuthPrefs.isLoggedIn()) {
            // A missing VideoKeyProvider service or null key yields an empty string, not null.
            return Services.get(VideoKeyProvider::class.java)?.getVideoKey(true) ?: ""
        } else {
                // Starts with a semicolon and embeds BeaconReporter's Qimei value.
                return  ";vdevice_qimei36=${BeaconReporter.getInstance().getQimei()}"
            }
    }

}
