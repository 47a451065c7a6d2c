/*
 * Serializable holder for one season's id, name, vertical and horizontal posters, category and
 * episode items, with every field nullable and defaulting to null.
 */
package com.tencent.news.kkvideo.detail.longvideo.pojo

import java.io.Serializable

data class SeasonData(
        var seasonId: String? = null,
        var seasonName: String? = null,
        var seasonPosterVT: String? = null,
        var seasonPosterHZ: String? = null,
        var category: String? = null,
        var episodeList: List<ArticleModuleItem>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = -4842473220018143100L
    }
}
