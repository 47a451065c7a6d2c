package com.tencent.ams.dynamicwidget

import com.tencent.ams.dsdk.core.mosaic.DKMosaicEngine

/**
 * 引擎回调接口
 */
interface MosaicEngineCallback {
    /**
     * 引擎创建成功
     * @param engine 创建好的引擎
     */
    fun onEngineCreated(engine: DKMosaicEngine)

    /**
     * 引擎创建失败
     * @param error 错误码
     * @param msg 错误信息
     */
    fun onEngineError(error: Int, msg: String?)
}
