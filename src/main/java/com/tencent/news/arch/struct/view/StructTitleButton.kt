/*
 * Title-bar button that inflates its own content layout into itself when it is constructed, then
 * shows an optional label icon taken from a title state. Child views are looked up lazily, on
 * first access after inflation. render only switches the icon container's visibility and, when a
 * URL is present, loads the icon image.
 */
package com.tencent.news.arch.struct.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.arch.ArchIds
import com.tencent.news.arch.ArchLayoutIds
import com.tencent.news.arch.struct.widget.TitleBarTitleState
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.ViewUtils
import kotlin.jvm.JvmOverloads

class StructTitleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val titleText: TextView? by lazy { findChildView<TextView>(ResIds.titleText, this) }
    private val labelIconLayout: View? by lazy { findChildView<View>(ArchIds.labelIconLayout, this) }
    private val labelIcon: RoundedAsyncImageView by lazy { findChildView<RoundedAsyncImageView>(ResIds.labelIcon, this) }

    init {
        // This must run before any lazy child lookup, because the children come from this inflated
        // layout, which is attached to this frame.
        inflateView(ArchLayoutIds.titleButtonContent, this, true)
    }

    fun render(state: TitleBarTitleState) {
        // A null or empty URL hides the container, so an icon loaded earlier stays out of view.
        ViewUtils.setVisibleOrGone(labelIconLayout, state.iconUrl.isNullOrEmpty().not())
        if (state.iconUrl.isNullOrEmpty().not()) {
            labelIcon.setUrl(state.iconUrl, ImageType.SMALL_IMAGE, null)
        }
    }
}
