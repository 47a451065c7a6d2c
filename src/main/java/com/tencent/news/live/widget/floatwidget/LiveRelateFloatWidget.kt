/*
 * Shows a floating icon with a close button. The widget is visible only after data is set and
 * before the user closes it. It reports exposure once per instance and reports a close when the
 * button is tapped.
 */
package com.tencent.news.live.widget.floatwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.live.R
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item

class LiveRelateFloatWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set after the first exposure report, so repeated show calls report only once.
     */
    private var hasExposure: Boolean = false
    /**
     * Once true, show only hides the widget; nothing in this class resets it.
     */
    private var hasClose: Boolean = false
    private var hasData: Boolean = false
    /**
     * Resolved on first use in setData, after init has inflated the layout.
     */
    private val image by lazy { findViewById<AsyncImageView>(com.tencent.news.res.R.id.live_float_widget_icon) }
    private val close by lazy { findViewById<View>(com.tencent.news.res.R.id.live_float_widget_close) }
    private var _item: Item? = null
    private var _channel: String? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.live_relate_widget, this)
    }

    fun setData(item: Item?, channel: String?, url: String) {
        this._item = item
        this._channel = channel
        hasData = true
        image.setUrl(url, ImageType.SMALL_IMAGE, null)
        // The listener reads _item and _channel at click time, so a later setData changes what is
        // reported.
        close.setOnClickListener {
            visibility = View.GONE
            hasClose = true
            reportClose(_item, _channel)
        }
    }

    fun show() {
        if (hasData && !hasClose) {
            visibility = View.VISIBLE
            if (!hasExposure) {
                reportExposure(_item, _channel)
                hasExposure = true
            }
        } else {
            hide()
        }
    }

    fun hide() {
        visibility = View.GONE
    }
}
