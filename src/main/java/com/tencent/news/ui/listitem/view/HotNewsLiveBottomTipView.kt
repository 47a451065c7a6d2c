/*
 * Shows a live-status badge beside a live title in a horizontal row that starts hidden. The
 * constructor inflates the layout and looks up both child views. setData is then the only entry
 * point: it checks the item's type, takes its first related live and shows the row only for a
 * status in range, returning whether the row is now visible. Every branch checks the current
 * visibility before assigning it, so an unchanged state causes no write.
 */
package com.tencent.news.ui.listitem.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.CommonResIds
import com.tencent.news.ResourceIdBlockA
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.common.LiveStatusView

class HotNewsLiveBottomTipView : LinearLayout {
    private lateinit var statusView: LiveStatusView
    private lateinit var tipView: TextView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs ) {
        // Inflation must run before the lookups below, since both child views come from this
        // layout.
        inflateView(ResourceIdBlockA.resIdD002, this, true)
        orientation = HORIZONTAL
        // The row stays hidden until setData finds a live item worth showing.
        if (visibility != View.GONE) {
            visibility = View.GONE
        }
        gravity = Gravity.CENTER_VERTICAL

        statusView = findChildView(CommonResIds.resId097, this) as LiveStatusView
        tipView = findChildView(CommonResIds.resId099, this) as TextView
    }

    // Shown only while the first related live has status 1 or 2.
    fun setData(item: Item): Boolean {
        // An item that fails the type check hides the row and returns false, so callers can use
        // the result to tell whether the tip is showing.
        if (!ItemClassifier.isArticleType1162(item)) {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
            return false
        } else {
            // Only the first related live counts; a null or empty list hides the row.
            val liveItem = item.getRelateLiveInfos()?.firstOrNull()
            if (liveItem == null) {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
                return false
            } else {
                val status = liveItem.getLive_info()?.live_status
                // For example, status 0 or 3 fails this range and hides the row, as does a missing
                // live_info or status.
                if (status != null && status < 3 && status >= 1) {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                    // The badge gets the raw status, and the text comes from the same live item's
                    // title.
                    statusView.showStatus(status)
                    tipView.text = liveItem.getTitle()
                    return true
                } else {
                    if (visibility != View.GONE) {
                        visibility = View.GONE
                    }
                    return false
                }
            }
        }
    }

}
