/*
 * Dialog contract annotated with @Api: each method shows a dialog for a column item or a news
 * detail and returns a Boolean result.
 */
package com.tencent.news.tag.api

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.annotation.Api

/**
 * 详情页上用弹框；
 */
@Api
interface TagDialogService {

    /**
     * isFeeds defaults to true only here; the news detail variant requires the caller to pass it.
     */
    fun showColumnDetailDialog(context: Context, item: Item, bubbleId: String?, isFeeds: Boolean = true): Boolean

    fun showNewsDetailDialog(context: Context, newsDetail: SimpleNewsDetail, bubbleId: String, isFeeds: Boolean): Boolean
}
