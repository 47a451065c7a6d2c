/*
 * Shows a tab's post entry as either a static day/night icon or a Lottie animation, chosen by a
 * remote switch, and opens the configured jump URL on click. bindTab inflates a ViewStub, loads
 * the tab's configs from PostConfigProvider and renders the config that matches the provider's
 * update time. Skin-pack files are used when present, and the network URLs otherwise. Attaching
 * the view to a window subscribes to refresh, one-time animation and foreground events, and
 * detaching drops the refresh subscription and the lifecycle listener. A channel observer shows or
 * hides the whole container depending on whether a right-top channel id exists.
 */
package com.tencent.news.addon

import android.animation.Animator
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import com.airbnb.lottie.ext.UrlLoadListener
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.activitymonitor.applifecycle.AppLifecycleNotifier
import com.tencent.news.activitymonitor.applifecycle.AppStateListener
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.barskin.BarSkinPicHelper
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.cubetask.CubeTaskService
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallback
import com.tencent.news.event.FlagTextEvent
import com.tencent.news.event.GlobalFlag
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.isFileExists
import com.tencent.news.framework.entry.SplashAdApi
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.mainpage.tab.news.NewsTabIdRes
import com.tencent.news.news.list.api.ChannelTabSkinApi
import com.tencent.news.qnchannel.api.IChannelDataObserver
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIds
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.Skinnable
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.submenu.event.SubmenuEventHelper
import com.tencent.news.tad.business.splash.SplashSkipController
import com.tencent.news.ui.module.PostConfigProvider
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.text.UrlUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.ImageLoaderUtils
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.widget.nb.view.LottieAnimationEx
import rx.Subscription

/**
 * Skin changes re-run updateEntry through Skinnable, and AppStateListener lets a return to
 * foreground show the weather view.
 */
internal class PostTabEntry(private val container: FrameLayout): Skinnable, AppStateListener {

    /**
     * These three views are assigned only in inflateView, so anything that reads them needs
     * bindTab to have inflated the stub first.
     */
    private lateinit var lottieView: LottieAnimationEx
    private lateinit var imgView: AsyncImageView
    private lateinit var rootView: View
    /**
     * Stays null until loadConfigList runs, and updateEntry does nothing while it is null.
     */
    private var configList: List<PostConfigData>? = null
    private var tabId : String? = null
    /**
     * Kept apart from refreshHelper so that detaching clears only the refresh subscription; this
     * one is cleared after its single animated play.
     */
    private var animHelper : SubscriptionHelper? = null
    private var refreshHelper : SubscriptionHelper? = null
    private var subscription : Subscription? = null
    /**
     * Guards the ViewStub so it is inflated at most once.
     */
    private var inflated = false
    /**
     * Gathers the lifecycle callbacks that ImageLoaderUtils.preloadImages hands out through its
     * entry hook.
     */
    private val callbacks = mutableListOf<ILifeCycleCallback>()
    /**
     * Backs the one-time animation check under the key post_entry_lottie_anim_limit.
     */
    private val prefs = SpUtils.CountLimitStore(1)

    /**
     * Takes the first config whose matched() accepts the provider's update time, and leaves the
     * views untouched if the provider is missing or no config matches.
     */
    private fun updateEntry() {
        val data = Services.get(PostConfigProvider::class.java)?.let { provider ->
            val time = provider.getUpdateTime()
            configList?.find { it.matched(time) }
        } ?: return

        // When the switch is on, the static icon shows and the Lottie view is hidden; otherwise
        // the reverse. The visibility checks skip needless sets.
        if (RDConfig.getSwitch("disable_post_entry_lottie_url")) {
            applyIconConfig(data)
            if (imgView.visibility != View.VISIBLE) {
                imgView.visibility = View.VISIBLE
            }
            if (lottieView.visibility != View.GONE) {
                lottieView.visibility = View.GONE
            }
        } else {
            applyLottieConfig(data)
            if (lottieView.visibility != View.VISIBLE) {
                lottieView.visibility = View.VISIBLE
            }
            if (imgView.visibility != View.GONE) {
                imgView.visibility = View.GONE
            }
        }

        // Set again on every update so that a click always uses the config matched most recently.
        rootView.setOnClickListener {
            onEntryClicked(data, it)
        }
    }

    private fun onEntryClicked(data: PostConfigData, view: View) {
        // Throws IllegalArgumentException if CubeTaskService is not an interface, before looking
        // up its "_default_impl_" instance.
        require(CubeTaskService::class.java.isInterface) { "receiver must be interface" }
        Services.get(CubeTaskService::class.java, "_default_impl_", null)?.stop()
        RouterFacade.build(view.context, data.getJumpUrl()).navigate()
    }

    /**
     * If either path is null, the current drawable is kept.
     */
    private fun applyDayNightIcon(dayUrl : String?, nightUrl : String?) {
        if (dayUrl == null || nightUrl == null) {
            return
        }
        SkinHelper.setImageDrawableSkin(imgView, DayNightIconProvider(dayUrl, nightUrl))
    }

    /**
     * Local skin files are used only when a skin name exists, both URLs yield a file stem and both
     * skin files exist; any failure falls back to the network URLs.
     */
    private fun applyIconConfig(data: PostConfigData) {
        val skinName = getNewsListService()?.getSkinName()
        val dayUrl = data.getDayResUrl()
        val nightUrl = data.getNightResUrl()

        if (skinName.isNullOrEmpty()) {
            applyIconFromNet(dayUrl, nightUrl)
            return
        }

        val dayResName = UrlUtils.getFileNameStem(dayUrl)
        val nightResName = UrlUtils.getFileNameStem(nightUrl)
        if (dayResName == null || nightResName == null) {
            applyIconFromNet(dayUrl, nightUrl)
            return
        }

        val dayFilePath = getNewsListService()?.getTabSkinImage(skinName, dayResName)
        val nightFilePath = getNewsListService()?.getTabSkinImage(skinName, nightResName)

        if (!dayFilePath.isFileExists() || !nightFilePath.isFileExists()) {
            applyIconFromNet(dayUrl, nightUrl)
            return
        }

        applyDayNightIcon(dayFilePath, nightFilePath)
    }

    /**
     * In night mode the entry becomes visible only once the preload delivers a bitmap; in day mode
     * it shows at once and SkinHelper loads both URLs.
     */
    private fun applyIconFromNet(dayUrl: String, nightUrl: String) {
        if (SkinHelper.isNightMode()) {
            ImageLoaderUtils.preloadImages(listOf(dayUrl), {
                imgView.setBitmapWithResetUrl(it.first())
                if (rootView.visibility != View.VISIBLE) {
                    rootView.visibility = View.VISIBLE
                }
            }, {
            }, 5, entry = { callbacks.add(it) })
        } else {
            if (rootView.visibility != View.VISIBLE) {
                rootView.visibility = View.VISIBLE
            }
            SkinHelper.loadImageWithBitmap(imgView, dayUrl, nightUrl, null)
        }
    }

    /**
     * Same fallback chain as applyIconConfig, but for a single Lottie zip resolved through
     * getTabSkinColor.
     */
    private fun applyLottieConfig(data: PostConfigData) {
        val skinName = getNewsListService()?.getSkinName()
        val lottieUrl = data.getLottieUrl()
        if (skinName.isNullOrEmpty()) {
            applyLottieFromNet(lottieUrl)
            return
        }

        val resName = UrlUtils.getFileNameStem(lottieUrl)
        if (resName.isNullOrEmpty()) {
            applyLottieFromNet(lottieUrl)
            return
        }

        val lottieFPath = getNewsListService()?.getTabSkinColor(skinName, resName)
        if (!lottieFPath.isFileExists()) {
            applyLottieFromNet(lottieUrl)
            return
        }

        applyLottieFromLocal(lottieFPath)
    }

    /**
     * Jumps to the last frame right after loading so a still image shows until playLottie runs.
     */
    private fun applyLottieFromLocal(lottieFPath : String?) {
        if (lottieFPath.isNullOrEmpty()) {
            return
        }
        if (rootView.visibility != View.VISIBLE) {
            rootView.visibility = View.VISIBLE
        }
        val isOk = lottieView.setZipFromFilePath(lottieView.context, lottieFPath)
        setLottieFinalFrame()
        if (!isOk) {
            LogUtils.logWarn("postEntry", "applyLottieFromLocal fail!")
            // 出错则隐藏入口
            if (rootView.visibility != View.GONE) {
                rootView.visibility = View.GONE
            }
        }
    }

    /**
     * Last URL passed to applyLottieFromNet; empty until the first network load.
     */
    private var lottieUrl = ""

    private fun applyLottieFromNet(lottieUrl : String) {
        // An empty URL hides the whole entry rather than leaving an empty Lottie view.
        if (lottieUrl.isEmpty()) {
            if (rootView.visibility != View.GONE) {
                rootView.visibility = View.GONE
            }
            LogUtils.logInfo("postEntry", "applyLottieFromNet lottieUrl is empty!")
            return
        }
        // The listener is set before the load starts, so the result of this load decides whether
        // the entry is visible.
        lottieView.setUrlLoadListener(object : UrlLoadListener {
            override fun onLoadSuccess(status: String?) {
                if (rootView.visibility != View.VISIBLE) {
                    rootView.visibility = View.VISIBLE
                }
            }

            override fun onLoadFailed(status: String?, errCode: Int, msg: String?): Boolean {
                if (rootView.visibility != View.GONE) {
                    rootView.visibility = View.GONE
                }
                LogUtils.logWarn("postEntry", "applyLottieFromNet onLoadFailed status:$status errCode:$errCode msg:$msg lottieUrl:$lottieUrl")
                return false
            }
        })
        lottieView.setAnimationFromUrl(lottieUrl)
        setLottieFinalFrame()
        // For example, if the change from an empty stored URL to A is reported, the play gets
        // anim=false; a later change from A to B gets anim=true and so leads to the weather view.
        if (StringUtil.isNotEqualNonEmpty(this.lottieUrl, lottieUrl)) {
            // 地址发生修改, 需要触发播放
            postPlayLottie(this.lottieUrl.isNotBlank())
        }
        this.lottieUrl = lottieUrl
    }

    /**
     * Lazy, so the same observer instance is passed to both addChannelObserver and
     * removeChannelObserver.
     */
    private val channelObserverLazy = lazy {
        IChannelDataObserver { state ->
            if (2 == state) {
                val id = RightTopChannelFinder.getRightTopChannelId()
                if (id.isNullOrEmpty()) {
                    if (container.visibility != View.GONE) {
                        container.visibility = View.GONE
                    }
                } else {
                    if (container.visibility != View.VISIBLE) {
                        container.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private val qnChannelObserver: IChannelDataObserver by channelObserverLazy

    /**
     * Restarts from progress 0. The listener snaps to the last frame on end or cancel, shows the
     * weather view on end only when anim is true and the view is visible, and removes itself only
     * on end.
     */
    private fun playLottie(anim : Boolean) {
        // Returns early only when the view is not visible and is already animating.
        if (!ViewUtils.isVisible(lottieView) && lottieView.isAnimating) {
            return
        }
        lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                setLottieFinalFrame()
                if (anim && lottieView.visibility == View.VISIBLE) {
                    // 早晚报渲染层渲染天气
                    WeatherModuleConfigV2.showWeatherView(container, lottieView)
                }
                lottieView.removeAnimatorListener(this)
            }

            override fun onAnimationCancel(animation: Animator) {
                setLottieFinalFrame()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        lottieView.progress = 0f
        lottieView.playAnimation()
    }

    /**
     * The delay comes from remote config and defaults to 1000 ms.
     */
    private fun postPlayLottie(anim: Boolean = false, delay : Long = RDConfig.getLong("post_entry_anim_delay_time", 1000L)) {
        AppUtil.postToMainThreadDelayed({
            playLottie(anim)
        }, delay)
    }

    private fun setLottieFinalFrame() {
        // 播到最后一帧
        lottieView.progress = 1f
    }

    /**
     * If the real-time switch is on, the left margin is 0; otherwise it is the postEntryMarginLeft
     * dimension in pixels.
     */
    private fun adjustIconMargin() {
        // icon 左边距
        val margin = if (RDConfig.getSwitch("disable_adjust_post_icon_margin", isRealTime = true)) {
            0
        } else {
            getDimenPixels(ResourceIds.postEntryMarginLeft)
        }
        ViewUtils.setLeftMargin(rootView, margin)
    }

    private fun getNewsListService(): ChannelTabSkinApi? {
        return Services.call(ChannelTabSkinApi::class.java)
    }

    /**
     * Inflation comes before loadConfigList and reportExposure because both reach the lateinit
     * views.
     */
    fun bindTab(tabId : String) {
        this.tabId = tabId
        WeatherModuleConfigV2.fetchData(container.context)
        inflateView()
        loadConfigList()
        reportExposure()
        ChannelDataHelper.addChannelObserver(qnChannelObserver)
    }

    fun refresh() {
        updateEntry()
    }

    /**
     * A ViewStub's parent becomes null once it is inflated, so this check and the inflated flag
     * both stop a second inflation.
     */
    private fun inflateView() {
        val stub = container.findViewById<ViewStub>(NewsTabIdRes.postEntryStub)
        if (!inflated && stub?.parent != null) {
            inflated = true
            rootView = stub.inflate()
            rootView.addOnAttachStateChangeListener(attachListener)
            adjustIconMargin()
            imgView = rootView.findViewById(NewsTabIdRes.postEntryImage)
            imgView.contentDescription = "早晚报"
            lottieView = rootView.findViewById(NewsTabIdRes.postEntryLottie)
            lottieView.contentDescription = "早晚报"
            SkinHelper.bindSkin(rootView, this)
        }
    }

    /**
     * Ties the event subscriptions to window attachment, so they are made on attach and dropped on
     * detach.
     */
    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            subscribeEvents()
        }

        override fun onViewDetachedFromWindow(v: View) {
            unsubscribeEvents()
        }
    }

    private fun subscribeEvents() {
        if (refreshHelper == null) {
            refreshHelper = SubscriptionHelper()
        }
        // Only a FlagTextEvent whose flag is true re-renders the entry.
        refreshHelper?.subscribe(FlagTextEvent::class.java) {
            if (it.flag) {
                updateEntry()
            }
        }

        if (animHelper == null) {
            animHelper = SubscriptionHelper()
        }

        // On the first GlobalFlag the animated play is posted, the play is recorded and the
        // subscription is cleared. After a later attach subscribes again, isExceeded routes each
        // event straight to the weather view.
        animHelper?.subscribeIfAbsent(GlobalFlag::class.java) {
            if (prefs.isExceeded("post_entry_lottie_anim_limit")) {
                // 主Tab播放限制
                WeatherModuleConfigV2.fetchData(container.context)
                WeatherModuleConfigV2.showWeatherView(container, lottieView)
            } else {
                // 之前没显示过出入口闪现逻辑, 显示一次后, 不在显示
                postPlayLottie(true)
                prefs.record("post_entry_lottie_anim_limit")
                // 能播放的机会就一次, 播完就取消订阅了
                animHelper?.clearSubscription()
            }
        }

        // Registers onForeground; the registration is undone on detach.
        AppLifecycleNotifier.addListener(this)
    }

    /**
     * The GlobalFlag subscription is not cleared here, so it stays until its one play clears it.
     */
    private fun unsubscribeEvents() {
        refreshHelper?.clearSubscription()
        AppLifecycleNotifier.removeListener(this)
    }

    /**
     * Configs are keyed by tabId; a SubmenuEventHelper is published on RxBus after the first
     * render.
     */
    private fun loadConfigList() {
        configList =  Services.get(PostConfigProvider::class.java)?.getPostConfigs(this.tabId)
        updateEntry()
        RxBus.getDefault().publish(SubmenuEventHelper())
    }

    /**
     * Reports the element on rootView, so it needs inflateView to have run.
     */
    private fun reportExposure() {
        ElementReporter.Builder()
            .element(rootView, "em_tab_btn")
            .putParam("tab_id", tabId)
            .putParam("tab_setid", ChannelDataHelper.getGroupId(tabId))
            .report()
    }

    /**
     * Lets SkinHelper choose the day or night drawable by mode, here from the local skin file
     * paths that applyIconConfig supplies.
     */
    private class DayNightIconProvider(private val dayUrl : String, private val nightUrl: String) : SkinHelper.DrawableProvider {
        override fun getDayDrawable(): Drawable {
            return BarSkinPicHelper.getDrawable(dayUrl)
        }

        override fun getNightDrawable(): Drawable {
            return BarSkinPicHelper.getDrawable(nightUrl)
        }
    }

    /**
     * Undoes the addChannelObserver made in bindTab by using the same lazy instance.
     */
    fun unregisterChannelObserver() {
        ChannelDataHelper.removeChannelObserver(qnChannelObserver)
    }

    /**
     * Re-renders the entry so icons and files follow the new skin.
     */
    override fun applySkin() {
        updateEntry()
    }

    override fun onBackground() {}

    /**
     * Acts only when the container's context is the current alive activity.
     */
    override fun onForeground() {
        if (ActivityMonitor.getCurrentAliveActivity() != container.context) {
            return
        }
        WeatherModuleConfigV2.fetchData(container.context)
        // Throws if SplashSkipController is not an interface; if no instance is found, no weather
        // view is scheduled.
        require(SplashSkipController::class.java.isInterface) { "receiver must be interface" }
        Services.get(SplashSkipController::class.java, "_default_impl_", null)?.let {
            if (it.isSkipEnabled) {
                // When splash skip is enabled, the weather view waits for a splash event with
                // showSplash set. The subscription is then dropped. Each foreground event drops
                // any earlier subscription and stores a new one in this field.
                subscription?.unsubscribe()
                subscription = RxBus.getDefault().toObservable(SplashAdApi.SplashOptions::class.java).subscribe {
                    if (it.showSplash) {
                        WeatherModuleConfigV2.showWeatherView(container, lottieView)
                        subscription?.unsubscribe()
                    }
                }
            } else {
                AppUtil.postToMainThreadDelayed({
                    // 1.5秒后显示天气View
                    WeatherModuleConfigV2.showWeatherView(container, lottieView)
                }, 1500)
            }
        }
    }
}
