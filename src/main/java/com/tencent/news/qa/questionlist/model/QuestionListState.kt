/*
 * Mavericks state for a question list screen: paging position, a related-article summary, loaded
 * items, a list status code and a channel.
 */
package com.tencent.news.qa.questionlist.model

import android.os.Bundle
import android.os.Parcelable
import com.airbnb.mvrx.MavericksState
import com.tencent.news.model.pojo.Item

data class QuestionListState(
    val hasMore: Boolean = false,
    val cursor: String = "",
    val relateArticle: RelateArticle = RelateArticle(),
    val dataList: List<Item> = emptyList(),
    val listState: Int = 3,
    val channel: String = ""
) : MavericksState {

    /**
     * Only the related article and channel come from the bundle; every other field keeps its
     * default.
     */
    constructor(bundle: Bundle) : this(
        hasMore = false,
        cursor = "",
        relateArticle = (bundle.getParcelable<Parcelable>("com.tencent.news.detail") as? Item)?.let {
            RelateArticle(
                it.id,
                it.title,
                it.qaInfo.questionNum,
                it.qaInfo.answer_num
            )
        } ?: RelateArticle(),
        dataList = emptyList(),
        listState = 3,
        channel = bundle.getString("com.tencent_news_detail_chlid", "")
    )
}
