/*
 * Shows a related live stream inside a news detail list. When the bound detail item carries live
 * info, the LiveRelateJumper service is fired once per news id. A RelateLiveViewHolder is then
 * created lazily on the container and bound with the info and the list key. lastItemId holds the
 * id of the last jump, and onListDestroy detaches the helper.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.live.LiveRelateJumper
import com.tencent.news.model.pojo.NewsDetailItem
import com.tencent.news.model.pojo.RelateLiveInfo
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.qnrouter.service.Services

class LiveRelateItem(context: Context) : NewsDetailListViewItem(context) {
    var liveHelper: RelateLiveViewHolder? = null

    override fun getLayoutId(): Int {
        return DetailLayoutIds.relateLiveLayout
    }

    override fun bindDetailItem(newsDetailItem: NewsDetailItem?) {
        super.bindDetailItem(newsDetailItem)
        if (newsDetailItem != null) {
            val liveInfo: RelateLiveInfo? = newsDetailItem.liveSubInfo
            if (liveInfo != null) {
                // The jump is skipped only when a non-empty lastItemId equals this item's id.
                // Rebinding the same news therefore does not jump again, while a null or empty
                // stored id always allows the jump.
                if (!(!lastItemId.isNullOrEmpty() && lastItemId == newsDetailItem.id)) {
                    Services.get(LiveRelateJumper::class.java)?.onRelateLiveClick(liveInfo)

                    // 同一条新闻只跳转一次，记住该新闻的id
                    lastItemId = newsDetailItem.id
                }
                // The helper is created on the first bind that has live info and is reused for
                // later binds.
                if (liveHelper == null) {
                    liveHelper = RelateLiveViewHolder(this.container)
                }
                // A null list key is passed on as an empty string.
                liveHelper?.bind(liveInfo, this.listKey ?: "")
            }
        }
    }

    override fun onListDestroy(recyclerView: RecyclerView?, listKey: String?) {
        super.onListDestroy(recyclerView, listKey)
        liveHelper?.onDetach()
    }

    var lastItemId: String? = null
}
