/*
 * Lays out a horizontal row that inflates a catalog title layout into itself and restyles its
 * single title text view for the selected or unselected state. The constructor must run first,
 * because it inflates the children and sets up the lazy lookup that getTitle, refreshBg and
 * refreshText all read. Each method first asks PatchRedirectCenter for a redirector and, when one
 * is returned, hands it the call and skips its own body.
 */
package com.tencent.news.ui.hottopic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.ViewUtils

open class CatalogTitleView : LinearLayout {
    /**
     * Assigned in the constructor only after inflation, so the findViewById inside it searches the
     * inflated children on first access, and the found view is cached for later calls.
     */
    private lateinit var titleDelegate: Lazy<TextView>

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val redirector = PatchRedirectCenter.getRedirector(26873, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), arrayOf<Any?>(this, context, attrs, defStyleAttr))
            return
        }
        LayoutInflater.from(context).inflate(NewsListResourceIds.catalogTitleLayout, this, true)
        titleDelegate = lazy { findViewById<TextView>(ResIds.titleText) }
    }

    open fun refreshBg(selected: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(26873, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, selected)
            return
        }
        // Both branches apply the same text colour attribute, so selection changes only the bold
        // weight and the background; for example refreshBg(true) gives bold text on
        // catalogSelectedBg, and refreshBg(false) gives regular text on catalogNormalBg.
        if (selected) {
            ViewUtils.setFontBold(getTitle(), true)
            SkinHelper.setTextColorRes(getTitle(), AttrRes2.titleTextColor)
            SkinHelper.setViewBackgroundRes(this, ResIdsPrimary.catalogSelectedBg)
        } else {
            ViewUtils.setFontBold(getTitle(), false)
            SkinHelper.setTextColorRes(getTitle(), AttrRes2.titleTextColor)
            SkinHelper.setViewBackgroundRes(this, ResIdsPrimary.catalogNormalBg)
        }
    }

    fun getTitle(): TextView {
        val redirector = PatchRedirectCenter.getRedirector(26873, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as TextView
        }
        return titleDelegate.value
    }

    fun refreshText(text: String) {
        val redirector = PatchRedirectCenter.getRedirector(26873, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, text)
            return
        }
        getTitle().text = text
    }
}
