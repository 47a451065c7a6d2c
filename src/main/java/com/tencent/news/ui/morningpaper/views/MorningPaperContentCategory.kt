/*
 * Holds four category titles taken from its inflated layout and fills them from an item's news
 * module. setData hides the whole row unless the module has exactly four news entries. Otherwise
 * it gives each title its entry's text and binds it to the pager at the matching index.
 * updateSelectedState highlights the title whose index matches the given position and clears the
 * rest.
 */
package com.tencent.news.ui.morningpaper.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.VisibleForTesting

import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.HotViewIds
import com.tencent.news.model.pojo.Item
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPager

class MorningPaperContentCategory @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    @VisibleForTesting
    val titleViews: List<MorningPaperCategoryTitle> = mutableListOf()

    private var contentViewPager: RecyclerViewPager? = null

    /**
     * Starts at -1, so the first call with any non-negative position always repaints the titles.
     */
    private var currentSelectedPos: Int = -1

    init {
        inflate(context, HotLayoutIds.layoutId39, this)
        (titleViews as MutableList).apply {
            add(findViewById(HotViewIds.viewId37))
            add(findViewById(HotViewIds.viewId38))
            add(findViewById(HotViewIds.viewId39))
            add(findViewById(HotViewIds.viewId40))
        }
    }

    fun setData(item: Item, contentViewPager: RecyclerViewPager) {
        // The pager is stored before the size check, even when the row ends up hidden.
        this.contentViewPager = contentViewPager

        val newslist = item.getNewsModule()?.newslist
        // A null module, a null list or any count other than four hides the row; for example,
        // three entries give GONE.
        if (newslist == null || newslist.size != 4) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        for (index in 0 until 4) {
            titleViews[index].setText(newslist[index].title)
            titleViews[index].bindViewPager(index, contentViewPager)
        }
    }

    fun updateSelectedState(selectedPos: Int) {
        // Returning early on a repeated position avoids repainting all four titles when nothing
        // changed.
        if (currentSelectedPos == selectedPos) return
        currentSelectedPos = selectedPos

        (0 until 4).forEach {
            // Only the title whose index equals selectedPos is marked selected; a position outside
            // 0..3 deselects all four.
            titleViews[it].updateSelectedState(it == selectedPos)
        }
    }
}
