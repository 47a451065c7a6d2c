/*
 * Shows one text label that joins a video's declare info and its spoiler text. The label is
 * inflated once, from a ViewStub, when the object is built, and it can get a shadow and a leading
 * icon at that point. bindItem works out whether there is any text for the item and stores the
 * answer in hasDeclareInfo. setTextVisibility checks that flag, so callers cannot make the label
 * visible while it is empty. When skipScale is false, the icon is shrunk by the font scale after
 * layout.
 */
package com.tencent.news.kkvideo.view

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.getColorById
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResDimens
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.resetLineSpacing
import com.tencent.news.utils.view.restoreLineSpacing
import com.tencent.news.video.VideoDrawableIds
import com.tencent.news.video.VideoLayoutIds

class VideoDeclareView @JvmOverloads constructor(
    private var viewStub: ViewStub?,
    private var shadowEnabled: Boolean = true,
    private var skipScale: Boolean = true
) {

    private var textView: TextView? = null

    private var hasDeclareInfo = false

    /**
     * The layout resource has to be set before inflate() is called, and the label is inflated
     * right away here rather than on first bind.
     */
    init {
        viewStub?.layoutResource = VideoLayoutIds.videoDeclareText
        inflateView()
    }

    fun setTextAlpha(alpha: Float) {
        textView?.setAlpha(alpha)
    }

    fun setTextVisibility(visibility: Int) {
        // A request to show is ignored until bindItem has found text, so no empty label appears;
        // hiding always goes through.
        if (visibility == View.VISIBLE && !hasDeclareInfo) {
            return
        }
        textView?.setVisibility(visibility)
    }

    fun bindItem(item: Item?) {
        hasDeclareInfo = false
        // A blank declare string is treated as absent, so a whitespace-only value alone hides the
        // label.
        var videoInfo = item?.videoChannel?.video?.videoDeclareInfo?.takeIf { !it.isNullOrBlank() }
        var spoiler = item?.let { ItemClassifier.getSpoilerText(it) }
        var hasSpoiler = !spoiler.isNullOrBlank()
        // Example: info "A" and spoiler "B" give "A | B"; spoiler only gives "B"; info only gives
        // "A".
        hasDeclareInfo = hasSpoiler || videoInfo != null
        if (hasDeclareInfo) {
            val sb = StringBuilder()
            videoInfo?.let { sb.append(it) }
            if (hasSpoiler && videoInfo != null) {
                sb.append(" | ")
            }
            if (hasSpoiler) {
                sb.append(item?.let { ItemClassifier.getSpoilerText(it) })
            }
            textView?.text = sb.toString()
            // Visibility is written only when it actually changes.
            if (textView?.visibility != View.VISIBLE) {
                textView?.visibility = View.VISIBLE
            }
        } else {
            if (textView?.visibility != View.GONE) {
                textView?.visibility = View.GONE
            }
        }
    }

    private fun inflateView() {
        // A ViewStub can only be inflated once, so a second call must return early.
        if (textView != null) {
            return
        }
        // The safe cast yields null if the inflated root is not a TextView; every later call then
        // does nothing.
        textView = viewStub?.inflate() as? TextView
        textView?.takeIf {
            shadowEnabled
        }?.run {
            setShadowLayer(1.0f, 0f, getDimenFloat(ResDimens.textShadowOffset), getColorById(ResColors.textShadowColor))
            setCompoundDrawablesWithIntrinsicBounds(VideoDrawableIds.declareIcon, 0, 0, 0)
        }
        if (!skipScale) {
            // Posting defers the work until after layout, when the compound drawable bounds are
            // known. Example: right 48 at font scale 1.5 becomes 32. Line spacing is reset before
            // the change and restored after it.
            textView?.post {
                // 图标因为字体放大图标比例放大的bug
                textView?.resetLineSpacing(animate = false)
                var drawable = textView?.compoundDrawables?.get(0)
                if (drawable != null) {
                    drawable.setBounds(
                        0,
                        0,
                        (drawable.bounds.right / AppUtil.getFontScale()).toInt(),
                        (drawable.bounds.bottom / AppUtil.getFontScale()).toInt()
                    )
                    textView?.setCompoundDrawables(drawable, null, null, null)
                }
                textView?.restoreLineSpacing()
            }
        }
    }
}
