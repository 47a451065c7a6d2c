package com.tencent.ams.dynamicwidget.data

/**
 * One ad order as the dynamic widget sees it: the ids that template loading and link reports
 * carry. Every field is nullable.
 */
class AdInfo {
    var aid: String? = null
    var templateId: String? = null
    var convViewId: String? = null
    var uxinfo: String? = null
    var linkEventTraceId: String? = null
}
