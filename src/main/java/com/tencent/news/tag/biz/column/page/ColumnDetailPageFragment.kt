/*
 * Shows a column's detail page on the struct page framework, using a column-specific data holder
 * and three extra lifecycle observers: a page data listener, a skin listener and a loading status
 * presenter. When struct data arrives, the listener keeps the news list, puts the count of
 * remaining planned updates in the current list's footer, and may scroll to and highlight the
 * opened item. The item's column-source check and its page source value decide title bar
 * visibility, corner radii and status bar styling. A pay event subscription resets report page
 * info after a purchase. When the view is destroyed, that subscription is dropped and column info
 * is cached if none is stored.
 */
package com.tencent.news.tag.biz.column.page

import android.content.Intent
import android.view.View
import com.tencent.news.arch.page.StructPageFragment
import com.tencent.news.arch.struct.adapter.StructTitleComponent
import com.tencent.news.arch.struct.loader.StructPageDataHolder
import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.extension.getColorById
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.kkvideo.shortvideov2.subpage.Hideable
import com.tencent.news.list.framework.lifecycle.PageSkinAware
import com.tencent.news.list.framework.logic.ListItemLifecycle
import com.tencent.news.model.pojo.Item
import com.tencent.news.page.framework.HangingHeaderHost
import com.tencent.news.page.framework.PageBizPresenter
import com.tencent.news.page.framework.PageHost
import com.tencent.news.pay.event.PayOpenEvent
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResourceIds
import com.tencent.news.rx.RxBus
import com.tencent.news.tag.aliaswrapper.TagRouteAlias
import com.tencent.news.tag.biz.column.data.ColumnDetailStructPageDataHolder
import com.tencent.news.tag.biz.column.helper.LoadingStatusPresenter
import com.tencent.news.tag.biz.column.view.ColumnHeader
import com.tencent.news.tag.biz.column.view.ColumnSourceFilter
import com.tencent.news.ui.listitem.ListItemUtils2
import com.tencent.news.ui.page.component.StatusBarStyle
import com.tencent.news.ui.search.hotlist.subpage.detailpage.MixedListComponentFragment
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.SLog
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.vip.api.interfaces.ColumnInfoApi
import com.tencent.news.vip.api.interfaces.ColumnPayApi
import com.tencent.news.vip.data.ColumnInfo
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import rx.Subscription

@PageBizPresenter(presenterTypes = [1])
@LandingPage(path = ["/tag/column_detail"], candidateType = 2, aliasWrapper = [TagRouteAlias::class])
open class ColumnDetailPageFragment : StructPageFragment() {
    companion object {
        const val TAG = "ColumnDetailPageFragment"
    }

    /**
     * Lazy, so the dimension is read on first use rather than when the fragment is constructed.
     */
    private val largeCornerRadius by lazy {
        getDimenPixels(ResourceIds.cornerRadiusLarge).toFloat()
    }

    private val smallCornerRadius by lazy {
        getDimenPixels(ResourceIds.cornerRadiusSmall).toFloat()
    }

    /**
     * Subscribed in the field initializer, so it listens from construction until onPageDestroyView
     * unsubscribes it. On a pay event it re-reports only if the current item is now purchased: it
     * destroys and resets page info for this page, then for the pager's first sub-fragment.
     */
    private var eventSubscription: Subscription? = RxBus.getDefault()
        .toObservable(PayOpenEvent::class.java)
        .subscribe {
            val vipService = Services.call(ColumnPayApi::class.java)
            if (vipService.isPurchased(item.id)) {
                PageReport.destroyPage(fragment?.view)
                setPageInfo()
                PageReport.destroyPage(pagerAdapter?.getFragment(0)?.view)
                (pagerAdapter?.getFragment(0) as? MixedListComponentFragment)?.setPageInfo()
            }
        }

    private val columnHelper = LoadingStatusPresenter()

    /**
     * Null until the first struct data update; syncVipColumnInfo reads it and does nothing while
     * it is null.
     */
    private var newsList: List<Item?>? = null

    private val structPageListener = object : PageHost {
        override fun onStructPageDataUpdate(success: Boolean, data: Any?) {
            super.onStructPageDataUpdate(success, data)

            val pageData = data as? StructPageWidget
            if (pageData != null) {
                newsList = pageData.newsList
                // The intro cell carries no column attributes, so take the first other cell
                val headCardItem = newsList?.firstOrNull { it?.id != "column_detail_intro_cell" }
                // The footer is only touched when that cell has column attributes; otherwise the
                // existing footer is left as it is.
                val total = headCardItem?.getTagInfoItem()?.columnAttr
                if (total != null) {
                    // For example, 10 planned docs and 7 updates give 3, so the footer text
                    // includes 3. With 10 and 10 the count is 0 and the text is empty, which
                    // clears the footer.
                    val count = total.planedDocsCount - total.updateCount
                    val text = if (count <= 0) "" else "剩余${count}节更新中"
                    (pagerAdapter?.currentFragment as? MixedListComponentFragment)?.apply {
                        setFooterTips(text)
                    }
                }
            }

            val itemId = item.id
            // Defaults to true when the argument is absent or the fragment has no arguments.
            val isAutoScroll = arguments?.getBoolean("auto_scroll_to_anchor_article", true) ?: true
            if (!itemId.isNullOrEmpty() && isAutoScroll) {
                // The scroll is posted to the main thread 100 ms later instead of running inside
                // this callback.
                AppUtil.postToMainThreadDelayed({
                    scrollToCellAndHighLight(itemId)
                }, 100)
            }
            SLog.i(TAG, "itemId: $itemId ; isAutoScroll: $isAutoScroll")
        }

        override fun onSubListDataUpdate(success: Boolean, isMemory: Boolean, response: List<Item>, data: Any?, hasMoreContent: Int) {
            super.onSubListDataUpdate(success, isMemory, response, data, hasMoreContent)
        }
    }

    private val skinListener = object : PageSkinAware {
        override fun applyPageSkin(pageSkinRes: PageSkinRes) {
            adaptStatusBarImmersiveMode()
        }
    }

    /**
     * Supplies the column-specific holder in place of the base data holder.
     */
    override fun onCreatePageDataHolder(intent: Intent): StructPageDataHolder {
        return ColumnDetailStructPageDataHolder()
    }

    /**
     * Prefers the hanging view from a header implementing HangingHeaderHost, and falls back to the
     * base view when there is none.
     */
    override fun getHangingView(): View? {
        (headerView?.view as? HangingHeaderHost)?.let {
            val hangingView = it.hangingView
            if (hangingView != null) return hangingView
        }
        return super.getHangingView()
    }

    /**
     * Keeps the base observers first and appends the three page-specific ones after them.
     */
    override fun getLifecycleObservers(): List<Any> {
        val observers = ArrayList<Any>(super.getLifecycleObservers())
        observers.add(structPageListener)
        observers.add(skinListener)
        observers.add(columnHelper)
        return observers
    }

    /**
     * Hides the page only when the operator handler is a ListItemLifecycle whose list item
     * provides a Hideable service; otherwise nothing happens.
     */
    fun dismiss() {
        if (pageOperatorHandler is ListItemLifecycle) {
            (pageOperatorHandler as ListItemLifecycle).getListItem()
                ?.getService(Hideable::class.java)
                ?.hide()
        }
    }

    override fun initContentView() {
        super.initContentView()
        (headerView?.view as? ColumnHeader)?.apply {
            setColumnHeaderTitleAction(ColumnSourceFilter.isFromColumnSource(item))
        }

        val titleBarView = (titleBar as? StructTitleComponent)?.getTitleBarView()
        titleBarView?.setTitleVisible(ColumnSourceFilter.isFromColumnSource(item))
        if (!ColumnSourceFilter.isFromColumnSource(item)) {
            titleBarView?.setHeightRes(ResourceIds.titleBarHeight)
        }

        // Values 1, 3 and 4 get two small radii followed by two large ones. Value 2 gets one large
        // radius and a retry action that dismisses the page. Any other value keeps the container's
        // default corners.
        when (item.contextInfo.fromPageSource) {
            1,
            3,
            4 -> {
                mainContentContainer?.setCornerRadius(smallCornerRadius, smallCornerRadius, largeCornerRadius, largeCornerRadius)
            }

            2 -> {
                titleBarView?.setOnRetryClick { dismiss() }
                mainContentContainer?.setCornerRadius(largeCornerRadius)
            }
        }

        // Swallow clicks on the content container
        (mainContentContainer as? View)?.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            EventCollector.getInstance().onViewClicked(view)
        }
        // Back clicks are reported with the element id em_close.
        titleBarView?.setOnBackClick { view -> reportViewClick(view, "em_close") }
    }

    override fun onPageDestroyView() {
        super.onPageDestroyView()
        // Unsubscribed before syncing, so no pay event can re-run page reporting after the view is
        // gone.
        eventSubscription?.unsubscribe()
        syncVipColumnInfo()
    }

    override fun getReportParams(): MutableMap<String, Any> {
        return mutableMapOf<String, Any>().apply {
            // Falls back to an empty id when the item has no tag info.
            this["article_id"] = item.getTagInfoItem()?.id ?: ""
            this["article_type"] = "123"
        }
    }

    /**
     * Skips the write when the service already holds info for the item's tag id. If the service
     * lookup returns null, the == true check fails and the sync continues. The info is built from
     * the first loaded cell that is not the intro cell; the method returns early if none exists or
     * if no cache service resolves under the "_default_impl_" name.
     */
    private fun syncVipColumnInfo() {
        val service = (Services.get(ColumnInfoApi::class.java))
        if (service?.hasColumnInfo(item.getTagInfoItem().tagId) == true) return
        val item = newsList?.firstOrNull {
            it?.id != "column_detail_intro_cell"
        } ?: return
        val columnInfo = ColumnInfo(
            item.getTagInfoItem()?.id ?: "",
            item.id ?: "",
            ListItemUtils2.getArticleSequence(item)?.toString() ?: "",
            item.title?.trim()?.toString() ?: "",
            false,
            item.getTagInfoItem()?.columnContentType ?: ""
        )
        val cacheService = Services.get(ColumnInfoApi::class.java, "_default_impl_", null) ?: return
        cacheService.putColumnInfo(columnInfo.columnId, columnInfo, false)
    }

    override fun onStart() {
        super.onStart()

        adaptStatusBarImmersiveMode()
    }

    override fun adaptStatusBarImmersiveMode() {
        // Items from the column source hide the status bar view and use a non-light status bar
        // with the themed color. Other items pad the title bar once and switch to light mode.
        if (ColumnSourceFilter.isFromColumnSource(item)) {
            ViewUtils.setVisibleOrGone(statusBarView, false)
            (activity as? StatusBarStyle)?.setStatusBarColor(getColorById(ResColors.statusBarColor))
            (activity as? StatusBarStyle)?.setLightMode(false)
        } else {
            ImmersiveHelper.applyPaddingOnce(titleBar?.view, context, 2)
            (activity as? StatusBarStyle)?.setLightMode(true)
        }
    }

    /**
     * Forces light mode whatever the scroll position or alpha.
     */
    override fun onStatusBarScroll(position: Int, oldStatusBarColor: Int, alpha: Float) {
        (activity as? StatusBarStyle)?.setLightMode(true)
    }

    /**
     * Empty override, so the base class's status style update does not run for this page.
     */
    override fun updateStatusStyle() {

    }
}
