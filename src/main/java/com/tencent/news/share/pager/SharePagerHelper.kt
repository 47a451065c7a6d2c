/*
 * Builds and shows a paged share dialog. showSharePager checks its inputs, takes the share dialog
 * and its share data from the context, and builds the pager view with createPagerView. It then
 * fills the share data and hands the view to the capture helper. createPagerView installs the
 * adapter at a start page and sets up the arrows, which PagePositionListener keeps updated on
 * later page changes. It shows the tab indicator only when there is more than one page. Each click
 * handler runs its action between the EventCollector before and after click calls.
 */
package com.tencent.news.share.pager

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.share.capture.ScreenCaptureHelper2
import com.tencent.qqlive.module.videoreport.collect.EventCollector

object SharePagerHelper {

    /**
     * 显示分页样式的分享弹窗
     *
     * @param context 上下文
     * @param newsItem 分享的新闻数据
     * @param styleSource 分享块数据
     */
    @JvmStatic
    fun showSharePager(context: Context, newsItem: Item?, styleSource: ShareStyleSource?): Boolean {
        // 数据为空，不展示分享弹窗
        if (newsItem == null || styleSource == null) return false

        // Returns false, and shows nothing, when the context yields no capture helper, is not a
        // ShareDialogHolder, or holds no dialog or share data.
        val captureHelper = ScreenCaptureHelper2.fromContext(context) ?: return false
        val dialogHolder = context as? ShareDialogHolder

        val shareDialog = dialogHolder?.shareDialog ?: return false
        val shareData = shareDialog.shareData ?: return false

        // The lambda becomes the adapter's cancel listener, so a cancel click releases this
        // capture helper.
        val pagerView = createPagerView(context, newsItem, styleSource) { cancelView ->
            onCloseClick(captureHelper, cancelView)
        }

        shareData.apply {
            doodleTheme = 2
            // An item already on the share data is kept; the passed item only fills an empty slot.
            if (this.newsItem == null) this.newsItem = newsItem
        }
        // Runs after the fill step, so it marks whichever item the share data ends up holding.
        ItemClassifier.setFormLongContent(shareData.newsItem, true)
        captureHelper.showShareDialogOfType(pagerView, shareData, 10)

        return true
    }

    @JvmStatic
    fun onCloseClick(helper: ScreenCaptureHelper2, view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        helper.release()
        EventCollector.getInstance().onViewClicked(view)
    }

    @JvmStatic
    val defaultSharePosition: Int
        get() {
            // Falls back to page 0 when the preference store is null or has no stored value.
            return shareSp?.getInt("DEFAULT_SHARE_POSITION", 0) ?: 0
        }

    /**
     * 创建一个v-pager分享View
     */
    @JvmStatic
    fun createPagerView(
        context: Context,
        newsItem: Item,
        styleSource: ShareStyleSource,
        cancelListener: View.OnClickListener
    ): View {
        val mainLayout = ShareConstraintLayout(context)
        // Pages start at 0 unless poster skins are enabled, in which case the stored position is
        // used.
        var defaultPosition = 0
        if (!isPosterSkinDisabled) {
            defaultPosition = defaultSharePosition
        }
        setupAdapter(
            context = context,
            pager = mainLayout.viewPager,
            position = defaultPosition,
            newsItem = newsItem,
            styleSource = styleSource,
            cancelListener = cancelListener
        )

        bindNavArrows(mainLayout.viewPager, mainLayout.leftView, mainLayout.rightView, defaultPosition)

        // With no adapter the count is 0, so the indicator is hidden.
        val showIndicator = (mainLayout.viewPager.adapter?.itemCount ?: 0) > 1
        mainLayout.indicator.visibility = if (showIndicator) View.VISIBLE else View.GONE
        // attach creates one tab per adapter page; configureTab leaves each tab as created.
        TabLayoutMediator(mainLayout.indicator, mainLayout.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        return mainLayout
    }

    @JvmStatic
    fun bindNavArrows(
        pager: ViewPager2,
        prevArrow: View,
        nextArrow: View,
        defaultPosition: Int
    ) {
        // Both arrows are hidden first, so a pager without an adapter keeps them hidden and gets
        // no listeners.
        prevArrow.visibility = View.GONE
        nextArrow.visibility = View.GONE

        val total = pager.adapter?.itemCount ?: return
        prevArrow.apply {
            setOnClickListener { prevClick ->
                onPrevClick(pager, prevClick)
            }
            // With 3 pages and start 0, the previous arrow is hidden and the next arrow shown;
            // with start 2, the reverse.
            visibility = if (defaultPosition == 0) View.GONE else View.VISIBLE
        }
        nextArrow.apply {
            setOnClickListener { nextClick ->
                onNextClick(pager, nextClick)
            }
            visibility = if (defaultPosition == total - 1) View.GONE else View.VISIBLE
        }

        // The page count is read once here and passed to the listener that updates the arrows on
        // later page changes.
        pager.registerOnPageChangeCallback(PagePositionListener(total, prevArrow, nextArrow))
    }

    @JvmStatic
    fun onPrevClick(pager: ViewPager2, view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        pager.currentItem = pager.currentItem - 1
        EventCollector.getInstance().onViewClicked(view)
    }

    @JvmStatic
    fun onNextClick(pager: ViewPager2, view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        pager.currentItem = pager.currentItem + 1
        EventCollector.getInstance().onViewClicked(view)
    }

    @JvmStatic
    fun setupAdapter(
        context: Context,
        pager: ViewPager2,
        position: Int,
        newsItem: Item,
        styleSource: ShareStyleSource?,
        cancelListener: View.OnClickListener
    ) {
        styleSource ?: return
        val adapter = ShareStyleAdapter(context, newsItem, styleSource, cancelListener)
        pager.setAdapter(adapter)
        // This must follow setAdapter, because the start page needs an adapter; false jumps
        // straight to it without scrolling.
        pager.setCurrentItem(position, false)
    }

    @JvmStatic
    fun configureTab(tab: TabLayout.Tab, position: Int) {
        // 指示器的标签无需额外配置
    }

}
