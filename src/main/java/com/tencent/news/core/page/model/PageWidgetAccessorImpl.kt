/*
 * Answers widget queries for one page by combining the page widget's own tree with lookup tables
 * that are set after construction: a flat list of sub-widgets and a map of widget groups keyed by
 * id. A reference resolves its widget id against the sub-widget list and expands its group id into
 * the group's members, skipping ChannelWidgets whose channel show type is 114. The tables start as
 * null, so setSubWidgets and setWidgetGroups must run before lookups can return anything beyond
 * the page tree.
 */
package com.tencent.news.core.page.model

import com.tencent.news.core.extension.addAllIfNotNull

class PageWidgetAccessorImpl(private val pageWidget: StructPageWidget) :
    PageWidgetAccessor {
    private var widgetGroups: Map<String, StructWidgetList>? = null
    private var subWidgets: List<StructWidget>? = null
    private var widgetInfo: WidgetInfo? = null

    override fun getWidgetsByRef(
        vararg refs: StructWidgetRef
    ): List<StructWidget> {
        val list = mutableListOf<StructWidget>()
        // Refs are deduplicated, but the same widget can still be added twice, for example once by
        // its widget_id and again through a group that lists it.
        refs.distinct().forEach { ref ->
            val widgetId = ref.widget_id
            val groupId = ref.group_id
            if (!widgetId.isNullOrEmpty()) {
                findWidgetById(widgetId)?.let { list.add(it) }
            }
            if (!groupId.isNullOrEmpty()) {
                // An unknown group id adds nothing.
                widgetGroups?.get(groupId)?.apply {
                    widget_list?.forEach {
                        val widget = findWidgetById(it.widget_id)
                        if (isShownWidget(widget)) {
                            widget?.let { list.add(it) }
                        }
                    }
                }
            }
        }
        return list
    }

    override fun findWidgets(predicate: (StructWidget) -> Boolean): List<StructWidget> {
        val widgetFromSubs = pageWidget.findWidgetInPageWidgetTree(predicate)
        val widgetFromGroups = subWidgets?.filter(predicate)
        // LinkedHashSet drops duplicates while keeping matches from the tree ahead of matches from
        // the sub-widgets.
        return LinkedHashSet<StructWidget>().apply {
            addAllIfNotNull(widgetFromSubs)
            addAllIfNotNull(widgetFromGroups)
        }.toList()
    }

    /**
     * The widget of the page's widget list with [widgetId]; null when there is none.
     */
    fun findWidgetById(widgetId: String?): StructWidget? {
        if (widgetId.isNullOrEmpty()) return null
        return subWidgets?.firstOrNull { it.widget_id == widgetId }
    }

    fun isShownWidget(widget: StructWidget?): Boolean {
        val isHidden = (widget as? ChannelWidget)?.data?.channel_info?.channelShowType == 114
        return !isHidden
    }

    override fun getPageWidget(): StructWidget {
        return pageWidget
    }

    override fun getWidgetInfo(): WidgetInfo? {
        return widgetInfo
    }

    fun setWidgetInfo(widgetInfo: WidgetInfo?) {
        this.widgetInfo = widgetInfo
    }

    fun setWidgetGroups(groups: Map<String, StructWidgetList>?) {
        this.widgetGroups = groups
    }

    fun getSubWidgets(): List<StructWidget>? {
        return subWidgets
    }

    fun setSubWidgets(value: List<StructWidget>?) {
        subWidgets = value
    }
}
