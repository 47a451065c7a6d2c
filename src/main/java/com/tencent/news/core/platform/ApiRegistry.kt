/*
 * Holds one nullable instance of each of eleven platform service interfaces, assigned through the
 * set methods and read back through either of two getter families. Each private field is exposed
 * twice: once by a getter named after the field and once by a getter named after the interface
 * type, and both read the same field. Every slot starts null and stays null until its setter runs;
 * passing null clears it again.
 */
package com.tencent.news.core.platform

import com.tencent.news.core.platform.api.AppNetwork
import com.tencent.news.core.platform.api.AppReporter
import com.tencent.news.core.platform.api.AppStatus
import com.tencent.news.core.platform.api.AppStorage
import com.tencent.news.core.platform.api.ConfigSource
import com.tencent.news.core.platform.api.EventBus
import com.tencent.news.core.platform.api.FeedFilter
import com.tencent.news.core.platform.api.AppLogger
import com.tencent.news.core.platform.api.TaskRunner
import com.tencent.news.core.platform.api.TraceSink
import com.tencent.news.core.platform.api.UrlRewriter

object ApiRegistry {
    /**
     * Field names do not follow the stored types: networkApi is the AppStorage, shareApi the
     * AppNetwork, navigationApi the AppReporter, trackingApi the TraceSink, settingsApi the
     * EventBus, userApi the TaskRunner, accountApi the AppStatus, storageApi the FeedFilter,
     * imageApi the AppLogger and deviceApi the UrlRewriter.
     */
    private var configApi: ConfigSource? = null
    private var networkApi: AppStorage? = null
    private var shareApi: AppNetwork? = null
    private var navigationApi: AppReporter? = null
    private var trackingApi: TraceSink? = null
    private var settingsApi: EventBus? = null
    private var userApi: TaskRunner? = null
    private var accountApi: AppStatus? = null
    private var storageApi: FeedFilter? = null
    private var imageApi: AppLogger? = null
    private var deviceApi: UrlRewriter? = null

    fun getImageApi() = imageApi

    fun getConfigApi() = configApi

    fun getDeviceApi() = deviceApi

    fun getNavigationApi() = navigationApi

    fun getAccountApi() = accountApi

    fun getNetworkApi() = networkApi

    fun getSettingsApi() = settingsApi

    fun getStorageApi() = storageApi

    fun getShareApi() = shareApi

    fun getTrackingApi() = trackingApi

    fun getUserApi() = userApi

    fun setImageApi(api: AppLogger?) {
        this.imageApi = api
    }

    fun setConfigApi(api: ConfigSource?) {
        this.configApi = api
    }

    fun setDeviceApi(api: UrlRewriter?) {
        this.deviceApi = api
    }

    fun setNavigationApi(api: AppReporter?) {
        this.navigationApi = api
    }

    fun setAccountApi(api: AppStatus?) {
        this.accountApi = api
    }

    fun setNetworkApi(api: AppStorage?) {
        this.networkApi = api
    }

    fun setSettingsApi(api: EventBus?) {
        this.settingsApi = api
    }

    fun setStorageApi(api: FeedFilter?) {
        this.storageApi = api
    }

    fun setShareApi(api: AppNetwork?) {
        this.shareApi = api
    }

    fun setTrackingApi(api: TraceSink?) {
        this.trackingApi = api
    }

    fun setUserApi(api: TaskRunner?) {
        this.userApi = api
    }

    /**
     * The platform side reads the registry through instance, by the type of each service.
     */
    val instance: ApiRegistry
        get() = this

    /**
     * Type-named getters; getAppReport returns navigationApi, the same value getNavigationApi
     * returns, and likewise for every other pair.
     */
    fun getConfigSource() = configApi

    fun getAppStorage() = networkApi

    fun getAppNetwork() = shareApi

    fun getAppReport() = navigationApi

    fun getTraceSink() = trackingApi

    fun getEventBus() = settingsApi

    fun getTaskRunner() = userApi

    fun getAppStatus() = accountApi

    fun getFeedFilter() = storageApi

    fun getAppLogger() = imageApi

    fun getUrlRewriter() = deviceApi
}
