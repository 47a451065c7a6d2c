/*
 * Shows a dismissible tip with a title and a description line, and sends a "gongyi_tip_exp"
 * exposure event. Callers fill the text through setText and call doReport, which reports the
 * exposure and keeps the item, channel and first-show flag in fields. init hands a cancelable
 * builder to initData, runs the parent setup, then makes the whole view remove itself from its
 * parent when tapped.
 */
package com.tencent.news.newsdetail.tipview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.tencent.news.model.pojo.Item
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.res.ResIds
import com.tencent.news.ui.view.CustomTipView
import com.tencent.news.utils.view.ViewUtils

class HotValueShareTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomTipView(context, attrs, defStyleAttr) {

    /**
     * Looked up lazily on first use, which comes after createContentText has inflated the layout
     * into this view.
     */
    private val tipTitle: TextView by lazy {
        findViewById(DetailViewIds.tipTitle)
    }

    private val tipDesc: TextView by lazy {
        findViewById(ResIds.desc)
    }

    private var item: Item? = null

    private var channelId: String = ""

    private var isFirstShow = false

    /**
     * Inflated with attachToRoot set to true, so the title and desc views become descendants that
     * this view can find.
     */
    override fun createContentText() {
        LayoutInflater.from(context).inflate(DetailLayoutIds.hotValueShareTip, this, true)
    }

    private fun doClick(
        item: Item?,
        channelId: String,
        isFirstShow: Boolean
    ) {
        // Tapping the tip removes it from its parent
        ViewUtils.setClickListenerSafe(this) {
            ViewUtils.removeViewSafely(this)
        }
    }

    private fun doExpReport(
        item: Item?,
        channelId: String,
        isFirstShow: Boolean
    ) {
        BeaconEventBuilder("gongyi_tip_exp")
            .withItem(item)
            .withChannel(channelId)
            .put2("infoType", getInfoType(isFirstShow))
            .report()
    }

    /**
     * Sets the infoType parameter of the exposure event: true gives "first" and false gives
     * "donate".
     */
    private fun getInfoType(isFirstShow: Boolean): String {
        return if (isFirstShow) {
            "first"
        } else {
            "donate"
        }
    }

    private fun getTipBuilder(): CustomTipView.CustomTipViewBuilder {
        return CustomTipView.CustomTipViewBuilder()
            .withContext(context)
            .setCancelable(true)
            .setYOffset(66)
    }

    fun doReport(
        item: Item?,
        channelId: String,
        isFirstShow: Boolean
    ) {
        doExpReport(item, channelId, isFirstShow)
        this.item = item
        this.channelId = channelId
        this.isFirstShow = isFirstShow
    }

    /**
     * initData receives the builder before super.init runs, and the tap-to-remove listener is set
     * after both.
     */
    override fun init() {
        initData(getTipBuilder())
        super.init()
        doClick(item, channelId, isFirstShow)
    }

    fun setText(desc1: String?, desc2: String?) {
        tipTitle.text = desc1
        tipDesc.text = desc2
    }
}
