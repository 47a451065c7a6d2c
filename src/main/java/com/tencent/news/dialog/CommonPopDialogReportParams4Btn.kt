/*
 * Reporting settings for one dialog button; by default clicks are reported and exposure is not.
 */
package com.tencent.news.dialog

data class CommonPopDialogReportParams4Btn(
    val elementId: String,
    val enableExposure: Boolean = false,//是否需要曝光
    val enableClick: Boolean = true,//是否需要点击
    val elementParams: Map<String, Any>? = null
)
