/*
 * Shows a video's cover image for a short-video item, stacked over a background image view.
 * setData resets the background and visibility, sizes the cover by item kind, then loads the cover
 * URL through AsyncImageView with a CoverCropPostprocessor. That postprocessor's callback reports
 * the cover's top offset and height. Each report goes out as a cover-position event through the
 * event dispatcher and to an optional index-change listener, so a listener set after setData
 * misses reports already sent. Incoming events can show or hide the whole view, and CP errors are
 * forwarded to dispatchCpError.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.tencent.news.biz.shortvideo.R
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.handy.event.createEventWithParams
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.handy.log.LogDelegate
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.utils.blur.BlurProcessor
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.dispatchCpError
import com.tencent.news.tad.business.data.IStreamItem
import com.tencent.news.tad.business.data.isLoid130Item
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.ViewUtils

/**
 * 视频的封面 View，包括高斯模糊背景和视频封面。
 */
class CareVideoCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr),
    ShortVideoItemView {
    private val TAG = this::class.java.simpleName

    /**
     * Lazy, so the lookup runs on first use, after init has inflated the layout that holds this
     * view.
     */
    private val asyncImage: AsyncImageView by lazy {
        findViewById(R.id.asyncImage)
    }

    /**
     * Stays null unless setEventDispatcher receives a dispatcher whose component type accepts this
     * view.
     */
    private var dispatcher: EventDispatcher2<ShortVideoItemView>? = null
    private var item: Item? = null
    private var onCoverViewChangeListener: OnIndexChangeListener? = null
    private val blurBackground by lazy {
        findViewById<ImageView>(R.id.blurBackground)
    }
    private var operatorHandler: VideoPageHost? = null


    private fun createBlurBitMap(context: Context, sourceBitmap: Bitmap): Bitmap {
        val smallBitmap = Bitmap.createBitmap(sourceBitmap)
        val blurProcessor = BlurProcessor(smallBitmap.width, smallBitmap.height, context)
        val blurBitmap = blurProcessor.blur(smallBitmap, 100)
        return blurBitmap
    }

    /**
     * Runs at the start of every setData, so a view reused for another item never keeps an earlier
     * GONE state or background.
     */
    private fun reset() {
        blurBackground.setImageResource(com.tencent.news.res.R.color.attr_group_16)
        visibility = View.VISIBLE
    }

    /**
     * The event carries both values under data keys, while the listener gets only marginTop.
     */
    private fun sendHeightChangeEvent(marginTop: Int, videoHeight: Int) {
        dispatchEvent(
            createEventWithParams(
                "event_id_cover_position_change",
                "data_id_margin_top" to marginTop,
                "data_id_video_height" to videoHeight
            ),
            dispatcher
        )
        onCoverViewChangeListener?.onIndexChanged(marginTop)
    }

    init {
        // Inflated with attachToRoot true, so the inflated children become children of this
        // FrameLayout and findViewById resolves against them.
        LayoutInflater.from(context).inflate(R.layout.cover_layout, this, true)
    }

    override fun onCpError(
        showError: Boolean,
        item: Item,
        message: String?,
        errorType: Int,
        errorCode: Int,
        fromCache: Boolean,
        openWebClickListener: OnClickListener?,
        rePlayClickListener: OnClickListener?,
        feedbackClickListener: OnClickListener?,
        playContinueClickListener: OnClickListener?
    ) {
        this.dispatchCpError(
            showError,
            item,
            message,
            errorType,
            errorCode,
            fromCache,
            openWebClickListener,
            rePlayClickListener,
            feedbackClickListener,
            playContinueClickListener
        )
    }

    override fun onEvent(event: HandyEvent<*>) {
        super.onEvent(event)
        // Only the cover-visibility event is handled here; every other event goes only to the
        // super implementation.
        when (event.identifier) {
            "event_id_cover_visible" -> {
                val data = event.data as? Boolean
                if (data == null) {
                    LogDelegate.warn("Note: class cast failed when get data from handy event $event")
                }
                // Missing or non-Boolean data, such as the string "true", fails the cast, logs the
                // warning above and falls back to false, which hides the view.
                val isVisible = data ?: false
                this.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
    }

    override fun setData(item: Item, position: Int, pVid: String) {
        this.item = item
        reset()
        // The ad check comes first, so a matching ad item gets height 0 even if it is a vertical
        // video.
        if ((item as? IStreamItem).isLoid130Item()) {
            ViewUtils.setHeightValueLp(asyncImage, 0)
        } else if (item.isVerticalVideo()) {
            // -1 is the value of LayoutParams.MATCH_PARENT.
            ViewUtils.setHeightValueLp(asyncImage, -1)
            ViewUtils.setTopMargin(asyncImage, 0)
            // Vertical videos report offset 0 and height 0 at once; the other branches leave
            // reporting to the postprocessor callback.
            sendHeightChangeEvent(0, 0)
        } else {
            ViewUtils.setHeightValueLp(asyncImage, 0)
        }

        // The postprocessor hands back the offset and cover height, which are forwarded unchanged
        // as a height-change report.
        val postprocessor = CoverCropPostprocessor(this, asyncImage, item) { offset, coverHeight ->
            sendHeightChangeEvent(offset, coverHeight)
        }

        val coverUrl = ListItemUtils.getCoverImageUrl(item)
        // Shown as a plain colour placeholder until the cover image arrives.
        val drawable = ColorDrawable(AppUtil.getColor2(com.tencent.news.res.R.color.attr_group_4_sub_16))
        val params = AsyncImageView.LoadParams.LoadParamsBuilder().setPostprocessor(postprocessor)
            .setDefaultDrawable(drawable)
            .setUrl2(coverUrl)
            .build()
        asyncImage.setUrl(params)
    }

    override fun setEventDispatcher(dispatcher: EventDispatcher2<*>) {
        super.setEventDispatcher(dispatcher)
        // The isInstance check is what makes the unchecked cast below hold; a dispatcher for
        // another component type is ignored and any earlier one is kept.
        if (dispatcher.getComponentType().isInstance(this)) {
            this.dispatcher = dispatcher as EventDispatcher2<ShortVideoItemView>
        }
    }

    fun setOnCoverViewChangeListener(onCoverViewChangeListener: OnIndexChangeListener?) {
        this.onCoverViewChangeListener = onCoverViewChangeListener
    }

    override fun setPageOperatorHandler(operatorHandler: VideoPageHost?) {
        super.setPageOperatorHandler(operatorHandler)
        // Stored after the super call has seen the handler; a null argument clears it.
        this.operatorHandler = operatorHandler
    }

}
