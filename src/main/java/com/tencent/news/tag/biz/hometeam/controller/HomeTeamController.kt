/*
 * Drives a home-team selection page. bind wires a pager adapter, channel bar, category loader and
 * finish button onto the supplied view. loadData clears the shared selection in
 * HomeTeamDataManager, shows loading and requests categories; the loader's callbacks then fill the
 * bar and pager. The finish button runs setHomeTeam, which leaves the page when nothing is
 * selected and goes through login when required. Otherwise it submits the home and other item ids
 * through HomeTeamLoader, and on success syncs the tag cache, publishes two RxBus events, clears
 * the selection and closes the page. Context, view, adapter and loader stay null until bind runs,
 * so calls made earlier mostly do nothing.
 */
package com.tencent.news.tag.biz.hometeam.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.base.QuitCapable
import com.tencent.news.config.NewsConfigHolder
import com.tencent.news.config.SwitchConfigValidator
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ChannelPagerAdapter
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import com.tencent.news.rx.RxBus
import com.tencent.news.tag.biz.hometeam.cell.TeamChannelTabFactory
import com.tencent.news.tag.biz.hometeam.event.HomeTeamCategoryEvent
import com.tencent.news.tag.biz.hometeam.event.HomeTeamTagListsEvent
import com.tencent.news.tag.biz.hometeam.interfaces.HomeTeamCategoryPageView
import com.tencent.news.tag.biz.hometeam.loader.CategoryLoader
import com.tencent.news.tag.biz.hometeam.loader.HomeTeamDataManager
import com.tencent.news.tag.biz.hometeam.loader.HomeTeamLoader
import com.tencent.news.tag.biz.hometeam.model.CategoryInfo
import com.tencent.news.tag.cache.TagFocusCache
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.oauth.rx.event.LoginEvent
import rx.Subscriber

open class HomeTeamController : CategoryLoader.CategoryLoaderCallback {

    private var context: Context? = null

    private var view: HomeTeamCategoryPageView? = null

    private var adapter: ChannelPagerAdapter? = null
    private var loader: CategoryLoader? = null

    open fun bind(context: Context, rootFragment: BaseListFragment, view: HomeTeamCategoryPageView) {
        this.context = context
        this.view = view
        // createAdapter reads the context field, so context must be assigned above before this
        // call.
        adapter = createAdapter(rootFragment).also {
            view.categoryViewPager?.adapter = it
        }

        HomeTeamPagerHelper(context, view.categoryViewPager, adapter)

        view.categoryChannelBar?.setChannelBarViewHolderCreator(TeamChannelTabFactory())

        loader = CategoryLoader().also {
            it.listener = this
        }

        view.finishButton?.setOnClickListener {
            setHomeTeam()
        }

        // Registers the finish button with ElementReporter with exposure reporting turned off.
        reportFinishButton()
    }

    private fun reportFinishButton() {
        // 完成按钮 上报
        view?.finishButton?.let {
            ElementReporter.ElementReporterBuilder()
                .setElementWithId(it, "em_complete")
                .setEnableExposure(false)
                .report()
        }
    }

    open fun createAdapter(rootFragment: BaseListFragment): ChannelPagerAdapter {
        return ChannelPagerAdapter(
            context, rootFragment.parentFragmentManager,
            rootFragment, false
        )
    }

    open fun refreshData() {
        HomeTeamDataManager.instance.clear()
    }

    fun loginAndSetHomeTeam(listener: ((Boolean) -> Unit)?) {
        LoginHelper.startLoginRequest(
            LoginHelper.LoginRequest2(object : AbsLoginSubscriber() {
                // After a successful login, setHomeTeam runs again with the same listener, so the
                // selection and login checks are repeated before submitting.
                override fun onLoginSuccess(operation: String) {
                    setHomeTeam(listener)
                }
            } as Subscriber<LoginEvent>)
                .setContext(context)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setLoginFrom(24)
        )
    }


    open fun loadData(cId: String?, tabId: String?) {
        // Clearing before the request stops selections from an earlier load from being submitted
        // with the new categories.
        HomeTeamDataManager.instance.clear()
        view?.showLoading()
        loader?.requestCategories(cId, tabId)
    }

    override fun onError() {
        view?.showError()
    }

    /**
     * Cancellation leaves the view in whatever state it was in, which is the loading state shown
     * by loadData.
     */
    override fun onCancel() {
    }

    override fun onSuccess(data: List<CategoryInfo>, cId: String?) {
        view?.let {
            // An empty category list is shown as an error rather than an empty pager.
            if (data.isEmpty()) {
                it.showError()
            } else {
                it.showContent()
                // init ui
                it.categoryChannelBar?.setChannelInfo(data)
                // For categories with cIds [a, b, c] and cId b this gives 1; a null or unmatched
                // cId falls back to 0.
                val defaultSelectIndex = findCategoryIndex(data, cId)
                it.categoryChannelBar?.setCurrentTab(defaultSelectIndex)

                // The adapter is refreshed before setCurrentItem so the pager already has a page
                // at the selected index; passing false jumps there without scrolling.
                adapter?.data = data
                adapter?.notifyDataSetChanged()
                it.categoryViewPager?.setCurrentItem(defaultSelectIndex, false)
            }
        }
    }

    private fun exitPage() {
        // QuitCapable is checked first, so a context that is both QuitCapable and an Activity uses
        // quitActivity; any other context leaves the page open.
        when (context) {
            is QuitCapable -> {
                (context as QuitCapable).quitActivity()
            }
            is Activity -> {
                (context as Activity).finish()
            }
        }
    }

    private fun findCategoryIndex(data: List<CategoryInfo>, cId: String?): Int {
        data.forEachIndexed { index, item ->
            if (StringUtil.isEqualNonEmpty(item.cId, cId)) {
                return index
            }
        }
        return 0
    }

    fun hasTeamInfo(): Boolean {
        val homeIds = HomeTeamDataManager.instance.getHomeItemIds()
        val otherIds = HomeTeamDataManager.instance.getOtherItemIds()
        return !homeIds.isEmpty() || !otherIds.isEmpty()
    }

    private fun needsLogin(): Boolean {
        // Because && binds tighter than ||, login is needed when the login has expired, or when
        // the switch config is valid and the main account is unavailable.
        return UserInfoManager.isLoginExpired() || SwitchConfigValidator.isValid(
            NewsConfigHolder.loadSwitchConfig()
        ) && !UserInfoManager.getUserInfo().isMainAvailable
    }

    fun setHomeTeam(listener: ((Boolean) -> Unit)? = null) {
        if (!hasTeamInfo()) {
            exitPage()
            return
        }
        if (needsLogin()) {
            loginAndSetHomeTeam(listener)
            return
        }

        view?.showLoadingDialog()
        val loader = HomeTeamLoader()
        loader.listener = object : HomeTeamLoader.HomeTeamCallback {
            override fun onError() {
                // The loading dialog is hidden here on failure; on success finishSetting hides it.
                view?.hideLoadingDialog()
                ToastHelper2.getInstance().showIfEnabled("设置失败，请重试")
                listener?.invoke(false)
            }

            override fun onSuccess() {
                finishSetting()
                listener?.invoke(true)
            }
        }
        loader.setHomeTeam(
            HomeTeamDataManager.instance.getHomeItemIds(),
            HomeTeamDataManager.instance.getOtherItemIds()
        )
    }

    fun finishSetting() {
        syncTagCache()
        view?.hideLoadingDialog()
        ToastHelper2.getInstance().showIfEnabled("设置成功")

        // Both events read from HomeTeamDataManager, so they must be published before the clear
        // below empties it.
        RxBus.getDefault()
            .publish(HomeTeamCategoryEvent(HomeTeamDataManager.instance.getHomeTabIds()))
        RxBus.getDefault()
            .publish(
                HomeTeamTagListsEvent(
                    HomeTeamDataManager.instance.getHomeTagInfos().filterNotNull(),
                    HomeTeamDataManager.instance.getOtherTagInfos().filterNotNull()
                )
            )
        HomeTeamDataManager.instance.clear()
        exitPage()
    }

    /**
     * 将"我的球队"更新同步至本地缓存
     */
    private fun syncTagCache() {
        HomeTeamDataManager.instance.getHomeItems().forEach {
            val target = it?.tagInfoItemFull?.basic
            // Only targets not already subscribed are written to the cache; target is null when
            // the item or its nested fields are null, and is passed on unchanged.
            if (!TagFocusCache.getInstance().isItemSubscribed(target)) {
                TagFocusCache.getInstance().update(listOf(target))
            }
        }
    }
}
