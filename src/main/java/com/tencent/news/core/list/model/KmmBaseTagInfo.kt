/*
 * Holds a tag's display fields as nullable strings defaulting to empty, plus a score defaulting to
 * 0. Exposure tracking uses the same aliased api functions as the feed item, given this tag.
 */
package com.tencent.news.core.list.model

import com.tencent.news.core.list.api.exposureKey as exposureKeyOf
import com.tencent.news.core.list.api.triggerOnce as triggerOnceFor

open class KmmBaseTagInfo : BaseFocusKmmModel() {
    var score: Float = 0f
    var id: String? = ""
    var type: String? = ""
    var image: String? = ""
    var pic: String? = ""
    var bg_image: String? = ""
    var tag_icon_url: String? = ""
    var description: String? = ""
    var name: String? = ""
    var tag_scene: String? = ""
    var tag_scene_name: String? = ""
    var timeDesc: String? = ""
    var sub_count: String? = ""
    var tagJoinCount: String? = ""
    var lastArticleId: String? = ""
    var intensify_type: String? = ""
    var intensify_show_type: String? = ""

    override fun getExposureKey(): String? = exposureKeyOf(this)

    /**
     * Hands the key and action on unchanged, together with this tag, to the api triggerOnce
     * function.
     */
    override fun triggerOnce(key: String, action: () -> Unit) {
        triggerOnceFor(this, key, action)
    }
}
