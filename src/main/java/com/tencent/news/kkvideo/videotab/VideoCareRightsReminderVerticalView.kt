/*
 * Shows a portrait rights-reminder overlay that loads a fixed mask image as its background and
 * binds the item into a title-style rights view. setData delegates to the base, binds the rights
 * view, then reports a full exposure on the parent view with the item's report map. autoPlayNext
 * allows continuing only when viewState is 3001, the item's immersive strategy is enabled and
 * canAutoPlayNext holds.
 */
package com.tencent.news.kkvideo.videotab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.kkvideo.shortvideo.getImmersiveStrategy
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.view.bindBaseView
import com.tencent.news.ui.view.RightsReminderTitleView
import com.tencent.news.utils.view.adaptViews
import com.tencent.news.video.VideoResIds

/**
 * 竖屏的权益提醒视图
 */
class VideoCareRightsReminderVerticalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VideoCareRightsReminderView(context, attrs) {

    companion object {
        private const val TAG = "RightsReminderVerticalView"
        private const val RIGHT_REMINDER_TRY_SEE_MASK_URL = "https://assets.example/commonfile/right_reminder_try_see_mask.png"
    }

    private val rightsView: RightsReminderTitleView by lazy { findViewById<RightsReminderTitleView>(ResIds.rights_reminder_view) }
    /**
     * Resolved eagerly during construction, unlike rightsView, so the init block below can use it;
     * property initializers and init blocks run in declaration order, so this line must stay above
     * init.
     */
    private val rightReminderVerticalLayoutBg: AsyncImageView = findViewById(ResIds.right_reminder_vertical_layout_bg)

    init {
        // The mask image is requested once per instance at construction, not on each setData.
        rightReminderVerticalLayoutBg.setUrl(AsyncImageView.LoadParams.LoadParamsBuilder().setUrl(RIGHT_REMINDER_TRY_SEE_MASK_URL).build())
    }

    /** 播放完毕后, 是否播放下一个视频  */
    override fun autoPlayNext(): Boolean {
        if (3001 != viewState) return false
        // A null item or a null strategy counts as not immersive; for example, viewState 3001 with
        // immersive enabled but canAutoPlayNext false still returns false.
        val canImmersive = item?.let { getImmersiveStrategy(it) }?.isImmersiveEnabled ?: false
        return canImmersive && canAutoPlayNext
    }

    override fun getLayoutRes(): Int {
        return VideoResIds.video_care_rights_reminder_vertical_layout
    }

    override fun setData(
        item: Item,
        channel: String?,
        viewState: Int,
        listType: Int,
        forceLight: Boolean,
        bg: View.OnClickListener?,
        vip: View.OnClickListener?,
        continueWatch: View.OnClickListener?,
        more: View.OnClickListener?
    ) {
        // Every listener goes only to the base; this class keeps none of them, so it has no back
        // handling of its own.
        super.setData(
            item, channel, viewState,
            listType, forceLight,
            bg, vip,
            continueWatch, more
        )
        bindBaseView(rightsView, item, channel)
        val params = ItemReportParams.getItemReportMap(item)

        (parent as? View).reportExposureFull("em_item_article", false, false) {
            it.putParams(params)
        }
        ElementReporter.traverseExposure()
    }

    override fun setLayoutParams(layoutParams: ViewGroup.LayoutParams?) {
        super.setLayoutParams(layoutParams)
        // The adapted list holds the background image and the rights view together with this view.
        listOf<View>(this, rightReminderVerticalLayoutBg, rightsView).adaptViews()
    }

    override fun onCpError(
        item: Item,
        channel: String?,
        viewState: Int,
        listType: Int,
        forceLight: Boolean,
        startFullScreen: View.OnClickListener?,
        replay: View.OnClickListener?,
        startPlay: View.OnClickListener?,
        continueWatch: View.OnClickListener?
    ) {
        // Adds no behavior of its own; every argument passes to the base in the same order.
        super.onCpError(
            item, channel, viewState,
            listType, forceLight,
            startFullScreen, replay, startPlay, continueWatch
        )
    }
}
