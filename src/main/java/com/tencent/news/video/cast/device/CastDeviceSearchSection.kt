/*
 * Shows device-search status as either a searching look (status text and a rotating image) or a
 * retry look (link-coloured text, a different image, rotation stopped). The image view and its
 * RotationAnimator are created lazily on first use, so the child lookup runs only after init has
 * inflated the layout. Detaching from the window cancels the rotation.
 */
package com.tencent.news.video.cast.device

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getColorById
import com.tencent.news.extension.inflateView
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.setImageViewRes
import com.tencent.news.skin.setTextColorRes
import com.tencent.news.skin.setTextColors
import com.tencent.news.video.VideoLayoutIds
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.cast.RotationAnimator

class CastDeviceSearchSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val animViewLazy = lazy { findChildView<ImageView>(VideoResourceIds.searchAnim, this) }

    /**
     * Building the animator reads animView, so the first use of anim also resolves the image view.
     */
    private val animLazy = lazy { RotationAnimator(animView) }

    private val animView: ImageView by animViewLazy

    private val anim: RotationAnimator by animLazy

    /**
     * Assigned in init only after inflateView, because the child does not exist before inflation.
     */
    private lateinit var state: TextView

    init {
        inflateView(VideoResIds.castDeviceSearchSection, this, true)
        state = findChildView(VideoResourceIds.searchState, this)
    }

    fun switchState(searching: Boolean) {
        if (searching) {
            state.setTextColorRes(AttrRes2.searchingTextColor)
            state.text = "正在搜索设备"
            animView.setImageViewRes(VideoLayoutIds.videoNetTipLayout)
            anim.start()
        } else {
            // Both colour arguments are the same link colour, so the retry text looks the same in
            // either colour slot.
            setTextColors(state, getColorById(AttrRes2.linkColor), getColorById(AttrRes2.linkColor))
            state.text = "重新搜索"
            animView.setImageViewRes(VideoLayoutIds.videoErrorLayout)
            anim.cancel()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // If switchState was never called, reading anim here creates the animator just to cancel
        // it.
        anim.cancel()
    }
}
