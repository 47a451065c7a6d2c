/*
 * Wraps an inflated LinearLayout as a clickable share item, with an icon-font glyph and a title,
 * that implements ShareItemView2. The constructor sizes the container to a fixed width taken from
 * a dimension resource and sends its clicks to onItemClicked. onItemClicked runs the optional
 * click action and then the listener, with EventCollector reports before and after them. setActive
 * only recolors both views through skin attributes and records the flag that isActive returns.
 */
package com.tencent.news.qnplayer.ui.widget.share

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.setSize
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.video.VideoResIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * The default container is inflated from layoutRes, so layoutRes has no effect when a container is
 * passed in.
 */
class ShareItemLayout @JvmOverloads constructor(
    context: Context, @DimenRes dimenRes: Int,
    @LayoutRes layoutRes: Int = VideoResIds.shareItemLayout,
    private val container: LinearLayout = inflateView(layoutRes, context) as LinearLayout
) : ShareItemView2 {

    private var active: Boolean = false

    init {
        container.setOnClickListener { this.onItemClicked(it) }
        container.setSize(getDimenPixels(dimenRes), WRAP_CONTENT)
    }

    /**
     * These lookups run after init; either view is null if the layout lacks the id, and the safe
     * calls below then skip it.
     */
    var titleText: TextView? = container.findViewById(ResIds.shareItemTitle)
    var iconView: IconFontView? = container.findViewById(ResIds.shareItemIcon)

    private var clickAction: (() -> Unit)? = null
    override fun getView(): View {
        return container
    }

    override fun setActive(active: Boolean) {
        this.active = active
        if (active) {
            SkinHelper.setTextColorRes(iconView, AttrRes2.shareItemActiveColor)
            SkinHelper.setTextColorRes(titleText, AttrRes2.shareItemActiveColor)
        } else {
            SkinHelper.setTextColorRes(iconView, AttrRes2.shareItemInactiveColor)
            SkinHelper.setTextColorRes(titleText, AttrRes2.shareItemInactiveColor)
        }
    }

    override fun isActive(): Boolean {
        return active
    }

    /**
     * text1 fills the icon glyph and text2 the title.
     */
    override fun setTexts(text1: String, text2: String) {
        iconView?.text = text1
        titleText?.text = text2
    }

    private var clickListener: View.OnClickListener? = null

    override fun setClickListener(listener: View.OnClickListener) {
        clickListener = listener
    }

    private fun onItemClicked(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        // The lambda action runs before the listener, and both run between the two EventCollector
        // reports.
        clickAction?.invoke()
        clickListener?.onClick(view)
        EventCollector.getInstance().onViewClicked(view)
    }
    public fun getContainer(): LinearLayout {
        return container
    }

    fun setClickAction(action: (() -> Unit)?) {
        clickAction = action
    }
}
