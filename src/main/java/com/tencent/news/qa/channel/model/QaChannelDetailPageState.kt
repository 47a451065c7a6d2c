/*
 * Mavericks state for the question channel detail page: rank id, fetched data, list items, list
 * and scroll state, and a quit flag.
 */
package com.tencent.news.qa.channel.model

import android.os.Bundle
import com.airbnb.mvrx.MavericksState
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.base.model.PageScrollState
import com.tencent.news.qa.model.QaChannelListDto

data class QaChannelDetailPageState(
    val rankId: String,
    val remoteData: QaChannelListDto? = null,
    val dataList: List<Item> = emptyList(),
    val listState: Int = 3,
    val needQuit: Boolean = false,
    val scrollState: PageScrollState = PageScrollState()
) : MavericksState {
    /**
     * An Item under "com.tencent.news.detail" with articleType "90088" gives "question_follow";
     * anything else, including a missing entry or a non-Item value, gives "question_all".
     */
    constructor(bundle: Bundle) : this(
        rankId = when ((bundle.getSerializable("com.tencent.news.detail") as? Item)?.articleType) {
            "90088" -> "question_follow"
            else -> "question_all"
        }
    )
}
