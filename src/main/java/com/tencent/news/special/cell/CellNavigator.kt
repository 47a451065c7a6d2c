/*
 * Opens the item's channel page with RouterFacade, passing the same insert content id under both
 * "insert_content_id" and "answer_id".
 */
package com.tencent.news.special.cell

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade

fun jumpToInsertContent(
    context: Context, item: Item?, articleId: String?, insertContentId: String? = ""
) {
    // A null item ends the call without navigating.
    item ?: return
    RouterFacade.requestForItemChannel(
        context, item, articleId
    ).withString("insert_content_id", insertContentId)
        .withString("answer_id", insertContentId).navigate()
}
