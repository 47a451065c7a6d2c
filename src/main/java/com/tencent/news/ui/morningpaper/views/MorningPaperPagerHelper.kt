package com.tencent.news.ui.morningpaper.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.utils.AppUtil
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPager

/**
 * ══════════════════════════════════════════════════════════════════════════════
 * 早报模块 — 分类内容 RecyclerViewPager 设置工具
 *
 * 【负责范围】
 * 1. [initRecyclerViewPager2]：设置 adapter、回调、禁用触摸滚动
 * 2. [bindPagerRecyclerView]：将 item 的子列表数据绑定到 RecyclerViewPager
 * 3. [MorningPaperPagerAdapter]：包装 [MorningPaperViewHolder]，按数据计算 node 数量
 */
object MorningPaperPagerHelper {

    /**
     * 初始化 RecyclerViewPager（已设置 adapter 时直接返回）。
     *
     * @param category             分类视图，页面切换时同步其选中状态
     * @param recyclerViewPager2   分类内容 RecyclerViewPager
     */
    fun initRecyclerViewPager2(
            category: MorningPaperContentCategory,
            recyclerViewPager2: RecyclerViewPager
    ) {
        // 默认定位到第 0 页
        val headerPos: Int = 0

        // 已初始化时直接返回，避免重复设置 adapter
        if (recyclerViewPager2.adapter != null) {
            // The adapter, click callback and page listener are set only once per pager; later
            // binds reuse them and only swap data.
            return
        }

        val context = recyclerViewPager2.context

        // 设置 adapter，并注入 item 点击回调：打开对应文章
        recyclerViewPager2.setAdapter(MorningPaperPagerAdapter(context).onItemClick { item, _, _, _ ->
            RouterFacade.requestForItem(AppUtil.getGlobalApplication(), item).start()
        })

        // 页面切换回调：同步分类选中状态
        recyclerViewPager2.onPageSelect { currentPos, _ ->
            category.updateSelectedState(currentPos)
        }

        // 默认选中第一个 item，不触发动画
        recyclerViewPager2.setCurrentPosition(headerPos, false)

        // 禁用触摸滚动
        recyclerViewPager2.isEnableTouchScroll = false
    }

    /**
     * 将 item 对应的子列表数据绑定到 RecyclerViewPager。
     *
     * 必要时先初始化，然后替换 adapter 数据并刷新。
     *
     * @param category            分类视图
     * @param recyclerViewPager2  目标 RecyclerViewPager
     * @param item                数据项，其 newsModule 的 newslist 用于渲染
     */
    fun bindPagerRecyclerView(
        category: MorningPaperContentCategory,
        recyclerViewPager2: RecyclerViewPager,
        item: Item
    ) {
        // Guarantees an adapter exists before setData, so the null check below only guards an
        // unexpected external reset.
        initRecyclerViewPager2(category, recyclerViewPager2)
        val adapter = recyclerViewPager2.adapter

        // 更新 adapter 数据（子列表 newslist）并设置 channel
        if (adapter != null) {
            // A null newslist is passed as is; how the adapter treats it decides whether the pager
            // empties.
            adapter.setData(item.getNewsModule()?.newslist)
            adapter.channel = item.channel

            // 刷新 ViewPager 展示
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 从数据列表计算 node 最大数量（至少 1，最多 3），传给 MorningPaperViewHolder.bindTitles(count)。
     */
    @VisibleForTesting
    fun getMaxNodeCount(list: List<Item>): Int {
        // Starting at 1 keeps one row reserved even when the list is empty or no item has nodes.
        var maxNodeCount = 1
        list.forEach {
            maxNodeCount = Math.max(it.nodeContents?.size ?: 0, maxNodeCount)
        }
        // Clamped to 3 because MorningPaperViewHolder has only three title views; e.g. sizes 2 and
        // 5 give 3.
        return Math.min(maxNodeCount, 3)
    }

    /**
     * 早报分类内容 Adapter，每一页对应一个 [MorningPaperViewHolder]。
     *
     * @param context  Context，用于 inflate 页面视图
     */
    class MorningPaperPagerAdapter(context: Context) : ItemRecyclerAdapter<RecyclerView.ViewHolder>(context, false) {

        /** 以布局 id 作为 viewType */
        override fun getTrueItemViewType(position: Int): Int {
            // Every page shares one viewType, and that value is the layout inflated in
            // createItemHolder: the category page of MorningPaperCategoryItem.
            return HotLayoutIds.layoutId43
        }

        override fun onBindTrueViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindItemHolder(holder as MorningPaperViewHolder, position)
        }

        override fun onCreateMyViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            return createItemHolder(parent, viewType)
        }

        /**
         * 绑定数据：将当前页的 node 列表渲染到 ViewHolder 中展示。
         */
        fun bindItemHolder(holder: MorningPaperViewHolder, position: Int) {
            val itemData = getItemData(position)
            // count comes from the whole data list, not this page, so every page reserves the same
            // number of title rows; e.g. pages with 1, 3 and 2 nodes all get count 3.
            holder.bindTitles(itemData?.nodeContents, MorningPaperPagerHelper.getMaxNodeCount(data))
        }

        /**
         * 创建 MorningPaperViewHolder（viewType 即布局 id）。
         */
        fun createItemHolder(parent: ViewGroup?, viewType: Int): MorningPaperViewHolder {
            // attachToRoot is false so RecyclerView adds the view itself; inflating with true
            // would attach it twice.
            val view = LayoutInflater.from(context).inflate(viewType, parent, false)
            return MorningPaperViewHolder(view)
        }
    }
}
