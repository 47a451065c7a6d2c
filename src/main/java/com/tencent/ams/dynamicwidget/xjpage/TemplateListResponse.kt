/*
 * Reads the template_info.template_list array from the server's JSON reply into TemplateItem
 * objects. BaseTemplateManager then converts those objects into pool entries or deletion tasks.
 */
package com.tencent.ams.dynamicwidget.xjpage

import com.tencent.ams.dynamicwidget.data.TemplateItem
import com.tencent.ams.dynamicwidget.http.BaseResponse2
import org.json.JSONArray
import org.json.JSONObject

/** Mosaic 模板响应 */
class TemplateListResponse(json: String?) : BaseResponse2(json) {
    /**
     * Stays null when the reply has no template_info object or no template_list array. An empty
     * array gives an empty list instead.
     */
    var templateList: List<TemplateItem>? = null
        private set

    override fun fromJson(json: JSONObject?) {
        super.fromJson(json)
        val templateInfoObj: JSONObject? = json?.optJSONObject("template_info")
        val templateArray: JSONArray? = templateInfoObj?.optJSONArray("template_list")
        if (templateArray != null) {
            templateList = ArrayList<TemplateItem>()
            val len: Int = templateArray.length()
            for (i in 0..<len) {
                // Array elements that are not JSON objects come back null here and are skipped.
                val templateObj: JSONObject? = templateArray.optJSONObject(i)
                val template: TemplateItem? = this.parseTemplate(templateObj)
                if (template != null) {
                    (templateList as ArrayList<TemplateItem>).add(template)
                }
            }
        }
    }

    private fun parseTemplate(json: JSONObject?): TemplateItem? {
        if (json != null) {
            val item: TemplateItem = TemplateItem()
            // optString yields "" and optInt yields 0 for missing keys. As a result, an entry with
            // no code field counts as code 0 and is loaded rather than deleted.
            item.templateId = json.optString("template_id")
            item.templateVersion = json.optString("template_version")
            item.md5 = json.optString("mosaic_dsl_md5")
            item.url = json.optString("mosaic_dsl_url")
            item.code = json.optInt("code")
            return item
        }
        return null
    }

    override fun getTag(): String {
        return "TemplateResponse"
    }
}
