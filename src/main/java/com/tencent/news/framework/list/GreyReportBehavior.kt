/*
 * Binds grey-release tags to each list item view through a GreyModeBinder from
 * ExposureServiceFactory. onCheckAndBindData stores the item and its title as channel, then tags
 * the view. onAttachedToWindow tags it again with the last stored values, and detaching
 * unregisters the binder. An item with greyMode 1 gets the fixed key "force". Other items get a
 * list of channel tags built from the item's contextInfo.
 */
package com.tencent.news.framework.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.behavior.ListBehaviorBase
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnchannel.api.ExposureServiceFactory
import com.tencent.news.qnchannel.api.GreyModeBinder
import com.tencent.news.qnrouter.service.Services

class GreyReportBehavior : ListBehaviorBase() {

    // 在 onCheckAndBindData 中赋值
    @JvmField
    var item: Item? = null
    @JvmField
    var channel: String? = null

    @JvmField
    var greyReporter: GreyModeBinder?

    init {
        // If the service or its factory is missing, greyReporter stays null and every later call
        // on it is skipped.
        val factory = Services.get(ExposureServiceFactory::class.java)
        greyReporter = factory?.create()
    }

    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Before any bind, item and channel are null, so this binds an empty tag list.
        reportGreyTags(holder.itemView)
    }

    override fun onCheckAndBindData(
        holder: RecyclerView.ViewHolder,
        listItemModel: ListItemHolder,
        dataPos: Int,
        callback: BaseRecyclerAdapter.OperatorCallback?
    ) {
        item = NewsListItem.getItemOf(listItemModel)
        channel = listItemModel.getTitle()
        reportGreyTags(holder.itemView)
    }

    override fun onDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        greyReporter?.unRegister()
    }

    fun reportGreyTags(view: View) {
        // Local copies let the nullable fields smart-cast.
        val item = item
        // A blank title becomes null, so both tag checks return false for it.
        val channel = channel.takeIf { !it.isNullOrBlank() }
        greyReporter?.setContextInfo(item?.contextInfo)

        if (isGreyMode(item)) {
            greyReporter?.bindKey("force", view)
        } else {
            // Example: channel "news", posInAllData 3, originPageType "timeline", cacheQueryType 2
            // gives ["grey_cnt_news", "grey_fs_news"]. When neither check passes, an empty list is
            // still bound.
            val tags = mutableListOf<String>()
            if (shouldTagPosition(item, channel)) {
                tags.add("grey_cnt_$channel")
            }

            if (shouldTagCacheQuery(item, channel)) {
                tags.add("grey_fs_$channel")
            }

            greyReporter?.bind(tags, view)
        }
    }

    fun isGreyMode(item: Item?): Boolean =
        item != null && item.greyMode == 1


    fun shouldTagPosition(item: Item?, channel: String?): Boolean {
        if (channel.isNullOrBlank()) return false

        // A missing contextInfo or posInAllData counts as 0 and fails this check.
        if ((item?.contextInfo?.posInAllData ?: 0) <= 0) return false

        return item?.contextInfo?.originPageType == "timeline"
    }

    fun shouldTagCacheQuery(item: Item?, channel: String?): Boolean {
        if (channel.isNullOrBlank()) return false
        val queryType = item?.contextInfo?.cacheQueryType
        val fromType = item?.contextInfo?.originPageType
        // Only cacheQueryType 0 or 2 from a "timeline" page qualifies; a null type fails.
        return fromType == "timeline" && (queryType == 2 || queryType == 0)
    }
}
