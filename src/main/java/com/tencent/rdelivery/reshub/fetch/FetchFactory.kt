package com.tencent.rdelivery.reshub.fetch

import com.tencent.rdelivery.FetchTask
import com.tencent.rdelivery.RDeliverySetting
import com.tencent.rdelivery.RDelivery
import com.tencent.rdelivery.dependency.AbsLog
import com.tencent.rdelivery.dependencyimpl.MmkvStorage
import com.tencent.rdelivery.dependencyimpl.c_2
import com.tencent.rdelivery.listener.RDeliveryListener
import com.tencent.rdelivery.reshub.ResHubLogger
import com.tencent.rdelivery.reshub.core.AppInfo2
import com.tencent.rdelivery.reshub.core.ResHubFactory

/**
 * Makes the remote config client that pulls the resource configs of a hub client.
 */
class FetchFactory {

    fun createFetchTask(appInfo: AppInfo2, listener: RDeliveryListener?): FetchTask? {
        val context = ResHubFactory.context
        val params = ResHubFactory.params
        val device = ResHubFactory.configProvider
        val setting = RDeliverySetting.Builder()
            .setAppId(appInfo.appId)
            .setAppKey(appInfo.appKey)
            .setUserId(params.developerId)
            .setDevId(params.developerId)
            .setModel(device.getModelName())
            .setManufacturer(device.getBrand())
            .setOsVersion(device.getSdkVersion().toString())
            .setUpdateStrategy(params.updateStrategy)
            .setUpdateIntervalSeconds((ResHubFactory.updateIntervalMillis / 1000).toInt())
            .setPackageName(context.packageName)
            .setDebugMode(params.isDebug)
            .setChannel(params.channel)
            .setCustomParams(params.params)
            .build()
        val dependencies = com.tencent.rdelivery.RDeliveryDependencies(
            c_2(context),
            MmkvStorage.Factory(),
            com.tencent.rdelivery.dependencyimpl.DefaultTask(),
            object : AbsLog() {
                override fun log(tag: String, level: Level, content: String) {
                    log(tag, level, content, null)
                }

                override fun log(tag: String, level: Level, content: String, throwable: Throwable?) {
                    if (level == Level.ERROR) ResHubLogger.e(tag, content, throwable) else ResHubLogger.i(tag, content)
                }
            }
        )
        val fetchTask = RDelivery.CREATOR.create(context, setting, dependencies, null)
        if (listener != null) {
            fetchTask.requestFullRemoteData(listener)
        }
        return fetchTask
    }

    companion object {
        val instance = FetchFactory()
    }
}
