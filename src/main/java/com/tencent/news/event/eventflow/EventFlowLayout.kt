/*
 * Flow layout that turns an Item's node contents into EventFlowItem entries, with holders built by
 * EventViewHolderFactory. The theme mode comes from XML attributes or applyThemeMode, and the
 * click filter comes from performOnClick. bindData copies both values, plus the channel, into each
 * entry, so they must be set before binding. bindData hides the layout when there is nothing to
 * show. applyUIStyler restyles the titles of holders that already exist.
 */
package com.tencent.news.event.eventflow

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import android.view.View
import androidx.core.view.children
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.news.list.ListResIds
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.tnflowlayout.TNFlowLayout
import com.tencent.news.ui.component.ViewIds

class EventFlowLayout(context: Context, set: AttributeSet?, attr: Int) :
    TNFlowLayout(context, set, attr) {

    private var themeMode: Int = 0
    /**
     * This is replaced only on a bind that shows the layout; a hiding bind keeps the previous
     * value.
     */
    private var _channel: String? = ""
    private var onClick: ((ItemHelper.NodeContents) -> Boolean)? = null

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    init {
        readStyleParameters(context, set)
        register(EventViewHolderFactory())
    }

    fun performOnClick(onClick: (ItemHelper.NodeContents) -> Boolean) {
        this.onClick = onClick
    }

    fun applyThemeMode(themeMode: Int) {
        this.themeMode = themeMode
    }

    fun bindData(item: Item?, channel: String?) {
        bindData(item, channel, false)
    }

    fun bindData(item: Item?, channel: String?, checkTemplateType: Boolean) {
        // With checkTemplateType false, any item with at least one node content is shown; with
        // true, the item must also pass isArticleType1162.
        if (item != null && item.nodeContents?.isNotEmpty() == true &&
            (!checkTemplateType || ItemClassifier.isArticleType1162(item))
        ) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
            // Returning here does not call setData, so earlier entries stay in the layout, only
            // hidden.
            return
        }

        this._channel = channel
        setData(convert(item))
    }

    private fun convert(item: Item): List<EventFlowItem>{
        // The !! holds because bindData already checked that nodeContents is non-empty; each node
        // yields one entry, so three nodes give three entries.
        return item.nodeContents!!.flatMap {
            listOf(
                EventFlowItem(
                    item = item,
                    contents = it,
                    themeMode = themeMode,
                    channel = _channel,
                    onClick = onClick
                )
            )
        }
    }

    fun applyUIStyler(styler: (TextView, View) -> Unit) {
        // EventTitleViewHolder extends the abstract base directly, so it fails this cast and its
        // title is not styled.
        children.forEach {
            (it.getTag(ViewIds.VIEW_HOLDER_TAG) as? EventSubItemViewHolder)?.let { holder ->
                holder.itemView?.let { view ->
                    val title = view.findViewById<View>(ListResourceIds.titleView)
                    if (title is TextView) {
                        styler(title, view)
                    }
                }
            }
        }
    }

    private fun readStyleParameters(context: Context, set: AttributeSet?) {
        // Without XML attributes the theme mode stays at its default of 0.
        if (null == set) {
            return
        }

        val ta = context.obtainStyledAttributes(set, ListResIds.eventFlowLayout)
        try {
            themeMode = ta.getInteger(ListResIds.eventFlowLayoutThemeMode, 0)
        } finally {
            // The typed array is recycled even if reading the attribute throws.
            ta.recycle()
        }
    }
}
