package com.tencent.news.ui.morningpaper.views

import android.view.View
import androidx.annotation.VisibleForTesting
import com.tencent.news.hot.HotViewIds
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder

/**
 * ══════════════════════════════════════════════════════════════════════════════
 * 早报模块 — MorningPaperViewHolder（单页 ViewHolder）
 *
 * 【核心职责】
 * 在单个分页 view 中展示最多 3 条 node 标题。
 *
 * 【工作流程】
 * 1. 初始化时缓存 3 个 [MorningPaperContentItemView] 引用
 * 2. [bindTitles]：将 node 标题写入对应 title view，空标题或多余的 view 隐藏
 *
 * @param view 单页根视图
 */
@VisibleForTesting
class MorningPaperViewHolder(view: View) : BaseNewsViewHolder<MorningPaperCategoryItem>(view) {

    /** 第 1 条标题 view，绑定到 HotViewIds.viewId05 */
    lateinit var firstItemView: MorningPaperContentItemView

    /** 第 2 条标题 view，绑定到 HotViewIds.viewId06 */
    lateinit var secondItemView: MorningPaperContentItemView

    /** 第 3 条标题 view，绑定到 HotViewIds.viewId07 */
    lateinit var thirdItemView: MorningPaperContentItemView

    /** 统一管理 3 个 itemView 引用，供 bindTitles 循环使用 */
    lateinit var itemViews: MutableList<MorningPaperContentItemView>

    init {
        // 初始化时从布局 view 中获取 3 个标题 view 的引用
        firstItemView = view.findViewById(HotViewIds.viewId05)
        secondItemView = view.findViewById(HotViewIds.viewId06)
        thirdItemView = view.findViewById(HotViewIds.viewId07)
        // Order matters: bindTitles maps node index i to itemViews[i], so viewId05/06/07 must stay
        // first, second, third.
        itemViews = mutableListOf<MorningPaperContentItemView>().also {
            it.add(0, firstItemView)
            it.add(1, secondItemView)
            it.add(2, thirdItemView)
        }
    }

    /**
     * 将 item 数据绑定到 ViewHolder，按 MorningPaperCategoryItem 处理。
     */
    override fun onBindContent(holder: ListItemHolder?) {
        // Nullable cast: a holder of another type throws ClassCastException, while null passes
        // through.
        bindPageItem(holder as MorningPaperCategoryItem?)
    }

    /**
     * 绑定早报子页面中所有 node 的标题。
     *
     * 工作方式：
     * 1. 前 count 个 itemView 先置为 INVISIBLE，其余置为 GONE
     * 2. 按顺序逐条填充标题，空标题保持 INVISIBLE
     *
     * @param nodeList  早报 node 列表
     * @param count     占位显示的 view 数量
     */
    fun bindTitles(nodeList: List<ItemHelper.NodeContents?>?, count: Int) {
        // 前 count 个 view 先置为 INVISIBLE（占位）
        for (index in 0 until count) {
            // count must not exceed 3; getMaxNodeCount caps it there, and a larger value would
            // index past itemViews and throw.
            itemViews[index].visibility = View.INVISIBLE
        }

        // 超出 count 的 view 置为 GONE
        if (count < itemViews.size) {
            // Slots from count up to 3 are GONE so every page shares the same height as the page
            // with the most nodes; the rest keep space via INVISIBLE.
            for (i in count until itemViews.size) {
                itemViews[i].visibility = View.GONE
            }
        }

        // Bind data to visible items
        nodeList?.forEachIndexed { index, nodeContents ->
            // 只有 3 个标题 view，多余的 node 不展示
            if (index >= itemViews.size) {
                // return@forEachIndexed only skips this node; a fourth or later node is ignored
                // rather than ending the loop early.
                return@forEachIndexed
            }
            val itemView = itemViews[index]
            // A null node or a null/empty title leaves the slot INVISIBLE, so later titles keep
            // their positions instead of shifting up.
            if (nodeContents?.title.isNullOrEmpty()) {
                // Hide empty titles
                itemView.visibility = View.INVISIBLE
            } else {
                // A node past count can still turn a GONE slot VISIBLE here; with count from
                // getMaxNodeCount that cannot happen, since count is at least this page's node
                // count.
                itemView.setTitle(nodeContents?.title)
                itemView.visibility = View.VISIBLE
            }
        }
    }

    /** 页面级数据绑定入口，此处无需额外处理 */
    fun bindPageItem(pageItem: MorningPaperCategoryItem?) {
    }
}
