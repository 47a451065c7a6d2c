/*
 * Shows an overlay panel that lists catalogue sections in a two-column grid. When the adapter
 * reports a section index, the panel scrolls the grid to it, passes the caller the section key and
 * a listener, and fades out. show() makes the panel visible, calls the forbid-scroll callback with
 * true, selects the given row and slides the content down from above. hide() fades the panel, then
 * sets it GONE and calls the callback with false. Call setReportData before any scroll ends,
 * because CatalogueScrollListener reads chlid and reportItem back from this view when it reports.
 */
package com.tencent.news.tag.biz.thing.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.GridLayoutManager
import com.tencent.news.animator.AnimatorInterpolators
import com.tencent.news.core.page.model.CatalogueSection
import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.list.framework.logic.ScrollEndListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.tag.biz.thing.controller.ThingHotTabTitleAdapter
import com.tencent.news.tag.biz.thing.controller.ThingModuleTitleListAdapter
import com.tencent.news.tag.module.TagResourceIdsA
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.tag.report.TagReporter
import com.tencent.news.ui.anim.AnimatorCallbackListener
import com.tencent.news.ui.view.BaseHorizontalRecyclerView

class NewsListCatalogueExpandedView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, i: Int = 0
) : FrameLayout(context, attributeSet, i) {
    private val upArrow: IconFontView
    private val mainTitle: TextView
    private val mainContentView: LinearLayout
    private val moduleTitleList: BaseHorizontalRecyclerView
    
    internal val moduleTitleListAdapter: ThingModuleTitleListAdapter
    private val layoutMgr: GridLayoutManager
    /**
     * Set by configDisableScrollingCallback. While it is null, show and hide skip the scroll-lock
     * step.
     */
    private var forbidScrollAction: ((Boolean) -> Unit)? = null
    
    @VisibleForTesting
    fun scrollListByPos(i: Int) {
        // Out-of-range indices, such as -1 or any index on an empty adapter, are ignored and leave
        // the current selection as it is.
        if (i < 0 || i >= moduleTitleListAdapter.itemCount) {
            return
        }
        moduleTitleList.scrollToPosition(i)
        moduleTitleListAdapter.selectPosition(i)
        // A full refresh repaints every row, so the row that lost the selection is redrawn as
        // well.
        moduleTitleListAdapter.notifyDataSetChanged()
    }
    
    /**
     * For a reported index i, the grid scrolls to i and the caller gets i's section key plus a
     * listener bound to i. The caller's Boolean result is ignored. If the action is null, the
     * panel still scrolls and hides.
     */
    fun setData(list: List<CatalogueSection>, pageSkinRes: PageSkinRes?,  scrollOuterListAction: (( String,  ScrollEndListener) -> Boolean)?) {
        this.moduleTitleListAdapter.setSections(list, pageSkinRes) { i: Int ->
            moduleTitleList.scrollToPosition(i)
            scrollOuterListAction?.invoke(
                moduleTitleListAdapter.getSectionKey(i),
                CatalogueScrollListener(this@NewsListCatalogueExpandedView, i)
            )
            hide()
        }
    }
    
    /**
     * Empty until setReportData runs. CatalogueScrollListener reads it when a scroll ends.
     */
    internal var chlid: String = ""
    fun setReportData(item: Item, chlid: String) {
        this.chlid = chlid
        // The copy made by TagReporter.copyItem is stored, not the passed item.
        reportItem = TagReporter.copyItem(item)
    }
    
    internal var reportItem: Item? = null
    
    private fun showWithAnimation() {
        // The content starts one full height above its resting place, for example at -600 when it
        // is 600 px tall, and slides to 0 over 500 ms.
        val translation: ObjectAnimator = ObjectAnimator.ofFloat(
            mainContentView,
            "translationY",
            -mainContentView.measuredHeight.toFloat(),
            0f
        )
        translation.setDuration(500)
        translation.setInterpolator(AnimatorInterpolators.showInterpolator())
        translation.start()
    }
    
    fun configDisableScrollingCallback(forbidScrollAction: (Boolean) -> Unit) {
        this.forbidScrollAction = forbidScrollAction
    }
    
    fun show(pos: Int) {
        // Alpha is reset here because hide leaves it at 0. Without this, a panel shown again would
        // stay invisible.
        setAlpha(1.0f)
        setVisibility(View.VISIBLE)
        forbidScrollAction?.invoke(true)
        scrollListByPos(pos)
        // The slide distance comes from measuredHeight. Before the first measure pass that height
        // is 0, so the animation would not move.
        if (mainContentView.measuredHeight != 0) {
            showWithAnimation()
        } else {
            // Not measured yet: start the animation after the first layout pass
            mainContentView.getViewTreeObserver()
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself first, so the slide runs once and not on
                        // every later layout.
                        mainContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                        showWithAnimation()
                    }
                })
        }
    }
    
    fun hide() {
        // The fade covers the whole view. Visibility and the false callback change only in
        // onAnimationEnd, so the panel stays visible during the 330 ms.
        animate().alpha(0.0f).setDuration(330L).setListener(object :
            AnimatorCallbackListener() {
            override fun onAnimationEnd(animator: Animator) {
                setVisibility(GONE)
                forbidScrollAction?.invoke(false)
            }
        }).start()
    }
    
    
    init {
        inflateFromGroup(TagResourceIdsA.catalogueExpandedLayout, this, true)
        upArrow = findViewById<IconFontView>(ResIds.upArrow)
        mainTitle = findViewById(TagViewIds.mainTitle)
        mainContentView = findViewById(TagViewIds.mainContent)
        moduleTitleList = findViewById(ResIds.recyclerView)
        moduleTitleListAdapter = ThingHotTabTitleAdapter(getContext())
        
        // Two columns are filled row by row, so index 3 sits in row 1, column 1.
        layoutMgr = GridLayoutManager(context, 2)
        moduleTitleList.layoutManager = layoutMgr
        moduleTitleList.adapter = moduleTitleListAdapter
        // The arrow does not consume clicks, so taps on it reach the root listener that hides the
        // panel.
        upArrow.isClickable = false
        
        setOnClickListener { hide() }
    }
}
