/*
 * Copies the label image, title and subtitle from an item once at construction and exposes them
 * read-only. Sort modes and privacy consent are looked up through the service registry. The cell
 * carries a low-priority secondary behavior and reports the label cell view type.
 */
package com.tencent.news.framework.list.cell

import com.tencent.news.biz.default_listitems.ListItemIds
import com.tencent.news.extension.isTrue
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.mainpage.tab.news.api.NewsTopSortMode
import com.tencent.news.mainpage.tab.news.api.NewsTopSortProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.LabelImage
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.privacy.PrivacyService

/**
 * 标签类型的新闻
 */
class LabelCell constructor(item: Item?) : NewsListItem(item) {
    var labelImage: LabelImage? = null
        private set
    private var title3: String? = null
    var subTitle: String? = null
        private set
    private var topSortService: NewsTopSortProvider? = null

    /**
     * Values are copied here, so later reassignments of the item's fields are not reflected; a
     * null item leaves all three null.
     */
    init {
        secondaryBehavior = LowPriorityBehavior()
        labelImage = item?.labelImage
        title3 = item?.title
        subTitle = item?.subTitle
        topSortService = Services.get(NewsTopSortProvider::class.java)
    }

    val labelTitle: String?
        get() = title3

    /**
     * Both sort modes are asked of the provider on each read and are null when no provider was
     * found at construction.
     */
    val topSortMode: NewsTopSortMode?
        get() = topSortService?.getDefaultTopSortMode()

    val sortMode: NewsTopSortMode?
        get() = topSortService?.getTopSortMode()


    /**
     * Resolves the privacy service anew on every read instead of keeping it like the sort
     * provider.
     */
    val isPrivacyAgreed: Boolean
        get() {
            val privacyService = Services.get(
                PrivacyService::class.java
            )
            return isTrue(privacyService?.isPolicyAccepted())
        }

    override fun getViewType(): Int {
        return ListItemIds.labelCell
    }
}
