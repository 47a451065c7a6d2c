/*
 * A share-page container that inflates its own layout into itself, fills its parent, and then
 * scales the pager, side views and indicator. Each child view is looked up by id on first access
 * and kept after that. As a DoodleSource, it hands capture code the doodle view found under the
 * pager's first child, plus a bitmap of this whole layout.
 */
package com.tencent.news.share.pager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.tencent.news.biz.share.ShareIds
import com.tencent.news.biz.share.ShareLayoutIds
import com.tencent.news.res.ResIds
import com.tencent.news.share.capture.ScreenCaptureDoodleView.DoodleSource
import com.tencent.news.share.capture.ScreenCaptureHelper2
import com.tencent.news.utils.view.scaleViews

class ShareConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    DoodleSource {
    init {
        LayoutInflater.from(context).inflate(ShareLayoutIds.share_constraint_layout, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Posting runs the scaling later on the view's message queue, after construction has
        // finished.
        post {
            listOf(viewPager, leftView, rightView, indicatorRoot, indicator).scaleViews()
        }
    }

    val viewPager: ViewPager2 by lazy {
        findViewById(ResIds.view_pager)
    }
    val leftView: View by lazy {
        findViewById(ResIds.left)
    }
    val rightView: View by lazy {
        findViewById(ResIds.right)
    }
    private val indicatorRoot: FrameLayout by lazy {
        findViewById(ShareIds.indicator_root)
    }
    val indicator: TabLayout by lazy {
        findViewById(ResIds.indicator)
    }

    /**
     * When the pager has no child yet, a new unattached View is returned. Otherwise findViewById
     * searches the whole subtree of the first child.
     */
    override fun getDoodleView(): View {
        return if (viewPager.childCount > 0)
            viewPager[0].findViewById(ResIds.doodle_view)
        else
            View(context)

    }

    override fun getSupplyBitmap() = ScreenCaptureHelper2.captureView(this)
}
