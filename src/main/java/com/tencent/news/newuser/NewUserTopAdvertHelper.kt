/*
 * Decides whether to dismiss the new-user guide while the hot channel list is exposed.
 * handleTopChannelExpose filters by channel, adapter type and experiment flag. It then asks
 * findLastNonAdvertItem for the lowest fully visible non-advert item and measures that item's
 * position among the list's non-advert items.
 */
package com.tencent.news.newuser

import com.tencent.news.framework.list.NewsListView
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.CanInterceptListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.remotevalue.ClientExpHelper

object NewUserTopAdvertHelper {

    /**
     * Read once, when the object is first used. It is true only when the user is in neither guide
     * experiment, and then every exposure callback returns early.
     */
    private val enabled = !ClientExpHelper.isNewUserGuideTypeTwo() && !ClientExpHelper.isNewUserGuideTypeOne()

    /**
     * 处理热点tab的曝光回调
     */
    fun handleTopChannelExpose(
        channelId: String, ex: RecyclerViewEx, q1: BaseRecyclerAdapter<out CanInterceptListener?, ListItemHolder?>
    ) {
        if ("news_news_top" != channelId) return // 只处理热点频道
        if (q1 !is NewsListView) return // 只处理新闻list
        if (enabled) return // 两个新用户引导实验均未命中时不处理
        // 热点tab最底部可见的非广告Item
        val lastVisibleItem = findLastNonAdvertItem(ex, q1)
        // Filters a copy so the adapter's own item list is untouched. Adverts are dropped so the
        // index below counts only news items.
        val originalItems = ArrayList(q1.originalItems).apply { removeAll { it.isAdvertItem() == true } }
        // Dismisses once the user has reached the eleventh non-advert item or beyond. For example,
        // the item at index 10 after adverts are removed triggers the dismissal.
        if (CollectionUtils.indexOfSafe(originalItems, lastVisibleItem) >= 10) {
            NewUserGuideHelper.dismissGuide(ex.context)
        }
    }

    /**
     * 返回完全可见区域内最靠下的非广告Item
     */
    private fun findLastNonAdvertItem(ex: RecyclerViewEx, newsListView: NewsListView): Item? {
        // Subtracting the header views turns list positions into adapter indices. For example,
        // first visible 3, last fully visible 8 and one header give a scan from 7 down to 2.
        val firstIndex = ex.firstVisiblePosition - ex.headerViewsCount
        val lastIndex = ex.lastCompleteVisiblePosition - ex.headerViewsCount
        if (firstIndex > lastIndex) return null
        for (index in lastIndex downTo firstIndex) {
            val item = newsListView.getItemFromAdapter(index)
            // A null item also passes this test, so it ends the scan and is returned as null.
            if (item?.isAdvertItem() != true) {
                return item
            }
        }
        return null
    }

    /**
     * Yields null for a null item or a null flag, which is why callers compare the result with
     * true.
     */
    private fun Item?.isAdvertItem() = this?.isAdvert
}
