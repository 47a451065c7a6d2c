/*
 * Inflates the title row of the ranking list into this ConstraintLayout and exposes its three
 * TextViews through getters. Without a redirector, the init block binds title, seq and hot,
 * applies the text font to seq and hot, gives seq a gradient trapezoid background and sets the
 * left padding. Each getter returns its view unless a PatchRedirectCenter redirector answers
 * instead.
 */
package com.tencent.news.kkvideo.shortvideov2.rank

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.drawable.TrapezoidGradientDrawable
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.inflateView
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.res.ResourceIds

/**
 * desc: 我关心的视频榜 title 视图
 *
 */
class CareVideoRankingInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * These are lateinit because they are bound in init after inflation; reading one before it is
     * bound throws UninitializedPropertyAccessException.
     */
    private lateinit var title: TextView
    private lateinit var seq: TextView
    private lateinit var hot: TextView

    init {
        val redirector = PatchRedirectCenter.getRedirector(2686, 1)
        if (redirector != null) {
            redirector.redirect(1, this, context, attrs)
        } else {
            // Inflation must come before the lookups below, because findChildView searches the
            // children it attaches to this view.
            inflateView(ShortVideoLayouts.careVideoRankingInfoLayout, this, true)

            with(this) {
                title = findChildView(ShortVideoIds.titleId, this)
                seq = findChildView(ShortVideoIds.seqId, this)
                hot = findChildView(ShortVideoIds.hotId, this)
            }

            seq.applyTextFont()
            hot.applyTextFont()

            // The gradient runs from #FF1951 to #FF701F with a slant of 2/9, about 0.222.
            val seqViewBg = TrapezoidGradientDrawable().apply {
                setStartColor(Color.parseColor("#FF1951"))
                setEndColor(Color.parseColor("#FF701F"))
                setSlant(2f / 9)
            }
            seq.setBackground(seqViewBg)

            // Only the left edge gets padding. Top, right and bottom are set to 0, which replaces
            // any padding that came from attrs.
            setPadding(getDimenPixels(ResourceIds.rankingInfoPaddingLeft), 0, 0, 0)
        }
    }

    fun getTitle(): TextView {
        val redirector = PatchRedirectCenter.getRedirector(2686, 3)
        return if (redirector != null) {
            redirector.redirect(3, this) as TextView
        } else title
    }

    fun getSeq(): TextView {
        val redirector = PatchRedirectCenter.getRedirector(2686, 4)
        return if (redirector != null) {
            redirector.redirect(4, this) as TextView
        } else seq
    }

    fun getHot(): TextView {
        val redirector = PatchRedirectCenter.getRedirector(2686, 5)
        return if (redirector != null) {
            redirector.redirect(5, this) as TextView
        } else hot
    }
}
