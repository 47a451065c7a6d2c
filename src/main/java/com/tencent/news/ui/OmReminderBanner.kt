/*
 * Shows a dismissible reminder line: a FrameLayout that inflates its own layout, displays the
 * given text and hides itself when the close view is tapped. Child views are looked up lazily, and
 * setData both fills the title and decides visibility from the text. Each method defers to a
 * PatchRedirectCenter redirector when one is present, skipping its own body.
 */
package com.tencent.news.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.res.ResIds
import com.tencent.news.user.UserIdRes
import com.tencent.news.user.UserLayoutRes
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class OmReminderBanner : FrameLayout {
    private lateinit var titleDelegate: Lazy<TextView>
    private lateinit var closeDelegate: Lazy<View>

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val redirector = PatchRedirectCenter.getRedirector(22684, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attributeSet)
            return
        }
        // The lazy lookups only run on first access, which comes after the inflate below has added
        // the children; a lookup made before inflating would not find these views.
        titleDelegate = lazy { findViewById<TextView>(UserIdRes.omReminderTitle) }
        closeDelegate = lazy { findViewById<View>(ResIds.close) }
        LayoutInflater.from(context).inflate(UserLayoutRes.omReminderBannerLayout, this, true)
    }

    private fun getClose(): View {
        val redirector = PatchRedirectCenter.getRedirector(22684, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as View
        }
        return closeDelegate.value
    }

    private fun getTitle(): TextView {
        val redirector = PatchRedirectCenter.getRedirector(22684, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as TextView
        }
        return titleDelegate.value
    }

    fun setData(str: String?) {
        val redirector = PatchRedirectCenter.getRedirector(22684, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, str)
            return
        }
        // The close listener is attached again on each call. A tap sets the banner GONE, and it
        // stays hidden until a later setData receives non-blank text.
        getClose().setOnClickListener { view ->
            val clickRedirector = PatchRedirectCenter.getRedirector(22684, 7.toShort())
            if (clickRedirector != null) {
                clickRedirector.redirect(7.toShort(), this, view)
                return@setOnClickListener
            }
            EventCollector.getInstance().onViewClickedBefore(view)
            setVisibility(View.GONE)
            EventCollector.getInstance().onViewClicked(view)
        }
        // Null, empty or whitespace-only text hides the banner: "  " gives GONE while "Hi" gives
        // VISIBLE. The title text is set either way.
        ViewUtils.setVisibleOrGone(this, !(str == null || str.isBlank()))
        getTitle().setText(str)
    }
}
