package com.tencent.news.core.page.model

import com.tencent.news.core.list.model.IKmmFeedsItem

/**
 * Finds widgets in the tree of a struct page.
 */
object StructWidgetFinder {

    /**
     * The first widget of type T in the page [widget] belongs to (the page itself when it is one);
     * null when there is none.
     */
    inline fun <reified T : StructWidget> findSingleWidget(widget: StructWidget?): T? {
        return findWidgets(widget) { it is T }.firstOrNull() as T?
    }

    /**
     * The widgets matching [predicate] in the page of [widget]: its tree and its widget list.
     */
    fun findWidgets(widget: StructWidget?, predicate: (StructWidget) -> Boolean): List<StructWidget> {
        widget ?: return emptyList()
        val accessor = (widget as? StructPageWidget)?.widgetHolder ?: widget.widgetTree()
        return accessor?.findWidgets(predicate) ?: collectTree(widget).filter(predicate)
    }

    /**
     * [root] and all widgets below it, depth first, each once.
     */
    fun collectTree(root: StructWidget): List<StructWidget> {
        val result = LinkedHashSet<StructWidget>()
        val stack = ArrayDeque<StructWidget>()
        stack.addLast(root)
        while (stack.isNotEmpty()) {
            val widget = stack.removeLast()
            if (!result.add(widget)) continue
            childrenOf(widget).asReversed().forEach { stack.addLast(it) }
        }
        return result.toList()
    }

    private fun childrenOf(widget: StructWidget): List<StructWidget> {
        return when (widget) {
            is SubWidgetsHolder<*> -> widget.getSubWidgets().orEmpty()
            is CommonTitleBarWidget -> widget.leftBtns.orEmpty() + widget.centerBtns.orEmpty() + widget.actionBtns.orEmpty()
            is BottomBarWidget -> widget.topBar.orEmpty() + widget.btnList.orEmpty()
            else -> emptyList()
        }
    }
}

/**
 * The feeds items of [widgets] (of those that hold items), in order.
 */
fun collectWidgets(widgets: List<StructWidget>?): List<IKmmFeedsItem> {
    val result = mutableListOf<IKmmFeedsItem>()
    widgets?.forEach { widget ->
        (widget as? ItemWidgetsProvider)?.itemWidgets?.let { result.addAll(it) }
    }
    return result
}
