package com.tencent.news.core.list.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

/**
 * 分享信息：分享链接、标题、正文，头图与海报图（及其宽高比）。
 */
@Serializable
open class KmmShareInfo : ShareInfo2, IKmmKeep {
    override var read_count: Long = 0
    override var share_content: String = ""
    override var share_head_img: String? = null
    override var share_head_img_aspect_ratio: Float = 0f
    override var share_img_post: String? = null
    override var share_img_post_aspect_ratio: Float = 0f
    override var share_title: String = ""
    override var share_url: String = ""
    var share_img: String = ""
    var share_desc: String? = null
    var share_heat: Long? = null

    /** Whether the page may be shared at all; sharing is on unless the server turns it off. */
    var enable_share: Boolean = true

    override val shareImageAndRatio: Pair<String, String>?
        get() = shareImageAndRatio()

    override val shareType: String
        get() = resolveShareType()
}
