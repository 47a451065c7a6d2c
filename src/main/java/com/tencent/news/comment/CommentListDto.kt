/*
 * Holds one comment-list response: Gson fills each property from the JSON key in its
 * @SerializedName, every property except bnext is nullable so absent keys can be held, and
 * @Parcelize generates the Parcelable code so an instance can be put into a Bundle or Intent.
 */
package com.tencent.news.comment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.TNBaseModel
import com.tencent.news.model.pojo.topic.TopicItem
import kotlinx.parcelize.Parcelize

/**
 * 评论列表
 */
@Parcelize
public data class CommentListDto(
    @SerializedName( "bnext")
    public val bnext: Int,
    @SerializedName("comments")
    public val comments: Comments?,
    @SerializedName("sort")
    public val sort: List<Sort>?,
    @SerializedName("topic_list")
    public val topicList: List<TopicItem>?,
    @SerializedName("targetInfo")
    public val targetArticleInfo: TargetArticleInfo?,
    @SerializedName("top_news_list")
    public val topNewsList: List<Item>?,
    @SerializedName("comment_guide")
    public val commentGuide: Guide?,
    @SerializedName("transparam")
    public val transParam: String?,
    @SerializedName("config")
    public val config: Config?
) : TNBaseModel(), Parcelable {

    public companion object {
        /**
         * A const inside a companion object compiles to a static final field of CommentListDto,
         * which is where Java serialization looks for serialVersionUID.
         */
        private const val serialVersionUID: Long = 7644673860306534460L
    }
}
