/*
 * Shows one cast device inside a CastDevicePanel: the device name, and a marker view that is
 * hidden for the search entry and visible for real devices. When CastGlobal reports casting
 * available, the plain name is replaced by a two-line label with the device id below it. getView
 * returns this view itself, so the panel and its view are the same object.
 */
package com.tencent.news.video.cast.device

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.cast.api.CastDevice
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.cast.CastGlobal
import com.tencent.news.video.cast.model.CastLimitStrategy

class CastDeviceSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), CastDevicePanel {

    private lateinit var name: TextView

    private lateinit var marker: View

    init {
        inflateView(VideoResIds.castDeviceSection, this, true)
        name = findChildView(VideoResourceIds.deviceName, this)
        marker = findChildView(VideoResourceIds.deviceMarker, this)
    }

    override fun getView(): View {
        return this
    }

    override fun setDevice(device: CastDevice, strategy: CastLimitStrategy) {
        name.text = device.name
        val marker = marker
        val visibility = GONE
        if (device.isSearchDevice) {
            // Visibility is written only when it differs from the current value, for both the
            // hidden and visible cases.
            if (marker != null && marker.visibility != visibility) {
                marker.visibility = visibility
            }
        } else {
            if (marker != null && marker.visibility != VISIBLE) {
                marker.visibility = VISIBLE
            }
        }
        if (CastGlobal.isCastAvailable()) {
            // Shows the device id on a second, smaller line
            name.maxLines = 2
            // setLines fixes the height at two lines even when the id is short.
            name.setLines(2)
            // For example, name "TV" and id "abc" give "TV\nabc", replacing the text set at the
            // top of this method.
            name.text = SpannableStringBuilder(device.name)
                .append("\n")
                .append(device.id, AbsoluteSizeSpan(12, true), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
