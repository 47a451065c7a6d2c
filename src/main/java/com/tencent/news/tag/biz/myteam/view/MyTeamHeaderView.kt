/*
 * Acts as the header of a framework-hosted page by inflating its own layout into itself, giving
 * the channel bar a config and applying a skinned background during construction. At runtime it
 * keeps one piece of state: the latest collapse fraction reported by scroll callbacks, which it
 * hands back on request. It exposes the inflated title bar as the view that stays hung at the top,
 * and the header itself as the page view. It supplies no header background image, and most other
 * container, lifecycle and data callbacks pass straight to the interfaces' default behaviour.
 */
package com.tencent.news.tag.biz.myteam.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.page.framework.HeaderStatus
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.page.framework.PageInjectable
import com.tencent.news.page.framework.PageView
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.module.TagLayouts

class MyTeamHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), PageContainer, PageDataListener, PageInjectable {

    /**
     * Looked up lazily, so the first access must come after the layout is inflated into this view
     * in init.
     */
    private val channelBar by lazy {
        findViewById<MyTeamChannelBar>(ResIds.channelBar)
    }

    /**
     * Resolved on the first read of hangingView, which can only happen once init has inflated the
     * layout.
     */
    private val titleBar by lazy {
        findViewById<ConstraintLayout>(ResIds.titleBar)
    }

    /**
     * Starts at 0 and changes only through onScrollPercentChange, so a header that has never
     * scrolled reports 0.
     */
    private var collapsePercent = 0f

    init {
        // Must run before the channel bar is touched on the next line, because that first access
        // triggers the lazy lookup in the inflated tree.
        inflateFromGroup(TagLayouts.myTeamHeaderLayout, this, true)
        channelBar.setChannelBarConfig(MyTeamChannelBarConfig(context))
        // Goes through the skin helper rather than a plain background call, so the colour follows
        // the current skin.
        SkinHelper.setViewBackgroundRes(this, ResColors.viewBackground)
    }

    override fun onInjectPageContext(pageContext: PageContext2) {
        super.onInjectPageContext(pageContext)
    }

    override fun onInjectPageModel(model: IChannelModel) {
        super.onInjectPageModel(model)
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onHide() {
        super.onHide()
    }

    override fun onPageCreateView() {
        super.onPageCreateView()
    }

    override fun onPageDestroyView() {
        super.onPageDestroyView()
    }

    override fun onInitView(view: View) {
        super.onInitView(view)
    }

    override fun onParsePageIntent(intent: Intent) {
        super.onParsePageIntent(intent)
    }

    override fun hasNoStatus(): Boolean {
        return super.hasNoStatus()
    }

    /**
     * Ignores the mode argument and changes nothing.
     */
    override fun resetView(mode: Int) {}

    /**
     * Keeps only the fraction and drops the pixel offset; for example, a call with offset 120 and
     * fraction 0.5 makes getCollapsePercent return 0.5.
     */
    override fun onScrollPercentChange(offset: Int, collapsePercent: Float) {
        this.collapsePercent = collapsePercent
    }

    /**
     * Returns whatever the last scroll callback stored, without recomputing it from the current
     * layout.
     */
    override fun getCollapsePercent(): Float {
        return collapsePercent
    }

    /**
     * No adaptation is done here, so the layout keeps its inflated sizes.
     */
    override fun adaptView() {}

    override fun addExpandView(view: View, params: ViewGroup.LayoutParams) {
        super.addExpandView(view, params)
    }

    override fun addExpandViewAndClearOthers(view: View, params: ViewGroup.LayoutParams) {}

    override fun addPercentListener(percentListener: (Int, Float) -> Unit) {
        super.addPercentListener(percentListener)
    }

    override fun applyPageSkin(res: PageSkinRes) {
        super.applyPageSkin(res)
    }

    override fun forbidBottomDivider(forbid: Boolean) {
        super.forbidBottomDivider(forbid)
    }

    override val hangingHeight: Int
        get() = super.hangingHeight

    /**
     * The framework gets the inflated title bar as the part that stays hung at the top while the
     * rest collapses.
     */
    override val hangingView: View?
        get() = titleBar

    /**
     * Returning null means this header exposes no background image for the framework to load or
     * skin.
     */
    override fun getHeaderBg(): AsyncImageView? {
        return null
    }

    override val headerOffset: Int
        get() = super.headerOffset

    /**
     * The header is its own content view, so the framework places this FrameLayout directly.
     */
    override val view: View
        get() = this

    override val viewFrom: String?
        get() = super.viewFrom

    override fun hangWithoutTopNavBar(): Boolean {
        return super.hangWithoutTopNavBar()
    }

    override fun setHeaderStatus(status: HeaderStatus) {
        super.setHeaderStatus(status)
    }

    override fun onExpandCatalogue() {
        super.onExpandCatalogue()
    }

    override fun onScrollToSection(sectionId: String) {
        super.onScrollToSection(sectionId)
    }

    override fun onScrollToSubTab() {
        super.onScrollToSubTab()
    }

    override fun pageOnKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.pageOnKeyDown(keyCode, event)
    }

    override fun pageOnKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return super.pageOnKeyUp(keyCode, event)
    }

    override fun setStatusBar(platformStatusBar: View) {
        super.setStatusBar(platformStatusBar)
    }

    override fun setTitleBar(titleBar: PageView) {
        super.setTitleBar(titleBar)
    }

    override fun onAllDataReady(mainData: Any?, subData: Any?) {
        super.onAllDataReady(mainData, subData)
    }

    override fun onMainListDataUpdate(isFirstPage: Boolean, updateList: Any?) {
        super.onMainListDataUpdate(isFirstPage, updateList)
    }

    override fun onPageDataUpdate(isFirstPage: Boolean, updateList: Any?) {
        super.onPageDataUpdate(isFirstPage, updateList)
    }

    override fun onStartFetchMainListData(type: Int) {
        super.onStartFetchMainListData(type)
    }

    override fun onStartFetchPageData() {
        super.onStartFetchPageData()
    }

    override fun onStructPageDataUpdate(isFirstPage: Boolean, pageData: Any?) {
        super.onStructPageDataUpdate(isFirstPage, pageData)
    }

    override fun onSubListDataUpdate(isFirstPage: Boolean, viewsCreated: Boolean, updateList: List<out Item>, rawData: Any?, hasNowShown: Int) {
        super.onSubListDataUpdate(isFirstPage, viewsCreated, updateList, rawData, hasNowShown)
    }

    override fun onTabDataReady(tabs: List<IChannelModel>, firstTabId: String, firstOneRequiresRefresh: Boolean) {
        super.onTabDataReady(tabs, firstTabId, firstOneRequiresRefresh)
    }

}
