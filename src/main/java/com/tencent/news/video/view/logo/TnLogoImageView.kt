/*
 * A TVK logo view that places itself in the top end corner of a FrameLayout container. It switches
 * between a small and a large logo image and margin in response to video UI events. res holds the
 * small and large drawable IDs, and forceLarge pins the large one. The final margins are the size
 * margin plus the fixed offsets, reapplied by updateLayout whenever either changes. In debug
 * builds a red one-pixel outline shows its bounds.
 */
package com.tencent.news.video.view.logo

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.hideView
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.video.layer.LayerHelper
import com.tencent.news.video.layer.LayerHost
import com.tencent.news.video.layer.LayerReceiver
import com.tencent.news.video.ui.event.VideoUiEvent
import com.tencent.qqlive.tvkplayer.logo.impl.TVKLogoImageView

class TnLogoImageView(context: Context) : TVKLogoImageView(context), LayerReceiver {

    /**
     * First is the small logo resource and second the large; when null, size changes move only the
     * margins and keep the current image.
     */
    var res: Pair<Int, Int>? = null
    var forceLarge = false

    var marginTop: Int = 0
    var marginEnd: Int = 0

    /**
     * Extra offsets added to the size margins; they take effect on the next attach, size switch or
     * event 4000.
     */
    var fixedTop: Int = 0
    var fixedEnd: Int = 0

    init {
        marginTop = getDimenPixels(ResourceIds.smallLogoMargin)
        marginEnd = getDimenPixels(ResourceIds.smallLogoMargin)
        if (AppUtil.isDebugMode()) {
            background = ShapeDrawable(RectShape()).apply {
                paint.run {
                    style = Paint.Style.STROKE
                    color = 0xFFFF0000.toInt()
                    strokeWidth = 1f
                }
            }
        }
    }

    /**
     * Casts to FrameLayout.LayoutParams, so it must only run once the view has been added to a
     * container that gives those params; reassigning layoutParams requests a new layout.
     */
    private fun updateLayout() {
        (layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.TOP or Gravity.END
            topMargin = marginTop + fixedTop
            // fixedTop and fixedEnd are added on top of the size margins.
            rightMargin = marginEnd + fixedEnd
        }.also {
            layoutParams = it
        }
    }

    /**
     * 添加到容器中
     */
    fun attach(container: ViewGroup) {
        // Leaves any earlier container before it is added to this one.
        hideView(this)

        // The WRAP_CONTENT params are then given gravity and margins by updateLayout.
        container.addView(this, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ))
        updateLayout()

        // attach picks the size once, and later switches come from events.
        if (forceLarge) {
            applyFullSizeLogo()
        } else {
            applySmallSizeLogo()
        }
    }

    private fun applySmallSizeLogo() {
        // The image changes only when res is set, but the margins are reset either way.
        res?.let { (resS, _) ->
            setImageResource(resS)
        }
        marginTop = getDimenPixels(ResourceIds.smallLogoMargin)
        marginEnd = getDimenPixels(ResourceIds.smallLogoMargin)
        updateLayout()
    }

    private fun applyFullSizeLogo() {
        res?.let { (_, resL) ->
            setImageResource(resL)
        }
        marginTop = getDimenPixels(ResourceIds.largeLogoMargin)
        marginEnd = getDimenPixels(ResourceIds.largeLogoMargin)
        updateLayout()
    }

    private fun applyLogoSize(event: VideoUiEvent) {
        // 3002 或强制大图时使用大尺寸 logo，否则 3001 时使用小尺寸 logo
        when {
            // forceLarge overrides the event, so a 3001 argument still gives the large logo; any
            // other argument with forceLarge off leaves everything unchanged.
            event.arg1 == 3002 || forceLarge -> applyFullSizeLogo()
            event.arg1 == 3001 -> applySmallSizeLogo()
        }
    }

    override fun handleEvent(event: VideoUiEvent) {
        // The event goes through LayerHelper first, and only types 2 and 4000 change the logo
        // here.
        LayerHelper.dispatchEvent(this, event)

        when (event.what) {
            2 -> applyLogoSize(event)
            4000 -> updateLayout()
        }
    }

    override fun <T> handleRequest(type: Int, clazz: Class<T>): android.util.Pair<Boolean, T>? = LayerHelper.request(this, type, clazz)
    override fun injectPoster(host: LayerHost) = LayerHelper.injectPoster(this, host)
}
