/*
 * Shows a list of news Items as tags. bindData wraps each item in a TagFlowItem whose type comes
 * from the theme mode, passes them to the base layout, then posts an exposure pass to the main
 * thread. The theme mode comes from the XML attributes or from applyThemeMode. Because types are
 * fixed at conversion, a new theme mode only affects later bindData calls.
 */
package com.tencent.news.tag.view.tagflow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.ListResIds
import com.tencent.news.res.ResIds
import com.tencent.news.tnflowlayout.TNFlowLayout
import com.tencent.news.utils.AppUtil
import com.tencent.news.widget.FlowLayout

class TagFlowLayout : TNFlowLayout {
    private val tagFlow: FlowLayout? by lazy { findViewById<FlowLayout>(ResIds.tagFlow) }
    private var themeMode: Int = 0

    var onExposureListener: ((Item, String?, View) -> Unit)? = null

    private var items : List<Item>? = null
    private var _channel : String? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        _channel = ""
        readStyleParameters(context, attrs)
        register(TagItemViewFactory())
    }

    private fun convert(from : List<Item>) : List<TagFlowItem> {
        return from.map { TagFlowItem(it, getSubType(), _channel) }
    }

    fun applyThemeMode(themeMode: Int) {
        this.themeMode = themeMode
    }

    /**
     * The items and channel are stored before conversion because both convert and the later
     * exposure pass read them.
     */
    fun bindData(items: List<Item>, channel: String?) {
        this.items = items
        this._channel = channel
        setData(convert(items))
        postExposureReport()
    }

    private fun exposureReport() {
        val items = items ?: return
        // Reports items in order only while the index is below tagFlow's child count. It returns
        // at the first index past that count, so 5 items with 3 children report items 0 to 2, and
        // a missing tagFlow reports nothing.
        items.forEachIndexed { index, item ->
            if (index < (tagFlow?.childCount ?: 0)) {
                onExposureListener?.invoke(item, _channel, getChildAt(index))
            } else return
        }
    }

    fun postExposureReport() {
        // Does nothing without a listener. Otherwise it runs exposureReport on a later main-thread
        // turn instead of straight away.
        if (onExposureListener == null) return
        AppUtil.postToMainThread { exposureReport() }
    }

    // Maps the theme mode attribute to the sub type of the flow items.
    private fun getSubType(): Int = when (themeMode) {
        // Theme mode 3 maps to 103. Modes 0, 2, 4 and any other unlisted value fall back to 101.
        1 -> 102
        3 -> 103
        5 -> 104
        6 -> 105
        7 -> 106
        8 -> 107
        else -> 101
    }

    private fun readStyleParameters(context: Context, attrs: AttributeSet?) {
        // Without attributes the theme mode stays 0. The typed array is recycled even if reading
        // throws.
        if (attrs == null) return
        val typeArray = context.obtainStyledAttributes(attrs, ListResIds.tagFlowLayout)
        try {
            themeMode = typeArray.getInteger(ListResIds.tagFlowLayoutThemeMode, 0)
        } finally {
            typeArray.recycle()
        }
    }

    /**
     * Changing the maximum number of lines can change how many tags are laid out, so exposure is
     * reported again.
     */
    override fun setMaxLines(maxLines: Int) {
        super.setMaxLines(maxLines)
        postExposureReport()
    }
}
