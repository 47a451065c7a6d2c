/*
 * Shows up to three timeline nodes of an Item as a vertical stack of rows. bindData hides the view
 * when the item has no node contents. Otherwise it converts the nodes into TimeLineFlowItems
 * flagged as first or last and passes them to setData. setData reuses child rows by index through
 * the holder stored on each child, creates missing rows through the factory, and hides leftover
 * rows. Theme mode and channel are copied into each item during conversion, so they must be set
 * before bindData to take effect.
 */
package com.tencent.news.hot.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.tencent.news.model.pojo.Item
import com.tencent.news.tnflowlayout.FlowItem
import com.tencent.news.tnflowlayout.ViewHolder
import com.tencent.news.tnflowlayout.ViewHolderCreator
import com.tencent.news.tnflowlayout.ViewHolderFactory
import com.tencent.news.ui.component.ViewIds
import com.tencent.news.utils.view.ViewUtils

class EventTimeLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    private var themeMode = 0
    private var _channel: String? = ""
    private var viewHolderFactory: ViewHolderFactory = ViewHolderFactory()
    private var listData: List<FlowItem>? = null
    /**
     * Keeps only the first three nodes. For example, five nodes give three items: the first is
     * flagged isFirstItem and the third isLastItem.
     */
    private fun convert(item: Item): List<TimeLineFlowItem> =
        item.nodeContents.map { nc ->
            val d = TimeLineNodeData()
            d.data = nc
            TimeLineFlowItem(item, d, themeMode, _channel)
        }.take(3).also {
            if (it.isNotEmpty()) {
                (it.first().data as? TimeLineNodeData)?.isFirstItem = true
                (it.first().data as? TimeLineNodeData)?.isLastItem = false
                (it.last().data as? TimeLineNodeData)?.isLastItem = true
                // With a single node, the same item is both first and last, so isFirstItem is
                // cleared only when there are at least two items.
                if (it.size > 1) {
                    (it.last().data as? TimeLineNodeData)?.isFirstItem = false
                }
            }
        }

    fun applyThemeMode(themeMode: Int) {
        this.themeMode = themeMode
    }

    fun initRegister() {
        register(EventTimeLineSubItemViewFactory())
    }

    fun bindData(item: Item?, channel: String?) {
        if (item != null && !item.nodeContents.isNullOrEmpty()) {
            visibility = VISIBLE
            _channel = channel
            setData(convert(item))
        } else {
            visibility = GONE
        }
    }

    fun register(creator: ViewHolderCreator) {
        viewHolderFactory.addCreator(creator)
    }

    /**
     * Finds the holder stored on the child at this index under VIEW_HOLDER_TAG. A missing child or
     * missing tag makes setData create and add a fresh row.
     */
    private fun getViewHolderFromAddedView(index: Int): ViewHolder? {
        val tag = getChildAt(index)?.getTag(ViewIds.VIEW_HOLDER_TAG)
        return if (tag is ViewHolder) {
            tag
        } else null
    }

    private fun onCreateLabelView(item: FlowItem): ViewHolder? {
        return viewHolderFactory.create(context, item, this)
    }

    fun setData(listData: List<FlowItem>) {
        this.listData = listData
        for ((index, item) in listData.withIndex()) {
            var holder = getViewHolderFromAddedView(index)
            if (holder == null) {
                holder = onCreateLabelView(item)
                ViewUtils.addViewSafely(this, holder?.createView(this))
            }
            holder?.bind(item)
            // Because createView returns the cached root, this re-shows a row that an earlier,
            // shorter list had hidden.
            ViewUtils.setVisibilityValue(holder?.createView(this), VISIBLE)
        }
        // Rows left over from a longer earlier list are hidden rather than removed, so a later
        // longer list can reuse them.
        if (listData.size < childCount) {
            for (index in listData.size until childCount) {
                ViewUtils.setVisibilityValue(getChildAt(index), GONE)
            }
        }
    }

    /**
     * Registers the sub-item creator during construction, so the factory can build rows before the
     * first setData.
     */
    init {
        orientation = LinearLayout.VERTICAL
        initRegister()
    }
}
