/*
 * Shows a horizontally paged car news home screen, with a channel bar and a view pager kept in
 * step and fed by a view model shared with the host activity. When the view is created, it
 * registers observers, click handlers and an event subscription, and lays out the bar and pager.
 * It then either restores the saved channels and selection or asks the view model to load tabs.
 * Channel lists coming from the view model pass through configData, which fills the adapter and
 * bar and reports the selected tab back. Swipes also report the selection, and each selection
 * change refreshes the background image.
 */
package com.tencent.news.car.page

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import car.api.event.CarEventBase
import car.api.model.CarChannelModel
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.tencent.news.car.CarDrawableRes
import com.tencent.news.car.CarViewRes
import com.tencent.news.car.utils.CarRemoteConfig
import com.tencent.news.car.utils.getImmersiveHeight
import com.tencent.news.car.utils.isTallScreen
import com.tencent.news.car.viewmodel.CarPageViewModel
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.channelbar.config.ChannelBarConfigManager
import com.tencent.news.list.framework.ChannelPagerAdapter
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.module.core.AbsBaseFragment
import com.tencent.news.ui.view.ViewPagerEx
import com.tencent.news.ui.view.channelbar.ChannelBarItemMapper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.theme.ThemeSettingsHelper
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.utilshelper.ThemeSettingUtils

/**
 * 车新闻首页
 */
@LandingPage(candidateType = 2, path = ["car/horizontal"])
class CarHomeFragment : AbsBaseFragment(), MavericksView {

    /**
     * Scoped to the hosting activity, so channel state outlives this fragment's view and can be
     * reused by reInitialize after recreation.
     */
    private val pageViewModel: CarPageViewModel by activityViewModel()

    /**
     * These lookups read mRoot on first access, so they must not be touched before the layout is
     * inflated.
     */
    private val channelBar by lazy { mRoot.findViewById<ChannelBar>(CarViewRes.viewCarImage) }
    private val carViewPager by lazy { mRoot.findViewById<ViewPagerEx>(CarViewRes.viewCarRating) }
    private val listBackground by lazy { mRoot.findViewById<View>(CarViewRes.viewCarPrice) }
    private val carAboutBtn by lazy { mRoot.findViewById<View>(CarViewRes.viewCarSubtitle) }
    private val appLogo by lazy { mRoot.findViewById<ImageView>(ResIds.appLogo) }
    private val appLogoLine by lazy { mRoot.findViewById<View>(CarViewRes.viewCarBadge) }
    private val channelBarContainer by lazy { mRoot.findViewById<View>(CarViewRes.viewCarTag) }
    private val statusBarPlaceHolder by lazy { mRoot.findViewById<View>(ResIds.statusBarPlaceHolder) }

    private val carPageAdapter by lazy { ChannelPagerAdapter(context, childFragmentManager, this, false) }
    private val subscriptionHelper by lazy { SubscriptionHelper(context) }

    override fun getLayoutResID() = CarDrawableRes.drawableCarClose

    /**
     * Subscriptions are dropped before the superclass tears the view down, so car events stop
     * reaching handlers that touch views.
     */
    override fun onDestroyView() {
        subscriptionHelper.unsubscribeAll()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers and listeners are wired before any data is requested, so the first channel
        // list finds the bar and pager already bound.
        observeViewModel()
        bindEvents()
        setupChannelBar()
        setupViewPager()
        updateVisibility()
        if (savedInstanceState != null) {
            // 页面重建时恢复已有频道数据及选中位置
            pageViewModel.reInitialize { list, selected ->
                AppUtil.postToMainThread {
                    // Passing true makes configData move the pager to the restored index without
                    // animation and flag the selection as a re-init.
                    configData(list, selected, true)
                }
            }
        } else {
            // On a fresh start, the loaded list arrives through the channelModelList observer,
            // which always selects index 0.
            pageViewModel.initTabData()
        }
    }

    /**
     * Switches with argument 0 when the default skin is active and 1 otherwise; it is only reached
     * from a logo tap in debug mode.
     */
    fun toggleTheme() {
        if (SkinHelper.isDefaultTheme()) {
            ThemeSettingUtils.changeTheme2(ThemeSettingsHelper.getInstance(), 0)
        } else {
            ThemeSettingUtils.changeTheme2(ThemeSettingsHelper.getInstance(), 1)
        }
    }

    /**
     * The pager is moved only when reInit is set; otherwise it stays on its current page. For
     * example, restoring with index 3 marks bar item 3 active, jumps the pager to page 3, then
     * calls onSelectedTab(3, true).
     */
    fun configData(list: List<IChannelModel>, curSelectedIdx: Int, reInit: Boolean = false) {
        carPageAdapter.setData(list)
        channelBar.initData(ChannelBarItemMapper.toChannelBarItems(list))
        channelBar.setActive(curSelectedIdx)
        if (reInit) {
            carViewPager.setCurrentItem(curSelectedIdx, false)
        }
        pageViewModel.onSelectedTab(curSelectedIdx, reInit)
    }

    private fun selectPage(position: Int) {
        carViewPager.setCurrentItem(position, false)
    }

    private fun setupChannelBar() {
        channelBar.setChannelBarConfig(ChannelBarConfigManager.findConfig("car"))
        channelBar.forceHideIndicator(true)
        channelBar.setOnChannelBarClickListener { selectPage(it) }
        channelBar.bindViewPager(carViewPager)
        // Tall screens get the wider horizontal padding resource.
        val padding = DimenUtils.getDimenPxInt(if (isTallScreen()) ResourceIds.resId070 else ResourceIds.resId033)
        ViewUtils.setPaddingRect(channelBarContainer, padding, 0, padding, 0)
    }

    private fun bindEvents() {
        appLogo.setOnClickListener(this::onLogoClick)
        carAboutBtn.setOnClickListener(this::openAboutPage)
        // Every CarEventBase event, whatever its subtype, leads to the same detail-page jump.
        subscriptionHelper.subscribe(CarEventBase::class.java, this::onCarEvent)
    }

    private fun onLogoClick(view: View) {
        if (AppUtil.isDebugMode()) {
            toggleTheme()
        }
    }

    private fun openAboutPage(view: View) {
        RouterFacade.requestForFragmentUrl(this, "/about/detail").jump()
    }

    private fun onCarEvent(event: CarEventBase) {
        // Returns without jumping when the fragment is detached and has no context.
        pageViewModel.jumpToDetailPage(context ?: return)
    }

    private fun observeViewModel() {
        // Sets the background only when the callback's model is a CarChannelModel with a non-null
        // bgImage, and posts that change to the main thread.
        pageViewModel.onEach(CarPageViewModel.CarPageState::selectedTab) {
            pageViewModel.updatePageBgImg {
                (it as? CarChannelModel)?.bgImage?.run { AppUtil.postToMainThread { SkinHelper.setViewBackgroundRes(listBackground, this) } }
            }
        }

        // uniqueOnly skips emissions of an unchanged list, so re-delivery does not reset the
        // selection to index 0.
        pageViewModel.onEach(CarPageViewModel.CarPageState::channelModelList, uniqueOnly()) {
            configData(it, 0)
        }
    }

    private fun setupViewPager() {
        carViewPager.adapter = carPageAdapter
        carViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Swipes report the selection with the default reInit value, unlike restoration.
            override fun onPageSelected(position: Int) {
                pageViewModel.onSelectedTab(position)
            }

        })
    }

    private fun updateVisibility() {
        // Gives the placeholder the immersive height when the status bar is shown, and collapses
        // it to zero otherwise.
        if (CarRemoteConfig.isGlobalShowStatusBar()) {
            ViewUtils.setHeightValueLp(statusBarPlaceHolder, getImmersiveHeight())
        } else {
            ViewUtils.setHeightValueLp(statusBarPlaceHolder, 0)
        }
        // The logo and its separator line are hidden on tall screens.
        ViewUtils.setVisibleOrGone(appLogo, !isTallScreen())
        ViewUtils.setVisibleOrGone(appLogoLine, !isTallScreen())
    }

    override fun onParseIntentData(intent: Intent?) {}

    /**
     * Left empty because the view is updated from the onEach callbacks instead.
     */
    override fun invalidate() {}
}
