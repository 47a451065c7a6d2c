/*
 * Inflates a layout holding the category row and the content pager, then links them in setData.
 * The category row gets the pager so its titles can move it. The category view, the pager and the
 * item are then passed to MorningPaperPagerHelper.bindPagerRecyclerView.
 */
package com.tencent.news.ui.morningpaper.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.annotation.VisibleForTesting

import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.HotViewIds
import com.tencent.news.model.pojo.Item
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPager

/**
 * 早报内容视图，包含分类标题和内容翻页
 */
class MorningPaperContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private val categoryView: MorningPaperContentCategory
    private val contentViewPager: RecyclerViewPager

    @VisibleForTesting
    fun getContentCategoryView(): MorningPaperContentCategory {
        return categoryView
    }

    init {
        inflate(context, HotLayoutIds.layoutId41, this)
        categoryView = findViewById(HotViewIds.viewId56)
        contentViewPager = findViewById(HotViewIds.viewId70)
    }

    fun setData(item: Item) {
        // This runs first, so every title is already bound to the pager before the helper call.
        categoryView.setData(item, contentViewPager)
        MorningPaperPagerHelper.bindPagerRecyclerView(categoryView, contentViewPager, item)
    }
}
