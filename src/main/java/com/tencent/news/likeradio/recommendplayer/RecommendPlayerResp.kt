/*
 * Holds one page of recommended player results plus its paging fields.
 */
package com.tencent.news.likeradio.recommendplayer

import java.io.Serializable

class RecommendPlayerResp(
    val code: Int?,
    val msg: String?,
    val data: RecommendPlayerWrapper?,
    val has_next: Boolean?,
    val list_page_param: String?,
): Serializable
