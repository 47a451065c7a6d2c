/*
 * Each identifier is fetched by delegation on every call: the guid is the push identity and
 * qimei36 comes from the beacon reporter instance, with nothing cached here.
 */
package com.tencent.news.video.list.longvideo.auth

import com.tencent.news.push.PushIdentity
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.system.BeaconReporter
import com.tencent.paysdk.api.IDeviceInfo

/**
 * Device identifiers for the pay/auth SDK, registered as its IDeviceInfo service.
 */
@Service
class LongVideoAuthInfoProvider : IDeviceInfo {
    override fun getGuid(): String {
        return PushIdentity.getPushIdentity()
    }

    override fun getOmgId(): String {
        return ""
    }

    override fun getQimei36(): String {
        return BeaconReporter.getInstance().getQimei()
    }
}
