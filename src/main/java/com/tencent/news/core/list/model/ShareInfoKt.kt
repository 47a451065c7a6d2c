/*
 * Chooses the share image and the share type from a ShareInfo2, both preferring a non-blank poster
 * image, then the head image.
 */
package com.tencent.news.core.list.model

// 分享图优先取海报图，海报图为空时退回头图
internal fun ShareInfo2.shareImageAndRatio(): Pair<String, String>? {
    // The ratio is taken together with its image, so the pair never mixes poster and head values.
    val (sharePic, ratio) = if (share_img_post.isNullOrBlank()) {
        share_head_img to share_head_img_aspect_ratio
    } else {
        share_img_post to share_img_post_aspect_ratio
    }
    // A blank head fallback gives null. Example: blank poster, head "a.jpg" with ratio 1.5 gives
    // ("a.jpg", "1.5").
    if (sharePic.isNullOrBlank()) return null
    return sharePic to ratio.toString()
}

// 按可用的分享图决定分享类型：海报图 > 头图 > 纯文字
internal fun ShareInfo2.resolveShareType(): String {
    return when {
        !share_img_post.isNullOrBlank() -> "design"
        !share_head_img.isNullOrBlank() -> "head"
        else -> "word"
    }
}
