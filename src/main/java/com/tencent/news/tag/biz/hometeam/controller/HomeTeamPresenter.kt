/*
 * Loads and shows the items of one home-team category in a HomeTeamListView. The constructor
 * creates a CategoryContentLoader. attach stores the view and registers this presenter as the
 * loader's listener, so attach should run before updateCategory for results to come back here.
 * updateCategory shows loading, then either renders the category's own list or asks the loader for
 * it by cId. The loader's onSuccess or onError then shows the list, the empty state or the error.
 * Lists pass through the filterList and isListEmpty hooks, which subclasses may override.
 */
package com.tencent.news.tag.biz.hometeam.controller

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.biz.hometeam.interfaces.HomeTeamCategoryPresenter
import com.tencent.news.tag.biz.hometeam.interfaces.HomeTeamListView
import com.tencent.news.tag.biz.hometeam.loader.CategoryContentLoader
import com.tencent.news.tag.biz.hometeam.model.CategoryInfo

open class HomeTeamPresenter : CategoryContentLoader.CategoryContentCallback, HomeTeamCategoryPresenter {
    /**
     * Set only by attach and null until then. Every call on the view is a safe call, so nothing is
     * shown without one.
     */
    var className: HomeTeamListView? = null
        get() {
            val redirector = PatchRedirectCenter.getRedirector(1620, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this) as HomeTeamListView?
            }
            return field
        }
        private set

    /**
     * Assigned in the constructor's normal path. attach and updateCategory read it, so it must be
     * set before either runs.
     */
    lateinit var module: CategoryContentLoader

    init {
        // A registered hotfix patch takes over the method body when present.
        val redirector = PatchRedirectCenter.getRedirector(1620, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        } else {
            module = CategoryContentLoader()
        }
    }

    override fun onError() {
        val redirector = PatchRedirectCenter.getRedirector(1620, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), this)
            return
        }
        className?.showError()
    }

    /**
     * Loaded items go through the same filter and emptiness check as the list carried by
     * updateCategory.
     */
    override fun onSuccess(list: List<Item>?) {
        val redirector = PatchRedirectCenter.getRedirector(1620, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this, list)
            return
        }
        val filterList = filterList(list)
        if (isListEmpty(filterList)) {
            className?.showEmpty()
            return
        }
        renderList(filterList)
    }

    override fun updateCategory(categoryInfo: CategoryInfo) {
        val redirector = PatchRedirectCenter.getRedirector(1620, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, categoryInfo)
            return
        }
        // Loading is shown even when the carried list renders at once, and renderList then
        // switches to showList.
        className?.showLoading()
        val filterList = filterList(categoryInfo.newslist)
        if (!isListEmpty(filterList)) {
            renderList(filterList)
            return
        }
        // If the carried list is empty and cId is null, nothing is requested and the loading state
        // stays.
        val str = categoryInfo.cId
        if (str != null) {
            module.requestCategoryList(str)
        }
    }

    override fun attach(context: Context, homeTeamListView: HomeTeamListView?) {
        val redirector = PatchRedirectCenter.getRedirector(1620, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, context, homeTeamListView)
            return
        }
        className = homeTeamListView
        module.listener = this
    }

    open fun isListEmpty(list: List<Item>?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1620, 10.toShort())
        if (redirector != null) {
            return redirector.redirect(10.toShort(), this, list) as Boolean
        }
        // For example, both null and an empty list count as empty and lead to showEmpty in
        // onSuccess.
        return list == null || list.isEmpty()
    }

    open fun renderList(list: List<Item>?) {
        val redirector = PatchRedirectCenter.getRedirector(1620, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this, list)
            return
        }
        // The adapter's items are replaced before notifyDataChanged, and the list is shown only
        // after both calls.
        className?.listAdapter?.setItems(list)
        className?.listAdapter?.notifyDataChanged()
        className?.showList()
        className?.setFootViewAddMore(false, false, false)
    }

    /**
     * Does nothing unless a redirector is registered.
     */
    override fun detach() {
        val redirector = PatchRedirectCenter.getRedirector(1620, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this)
        }
    }

    /**
     * Does nothing unless a redirector is registered, so a cancelled load leaves the view as it
     * was.
     */
    override fun onCancel() {
        val redirector = PatchRedirectCenter.getRedirector(1620, 12.toShort())
        if (redirector != null) {
            redirector.redirect(12.toShort(), this)
        }
    }

    // Filtering hook for subclasses; the list is passed through unchanged by default.
    @Suppress("UNCHECKED_CAST")
    open fun filterList(list: List<Item>?): List<Item>? {
        val redirector = PatchRedirectCenter.getRedirector(1620, 6.toShort())
        return if (redirector != null) redirector.redirect(6.toShort(), this, list) as List<Item>? else list
    }
}
