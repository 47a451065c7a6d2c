/*
 * Holds process-wide settings for the dynamic widget SDK in one singleton, each a plain mutable
 * var with a default value. Nothing here validates values or guards concurrent writes, so readers
 * see whatever was assigned last.
 */
package com.tencent.ams.dynamicwidget

import com.tencent.ams.dsdk.view.video.VideoLoader
import com.tencent.ams.mosaic.MosaicConfig

object AdSdkConfig {
    var sdkBaseUrl: Boolean = false

    var baseUrl: String? = null

    var templateUrl: String? = null

    var customTemplateId: String? = null

    /**
     * 加载超时时间
     */
    var timeoutMillis: Long = 1000

    /**
     * 当前App的appKey
     */
    var appKey: String? = null

    /**
     * 渲染SDK加载图片
     */
    var imageLoader: MosaicConfig.ImageLoader? = null

    /**
     * 渲染SDK加载视频
     */
    var videoLoader: VideoLoader? = null

    /**
     * 重试轮数，默认为7
     */
    var retryCount: Int? = 7

    var sdkVersion: String? = null

    /**
     * The WebView user agent of the host, sent with template list requests
     */
    var webviewUA: String? = null

    /**
     * Starts at 0f, while scaleFactor starts at 1f; no code here links the two values.
     */
    var scale = 0f

    var scaleFactor: Float = 1f

    var isMuteByDefault: Boolean = false

    var isAutoPlayEnabled: Boolean = false

    var isLazyLoadEnabled: Boolean = false

    var highlightColor: String = "#FF3377FF"

    var fallbackText: String? = null

    var isFallbackAppKey: Boolean = false

    var userAgent: String? = null

    var cookie: String? = null

    var maxCount: Int = 100

    /**
     * 默认开启
     */
    var isFeatureEnabled: Boolean = true

    /**
     * These host-supplied hooks all start as null and stay null until the host assigns them.
     */
    var configGetter: OutConfigGetter? = null

    var widgetSettings: ResultCallback? = null

    var configLoader: ConfigLoader? = null

    var isStrictMode: Boolean = false
}
