/*
 * Shows a related live recommendation row that also has a description line. It reuses the parent
 * row's inflation, setters and animation handling. It swaps in a layout with a description text
 * view through getLayoutId and fills that view in setDesc. The parent constructor inflates the
 * layout before this class's constructor body runs, so the description view already exists when
 * its lazy lookup is set up.
 */
package com.tencent.news.video.relate

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.utils.view.ViewUtils

public class RelateRecommendLiveHasDescView2 : RelateRecommendLiveView {

    /**
     * Runs findViewById once, on the first getDescTv call, and caches the description view.
     */
    private lateinit var descTvDelegate: Lazy<TextView>

    /**
     * The two-argument constructor, inflation included, finishes before this body's own redirect
     * check runs.
     */
    public constructor(context: Context) : this(context, null) {
        val redirector = PatchRedirectCenter.getRedirector(3188, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, context)
        }
    }

    public constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val redirector = PatchRedirectCenter.getRedirector(3188, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attributeSet)
            return
        }
        // Assigned only after super returns. The overridden getLayoutId has already run inside the
        // parent constructor by then, so that override must not read this field.
        this.descTvDelegate = lazy { findViewById<TextView>(ShortVideoIds.descTv) }
    }

    private fun getDescTv(): TextView {
        val redirector = PatchRedirectCenter.getRedirector(3188, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as TextView
        }
        return this.descTvDelegate.value
    }

    override fun getLayoutId(): Int {
        val redirector = PatchRedirectCenter.getRedirector(3188, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as Int
        }
        return ShortVideoLayouts.relateLiveHasDescLayout
    }

    override fun setDesc(str: String) {
        val redirector = PatchRedirectCenter.getRedirector(3188, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, str)
        } else {
            ViewUtils.setText(getDescTv(), str)
        }
    }
}
