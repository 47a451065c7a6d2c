/*
 * Holds reporting parameters for a common pop dialog: the dialog's element id and optional custom
 * params, plus separate optional parameters for each button.
 */
package com.tencent.news.dialog

data class CommonPopDialogReportParams(
    val elementId: String,//主Element Id
    val params: Map<String, Any>? = null,//元素id自定义公参
    val enableDtLogicParent: Boolean = false,
    val positiveParams: CommonPopDialogReportParams4Btn? = null,//主按钮点击上报参数
    val negativeParams: CommonPopDialogReportParams4Btn? = null,//次按钮点击上报参数
    val closeParams: CommonPopDialogReportParams4Btn? = null//关闭按钮上报参数
)
