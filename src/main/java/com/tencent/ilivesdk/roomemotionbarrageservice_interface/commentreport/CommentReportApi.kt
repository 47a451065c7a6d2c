package com.tencent.ilivesdk.roomemotionbarrageservice_interface.commentreport

import com.tencent.falco.base.libapi.Component2
import java.util.ArrayList

/**
 * 举报功能
 */
interface CommentReportApi : Component2 {
    /**
     * 获取请求到的举报原因
     */
    fun getReportReasons(): ArrayList<String>

    /**
     * 举报弹幕
     * @param param 举报参数
     * @param onSuccess 举报成功后回调
     * @param onFailed 举报失败后回调
     */
    fun reportComment(param: CommentReportParam, onSuccess: () -> Unit, onFailed: () -> Unit)

    /**
     * 请求服务器，获取举报原因数据源
     * @param callback 请求回来后的回调
     */
    fun loadReportReasons(callback: () -> Unit)

    /**
     * @param callback 回调
     */
    fun clearReportReasons(callback: () -> Unit)
}
