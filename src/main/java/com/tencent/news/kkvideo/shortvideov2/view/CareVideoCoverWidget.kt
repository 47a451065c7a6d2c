/*
 * Shows a cover image over a short video item from a view stub that is inflated on first use.
 * Pager attach, landscape rotation and bus events switch the cover on or off through the shared
 * coverEnabled flag. Both bindItem and setCoverEnabled(true) go through showImage, which sizes the
 * image and loads the item's cover URL with a crop postprocessor. Cover position changes are sent
 * to careVideoDispatcher only while the remote switch is on.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewStub
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.handy.event.createEventWithParams
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.handy.log.LogDelegate
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.kkvideo.shortvideov2.core.AbstractCareVideoView
import com.tencent.news.kkvideo.shortvideov2.scene.SceneOrientationListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.ViewUtils

class CareVideoCoverWidget(private val coverStub: ViewStub) : AbstractCareVideoView(), SceneOrientationListener {

    companion object {
        // Remote switch: when on, the cover is always enabled and cover events cannot toggle it
        private val stickyCoverView by lazy {
            RDConfig.getSwitch("enable_care_cover_view", false)
        }
    }

    private var coverEnabled = stickyCoverView
    private var coverView: View? = null
    private var coverImageView: AsyncImageView? = null

    /**
     * Returns null while the cover is disabled, even when the view has already been inflated.
     */
    fun getCoverView() = if (coverEnabled) coverView else null

    override fun attachToPager() {
        // Unless the remote switch is on, each attach starts with the cover disabled and hidden
        // until an enable event arrives.
        if (!stickyCoverView) {
            setCoverEnabled(false)
        }
    }

    override fun onPortrait() {}

    override fun onLandScape() {
        // Disables the cover here regardless of the remote switch.
        setCoverEnabled(false)
    }

    override fun onEvent(event: HandyEvent<*>) {
        super.onEvent(event)
        when (event.identifier) {
            "event_id_cover_visible" -> {
                // Visibility events are ignored while the cover is disabled, so they cannot reveal
                // a cover that enable logic turned off.
                if (!coverEnabled) return
                val data = event.data as? Boolean
                if (data == null) {
                    LogDelegate.warn("Note: class cast failed when get data from handy event $event")
                }
                // Data that is missing or not a Boolean falls back to false and hides the cover.
                val isVisible = data ?: false
                coverView?.let { view ->
                    if (isVisible) {
                        ViewUtils.setVisibilityValue(view, View.VISIBLE)
                    } else {
                        ViewUtils.setVisibilityValue(view, View.GONE)
                    }
                }
            }
            "event_id_cover_enable" -> {
                if (stickyCoverView) return
                val data = event.data as? Boolean
                if (data == null) {
                    LogDelegate.warn("Note: class cast failed when get data from handy event $event")
                }
                // As with visibility, data that is not a Boolean disables the cover.
                val isEnabled = data ?: false
                setCoverEnabled(isEnabled)
            }
        }
    }

    override fun bindItem(item: Item, position: Int, bottomKey: String) {
        if (coverEnabled) {
            showImage(item)
        } else {
            ViewUtils.setVisibilityValue(coverView, View.GONE)
        }
    }

    private fun setCoverEnabled(enable: Boolean) {
        coverEnabled = enable

        if (enable) {
            // Re-shows the item bound through the base class; nothing happens while no item is
            // bound.
            item?.let(this::showImage)
        } else {
            ViewUtils.setVisibilityValue(coverView, View.GONE)
        }
    }

    private fun inflateCover() {
        // A ViewStub can be inflated only once, so the inflated view is kept and later calls
        // return early.
        if (coverView != null) return
        coverView = coverStub.inflate()
        coverImageView = coverView?.findViewById(ShortVideoIds.coverImage)
    }

    private fun showImage(item: Item) {
        inflateCover()
        ViewUtils.setVisibilityValue(coverView, View.VISIBLE)
        val coverView = coverView ?: return
        val imageView = coverImageView ?: return
        if (item.isVerticalVideo()) {
            // A vertical video fills the height (-1 is MATCH_PARENT) with no top offset, and
            // reports a margin and height of 0.
            ViewUtils.setHeightValueLp(imageView, -1)
            ViewUtils.setTopMargin(imageView, 0)
            sendHeightChangeEvent(0,0)
        } else {
            // Other videos start at zero height; the postprocessor is given sendHeightChangeEvent
            // as its callback for reporting position.
            ViewUtils.setHeightValueLp(imageView, 0)
        }
        val postProcessor = CoverCropPostprocessor(coverView, imageView, item, this::sendHeightChangeEvent)
        val url = ListItemUtils.getCoverImageUrl(item)
        // Placeholder color shown until the cover image loads.
        val defaultDrawable = ColorDrawable(AppUtil.getColor(AttrRes2.attrGroup4Sub16))
        imageView.setUrl(
            AsyncImageView.LoadParams.LoadParamsBuilder()
                .setPostprocessor(postProcessor)
                .setDefaultDrawable(defaultDrawable)
                .setUrl2(url)
                .build()
        )
    }

    private fun sendHeightChangeEvent(coverTopMargin: Int, videoHeight: Int) {
        if (!stickyCoverView) return
        dispatchEvent(
            createEventWithParams(
                "event_id_cover_position_change",
                "data_id_margin_top" to coverTopMargin,
                "data_id_video_height" to videoHeight
            ),
            careVideoDispatcher
        )
    }

}
