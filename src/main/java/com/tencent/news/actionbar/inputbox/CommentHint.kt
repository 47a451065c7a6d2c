package com.tencent.news.actionbar.inputbox

import java.io.Serializable

/**
 * @param	channel_id	频道id，为空或为"all"时不限频道（仅 article_id不为空默认全局生效）
 */
data class CommentHint(
    val article_id: String,
    val channel_id: String,
    val empty_hint: String,
    val hint: String,
) : Serializable
