/*
 * Mutable holder for a template's id, version, URL, md5 and code.
 */
package com.tencent.ams.dynamicwidget.data

data class TemplateItem(
    var templateId: String? = null,
    var templateVersion: String? = null,
    var url: String? = null,
    var md5: String? = null,
    var code: Int? = 0
)
