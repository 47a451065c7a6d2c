/*
 * Runs the live-audience set-up the first time it is asked to preload. It starts the app boot
 * tasks, registers one LiveAudienceService as both room service and SDK type provider, initializes
 * the live SDK, and then records that set-up is done. Later calls skip all of this.
 */
package com.tencent.news.audience

import com.tencent.news.appstart.AppStartService
import com.tencent.news.audience.service.LiveAudienceService
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.global.AppInfo2
import com.tencent.news.live.common.LiveSdkInitializer
import com.tencent.news.live.common.service.LiveRoomService
import com.tencent.news.live.common.service.SdkTypeProvider
import com.tencent.news.live.common.service.ServiceRegistry
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import java.util.concurrent.atomic.AtomicBoolean

@Service(implName = "L5_live_audience", singleton = true)
class AudienceFeature : PreloadableFeature {

    /**
     * Becomes true only after every set-up step has returned.
     */
    private val initialized = AtomicBoolean(false)

    // ILiveService asks this feature to preload() before entering a live room; the set-up runs there.
    override fun preload(): Boolean = isPreloadEnabled()

    override fun isPreloadEnabled(): Boolean {
        // Later calls return at once, so services are not registered again.
        if (initialized.get()) return true

        // 提前开始创建启动任务
        Services.get(AppStartService::class.java)?.initBootTasks()

        // 同一个实例同时注册为直播间服务和 SDK 类型提供者
        val service = LiveAudienceService()
        // The same object is registered under both keys, so a lookup by either type returns one
        // instance.
        ServiceRegistry.register(LiveRoomService::class.java, service)
        ServiceRegistry.register(SdkTypeProvider::class.java, service)

        // SDK initialization runs only after both registrations are in place.
        LiveSdkInitializer.initLiveSdk(AppInfo2.getApplication())
        // If any step above throws, the flag stays false and the next call repeats the whole
        // set-up.
        initialized.set(true)
        return true
    }

}
