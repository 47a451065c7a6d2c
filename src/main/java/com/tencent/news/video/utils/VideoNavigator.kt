package com.tencent.news.video.utils

import android.content.Context
import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.model.pojo.VideoReportInfo
import com.tencent.news.qnrouter.annotation.Api

/**
 * 打开视频的对外接口。
 */
@Api
interface VideoNavigator {
    /**
     * 打开结果回调
     */
    interface OpenCallback {
        /**
         * Exactly one of these is expected per open call.
         */
        fun onSuccess()
        fun onFailure()
    }

    /**
     * 是否可以打开该视频
     * @param params      视频实体
     * @param reportInfo  视频上报信息
     * @return            是否可被处理
     */
    fun canOpen(params: VideoParams?, reportInfo: VideoReportInfo?): Boolean

    /**
     * 打开视频
     * @param context     上下文
     * @param params      视频实体
     * @param callback    打开结果回调
     */
    fun open(context: Context?, params: VideoParams?, callback: OpenCallback?)
}
