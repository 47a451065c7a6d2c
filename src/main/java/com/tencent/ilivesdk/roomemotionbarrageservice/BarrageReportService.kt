/*
 * Fetches the list of barrage report reasons and submits barrage reports, each as a JSON POST to a
 * path under UrlConstants.readHostUrl. Replies are parsed with GsonProvider2 and handed to a
 * callback object. ReportReasonCallback stores the reasons into reportReasons before it calls
 * onSuccess, so that field holds server data only once onSuccess has run. ReportSubmitCallback
 * only checks the reply code.
 */
package com.tencent.ilivesdk.roomemotionbarrageservice

import com.tencent.ilivesdk.roomemotionbarrageservice_interface.commentreport.CommentReportParam
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.commentreport.CommentReportReasonData
import com.tencent.news.constants.UrlConstants
import com.tencent.news.gson.GsonProvider2
import com.tencent.okhttp3.MediaType
import com.tencent.okhttp3.RequestBody
import com.tencent.renews.network.base.command.TNRequest

/**
 * 弹幕举报业务。
 *
 */
class BarrageReportService {

    /**
     * 举报原因集合。
     */
    var reportReasons: ArrayList<String> = ArrayList()

    /**
     * 请求弹幕举报原因.
     *
     * @param onSuccess 请求成功
     * @param onFailure 请求失败
     */
    fun requestReportReasons(onSuccess: () -> Unit, onFailure: () -> Unit) {
        val url = UrlConstants.readHostUrl + "v1/live/barrage/report/reason"
        // The reply is parsed as CommentReportReasonData, and ReportReasonCallback copies its
        // reportReason list into this service.
        TNRequest.PostRequest<CommentReportReasonData>(url)
                .setBody(RequestBody.create(MediaType.parse("application/json"), ""))
                .responseOnMain(true)
                .jsonParser {
                    GsonProvider2.getGson().fromJson(it, CommentReportReasonData::class.java)
                }
                .response(ReportReasonCallback(onFailure, this, onSuccess))
                .submit()
    }

    /**
     * 提交弹幕举报请求.
     *
     * @param reportParam 举报参数
     * @param onSuccess 举报成功
     * @param onFailure 举报失败
     */
    fun submitReport(reportParam: CommentReportParam, onSuccess: () -> Unit, onFailure: () -> Unit) {
        val url = UrlConstants.readHostUrl + "v1/live/barrage/report"
        // The whole CommentReportParam is serialized to JSON as the body. The reply is read only
        // for its code, so the shared EmotionBarrageResponse type is reused here.
        TNRequest.PostRequest<EmotionBarrageResponse>(url)
                .setBody(RequestBody.create(MediaType.parse("application/json"), GsonProvider2.getGson().toJson(reportParam)))
                .responseOnMain(true)
                .jsonParser {
                    GsonProvider2.getGson().fromJson(it, EmotionBarrageResponse::class.java)
                }
                .response(ReportSubmitCallback(onFailure, onSuccess))
                .submit()
    }
}
