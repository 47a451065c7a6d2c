package com.tencent.ams.dynamicwidget

import com.tencent.ams.dynamicwidget.data.AdInfo

/**
 * 动态WidgetView事件监听器
 */
interface WidgetEventListener {
    /**
     * View创建开始
     * @param adPosId 广告位id
     * @param adInfo 广告信息
     * @param startTimeInMs 开始时间
     */
    fun onViewCreateStart(adPosId: String?, adInfo: AdInfo?, startTimeInMs: Long)

    /**
     * View创建成功
     * @param adPosId 广告位id
     * @param adInfo 广告信息
     */
    fun onViewCreateSuccess(adPosId: String?, adInfo: AdInfo?)

    /**
     * View创建失败
     * @param adPosId 广告位id
     * @param adInfo 广告信息
     * @param errorCode 错误码
     */
    fun onViewCreateFailed(adPosId: String?, adInfo: AdInfo?, errorCode: Int)

    /**
     * 引擎加载开始
     * @param adPosId 广告位id
     * @param adInfo 广告信息
     */
    fun onEngineLoadStart(adPosId: String?, adInfo: AdInfo?)

    /**
     * 引擎加载完成
     * @param adPosId 广告位id
     * @param adInfo 广告信息
     * @param costTimeInMs 耗时
     */
    fun onEngineLoadFinish(adPosId: String?, adInfo: AdInfo?, costTimeInMs: Long)

    /**
     * 引擎未准备好
     * @param adPosId 广告位id
     * @param adInfo 广告信息
     * @param costTimeInMs 耗时
     * @param state 引擎状态
     */
    fun onEngineNotReady(adPosId: String?, adInfo: AdInfo?, costTimeInMs: Long, state: Int)

    /**
     * View渲染完成
     * @param adPosId 广告位id
     * @param adInfo 广告信息
     */
    fun onViewRenderFinish(adPosId: String?, adInfo: AdInfo?)

    /**
     * View渲染超时
     * @param adPosId 广告位id
     * @param adInfo 广告信息
     */
    fun onViewRenderTimeout(adPosId: String?, adInfo: AdInfo?)

    // 视频从小屏幕切换到全屏
    fun onVideoSwitchToFullScreen()

    // 视频从全屏切换到小屏幕
    fun onVideoSwitchToSmallScreen()

    /**
     * View即将展示
     * @param adPosId 广告位id
     * @param adInfo 广告信息
     */
    fun onViewWillShow(adPosId: String?, adInfo: AdInfo?)

    /**
     * js runtime错误
     * @param adPosId 广告位id
     * @param adInfo 广告信息
     * @param message 错误信息
     */
    fun onJsRuntimeError(adPosId: String?, adInfo: AdInfo?, message: String?)

    /**
     * Invoked with the exposure area that JS sends through onOriginalExposure; 0 when none is
     * given.
     */
    fun onOriginalExposure(exposureArea: Int)
}
