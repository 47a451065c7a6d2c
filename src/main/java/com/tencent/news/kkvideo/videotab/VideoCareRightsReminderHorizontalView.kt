/*
 * Shows a landscape rights-reminder overlay with a title, a back button and a portrait-style
 * rights view, layered on the shared base reminder. setData first delegates to the base, then
 * binds the title, back handling and rights view, and reports a full exposure on the parent view
 * with the item's report map. The back button and the cp-vip action both invoke the stored back
 * listener and then hide the overlay. autoPlayNext allows continuing only when viewState is 3002,
 * canAutoPlayNext is set and the auto-play setting permits it.
 */
package com.tencent.news.kkvideo.videotab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.kkvideo.VideoAutoPlayPolicy
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.view.bindBaseView
import com.tencent.news.ui.view.RightsReminderPortraitView
import com.tencent.news.utils.view.adaptViews
import com.tencent.news.vip.VipResIdsC

/**
 * 横屏的权益提醒视图
 */
class VideoCareRightsReminderHorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VideoCareRightsReminderView(context, attrs) {

    companion object {
        private const val TAG = "RightsReminderHorizontalView"
    }

    /**
     * Each view is looked up on first access and cached after that.
     */
    private val backView: View by lazy { findViewById<View>(ResIds.rights_reminder_back) }
    private val titleView: TextView by lazy { findViewById<TextView>(ResIds.rights_reminder_title) }
    private val rightsView: RightsReminderPortraitView by lazy { findViewById<RightsReminderPortraitView>(ResIds.rights_reminder_view) }

    /**
     * Kept from the last setData so that onCpVip can notify the same back listener before it hides
     * the overlay.
     */
    private var back: View.OnClickListener? = null

    /**
     * Runs the listener with backView as the clicked view, then hides this overlay; with a null
     * listener it only hides.
     */
    private fun onBack(back: View.OnClickListener?) {
        back?.onClick(backView)
        visibility = GONE
    }

    /** 播放完毕后, 是否播放下一个视频  */
    override fun autoPlayNext(): Boolean {
        // For example, viewState 3002 with canAutoPlayNext true returns whatever the setting check
        // returns, while any other viewState returns false without checking the setting.
        return when {
            3002 != viewState -> false
            canAutoPlayNext -> VideoAutoPlayPolicy.isAutoPlayAllowedBySetting()
            else -> false
        }
    }

    override fun getLayoutRes(): Int {
        return VipResIdsC.video_care_rights_reminder_horizontal_layout
    }

    /**
     * Order matters: the back listener runs first, then the base handling, then the overlay hides.
     */
    override fun onCpVip(v: View) {
        back?.onClick(backView)
        super.onCpVip(v)
        visibility = GONE
    }

    override fun setData(
        item: Item,
        channel: String?,
        viewState: Int,
        listType: Int,
        forceLight: Boolean,
        back: View.OnClickListener?,
        bg: View.OnClickListener?,
        continueWatch: View.OnClickListener?,
        more: View.OnClickListener?
    ) {
        super.setData(
            item, channel, viewState,
            listType, forceLight,
            back, bg,
            continueWatch, more
        )
        this.back = back
        titleView.text = item.title
        // Each call replaces the click listener, so a click uses the back argument from the latest
        // setData.
        backView.setOnClickListener { onBack(back) }
        bindBaseView(rightsView, item, channel)
        rightsView.onPortraitView()

        // Exposure is reported on the parent view, not on this overlay; the safe cast gives null
        // when the parent is not a View.
        val params = ItemReportParams.getItemReportMap(item)

        (parent as? View).reportExposureFull("em_item_article", false, false) {
            it.putParams(params)
        }
        ElementReporter.traverseExposure()
    }

    override fun setLayoutParams(layoutParams: ViewGroup.LayoutParams?) {
        super.setLayoutParams(layoutParams)
        // On every layout-params change, this view and its three children are passed to adaptViews
        // together.
        listOf<View>(this, backView, titleView, rightsView).adaptViews()
    }
}
