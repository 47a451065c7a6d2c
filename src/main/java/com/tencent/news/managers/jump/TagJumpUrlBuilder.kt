package com.tencent.news.managers.jump

/**
 * 拼接跳转到标签页的 qqnews 链接，
 * tagScene 为空白、insertContentId 为空时不写入对应字段
 */
fun buildTagJumpUrl(tagId: String, tagScene: String, insertContentId: String? = ""): String {
    // Only a non-blank tagScene adds a tag_scene field. For tagId "1" and a blank scene the result
    // so far is "tag_id":"1".
    val charIndex = "\"tag_id\":\"$tagId\"" + if (tagScene.isNullOrBlank()) "" else ",\"tag_scene\":\"$tagScene\""
    // A null or empty insertContentId adds nothing, so the default "" leaves only the tag fields.
    val charIndex2 = charIndex + if (insertContentId.isNullOrEmpty()) "" else ",\"insert_content_id\":\"$insertContentId\""
    // The joined fields are wrapped in braces to form the jumpinfo object.
    return "qqnews://article_9527?nm=NEWSJUMP_123&jumpinfo={$charIndex2}"
}

/**
 * The builder above under the name its callers give the class.
 */
object TagJumpUrlBuilder {

    @JvmStatic
    @JvmOverloads
    fun buildTagJumpUrl(tagId: String, tagScene: String, insertContentId: String? = ""): String =
        com.tencent.news.managers.jump.buildTagJumpUrl(tagId, tagScene, insertContentId)
}
