package com.tencent.news.model.dsl

import com.tencent.news.data.model.ItemDto
import org.json.JSONObject
import java.io.Serializable

/**
 * A list entry described by a DSL template: the bundle and path of the template, and the entry's
 * data both as parsed ItemDto and as the raw json (for fields ItemDto does not map). Built by
 * DSLItemParser.
 */
class DSLItem : Serializable {
    var dsl_bundleId: String? = null
    var dsl_path: String? = null
    var dsl_data: ItemDto? = null

    @Transient
    var dsl_json: JSONObject? = null
}
