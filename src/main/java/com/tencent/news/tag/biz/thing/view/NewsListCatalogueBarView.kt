/*
 * Shows a horizontal strip of catalogue section titles and links each tap to a scroll of an outer
 * list. setData fills the title adapter and wires taps, the expand button and its shadow. A tap
 * scrolls the strip, asks the outer list to scroll to that section's key, highlights the title
 * while that scroll runs, and reports the click when it ends. Scroll-percent updates switch the
 * skinned background and margins between collapsed and expanded looks. scrollListByKey moves the
 * selection when the outer list reaches a section.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.news.core.page.model.CatalogueSection
import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.core.page.model.hasSkinColor
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.extension.isTrue
import com.tencent.news.list.framework.logic.ScrollEndListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.qndetail.scroll.impl.ScrollPercentListener
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResDimens
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.biz.thing.controller.ThingModuleTitleListAdapter
import com.tencent.news.tag.biz.thing.utils.applyExtraSkin
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.tag.report.TagReporter
import com.tencent.news.ui.view.BaseHorizontalRecyclerView
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.TouchAreaUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * canShowExpandBtn is fixed at construction and decides both the strip's right margin and whether
 * the expand button can ever appear.
 */
class NewsListCatalogueBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, private var canShowExpandBtn: Boolean = true,
    private var titleListAdapter: ThingModuleTitleListAdapter? = null
): FrameLayout(context, attrs, defStyleAttr), ScrollPercentListener {

    /**
     * Counts as collapsed only at 1 or more; any smaller value counts as expanded.
     */
    private var collapsePercent = 0f
    /**
     * Set only by setData; until then applySkin does nothing.
     */
    private var hasPageSkin = false
    private val expandBtn by lazy { findViewById<View>(TagViewIds.expandBtn) }
    private val shadowImage by lazy { findViewById<View>(ResIds.shadowImage) }

    /**
     * 上报信息
     */
    private var reportItem: Item? = null
    /**
     * Stays empty until setReportData runs, so earlier click reports carry an empty channel.
     */
    private var chlid: String


    private var moduleTitleList: BaseHorizontalRecyclerView
    private var moduleTitleListAdapter: ThingModuleTitleListAdapter
    private var layoutMgr: LinearLayoutManager


    init {
        chlid = ""

        inflateFromGroup(TagLayoutIds.newsListCatalogueBar, this, true)
        moduleTitleList = findViewById(ResIds.A3)

        // The adapter in use is chosen once here, so a later setTitleListAdapter changes only the
        // stored field, not the strip's adapter.
        moduleTitleListAdapter = titleListAdapter ?: ThingModuleTitleListAdapter(context)
        layoutMgr = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        moduleTitleList.layoutManager = layoutMgr
        moduleTitleList.adapter = moduleTitleListAdapter

        // Without the expand button there is nothing on the right to leave room for, so the strip
        // gets no right margin.
        if (!canShowExpandBtn) {
            ViewUtils.setRightMarginPx(moduleTitleList, 0)
        }
    }

    fun getTitleListAdapter() = titleListAdapter

    fun setTitleListAdapter(titleListAdapter: ThingModuleTitleListAdapter?) {
        this.titleListAdapter = titleListAdapter
    }

    private fun applySkin() {
        if (!hasPageSkin) {
            return
        }
        applyExtraSkin(this, ResDimens.extraSpace, ResDimens.extraSpace)
        if (isCollapsed()) {
            applySkinOnCollapsed()
        } else {
            applySkinOnExpanded()
        }
    }

    private fun applySkinOnCollapsed() {
        SkinHelper.setViewBackgroundRes(this, ResDrawables.bgCollapsed)

        val marginSize = DimenUtils.getDimenPixel(ResDimens.A5)
        ViewUtils.setLeftMargin(this, marginSize)
        ViewUtils.setRightMargin(this, marginSize)
    }

    private fun applySkinOnExpanded() {
        SkinHelper.setViewBackgroundRes(this, ResColors.ColorWhite6)

        val marginSize = DimenUtils.getDimenPixel(ResDimens.C10)
        ViewUtils.setLeftMargin(this, marginSize)
        ViewUtils.setRightMargin(this, marginSize)
    }

    /**
     * Passes the currently selected title position, so the expanded view can open at the same
     * section.
     */
    private fun executeExpandMoreAction(expandMoreAction: ((Int) -> Unit)?) {
        val curselected = moduleTitleListAdapter.getSelectedPosition()
        expandMoreAction?.invoke(curselected)
    }

    private fun isCollapsed() : Boolean {
        return collapsePercent >= 1f
    }

    /**
     * Re-skins only when the collapsed state flips: 0.5 to 1.0 applies the collapsed look, while
     * 1.0 to 1.2 or 0.3 to 0.8 does nothing.
     */
    override fun onScrollPercentChange(position: Int, collapsePercent: Float) {
        val wasCollapsed = isCollapsed()
        this.collapsePercent = collapsePercent
        if (isCollapsed() != wasCollapsed) {
            applySkin()
        }
    }

    /**
     * An unknown key (index -1) leaves the selection alone.
     */
    fun scrollListByKey(key: String) {
        val pos = moduleTitleListAdapter.indexOfKey(key)
        if (pos == -1) {
            return
        }
        // selectPosition returns the old position, so both the old and new rows are redrawn and
        // the strip scrolls only when the selection really moved.
        val prevPos = moduleTitleListAdapter.selectPosition(pos)
        if (prevPos != pos) {
            moduleTitleListAdapter.notifyItemChanged(pos)
            moduleTitleListAdapter.notifyItemChanged(prevPos)

            moduleTitleList.scrollToPosition(pos)
        }
    }

    fun setData(list: List<CatalogueSection>, skin: PageSkinRes?,
                scrollOuterListAction: ((String, ScrollEndListener) -> Boolean)?, expandMoreAction: ((Int) -> Unit)?) {
        // Skin state has to be set before applySkin, because applySkin returns early without it.
        hasPageSkin = (skin?.hasSkinColor()).isTrue()

        applySkin()

        // The highlight shows while the outer scroll runs and is cleared at its end; the click is
        // reported only from onScrollEnd.
        this.moduleTitleListAdapter.setSections(list, skin) { position ->
            moduleTitleList.scrollToPosition(position)
            scrollOuterListAction?.invoke(moduleTitleListAdapter.getSectionKey(position), object : ScrollEndListener {
                override fun onStart() {
                    moduleTitleListAdapter.setHighlightPosition(position)
                    moduleTitleListAdapter.notifyItemChanged(position)
                }

                override fun onScrollEnd(forceEndFlag: Boolean) {
                    moduleTitleListAdapter.setHighlightPosition(-1)
                    moduleTitleListAdapter.notifyItemChanged(position)

                    TagReporter.reportEventDetailIndexClick(chlid, reportItem)
                }
            })
        }
        /**
         * 当前支持只有 多于4个后，才会显示
         */
        if (list.size > 4 && canShowExpandBtn) {
            // With 5 sections the button and shadow are shown; with 4 or fewer, or when
            // canShowExpandBtn is false, both are gone.
            expandBtn.visibility = View.VISIBLE
            shadowImage.visibility = View.VISIBLE
        } else {
            expandBtn.visibility = View.GONE
            shadowImage.visibility = View.GONE
        }

        // Listeners are set again on every setData, so they always use the latest
        // expandMoreAction.
        expandBtn.setOnClickListener {
            executeExpandMoreAction(expandMoreAction)
        }
        shadowImage.setOnClickListener {
            executeExpandMoreAction(expandMoreAction)
        }
        // Enlarges the button's tap area evenly on every side.
        TouchAreaUtils.expandTouchAreasUniform(DimenUtils.getDimenPixel(ResDimens.C21), expandBtn);
    }

    fun setReportData(item: Item, chlid: String) {
        this.chlid = chlid
        // Stores a copy made by TagReporter rather than the item passed in.
        reportItem = TagReporter.copyItem(item)
    }
}
