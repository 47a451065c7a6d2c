package com.tencent.news.model

import java.io.Serializable

/**
 * The cover shown when the article is shared to WeChat: a local path until uploaded, then its url.
 */
class WechatCover : Serializable {
    var url: String? = null
}
