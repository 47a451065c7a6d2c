package com.tencent.news.core.page.model

import com.tencent.news.core.list.api.ILocalFixTopProvider
import com.tencent.news.core.list.model.IKmmFeedsItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * 结构化页面：由服务端下发的部件列表（widget_list、widget_group）按布局（layout）组装成的页面树，
 * 含头部、标题栏、目录、频道容器（pager）与底栏。页面数据（data、action）来自列表中的 struct_page 部件。
 */
@Serializable
@SerialName("struct_page")
open class StructPageWidget : StructWidget(), SubWidgetsHolder<StructPageLayout>, ILocalFixTopProvider {
    override val widgetType: String
        get() = "struct_page"

    @Serializable(with = StructPageWidgetDataWrapperSerializer::class)
    var data: StructPageWidgetData? = null
    var action: StructPageWidgetAction = StructPageWidgetAction()

    @Transient
    var header: HeaderWidget? = null

    @Transient
    var titleBar: CommonTitleBarWidget? = null

    @Transient
    var catalogue: CatalogueWidget? = null

    @Transient
    var pager: PagerWidget? = null

    @Transient
    var bottomBar: BottomBarWidget? = null

    /**
     * The response the page was built from, as the loader got it.
     */
    @Transient
    var originNetData: Any? = null

    @Transient
    var retCode: Int = 0

    /**
     * Items kept on the device that the list shows above this page's own items.
     */
    @Transient
    private var fixTopList: List<IKmmFeedsItem>? = null

    fun setLocalFixTopList(list: List<IKmmFeedsItem>?) {
        fixTopList = list
    }

    override fun getLocalFixTopList(): List<IKmmFeedsItem>? = fixTopList

    /**
     * Looks widgets of this page up; every widget of the page is bound to it.
     */
    @Transient
    val widgetHolder: PageWidgetAccessorImpl = PageWidgetAccessorImpl(this)

    /**
     * The channels of the pager; the main channel alone when the pager lists none.
     */
    val channelWidgets: List<ChannelWidget>
        get() = pager?.channels ?: listOfNotNull(pager?.mainChannel)

    /**
     * Builds the page from the server's widgets: [widgetList] and [widgetGroup] are what refs
     * resolve to, [layout] says where each goes. The struct_page widget of the list gives the
     * page's data and flags (a skin disabled before stays disabled).
     */
    fun buildPageWithLayout(
        widgetList: List<StructWidget>?,
        widgetGroup: Map<String, StructWidgetList>?,
        layout: StructPageLayout?,
    ) {
        widgetHolder.setSubWidgets(widgetList)
        widgetHolder.setWidgetGroups(widgetGroup)
        bindWidgetProvider(widgetHolder)
        widgetList?.forEach { it.bindWidgetProvider(widgetHolder) }
        widgetList?.filterIsInstance<StructPageWidget>()?.firstOrNull()?.let { page ->
            data = page.data ?: data
            val disableSkin = action.disableSkin
            action = page.action
            action.disableSkin = action.disableSkin || disableSkin
        }
        buildLayoutWidgets(layout)
    }

    override fun buildLayoutWidgets(layout: StructPageLayout?) {
        layout ?: return
        header = findByRef(layout.header)
        titleBar = findByRef(layout.title_bar)
        catalogue = findByRef(layout.catalogue)
        bottomBar = findByRef(layout.bottom_bar)
        layout.pager?.let { pagerLayout ->
            pager = PagerWidget().apply {
                bindWidgetProvider(widgetHolder)
                buildLayoutWidgets(pagerLayout)
            }
        }
    }

    private inline fun <reified T : StructWidget> findByRef(ref: StructWidgetRef?): T? {
        ref ?: return null
        return widgetHolder.getWidgetsByRef(ref).filterIsInstance<T>().firstOrNull()
    }

    /**
     * Builds a page of one channel showing [content] (widgets at hand, no layout).
     */
    fun buildPageWithContent(channel: ChannelWidget?, content: List<StructWidget?>?) {
        val widgets = content?.filterNotNull().orEmpty()
        channel?.content = widgets
        pager = PagerWidget().apply {
            mainChannel = channel
            channels = listOfNotNull(channel).toMutableList()
        }
        widgetHolder.setSubWidgets(widgets + listOfNotNull(channel))
        bindTree()
    }

    /**
     * Builds the page by hand ([block] sets its parts), then binds all its widgets to it.
     */
    fun buildPageWithManual(block: StructPageWidget.() -> Unit) {
        block()
        bindTree()
    }

    private fun bindTree() {
        bindWidgetProvider(widgetHolder)
        StructWidgetFinder.collectTree(this).forEach { it.bindWidgetProvider(widgetHolder) }
    }

    override fun getSubWidgets(): List<StructWidget>? {
        return listOfNotNull(header, titleBar, catalogue, pager, bottomBar)
    }

    /**
     * The widgets of the page tree (this page and all below it) that match [predicate].
     */
    fun findWidgetInPageWidgetTree(predicate: (StructWidget) -> Boolean): List<StructWidget> {
        return StructWidgetFinder.collectTree(this).filter(predicate)
    }

    /**
     * The news lists shown in the main channel.
     */
    fun getMainContentListWidgets(): List<NewsListWidget> {
        return pager?.mainChannel?.content?.filterIsInstance<NewsListWidget>().orEmpty()
    }

    /**
     * The widgets of the main channel that hold feeds items (news lists, item cards ...).
     */
    fun getMainContentFeedsItemWidgets(): List<StructWidget> {
        return pager?.mainChannel?.content?.filter { it is ItemWidgetsProvider }.orEmpty()
    }

    /**
     * The page's skin; null when the page has none or its skin is disabled.
     */
    fun pageSkinRes(): PageSkinRes? {
        if (action.disableSkin) return null
        return data?.theme?.skin
    }
}
