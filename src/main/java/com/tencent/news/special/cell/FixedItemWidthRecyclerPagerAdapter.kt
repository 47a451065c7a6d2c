/*
 * Gives every card in a horizontal list the same width, taken from the screen's smaller side minus
 * side margins. setData works out that width and reports it through the callback. View holders
 * take the width when they are created, so holders made before setData keep the old width. The
 * indented flag is set apart from the data and passed to each holder when it is bound.
 */
package com.tencent.news.special.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResourceIds
import com.tencent.news.special.SpecialLayoutTypeIds
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter

class FixedItemWidthRecyclerPagerAdapter(
    context: Context,
    private val onItemWidthChanged: (width: Int) -> Unit,
    baseFlag: Boolean = false,
) : ItemRecyclerAdapter<RecyclerView.ViewHolder>(context, baseFlag) {
    val indentation by lazy { getDimenPixels(ResourceIds.dimen049) }
    val availableWidth by lazy {
        // Example: a smaller side of 1080 px and dimen017 of 30 px gives 1020; with two or more
        // items and an indentation of 60 px, setData yields 960.
        ScreenUtils.getMinDisplaySize(context) - getDimenPixels(ResourceIds.dimen017).times(2)
    }
    var itemWidth = 0
    private var indented = false

    override fun onBindTrueViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindItem(holder as FixedItemWidthViewHolder, position)
    }

    override fun onCreateMyViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    /**
     * There is one view type, so every position reuses the same kind of holder.
     */
    override fun getTrueItemViewType(position: Int): Int = 0

    override fun setData(list: List<Item>?) {
        super.setData(list)
        // With more than one item, shrink the width so the next item peeks in.
        val itemWidth = if ((list?.count() ?: 0) > 1) availableWidth - indentation
        else availableWidth
        // Stored before the callback so that holders created later use the new width.
        this.itemWidth = itemWidth
        onItemWidthChanged(itemWidth)
    }

    fun createItemViewHolder(parent: ViewGroup?, viewType: Int): FixedItemWidthViewHolder {
        return FixedItemWidthViewHolder(
            context = context,
            view = LayoutInflater.from(context)
                .inflate(SpecialLayoutTypeIds.layoutSpecialFooter, parent, false),
            itemWidth = itemWidth,
        )
    }

    fun onBindItem(holder: FixedItemWidthViewHolder?, position: Int) {
        // A position without data is skipped, so the holder keeps whatever it showed before.
        val item = getItemData(position) ?: return
        holder?.bindItem(item, indented)
    }

    fun setIndented(indented: Boolean) {
        this.indented = indented
    }

    override fun getAutoExposureBehavior(): AutoReportCallback<Item> = ListAutoReportBehavior()
}
