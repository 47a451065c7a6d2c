/*
 * Share data for a piece of content: read count, title, text, URL, and a poster and a head image,
 * each with an aspect ratio; the extensions in ShareInfoKt derive an image pair and a share type
 * from these fields.
 */
package com.tencent.news.core.list.model

interface ShareInfo2 {
    val read_count: Long
    val shareImageAndRatio: Pair<String, String>?
    val shareType: String
    val share_content: String
    val share_head_img: String?
    val share_head_img_aspect_ratio: Float
    val share_img_post: String?
    val share_img_post_aspect_ratio: Float
    val share_title: String
    val share_url: String
}
