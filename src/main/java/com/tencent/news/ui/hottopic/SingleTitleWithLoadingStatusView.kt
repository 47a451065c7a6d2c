/*
 * Builds a horizontal layout for one title item that inflates the layout returned by getLayoutId
 * and styles its title text and background by selection state. Construction inflates the children
 * and prepares a lazy title lookup. getTitle, refreshText, refreshBg and applySkinStyle all reach
 * the text view through that lookup, so they must run after the constructor. When the item is
 * selected with a page SkinColor, applySkinStyle builds separate day and night background
 * drawables from that colour; otherwise fixed resources are used. Every method first checks
 * PatchRedirectCenter and, given a redirector, passes the call to it and skips its own body.
 */
package com.tencent.news.ui.hottopic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.core.page.model.SkinColor
import com.tencent.news.extension.getColorById
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.SkinGradientDrawable
import com.tencent.news.skin.page.applyTextSkinColor
import com.tencent.news.skin.page.createDrawablePair
import com.tencent.news.ui.component.ComponentDrawables
import com.tencent.news.utils.view.ColorUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * 单标题的Item
 */
open class SingleTitleWithLoadingStatusView : LinearLayout {
    /**
     * Holds the deferred findViewById. The text view is looked up on the first getTitle call and
     * reused afterwards.
     */
    private lateinit var titleDelegate: Lazy<TextView>

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val redirector = PatchRedirectCenter.getRedirector(26876, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), arrayOf<Any?>(this, context, attrs, defStyleAttr))
            return
        }
        // getLayoutId is open and called from here, so a subclass override decides which layout is
        // inflated; for example, SingleExpandedTitleWithLoadingStatusView yields
        // singleExpandedTitleLayout.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true)
        titleDelegate = lazy { findViewById<TextView>(ResIds.titleText) }
    }

    /**
     * Builds a rounded background whose day and night fills are both ColorUtils.withAlpha(0.12f,
     * colorInt). The caller therefore creates one drawable per skin mode by passing a different
     * colour each time.
     */
    private fun createBgDrawable(colorInt: Int): SkinGradientDrawable {
        val redirector = PatchRedirectCenter.getRedirector(26876, 7.toShort())
        if (redirector != null) {
            return redirector.redirect(7.toShort(), this, colorInt) as SkinGradientDrawable
        }
        return SkinGradientDrawable.DrawableBuilder()
            .fillDayColor(ColorUtils.withAlpha(0.12f, colorInt))
            .fillNightColor(ColorUtils.withAlpha(0.12f, colorInt))
            .cornerRadius(ResourceIds.titleBgCornerRadius)
            .build()
    }

    open fun getLayoutId(): Int {
        val redirector = PatchRedirectCenter.getRedirector(26876, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Int
        }
        return NewsListResourceIds.singleTitleLayout
    }

    open fun applySkinStyle(color: SkinColor) {
        val redirector = PatchRedirectCenter.getRedirector(26876, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, color)
            return
        }
        // The text takes the skin colour, and the view gets a drawable pair whose first entry is
        // built from color.dayInt and second from color.nightInt.
        applyTextSkinColor(getTitle(), color)
        SkinHelper.setViewDrawable(
            this,
            createDrawablePair(
                createBgDrawable(color.dayInt),
                createBgDrawable(color.nightInt)
            )
        )
    }

    fun getTitle(): TextView {
        val redirector = PatchRedirectCenter.getRedirector(26876, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as TextView
        }
        return titleDelegate.value
    }

    open fun refreshBg(selected: Boolean, skinColor: SkinColor?) {
        val redirector = PatchRedirectCenter.getRedirector(26876, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), arrayOf<Any?>(this, selected, skinColor))
            return
        }
        if (selected) {
            if (skinColor != null) {
                applySkinStyle(skinColor)
            } else {
                SkinHelper.setTextColorRes(getTitle(), AttrRes2.selectedTitleTextColor)
                SkinHelper.setViewBackgroundRes(this, ResIdsPrimary.titleSelectedBg)
            }
            ViewUtils.setFontBold(getTitle(), true)
        } else {
            // Unselected text gets explicit day and night colours resolved from two separate
            // attributes, whereas the selected branch passes a single colour resource.
            SkinHelper.setTextColors(
                getTitle(),
                getColorById(AttrRes2.normalTitleTextColor),
                getColorById(AttrRes2.normalTitleNightTextColor)
            )
            SkinHelper.setViewBackgroundRes(this, ComponentDrawables.titleNormalBg)
            ViewUtils.setFontBold(getTitle(), false)
        }
    }

    fun refreshText(text: String) {
        val redirector = PatchRedirectCenter.getRedirector(26876, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this, text)
            return
        }
        getTitle().text = text
    }
}
