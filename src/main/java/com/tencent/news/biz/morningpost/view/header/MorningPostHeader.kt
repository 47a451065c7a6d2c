/*
 * Builds the header of a morning post page from page data, weather and location results, and
 * scroll and lifecycle callbacks. After onInjectPageContext has set pageViewModel, the view
 * subscribes to the page request, the main-list request and its own header view model's weather
 * request. Page data fills the icon, English name, date, lead, focus button and audio bar, then
 * starts a location lookup whose area code drives a weather fetch. A weather result, shown only
 * for complex posts, replaces the English name and date with a weather block and may swap the
 * background animation and click targets.
 */
package com.tencent.news.biz.morningpost.view.header

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModelWrapper
import com.airbnb.mvrx.RedeliverOnStart
import com.airbnb.mvrx.plain.MavericksPlainView
import com.airbnb.mvrx.plain.plainViewModel
import com.airbnb.mvrx.withState
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.biz.morningpost.controller.MorningPostAudioPlayerController
import com.tencent.news.biz.morningpost.loader.MorningPostPageDataHolder
import com.tencent.news.biz.morningpost.page.MorningPostPageViewModel
import com.tencent.news.biz.morningpost.utils.PostHeaderWeatherLocator
import com.tencent.news.biz.morningpost.view.MorningPostAudioPlayerBar
import com.tencent.news.biz.morningpost.view.pendant.isFeatureEnabled
import com.tencent.news.biz.morningpost.view.pendant.RedFlowerFloatViewController
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.biz_724.Biz724DimenRes
import com.tencent.news.biz_724.Biz724Res
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.toMonthDayChinese
import com.tencent.news.extension.toMonthDaySlash
import com.tencent.news.extension.toMonthDaySpaced
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.list.framework.logic.WriteBackEventListener
import com.tencent.news.list.framework.lifecycle.PageLifecycleHelper
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.IListRefreshDataProvider
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.WeatherResp
import com.tencent.news.model.pojo.tag.TagHeaderModel
import com.tencent.news.model.pojo.tag.iconUrl
import com.tencent.news.model.pojo.tag.nightIconUrl
import com.tencent.news.model.pojo.tag.postEnglishName
import com.tencent.news.model.pojo.tag.postHeaderBgLottie
import com.tencent.news.model.pojo.tag.timestamp
import com.tencent.news.model.pojo.tag.isComplexPost
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.page.framework.PageInjectable
import com.tencent.news.page.framework.presentation.GlobalPageState
import com.tencent.news.pmonitor.QNPMonitor
import com.tencent.news.qndetail.scroll.impl.CollapseStateListener
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.tag.controller.TagFocusController
import com.tencent.news.tag.view.TagFocusBinder
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.ui.utils.highlightSlashText
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.permission.LocationSettingsDialog
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.normalizeSize
import com.tencent.news.utils.view.scaleTextSize
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.Skinnable
import com.tencent.news.utilshelper.DeviceIdHelper
import com.tencent.news.widget.nb.view.LottieAnimationEx

/**
 * Acts as the page's header container and reacts to collapse state, page data, write-back events
 * and Mavericks state at once; several callbacks read the lateinit pageViewModel, so they depend
 * on onInjectPageContext having run first.
 */
class MorningPostHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), PageContainer,
    PageInjectable,
    CollapseStateListener,
    PageDataListener,
    WriteBackEventListener,
    MavericksPlainView {
    private val backgroundAnim by lazy { findChildView<LottieAnimationEx>(Biz724IdRes.backgroundAnim, this) }
    private val adInvestBgImage by lazy { findChildView<ViewGroup>(Biz724IdRes.ad_invest_bg_image, this) }
    private val mainContent by lazy { findChildView<View>(ResIds.mainContent, this) }
    private val icon by lazy { findChildView<ImageView>(ResIds.icon, this) }
    /**
     * Accessing this inflates the ViewStub; the lazy delegate keeps the inflated view, so the stub
     * is inflated once and later reads reuse it.
     */
    private val weatherLayout by lazy { findChildView<ViewStub>(Biz724IdRes.weatherLayout, this).inflate() }
    private val weatherNormalInfo by lazy { findChildView<LinearLayout>(Biz724IdRes.weatherNormalInfo, this) }
    private val weatherAlertInfo by lazy { findChildView<LinearLayout>(Biz724IdRes.weatherAlertInfo, this) }
    private val weatherAlertIcon by lazy { findChildView<AsyncImageView>(Biz724IdRes.weatherAlertIcon, this) }
    private val weatherAlertText by lazy { findChildView<TextView>(Biz724IdRes.weatherAlertText, this) }
    private val descText by lazy { findChildView<TextView>(ResIds.descText, this) }
    private val line by lazy { findChildView<View>(ResIds.line, this) }
    private val headerViewModel: MorningPostHeaderViewModel by plainViewModel()
    internal val postLocationGuideBubble by lazy { LocationGuideBubbleManager() }
    /**
     * Starts true so the relocate icon stays hidden until a location lookup reports an empty area
     * code; it is written from the locator callback and read by configRelocationIcon and
     * setWeatherData.
     */
    @Volatile
    private var hasAdCode: Boolean = false
    /**
     * Holds the latest scroll percent from onScrollPercentChange, returned by getCollapsePercent.
     */
    private var collapsePercent: Float = 0f
    private lateinit var audioPlayerBar: MorningPostAudioPlayerBar
    private lateinit var audioPlayerController: MorningPostAudioPlayerController
    private var focusHandler: TagFocusController? = null
    private lateinit var pageViewModel: MorningPostPageViewModel
    private lateinit var focusBtn: CustomFocusBtn
    /**
     * city and locationIcon stay null until setWeatherData finds them in the inflated weather
     * layout, so earlier configRelocationIcon calls do nothing through the safe calls.
     */
    private var city: TextView? = null
    private var locationIcon: View? = null
    private lateinit var englishText: TextView
    private lateinit var dateText: TextView
    private var redFlowerController: RedFlowerFloatViewController? = null

    /**
     * Inflates the banner layout into this view first, because every lateinit lookup below
     * searches the inflated children and adaptDensity needs them set.
     */
    init {
        hasAdCode = true
        inflateFromGroup(Cell724Ids.adBannerLayout, this, true)
        audioPlayerBar = findChildView(Biz724IdRes.audioPlayerBar, this)
        audioPlayerController = MorningPostAudioPlayerController(audioPlayerBar)
        focusBtn = findChildView(ResIds.focusBtn, this)
        englishText = findChildView(Biz724IdRes.englishText, this)
        dateText = findChildView(ResIds.dateText, this)
        if (isFeatureEnabled()) {
            redFlowerController = RedFlowerFloatViewController(context)
            redFlowerController!!.reportViewExposure(this)
        }
        adaptDensity()
        backgroundAnim.setAspectRatio(1.7f)
    }

    private fun adaptDensity() {
        focusBtn.normalizeSize()
        englishText.scaleTextSize()
        dateText.scaleTextSize()
        audioPlayerBar.normalizeSize()
    }

    /**
     * 按天气数据切换背景动画，没有天气背景时返回 false
     */
    private fun changeBackgroundAnim(weatherData: WeatherResp.Data): Boolean {
        // Without a weather background URL the method returns false and leaves the background
        // animation set from page data playing.
        val cur = weatherData.getWeather()?.getWeatherBg()
        if (cur.isNullOrEmpty()) {
            return false
        }
        // The running animation is cancelled before the new URL is loaded and played.
        backgroundAnim.cancelAnimation()
        backgroundAnim.setAnimationFromUrl(cur)
        backgroundAnim.playAnimation()
        backgroundAnim.reportExposureOnce("em_weather", true)
        return true
    }

    private fun configRelocationIcon() {
        // The relocate icon is shown only when there is no area code; for example an empty adCode
        // gives hasAdCode false, so the icon shows, the city text becomes clickable and the guide
        // bubble is tried.
        ViewUtils.setVisibleOrGone(locationIcon, !hasAdCode)
        if (locationIcon?.visibility == View.VISIBLE) {
            city?.setOnClickListener { relocation() }
        } else {
            city?.setOnClickListener(null)
        }
        if (!hasAdCode) {
            tryShowLocationGuideBubble()
        }
    }

    /**
     * 布局完成后根据屏幕类型决定是否展示背景动画
     */
    private fun handleBackgroundAnimShow() {
        // Each call adds one listener that removes itself on its first layout pass, so the tablet
        // check runs once per attach or configuration change.
        this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                this@MorningPostHeader.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // On tablets the background animation is hidden; on other screens it is shown.
                if (ScreenUtils2.isTablet(context)) {
                    backgroundAnim.apply { if (visibility != View.GONE) visibility = View.GONE }
                } else {
                    backgroundAnim.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
                }
            }
        })
    }

    /**
     * The weather block takes the place of the English name and date, so both are hidden once
     * weather data is shown.
     */
    private fun hideCommonContent() {
        englishText.apply { if (visibility != View.GONE) visibility = View.GONE }
        dateText.apply { if (visibility != View.GONE) visibility = View.GONE }
    }

    // 天气请求成功后，仅综合报展示天气信息
    private fun onWeatherDataUpdate() =
        headerViewModel.onAsync(MorningPostHeaderState::weatherRequest, RedeliverOnStart, onFail = { }) { weatherResp ->
            val resp = weatherResp ?: return@onAsync
            val headerData = withState(headerViewModel) { it.headerData }
            if (headerData != null && headerData.isComplexPost()) {
                LogFacade.i("PostHeaderWeather", "Get location from cgi success, start render.")
                setWeatherData(resp.data, headerData)
            } else {
                LogFacade.i("PostHeaderWeather", "非综合报，不展示天气信息")
            }
        }

    /**
     * 重新定位并刷新天气
     */
    private fun relocation() {
        // Without GPS a settings dialog is shown and no request is made; otherwise a manual
        // request runs with the current header data, or nothing happens when it is null.
        if (!DeviceIdHelper.isGpsEnabled(context)) {
            LocationSettingsDialog.showLocationDialog(
                context, "位置信息关闭，重新定位失败", "请到手机系统设置中打开【位置信息】"
            )
            return
        }
        withState(headerViewModel) { state ->
            state.headerData?.let { requestWeatherInfo(it, true) }
        }
    }

    private fun requestWeatherInfo(headerData: TagHeaderModel.TagHeaderData, isManual: Boolean = false) {
        // The locator callback updates hasAdCode, reconfigures the relocate icon and starts the
        // weather fetch with the adCode it received, even a null or empty one.
        PostHeaderWeatherLocator(
            context,
            headerData
        ) { adCode ->
            hasAdCode = !adCode.isNullOrEmpty()
            configRelocationIcon()
            headerViewModel.startFetchWeatherData(adCode)
        }.requestTagWeather(isManual)
    }

    private fun setAdInvestBgImage() {
        // Called from the sub-list callback, so the banner binding is posted to the main thread.
        AppUtil.runOnMainThread {
            adInvestBgImage.bindAdBanner(
                AdBgImageGetter,
                Biz724Res.adBannerBg,
                ResIdsPrimary.ad_invest_bg_fallback
            )
        }
    }

    private fun setHeaderData(tagHeaderData: TagHeaderModel.TagHeaderData, holder: MorningPostPageDataHolder?) {
        // Without basic data nothing in the header is set and no weather request starts.
        val basic = tagHeaderData.basic ?: return

        val headerStyle = TagHeaderStyle
        // The top margin of mainContent is the value returned by
        // TagHeaderStyle.getHeaderSubtitleColor.
        ViewUtils.setTopMargin(mainContent, headerStyle.getHeaderSubtitleColor(tagHeaderData))
        val backgroundLottieUrl = basic.postHeaderBgLottie
        // The page's own background animation plays first; a weather background may later replace
        // it through changeBackgroundAnim.
        backgroundAnim.setAnimationFromUrl(backgroundLottieUrl)
        backgroundAnim.playAnimation()
        setIcon(tagHeaderData)

        // Text size is set in pixels from TagHeaderStyle.getHeaderStrokeWidth.
        englishText.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerStyle.getHeaderStrokeWidth(tagHeaderData).toFloat())
        englishText.text = basic.postEnglishName
        if (tagHeaderData.isComplexPost()) {
            ViewUtils.setTopMarginFromDimen(englishText, ResourceIds.englishTextTopMarginComplex)
        } else {
            ViewUtils.setTopMarginFromDimen(englishText, ResourceIds.englishTextTopMarginNormal)
        }

        dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerStyle.getHeaderCornerRadius(tagHeaderData).toFloat())
        // The spaced month-day string is styled by highlightSlashText with the header text colour
        // and the slash text size.
        dateText.text = SpannableString(basic.timestamp.toMonthDaySpaced()).apply {
            highlightSlashText(
                this,
                basic.timestamp.toMonthDaySpaced(),
                headerStyle.getHeaderTextColor(tagHeaderData),
                AttrRes2.headerTextColor,
                ResourceIds.dateSlashTextSize
            )
        }
        ViewUtils.setTopMargin(dateText, headerStyle.getHeaderBackgroundColor(tagHeaderData))

        val lead = basic.homepage_info?.lead
        descText.text = lead
        // With an empty lead the divider is hidden and the audio bar gets the no-lead margin;
        // otherwise the divider aligns to descText for complex posts or descTextAlt for others.
        if (TextUtils.isEmpty(lead)) {
            line.setVisibility(View.GONE)
            ViewUtils.setTopMargin(audioPlayerBar, DimenUtils.getDimenPixels(ResourceIds.audioBarTopMarginNoLead))
        } else {
            if (tagHeaderData.isComplexPost()) {
                ViewUtils.addRelativeRule(line, RelativeLayout.ALIGN_START, ResIds.descText)
                ViewUtils.addRelativeRule(line, RelativeLayout.ALIGN_END, ResIds.descText)
            } else {
                ViewUtils.addRelativeRule(line, RelativeLayout.ALIGN_START, ResIds.descTextAlt)
                ViewUtils.addRelativeRule(line, RelativeLayout.ALIGN_END, ResIds.descTextAlt)
            }
            line.setVisibility(View.VISIBLE)
            ViewUtils.setTopMargin(audioPlayerBar, DimenUtils.getDimenPixels(Biz724DimenRes.audioBarMargin))
        }
        focusBtn.setFocusBtnConfigBehavior(HeaderBehaviorConfig())
        focusBtn.setFocusText("订阅", "已订阅")
        focusHandler?.setFocusWord("订阅")
        focusHandler?.setDataProvider(basic)
        audioPlayerController.setTagData(tagHeaderData, holder)
        // The header view model receives the data before the weather request starts, so
        // onWeatherDataUpdate can read headerData when the result arrives.
        headerViewModel.setData(tagHeaderData)

        requestWeatherInfo(tagHeaderData)
    }

    internal fun setIcon(tagHeaderData: TagHeaderModel.TagHeaderData) {
        val basic = tagHeaderData.basic
        // The URL is chosen from the current theme, and an empty URL skips loading.
        val url =
            if (SkinHelper.isDefaultTheme()) basic.nightIconUrl else basic.iconUrl
        if (url.isEmpty()) return
        val loader = ImageLoader.getInstance()
        val type = ImageType.SMALL_IMAGE
        // The returned result is applied right away and onResponse applies the loaded one; the
        // overload skips null bitmaps.
        val result = loader.loadImage(url, url, type, object : ImageLoadCallback {
            override fun onReceiving(result: ImageLoader.ImageResult?, data: Int, response: Int) {}
            override fun onError(result: ImageLoader.ImageResult?) {}
            override fun onResponse(result: ImageLoader.ImageResult?) {
                setIcon(result?.bitmap, tagHeaderData)
            }
        }, context as? ILifeCycleCallbackEntry)
        setIcon(result?.bitmap, tagHeaderData)
    }

    private fun setWeatherData(weatherData: WeatherResp.Data?, postHeaderData: TagHeaderModel.TagHeaderData?) {
        if (weatherData == null) {
            return
        }

        // Exposure and text size are applied to the weather group each time weather data is set.
        weatherLayout.reportExposure("em_weather")
        (weatherLayout as? ViewGroup)?.let { TextSizeHelper.applyTextSizeToGroup(it) }

        hideCommonContent()
        val temperatureText = weatherLayout.findViewById<TextView>(Biz724IdRes.temperatureText)
        val curTemperature = weatherData.getWeather()?.getCurTemperature().toString()
        ViewUtils.setTextValue(temperatureText, curTemperature)
        city = weatherLayout.findViewById<TextView>(Biz724IdRes.cityText)
        // The county name falls back to the city name, or an empty string when the city has no
        // name.
        val countyName = weatherData.getCity()?.run {
            getCountyNameWithDefault(weatherData.getCity()?.getCityName() ?: "")
        }
        ViewUtils.setTextValue(city, countyName.toString())
        val weatherNameText = weatherLayout.findViewById<TextView>(Biz724IdRes.weatherNameText)
        val weatherName = weatherData.getWeather()?.getWeatherName().toString()
        ViewUtils.setTextValue(weatherNameText, weatherName)
        val timestampText = weatherLayout.findViewById<TextView>(Biz724IdRes.timestampText)
        val timestamp = postHeaderData?.basic.timestamp.toMonthDaySlash()
        ViewUtils.setTextValue(timestampText, timestamp)
        ViewUtils.setVisibleOrGone(locationIcon, hasAdCode)
        // Whether a weather background was applied decides if the background animation also opens
        // the weather link.
        val changeBackgroundAnim = changeBackgroundAnim(weatherData)
        val weatherLinkUrl = weatherData.getWeather()?.getWeatherLink()

        // With a link, mainContent, the weather block and the weather background open it through
        // the router; without one, all three click listeners are cleared.
        if (!TextUtils.isEmpty(weatherLinkUrl)) {
            val listener = View.OnClickListener {
                RouterFacade.requestFromString(context, weatherLinkUrl!!).open()
            }
            mainContent.setOnClickListener(listener)
            weatherLayout.setOnClickListener(listener)
            backgroundAnim.setOnClickListener(if (!changeBackgroundAnim) null else listener)
        } else {
            mainContent.setOnClickListener(null)
            weatherLayout.setOnClickListener(null)
            backgroundAnim.setOnClickListener(null)
        }
        // The location icon is looked up again on each call and clicking it triggers relocation;
        // configRelocationIcon then sets its final visibility.
        locationIcon = weatherLayout.findViewById<View>(ResIds.locationIcon)?.apply {
            setOnClickListener { relocation() }
        }
        configRelocationIcon()
        // An alarm swaps the normal weather row for the alert row with a day or night icon and the
        // alarm tips.
        if (weatherData.hasWeatherAlarm()) {
            weatherNormalInfo.visibility = View.GONE
            weatherAlertInfo.visibility = View.VISIBLE
            val weatherAlarm = weatherData.getWeatherAlarm()
            weatherAlertIcon.apply {
                SkinHelper.loadImageWithDefault(
                    this@apply,
                    weatherAlarm?.icon ?: "",
                    weatherAlarm?.iconNight ?: "",
                    AttrRes2.imagePlaceholder
                )
            }
            weatherAlertText.apply { text = weatherAlarm?.getAlarmTips() ?: "" }
            // 预警时在导语前补充日期
            val timeText = postHeaderData?.basic.timestamp.toMonthDayChinese()
            // The contains check keeps a repeated weather delivery, from redelivery or relocation,
            // from adding the date to the lead twice.
            if (!(descText.text ?: "").contains(timeText)) {
                descText.text = "$timeText ${descText.text ?: ""}"
            }
        } else {
            weatherNormalInfo.visibility = View.VISIBLE
            weatherAlertInfo.visibility = View.GONE
        }
    }

    private fun trySendPostChangeEvent(list: List<Item>) {
        // An empty list or a failed clone sends nothing; the clone keeps the list item unchanged.
        val item = list.getOrNull(0) ?: return
        val cloneItem = item.clone() ?: return
        val tagInfoItem = withState(pageViewModel, MorningPostHeaderTagInfoItem)
        // Tag info from page state is used when the clone has none or its tagId is empty.
        if (cloneItem.getTagInfoItem() != null) {
            if (cloneItem.getTagInfoItem()?.tagId.isNullOrEmpty()) {
                cloneItem.setTagInfoItem(tagInfoItem)
            }
        } else {
            cloneItem.setTagInfoItem(tagInfoItem)
        }
        cloneItem.articletype = "123"
        // The event is keyed by the tag info id, or an empty string when there is none.
        ListWriteBackEvent.create(54)
            .putValue(tagInfoItem?.id ?: "", cloneItem)
            .post()
    }

    /**
     * 尝试显示定位气泡提醒
     */
    private fun tryShowLocationGuideBubble() {
        val locationIcon = locationIcon ?: return
        // A measured icon gets the bubble at once; otherwise GlobalLayoutBubbleListener waits for
        // layout.
        if (locationIcon.measuredWidth != 0) {
            postLocationGuideBubble.showBubble(locationIcon)
        } else {
            locationIcon.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutBubbleListener(locationIcon, this))
        }
    }

    /**
     * pageScroll回调事件
     */
    override fun onScrollPercentChange(headerHeight: Int, percent: Float) {
        collapsePercent = percent
        // Above 0.9 the animation pauses; at or below it, a stopped animation resumes, so 0.95
        // pauses and 0.5 resumes.
        if (percent > 0.9) {
            if (backgroundAnim.isAnimating()) backgroundAnim.pauseAnimation()
        } else if (!backgroundAnim.isAnimating) {
            backgroundAnim.resumeAnimation()
        }

        // 只要滑动就消失
        if (percent != 0f) {
            postLocationGuideBubble.dismissBubble()
        }
    }

    /**
     * 广告背景图可见时才有偏移
     */
    override val headerOffset: Int get() {
        // With a visible banner the offset is the negative header height plus the extra dimension;
        // otherwise it is 0.
        return if (adInvestBgImage.visibility != View.VISIBLE) 0
        else -DimenUtils.getDimenPixels(Biz724DimenRes.headerHeight) + DimenUtils.getDimenInt(
            Biz724DimenRes.headerOffsetExtra
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skin changes re-run ApplySkinAction against page state, which needs pageViewModel to be
        // set; binding is undone in onDetachedFromWindow.
        SkinHelper.bindSkin(this, object : Skinnable {
            override fun applySkin() {
                withState(pageViewModel, ApplySkinAction(this@MorningPostHeader))
            }
        })
        handleBackgroundAnimShow()
        // Entering here and leaving in onDetachedFromWindow keeps the monitor module calls paired.
        QNPMonitor.enterModule("scene_weather")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SkinHelper.unbindSkin(this)
        QNPMonitor.leaveModule("scene_weather")
    }

    override fun onCollapseStateChange(isCollapsed: Boolean) {
        // Any collapse change, whichever way, calls onActionClick on the focus handler.
        focusHandler?.onActionClick()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Relayout and a fresh tablet check let the background follow the new screen
        // configuration.
        backgroundAnim.requestLayout()
        handleBackgroundAnimShow()
    }

    override fun onInjectPageContext(pageContext: PageContext2) {
        val fragment = pageContext.getListFragment()
        val viewModelClass = MorningPostPageViewModel::class
        // Only fragments implementing MavericksView are accepted; any other fragment throws.
        if (fragment !is MavericksView) {
            throw IllegalStateException("current fragment must implementation MavericksView")
        }
        // The page view model is fetched under its class name and unwrapped from the Mavericks
        // wrapper.
        pageViewModel = ViewModelProvider(
            fragment, MorningPostHeaderViewModelFactory(viewModelClass)
        )[viewModelClass.java.name, MavericksViewModelWrapper::class.java].viewModel as MorningPostPageViewModel
        focusHandler = TagFocusBinder(
            withState(pageViewModel) { it.pageModel }
        ).bindFocusButton(focusBtn)
        // Subscriptions start only after pageViewModel and focusHandler are set, because their
        // callbacks use both.
        onPageDataUpdate()
        onMainListDataUpdate()
        onWeatherDataUpdate()
    }

    override fun onSubListDataUpdate(invalidate: Boolean, isSuccess: Boolean, newsList: List<Item>, holder: Any?, pos: Int) {
        // Every sub-list update rebinds the banner background, whatever the result.
        setAdInvestBgImage()
    }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        // Only events with code 3 are handled.
        if (event?.code == 3) {
            focusHandler?.onActionClick()
        }
    }

    override fun onPageCreateView() {
        PageLifecycleHelper.dispatchPageCreateView(this)
        // Audio events are subscribed here and cleared in onPageDestroyView.
        audioPlayerController.subscribeEvents()
    }

    override fun onPageDestroyView() {
        PageLifecycleHelper.dispatchPageDestroyView(this)
        redFlowerController?.registerListeners()
        audioPlayerController.clearSubscriptions()
        // The guide bubble is dismissed with the view so it does not outlive the page.
        postLocationGuideBubble.dismissBubble()
    }

    override fun onShow() {
        PageLifecycleHelper.dispatchShow(this)
        audioPlayerController.unregisterListeners()
        redFlowerController?.refreshLottieState()
    }

    override fun onHide() {
        PageLifecycleHelper.dispatchHide(this)
        audioPlayerController.registerListeners()
    }

    private fun setIcon(bitmap: Bitmap?, tagHeaderData: TagHeaderModel.TagHeaderData) {
        if (bitmap == null) return
        val headerIconSize = TagHeaderStyle.getHeaderIconColor(tagHeaderData)
        // Width keeps the bitmap's aspect ratio at the style's height; a 200×100 bitmap at size 40
        // gives width 80 and height 40.
        val heightToRealWidth = bitmap.width.toFloat() / bitmap.height * headerIconSize
        ViewUtils.setLayoutSize(icon, heightToRealWidth.toInt(), headerIconSize)
        icon.setImageBitmap(bitmap)
    }

    // 页面数据返回后设置头部信息
    private fun onPageDataUpdate() =
        pageViewModel.onAsync(GlobalPageState::pageRequest, uniqueOnly()) { pageDataResult ->
            val tagHeaderData = (pageDataResult.data as? TagHeaderModel)?.data ?: return@onAsync
            val holder = withState(pageViewModel, PageDataHolderGetter)
            setHeaderData(tagHeaderData, holder)
        }

    // 主列表数据返回后交给音频播放并发送早报变更事件
    private fun onMainListDataUpdate() =
        pageViewModel.onAsync(GlobalPageState::mainListRequest, uniqueOnly()) {
            val data = it.data
            // Data that is not an IListRefreshDataProvider, or a null list, is ignored; toList
            // gives the audio controller and event their own copy.
            if (data !is IListRefreshDataProvider) return@onAsync
            val list = data.newsList?.toList() ?: return@onAsync
            audioPlayerController.loadItems(list)
            trySendPostChangeEvent(list)
        }

    /**
     * These PageContainer members do nothing here, and no header background view is exposed.
     */
    override fun adaptView() {
    }

    override fun addExpandViewAndClearOthers(view: View, params: ViewGroup.LayoutParams) {
    }

    override fun getHeaderBg(): AsyncImageView? = null

    override fun getCollapsePercent(): Float = collapsePercent

    override val view: View get() = this

    override fun render() {
    }

    override fun resetView(status: Int) {
    }
}
