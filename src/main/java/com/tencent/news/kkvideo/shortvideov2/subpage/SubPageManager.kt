/*
 * Keeps an ordered stack of SubPagePanel in which the last entry is normally currentPage and the
 * one below it previousPage. showPage builds a fresh VerticalVideoSubPageRoot that is given this
 * manager, registers the manager as a component of the CareVideoDispatcher, and subscribes to
 * swipe-switch and, for the "tab" page type, string events through two SubscriptionHelpers. When
 * removePage or closeAllPages leaves the stack empty, the manager removes itself from the
 * dispatcher. Pause, resume and stop are passed to every panel in stack order.
 */
package com.tencent.news.kkvideo.shortvideov2.subpage

import android.content.Context
import android.content.Intent
import android.view.View
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.kkvideo.shortvideo.handy.HandyEventListener
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoContainer
import com.tencent.news.kkvideo.shortvideov2.eventdispatcher.CareVideoDispatcher
import com.tencent.news.shortvideo.api.ShortVideoSwitch
import com.tencent.news.ui.module.event.StringEvent
import com.tencent.news.utilshelper.SubscriptionHelper

class SubPageManager(private var context: Context, private var view: View?, private var pageType: String?, private var contentFactory: () -> ShortVideoContainer?) : Hideable, HandyEventListener {

    private var previousPage: SubPagePanel? = null
    private var currentPage: SubPagePanel? = null
    /**
     * Bottom to top; addPage checks contains, so a panel appears at most once.
     */
    private var subPages: MutableList<SubPagePanel> = mutableListOf()
    private var dispatcher: CareVideoDispatcher? = null
    private var root: VerticalVideoSubPageRoot? = null
    private var tabEventHelper: SubscriptionHelper = SubscriptionHelper()
    private var videoEventHelper: SubscriptionHelper = SubscriptionHelper()

    /**
     * 判断当前页面是否存在
     */
    @Synchronized
    override fun isShown(): Boolean {
        return currentPage?.isShown() ?: false
    }

    /**
     * 任一子页面 isAnimating() 为 true 时返回 true
     */
    override fun isDragging(): Boolean {
        // Stops at the first animating panel; an empty stack gives false.
        var result = false
        if (subPages.isNotEmpty()) {
            for (page in subPages) {
                if (page.isAnimating()) {
                    result = true
                    break
                }
            }
        }
        return result
    }

    /**
     * 返回当前页面的 isCollapsed() 状态，无当前页面时返回 false
     */
    @Synchronized
    override fun isPanelOpen(): Boolean {
        return currentPage?.isCollapsed() ?: false
    }

    /**
     * 关闭当前页面
     */
    override fun hide() {
        currentPage?.hide()
    }

    /**
     * 关闭顶部页面
     */
    fun closeTopPage(): Boolean {
        // true only means a current page existed and hide() was called on it; the stack itself is
        // not changed here.
        return currentPage?.let {
            this.hide()
            true
        } ?: false
    }

    /**
     * 收到 hide_sub_page 事件时关闭当前页面
     */
    override fun onEvent(event: HandyEvent<*>) {
        if (event.identifier == "hide_sub_page") {
            this.hide()
        }
    }

    override fun setEventDispatcher(dispatcher: EventDispatcher2<*>) {
        super<HandyEventListener>.setEventDispatcher(dispatcher)
    }

    @Synchronized
    fun hasNoPreviousPage(): Boolean {
        return previousPage == null
    }

    fun pausePages() {
        subPages.forEach {
            it.onPause()
        }
    }

    fun resumePages() {
        subPages.forEach {
            it.onResume()
        }
    }

    fun stopPages() {
        subPages.forEach {
            it.onStop()
        }
    }

    @Synchronized
    fun removePage(subPage: SubPagePanel) {
        if (subPages.contains(subPage)) {
            for (index in subPages.size - 1 downTo 0) {
                if (subPages[index] == subPage) {
                    subPages.removeAt(index)
                    break
                } else {
                    subPages.removeAt(index)
                }
            }

            currentPage = if (subPages.size >= 1) subPages[subPages.size - 1] else null
            previousPage = if (subPages.size - 2 >= 0) subPages[subPages.size - 2] else null
        }
        // The tab subscription is dropped only once the stack is empty, while the swipe
        // subscription is cleared on every removal and comes back only with the next showPage.
        unregisterIfEmpty()
        if (subPages.isEmpty()) {
            tabEventHelper.clearSubscription()
        }
        videoEventHelper.clearSubscription()
    }

    private fun unregisterIfEmpty() {
        if (subPages.size == 0 && dispatcher != null) {
            dispatcher!!.removeComponent(this)
        }
    }

    @Synchronized
    fun closeAllPages() {
        // The loop walks a copy taken before clearing, so changes to subPages during expand() do
        // not affect it; subscriptions are left in place here.
        val pages = ArrayList(subPages)
        subPages.clear()
        pages.forEach {
            it.expand()
        }
        currentPage = null
        previousPage = null
        unregisterIfEmpty()
    }

    @Synchronized
    fun addPage(subPage: SubPagePanel) {
        // Re-adding an existing panel keeps its old position yet still makes it current, so
        // currentPage can differ from the last list entry.
        if (!subPages.contains(subPage)) {
            subPages.add(subPage)
        }
        previousPage = currentPage
        currentPage = subPage
    }

    fun bindDispatcher(dispatcher: CareVideoDispatcher?) {
        this.dispatcher = dispatcher
        dispatcher?.addComponent(this)
    }

    fun showPage(intent: Intent?, page: SubPage, dispatcher: CareVideoDispatcher, canAnimate: Boolean) {
        // Each call replaces root, so swipe toggling reaches only the most recent root.
        root = VerticalVideoSubPageRoot(context, view, pageType, contentFactory, this)
        root?.show(intent, page, dispatcher, canAnimate)
        this.bindDispatcher(dispatcher)
        subscribeTabEvents()
        subscribeVideoEvents()
    }

    fun subscribeVideoEvents() {
        // it!! throws if the bus delivers a null event.
        videoEventHelper.subscribe(ShortVideoSwitch::class.java) {
            root?.setSwipeEnabled(it!!.enabled)
        }
    }

    fun subscribeTabEvents() {
        // For tab pages, any StringEvent whose text is not news_care_bottom closes every open
        // page.
        if (pageType == "tab" ) {
            tabEventHelper.subscribe(StringEvent::class.java) {
                if ("news_care_bottom" != it!!.text) {
                    if (subPages.isNotEmpty()) {
                        this.closeAllPages()
                    }
                }
            }
        }
    }

    fun clearSubscriptions() {
        tabEventHelper.clearSubscription()
        videoEventHelper.clearSubscription()
    }
}
