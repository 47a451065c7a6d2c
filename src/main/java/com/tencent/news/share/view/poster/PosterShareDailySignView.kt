/*
 * Shows a horizontally paged set of daily-sign posters for poster sharing, with previous and next
 * arrow icons and a tab indicator. It also exposes the page currently on screen so a caller can
 * capture it. setData fills the shared list, installs a DailySignAdapter, then configures the
 * indicator, the arrows and the exposure report, and posts a size adjustment. A page-change
 * callback keeps the arrows in step with the position and records the current page view. getView,
 * getDoodleView and getCurrentIsOK read that state, so they return null or a default until data
 * has been set.
 */
package com.tencent.news.share.view.poster

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.biz.share.ShareLayoutIds
import com.tencent.news.core.extension.getOrNull
import com.tencent.news.extension.inflateView
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.res.ResIds
import com.tencent.news.share.dailysignpager.DailySignAdapter
import com.tencent.news.share.dailysignpager.DailySignData
import com.tencent.news.share.dailysignpager.DailySignHolderBinder
import com.tencent.news.share.dailysignpager.DailySignInfo
import com.tencent.news.share.dailysignpager.DailySignViewHolder
import com.tencent.news.utils.view.normalizeAllSizes
import com.tencent.news.utils.view.scaleAllSizes
import java.lang.ref.WeakReference

class PosterShareDailySignView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewPager by lazy { findViewById<ViewPager2>(ResIds.view_pager) }

    private val leftIcon by lazy { findViewById<IconFontView>(ResIds.left_icon) }

    private val rightIcon by lazy { findViewById<IconFontView>(ResIds.right_icon) }

    private val indicator by lazy { findViewById<TabLayout>(ResIds.indicator) }

    /**
     * Handed directly to the adapter; setData appends without clearing, so a second call adds to
     * the posters already present.
     */
    private val dailySignDatas = ArrayList<DailySignData>()

    private var currentIsOk = false

    /**
     * Weak reference: get() yields null once the recorded page view has been collected.
     */
    private var currentViewRef: WeakReference<View>? = null

    /**
     * Only read by configLeftRight; at 0 the left arrow starts hidden.
     */
    private var defaultPosition = 0

    /**
     * Cleared on the first selection, after which every selection goes through refreshCurView.
     */
    private var firstIn = true

    init {
        //日签海报分享布局
        inflateView(ShareLayoutIds.posterShareDailySignView, this, true)
        // Hidden until configIndicator decides from the page count.
        if (indicator != null && indicator.visibility != View.GONE) {
            indicator.visibility = View.GONE
        }

        // Keeps one page on each side of the current one built.
        viewPager.offscreenPageLimit = 1

        // ViewPager2's first child is its internal RecyclerView, where the over-scroll effect is
        // switched off.
        val reduceDragSensitivityRv = viewPager.getChildAt(0)
        reduceDragSensitivityRv?.overScrollMode = View.OVER_SCROLL_NEVER

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                val adapter = viewPager.adapter ?: return
                val size = adapter.itemCount
                // With 3 pages, position 0 hides the left arrow, position 2 hides the right, and
                // position 1 shows both.
                leftIcon.visibility = if (position == 0) View.GONE else View.VISIBLE
                rightIcon.visibility = if (position == size - 1) View.GONE else View.VISIBLE

                if (firstIn) {
                    firstIn = false
                    // The first selection fires before any rebind, so the page at that index is
                    // looked up in the inner list and stored directly; later selections capture
                    // the page through the rebind payload in refreshCurView.
                    val innerList = viewPager.getChildAt(0) as? RecyclerView
                    currentViewRef = WeakReference(innerList?.layoutManager?.findViewByPosition(position))
                } else {
                    refreshCurView()
                }
            }
        })
    }

    private fun adaptDensity() {
        listOf(leftIcon, rightIcon).normalizeAllSizes(false)
        listOf(viewPager, leftIcon, rightIcon, indicator).scaleAllSizes()
    }

    private fun configIndicator() {
        val count = viewPager.adapter?.itemCount ?: 0
        indicator.visibility = if (count <= 1) View.GONE else View.VISIBLE
        // The empty configurer still makes one tab per adapter item, kept in step with the pager
        // position.
        TabLayoutMediator(indicator, viewPager) { _, _ -> }.attach()
    }

    private fun configLeftRight() {
        leftIcon.visibility = View.GONE
        rightIcon.visibility = View.GONE
        viewPager.adapter?.let { adapter ->
            val maxIndex = adapter.itemCount - 1
            leftIcon.setOnClickListener {
                // Each arrow steps one page, and ViewPager2 clamps an out-of-range item.
                viewPager.currentItem = viewPager.currentItem - 1
            }
            leftIcon.visibility = if (defaultPosition == 0) View.GONE else View.VISIBLE
            rightIcon.setOnClickListener {
                viewPager.currentItem = viewPager.currentItem + 1
            }
            rightIcon.visibility = if (defaultPosition == maxIndex) View.GONE else View.VISIBLE
        }
    }

    private fun refreshCurView() {
        // When bindHolder is called with the rebound holder, it records that holder's itemView and
        // schedules its layout adjustment.
        viewPager.adapter?.notifyItemChanged(viewPager.currentItem, object : DailySignHolderBinder {
            override fun bindHolder(holder: DailySignViewHolder) {
                currentViewRef = WeakReference(holder.itemView)
                holder.scheduleLayoutAdjustment()
            }
        })
    }

    private fun report() {
        viewPager.reportExposureFull("em_item_banner_module", false, false)
    }

    fun getCurrentIsOK(): Boolean {
        return if (viewPager.adapter is DailySignAdapter) {
            // An index past the list counts as OK, and so does a non-DailySignAdapter adapter.
            dailySignDatas.getOrNull(viewPager.currentItem)?.picIsOk ?: true
        } else {
            true
        }
    }

    fun getDoodleView(): View? {
        // Null when no page is recorded, when its view was collected, or when the page has no
        // doodle view.
        return currentViewRef?.get()?.findViewById(ResIds.doodle_view)
    }

    fun getView(): View? {
        return currentViewRef?.get()
    }

    /**
     * Rebinds the current page so its layout adjustment runs again after a configuration change.
     */
    fun onConfigurationChanged() {
        refreshCurView()
    }

    fun setData(info: DailySignInfo) {
        // Null posters leave the view unchanged.
        info.posters?.let {
            dailySignDatas.addAll(it.toList())
            viewPager.adapter = DailySignAdapter(context, dailySignDatas)

            configIndicator()
            configLeftRight()
            report()

            // Posted, so the scaling runs after the current main-thread work, once the adapter and
            // arrows are set up.
            rootView.post { adaptDensity() }
        }
    }
}
