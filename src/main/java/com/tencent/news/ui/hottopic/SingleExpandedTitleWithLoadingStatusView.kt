/*
 * Reuses SingleTitleWithLoadingStatusView with its own layout and its own colours and backgrounds
 * for the two selection states. The superclass constructor calls getLayoutId before this class's
 * constructor body runs, so the overridden layout id is the one that gets inflated. Selection
 * styling goes through refreshBg, which reuses the superclass's applySkinStyle and getTitle for
 * the page-skin case.
 */
package com.tencent.news.ui.hottopic

import android.content.Context
import android.util.AttributeSet
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.core.page.model.SkinColor
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.ViewUtils

open class SingleExpandedTitleWithLoadingStatusView : SingleTitleWithLoadingStatusView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val redirector = PatchRedirectCenter.getRedirector(26874, 1.toShort())
        if (redirector != null) {
            // The redirector is called after the superclass constructor has already inflated the
            // layout, and nothing else follows it in this constructor.
            redirector.redirect(1.toShort(), arrayOf<Any?>(this, context, attrs, defStyleAttr))
        }
    }

    override fun getLayoutId(): Int {
        val redirector = PatchRedirectCenter.getRedirector(26874, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Int
        }
        return NewsListResourceIds.singleExpandedTitleLayout
    }

    override fun refreshBg(selected: Boolean, skinColor: SkinColor?) {
        val redirector = PatchRedirectCenter.getRedirector(26874, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), arrayOf<Any?>(this, selected, skinColor))
            return
        }
        // When selected, a non-null page skin colour goes to applySkinStyle, which sets a tinted
        // day/night background drawable; a null colour falls back to
        // expandedSelectedTitleTextColor and titleSelectedBg. Bold is set in both cases.
        if (selected) {
            // A page skin takes priority; otherwise the skin takes the night colour from the same
            // colour resource rather than a separate night attribute.
            if (skinColor != null) {
                applySkinStyle(skinColor)
            } else {
                val colorRes = AttrRes2.expandedSelectedTitleTextColor
                SkinHelper.setTextColorRes(getTitle(), colorRes)
                SkinHelper.setViewBackgroundRes(this, ResIdsPrimary.titleSelectedBg)
            }
            ViewUtils.setFontBold(getTitle(), true)
        } else {
            // Unselected text uses the general title colour, with the night variant taken by the
            // skin from the same colour resource.
            val colorRes = AttrRes2.titleTextColor
            SkinHelper.setTextColorRes(getTitle(), colorRes)
            // The unselected background is expandedTitleNormalBg, unlike the superclass, which
            // uses ComponentDrawables.titleNormalBg.
            SkinHelper.setViewBackgroundRes(this, ResIdsPrimary.expandedTitleNormalBg)
            ViewUtils.setFontBold(getTitle(), false)
        }
    }
}
