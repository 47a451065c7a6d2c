/*
 * Shows a list of FlowItem entries as child views of a FlowLayout, with each child built by
 * registered ViewHolderCreators. Call register before setData, because without creators the
 * factory returns no holders. setData reuses children by position, stores the list, and
 * setMaxLines replays that list.
 */
package com.tencent.news.tnflowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.ui.component.ViewIds
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.FlowLayout

open class TNFlowLayout @JvmOverloads constructor(context: Context?, attributeSet: AttributeSet? = null, defStyle: Int = 0)
    : FlowLayout(context, attributeSet, defStyle) {
    /**
     * Read only when a new holder is created, so changing it leaves existing children as they are.
     */
    var itemClickable = true
    private var listData: List<FlowItem>? = null
    private val viewHolderFactory = ViewHolderFactory()

    private fun onCreateLabelView(data: FlowItem): ViewHolder? {
        val labelView = viewHolderFactory.create(context, data, this)
        labelView?.setClickable(itemClickable)
        return labelView
    }

    /**
     * Reads the holder that ViewHolderFactory stored on the child under VIEW_HOLDER_TAG; it is
     * null when there is no child at index or the child has no holder.
     */
    fun getViewHolderFromAddedView(index: Int) = getChildAt(index)?.getTag(ViewIds.VIEW_HOLDER_TAG) as? ViewHolder

    fun register(creator: ViewHolderCreator) {
        viewHolderFactory.addCreator(creator)
    }

    fun setData(listData: List<FlowItem>) {
        this.listData = listData
        listData.forEachIndexed { index, item ->
            var childViewHolder = getViewHolderFromAddedView(index)
            if (childViewHolder == null) {
                childViewHolder = onCreateLabelView(item)
                ViewUtils.addViewSafely(this, childViewHolder?.createView(this))
            }
            // A child that already exists at this index is bound to the new item, whichever
            // creator built it.
            childViewHolder?.bind(item)
            ViewUtils.setVisibilityValue(childViewHolder?.createView(this), View.VISIBLE)
        }
        // Children beyond the data size are hidden and lose their holder
        val typeItemCount = listData.size
        val numOfChildren = childCount
        for (i in typeItemCount until numOfChildren) {
            getChildAt(i).apply {
                tag = null
                ViewUtils.setVisibilityValue(this, View.GONE)
            }
        }
    }

    override fun setMaxLines(lines: Int) {
        super.setMaxLines(lines)
        // Only replays data if setData has run before.
        listData?.let {
            setData(it)
        }
    }

}
