package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.arch.struct.toItemList
import com.tencent.news.core.page.api.GreyModeConfig
import com.tencent.news.core.page.model.ListRefreshInfo
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.core.tads.feeds.AdLoidHolder
import com.tencent.news.model.QnKmmModelCompat
import com.tencent.news.model.pojo.IAdDataProviderJava
import com.tencent.news.model.pojo.ICalLineItemsProvider
import com.tencent.news.model.pojo.IContextInfoProvider
import com.tencent.news.model.pojo.IListRefreshDataProvider
import com.tencent.news.model.pojo.Item

@StructWidgetType("struct_page")
class StructPageWidget : com.tencent.news.core.page.model.StructPageWidget(), IListRefreshDataProvider, ICalLineItemsProvider, GreyModeConfig {
    /**
     * Only the first main content list widget supplies refresh info. Returns null when there is
     * none.
     */
    private fun getMainListData(): ListRefreshInfo? {
        return getMainContentListWidgets().firstOrNull()?.data?.extra
    }

    override fun getCalItems(): List<IContextInfoProvider> {
            // Feed items come first, then items from the preloaded load-more data of every main
            // list widget, in request order. Null actions, requests or local data add nothing.
            val result = ArrayList<IContextInfoProvider>()
            result.addAll(newsList)
            getMainContentListWidgets().forEach {
                it.action?.load_more?.request?.forEach {
                    it.local_data?.widget_list?.let { widgets->
                        widgets.toItemList()?.let { it1 -> result.addAll(it1) }
                    }
                }
            }
            return result
        }

    /**
     * Like the refresh fields, this reads only the first main list widget.
     */
    override val extraList: List<Item>?
        get() = QnKmmModelCompat.compatItem(getMainContentListWidgets().firstOrNull()?.data?.extra_list)

    override val newsList: List<Item>
        get() = getMainContentFeedsItemWidgets().toItemList()

    override val listTransParam: String?
        get() = getMainListData()?.list_transparam

    /**
     * Falls back to 0 when no main list data exists.
     */
    override val refreshTimestamp: Long
        get() = getMainListData()?.timestamp ?: 0

    override val refreshWording: String?
        get() = getMainListData()?.recommWording

    /**
     * The page asks for grey mode when its data's grey_mode is 1.
     */
    override fun enableGreyMode(): Boolean = data?.grey_mode == 1

    /**
     * The page's title switch is on (title_switch 1): its header items may show their title area.
     */
    fun canShowTitleArea(): Boolean = data?.title_switch == 1

    /**
     * Every widget of the page tree (this page and all below it), as the widget log lists them.
     */
    val allWidgets: List<StructWidget>
        get() = findWidgetInPageWidgetTree { true }

    /**
     * The widgets of the page header's list (HeaderWidget.headerList); empty when the page has no
     * header.
     */
    fun getHeaderListWidgets(): List<StructWidget> = header?.headerList.orEmpty()

    /**
     * The ads loaded with the page's response (its ad holder), when that response carries ads.
     */
    val adHolder: AdLoidHolder?
        get() = (originNetData as? IAdDataProviderJava)?.adHolder
}
