/*
 * Supplies a player parameter string. When logged in, it returns the full player info from
 * VideoSdkHelper; otherwise it returns only a vdevice_qimei36 entry read from BeaconReporter.
 */
package com.tencent.news.video.vinfo

import com.tencent.news.oauth.shareprefrence.VideoAuthPrefs
import com.tencent.news.qnplayer.data.StringProvider
import com.tencent.news.system.BeaconReporter
import com.tencent.news.video.utils.VideoSdkHelper

class QimeiParamProvider : StringProvider {
    override fun invoke(): String = when {
        VideoAuthPrefs.isLoggedIn() ->
            VideoSdkHelper.buildPlayerInfo(true)
        else ->
            ";vdevice_qimei36=${BeaconReporter.getInstance().qimei}"
    }
}
