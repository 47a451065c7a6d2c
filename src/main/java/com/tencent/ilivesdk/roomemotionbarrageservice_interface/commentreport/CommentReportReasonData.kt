/*
 * Serializable response wrapper carrying a status code, an optional message and an optional
 * reason-list payload.
 */
package com.tencent.ilivesdk.roomemotionbarrageservice_interface.commentreport

import java.io.Serializable

data class CommentReportReasonData(var code: Int,
                        var msg: String?,
                        var data: CommentReportReasonList?): Serializable {
}
