/*
 * Gson model for the publish reply. The shared code and message come from BaseRetModel, and the
 * nested VideoData carries the new article ID.
 */
package com.tencent.news.pkvideo

import com.tencent.news.videoupload.api.response.BaseRetModel
import java.io.Serializable

open class PubVideoModel : BaseRetModel() {
    private var data: VideoData? = null

    fun getData(): VideoData? {
        return data
    }

    fun setData(data: VideoData?) {
        this.data = data
    }

    class VideoData : Serializable {
        private var articleID: String? = null
        fun getArticleID(): String? {
            return articleID
        }

        fun setArticleID(articleID: String?) {
            this.articleID = articleID
        }

        /**
         * Starts as empty, so a VideoData built without an ID reads "" instead of null.
         */
        init {
            articleID = ""
        }
    }
}
