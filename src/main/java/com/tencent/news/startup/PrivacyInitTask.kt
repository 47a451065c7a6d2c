/*
 * An initializer registered as initTaskPrivacy that waits for a PrivacyApiHolder to be published
 * on RxBus. When one arrives, it sets up the device ID and passes it to SuidFetcher. It then
 * clears the push imeiImsiKey stub, requests remote and experiment config and resets WuWei
 * configs. When DeviceBrandUtil is not enabled, it also publishes a refresh request for the
 * news_news_top list.
 */
package com.tencent.news.startup

import android.content.Context
import com.tencent.news.config.ExpConfigHelper
import com.tencent.news.config.RemoteConfigHelper
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.framework.entry.Initializer2
import com.tencent.news.news.list.api.ListRefreshRequest
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.privacy.api.PrivacyApiHolder
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.platform.DeviceBrandUtil
import com.tencent.news.utilshelper.DeviceIdHelper
import com.tencent.news.push.bridge.stub.PushDeviceIdHelper
import com.tencent.news.config.wuwei.WuWeiConfigs

@Service(
    service = Initializer2::class,
    implName = "initTaskPrivacy",
    singleton = false
)
class PrivacyInitTask : Initializer2 {
    override fun init(context: Context) {
        // take(1) means only the first published holder triggers the work; later ones are ignored.
        RxBus.getDefault().toObservable(PrivacyApiHolder::class.java).take(1).subscribe { holder ->
            onPrivacyReady(this, holder)
        }
    }

    private fun clearPushStub() {
        PushDeviceIdHelper.imeiImsiKey = null
    }

    companion object {
        fun onPrivacyReady(task: PrivacyInitTask, holder: PrivacyApiHolder?) {
            // The device ID is initialised here because the next line reads it and hands it to
            // SuidFetcher.
            DeviceIdHelper.init(DeviceIdHelper.testBuild)
            SuidFetcher.getInstance().onAccountChanged(DeviceIdHelper.getDeviceId())
            task.clearPushStub()
            RemoteConfigHelper.getInstance().requestRemoteConfigThrottled()
            WuWeiConfigs.reset()
            ExpConfigHelper.getInstance().requestConfig()

            if (!DeviceBrandUtil.isEnabled()) {
                val preloadConfigService = Services.get(PreloadableFeature::class.java, "L5_push", null)

                preloadConfigService?.isPreloadEnabled()

                RxBus.getDefault().publish(
                    ListRefreshRequest("news_news_top", "", 9)
                )
            }
        }
    }
}
