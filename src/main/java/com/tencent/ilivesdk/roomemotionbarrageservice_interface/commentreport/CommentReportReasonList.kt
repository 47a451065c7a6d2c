/*
 * Gson maps the JSON key report_reason onto this nullable list, so callers must handle a missing
 * list.
 */
package com.tencent.ilivesdk.roomemotionbarrageservice_interface.commentreport

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class CommentReportReasonList(@SerializedName("report_reason") var reportReason: ArrayList<String>?): Serializable {
}
