/*
 * Drives a category list page in which the category parsed from the launch intent chooses both the
 * list adapter and the presenter. The presenter is attached when the page view is created and
 * detached when it is destroyed. onParseIntentData must therefore run before onPageCreateView, or
 * a null category yields the default adapter and presenter. Page creation and the retry button
 * both pass the category to the presenter through updateCategory.
 */
package com.tencent.news.tag.biz.hometeam.page

import android.content.Context
import android.content.Intent
import android.view.View
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.tag.biz.hometeam.controller.HomeTeamListController
import com.tencent.news.tag.biz.hometeam.controller.HomeTeamListController2
import com.tencent.news.tag.biz.hometeam.controller.HomeTeamPresenter
import com.tencent.news.tag.biz.hometeam.interfaces.HomeTeamCategoryPresenter
import com.tencent.news.tag.biz.hometeam.model.CategoryInfo
import com.tencent.qqlive.module.videoreport.collect.EventCollector

open class CategoryContentFragment : BaseCategoryContentFragment() {
    private var categoryInfo: CategoryInfo? = null
    private lateinit var categoryContentPresenter: HomeTeamCategoryPresenter

    override fun onInitView() {
        super.onInitView()
        refreshFrame()?.setRetryButtonClickedListener { view: View ->
            onRetryClicked(view)
        }
    }

    override fun onPageCreateView() {
        super.onPageCreateView()
        bindCategoryAdapter(createListAdapter())
        getRecyclerView()?.setAdapter(requireCategoryAdapter())
        bindPresenter(createPresenter(categoryInfo))
        // With no context the presenter is not attached, but updateCategory below still runs.
        context?.let { safeContext: Context ->
            requirePresenter().attach(safeContext, this)
        }
        categoryInfo?.let { category: CategoryInfo ->
            requirePresenter().updateCategory(category)
        }
    }

    override fun onPageDestroyView() {
        super.onPageDestroyView()
        requirePresenter().detach()
    }

    override fun onParseIntentData(intent: Intent?) {
        // If the extra is missing or is not a CategoryInfo, the return skips the assignment, so
        // any earlier category stays.
        categoryInfo = intent?.getSerializableExtra("com.tencent.news.list.protocol.IChannelModel") as? CategoryInfo
            ?: return
    }

    override fun setPageInfo() = Unit

    override fun onShow() {
        super.onShow()
        // Each time the page is shown, the list jumps back to its first position.
        getRecyclerView()?.setSelection(0)
    }

    open fun createListAdapter(): NewsListView = HomeTeamListController(categoryInfo?.getChannelKey())

    fun createPresenter(category: CategoryInfo?): HomeTeamPresenter =
        if (category?.getChannelKey() == "tab_home") {
            HomeTeamListController2()
        } else {
            HomeTeamPresenter()
        }

    fun requirePresenter(): HomeTeamCategoryPresenter = categoryContentPresenter

    fun bindPresenter(presenter: HomeTeamCategoryPresenter) {
        categoryContentPresenter = presenter
    }

    private fun onRetryClicked(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        // With no parsed category, retry sends nothing to the presenter, but the EventCollector
        // calls still run around it.
        categoryInfo?.let(requirePresenter()::updateCategory)
        EventCollector.getInstance().onViewClicked(view)
    }
}
