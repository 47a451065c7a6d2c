package com.tencent.news.biz.tag724.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.R
import com.tencent.news.pollmodulelive.api.EmergentLiveData
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * The "sudden headlines" bar laid over a live card: it names an emergent live that is not the
 * card's own. A tap hands the live's cmsid to the click listener; the close button hides the bar.
 */
class EmergentLiveBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val titleView: TextView
    private val closeView: View

    private var data: EmergentLiveData? = null
    private var channel: String = ""
    private var onEmergentLiveClick: ((String) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.emergent_live_banner, this, true)
        titleView = findViewById(R.id.emergent_live_banner_title)
        closeView = findViewById(R.id.emergent_live_banner_close)
        visibility = View.GONE
        setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            val current = data
            // The room id stands for the cmsid when the poll gave none.
            val cmsid = current?.cmsid?.takeUnless { it.isEmpty() } ?: current?.room_id
            if (!cmsid.isNullOrEmpty()) {
                onEmergentLiveClick?.invoke(cmsid)
                onClose()
            }
            EventCollector.getInstance().onViewClicked(view)
        }
        closeView.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            onClose()
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    /**
     * Shows the bar for [data] in [channel]; an invalid live (no title, or neither cmsid nor room
     * id) leaves it as it is and returns false.
     */
    fun setData(data: EmergentLiveData, channel: String): Boolean {
        if (!data.isValid()) {
            return false
        }
        this.data = data
        this.channel = channel
        titleView.text = data.title
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
        return true
    }

    fun getData(): EmergentLiveData? = data

    fun getChannel(): String = channel

    fun setOnEmergentLiveClick(listener: (String) -> Unit) {
        onEmergentLiveClick = listener
    }

    /**
     * Hides the bar and forgets the live it showed.
     */
    fun onClose() {
        data = null
        if (visibility != View.GONE) {
            visibility = View.GONE
        }
    }
}
