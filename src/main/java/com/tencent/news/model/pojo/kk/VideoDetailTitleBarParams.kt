/*
 * Mutable, Java-serializable holder of video detail title bar inputs, filled field by field after
 * the no-argument constructor.
 */
package com.tencent.news.model.pojo.kk

import java.io.Serializable

class VideoDetailTitleBarParams : Serializable {
    var detailItemModel: KkVideoDetailItemModel? = null

    var isAlbumExp = false

    /**
     * These strings start empty but still accept null.
     */
    var pageType: String? = ""
    var schemeFrom: String? = ""
    var articleId: String? = ""
    var channelId: String? = ""
    var landingPageType: String? = ""

    companion object {
        private const val serialVersionUID = -119L
    }
}
