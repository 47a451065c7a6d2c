/*
 * Renders a user avatar made of up to three layers: the portrait image, either a remote frame
 * image or a looping live-streaming Lottie pendant, and a VIP tag shown as an image or a Lottie
 * animation. setData is the entry point: it decides visibility, then fills the portrait, the frame
 * or pendant, and the VIP tag in that order. While the live pendant is shown, the view registers
 * itself as a live-status poll listener and subscribes to list write-back events. Both paths
 * rewrite the stored room status, rebuild the pendant, and stop listening once the pendant is no
 * longer shown. Attach and detach pair these registrations and pause or resume the pendant
 * animations.
 */
package com.tencent.news.portrait.impl

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import com.airbnb.lottie.LottieAnimationView
import com.tencent.fresco.imagepipeline.common.ResizeOptions
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.PageReport
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.isTrue
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.pollbusline.api.PollLogger
import com.tencent.news.pollmodulelive.api.UserLiveStatusApi
import com.tencent.news.portrait.api.info.PortraitInfo
import com.tencent.news.portrait.api.size.Size
import com.tencent.news.portrait.api.size.PortraitScale
import com.tencent.news.portrait.api.util.AvatarBorders
import com.tencent.news.portrait.api.util.AvatarPlaceholderDrawable
import com.tencent.news.portrait.api.util.isLiveRoom
import com.tencent.news.portrait.api.vip.VipType
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.SkinInternalHelper
import com.tencent.news.skin.core.SkinManager
import com.tencent.news.skin.core.Skinnable
import com.tencent.news.ui.component.ComponentAttrs
import com.tencent.news.ui.component.StyleIds
import com.tencent.news.ui.component.ViewIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LayoutInflaterUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import kotlin.properties.Delegates
import rx.Subscription

/**
 * Implements (Int) -> Unit so the view itself can be handed to addLiveStatusListener; polled
 * status values arrive in invoke.
 */
open class PortraitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), (Int) -> Unit {

    /**
     * Read during the base-class init to inflate the layout, so an override runs before any
     * subclass field has been initialised.
     */
    open val layout: Int get() = StyleIds.STYLE_27

    /**
     * Lazy lookups resolve on first access, after init has inflated the layout, so touching them
     * earlier is not possible from outside.
     */
    val portraitIcon: RoundedAsyncImageView by lazy { findViewById(ResIds.portrait_icon) }
    val portraitFrame: AsyncImageView by lazy { findViewById(ResIds.portrait_frame) }

    /**
     * VIP的最外层容器，头像和vip标签都在里面。
     */
    val portraitIconVipContainer: ViewGroup by lazy { findViewById(ResIds.portrait_icon_vip_container) }
    val vipTagLottie: LottieAnimationView by lazy { findViewById(ResIds.vip_tag_lottie) }

    // 直播动画展示区域
    private val bgAnim: LottieAnimationView? by lazy { findViewById(ResIds.live_bg_anim) }
    /**
     * Captured on first access, before scaleAdaptDensityNoScale changes the view's scale, so later
     * adjustments always start from this original value instead of compounding.
     */
    private val bgAnimScale: Float? by lazy { bgAnim?.scale }
    private val pendantAnim: LottieAnimationView? by lazy { findViewById(ViewIds.live_pendant_anim) }
    private val pendantAnimScale: Float? by lazy { pendantAnim?.scale }
    // 是否处于播放动画状态
    @Volatile
    private var isLiveAnimPlaying = false

    /**
     * Non-null means the RxBus subscription is live; registerEvent checks it so repeated calls
     * never subscribe twice.
     */
    private var mListEventReceiver: Subscription? = null
    /**
     * Must be assigned in init before any read, otherwise the notNull delegate throws; it picks
     * the VIP icon variant and is passed to AvatarBorders.
     */
    private var disableSkin: Boolean by Delegates.notNull()

    val vipTag: AsyncImageView by lazy { findViewById(ResIds.vip_tag) }


    /**
     * Last requested portrait size, kept as floats before the Int truncation applied to the
     * layout.
     */
    var saveSize: Pair<Float, Float>? = null

    // 当前展示的头像数据
    private var property: PortraitInfo? = null

    /**
     * Recomputed on every setFramePendantData; listenLiveState and registerEvent do nothing while
     * it is false.
     */
    private var showStreamingPendant = false

    // 皮肤回调沿用接口的默认实现
    val sizeChangeHelper = object : Skinnable {}

    @DrawableRes
    private var mPortraitImageHolder = ResDrawables.default_portrait

    @DrawableRes
    private var mVipTagImageHolder = ResDrawables.default_portrait

    // 强制关闭内部的上报
    var disableInnerReport = false

    init {
        LayoutInflaterUtils.inflateAttached(context, layout, this, true)
        // Lets the frame, pendant and VIP tag draw beyond this view's bounds.
        clipChildren = false
        clipToPadding = false
        disableSkin = SkinInternalHelper.readSkinEnabledFlag(context, attrs)
        if (attrs != null) {
            try {
                context.obtainStyledAttributes(attrs, ComponentAttrs.PortraitView).recycle()
            } catch (e: Exception) {
                // 属性读取失败时忽略
            }
        }
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        listenLiveState()
        registerEvent()
        SkinManager.getInstance().addSkinnable(this, sizeChangeHelper)
        if (isLiveAnimPlaying) {
            pendantAnim?.resumeAnimation()
            bgAnim?.resumeAnimation()
        }
    }

    /**
     * Removing the listener with an empty message skips the log line; a running pendant is paused
     * and flagged so the next attach resumes it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopListenLiveState("")
        unregisterEvent()
        SkinManager.getInstance().unregisterView(this)
        if (pendantAnim?.isAnimating.isTrue) {
            isLiveAnimPlaying = true
            pendantAnim?.pauseAnimation()
            bgAnim?.pauseAnimation()
        }
    }

    /**
     * Must run before this.property is replaced, because stopListenLiveState removes the listener
     * keyed by the current property's suid.
     */
    fun setData(property: PortraitInfo) {
        if (this.property?.suid != property.suid) {
            stopListenLiveState("")
        }
        this.property = property
        // A live user without a pendant URL hides the whole view and skips every layer below.
        if (needHide(property)) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        setPortraitData(property)
        setFramePendantData(property)
        setVipIconData(property)
        // When detached, registration is left to onAttachedToWindow.
        if (isAttachedToWindow) {
            listenLiveState()
        }
    }

    open fun setPortraitIconSize(width: Float, height: Float) {
        saveSize = Pair(width, height)
        // Sizes are truncated, e.g. 40.7f becomes 40 px.
        ViewUtils.setLayoutSize(portraitIcon, width.toInt(), height.toInt())
    }

    fun setPortraitImageHolder(@DrawableRes mPortraitImageHolder: Int) {
        this.mPortraitImageHolder = mPortraitImageHolder
    }

    fun setVipTagImageHolder(@DrawableRes mVipTagImageHolder: Int) {
        this.mVipTagImageHolder = mVipTagImageHolder
    }

    open fun setFramePendantData(property: PortraitInfo) {
        // 先隐藏挂件，再根据数据决定是否展示
        portraitFrame.visibility = GONE
        // Both animations are cancelled and hidden first, so a reused view never keeps the
        // previous user's pendant.
        pendantAnim?.let { cancel(it) }
        bgAnim?.let { cancel(it) }
        showStreamingPendant = isShowStreamingPendant(property)
        if (showStreamingPendant) {
            // 展示直播挂件
            addLivePendant(property)
            registerEvent()
        } else {
            // The frame needs the remote switch and a non-empty URL; either early return leaves
            // the frame hidden.
            if (!RDConfig.getSwitch("enable_avatar_frame", false)) return
            val frameUrl: String? = property.getAvatarFrameProvider()?.getAvatarFrame()?.url
            if (frameUrl.isNullOrEmpty()) return

            val frameSize = property.frameSize
            val portraitSize = property.portraitSize
            ViewUtils.setLayoutSize(portraitFrame, frameSize.width.toInt(), frameSize.height.toInt())
            fitClipChildrenSize(portraitSize, frameSize)
            portraitFrame.visibility = VISIBLE
            portraitFrame.isClickable = false
            SkinHelper.loadImageWithDefault(
                portraitFrame,
                frameUrl,
                frameUrl,
                0
            )
        }
    }

    // 子类可以通过该方法对卡片进行改造
    open fun fitClipChildrenSize(portraitSize: Size, frameSize: Size) {
        // The icon container and this view take the portrait size while the frame keeps frameSize,
        // so a larger frame extends past the view.
        val width = portraitSize.width.toInt()
        val height = portraitSize.height.toInt()
        ViewUtils.setLayoutSize(portraitIconVipContainer, width, height)
        ViewUtils.setLayoutSize(this, width, height)
    }

    // 直播中时注册直播状态轮询
    private fun listenLiveState() {
        if (showStreamingPendant) {
            // The listener is keyed by suid, falling back to an empty key when no property is set.
            PollLogger.log("try add portrait into pull list: ${property?.getPendantUrl()}", "PortraitView")
            Services.get(UserLiveStatusApi::class.java, "_default_impl_", null)
                ?.addLiveStatusListener(property?.suid ?: "", this)
        }
    }

    private fun stopListenLiveState(msg: String) {
        Services.get(UserLiveStatusApi::class.java, "_default_impl_", null)
            ?.removeLiveStatusListener(property?.suid ?: "", this)
        // The message is only for logging; detach and setData pass an empty one.
        if (msg.isNotEmpty()) {
            PollLogger.log("stop listening live state for $msg", "PortraitView")
        }
    }

    override fun invoke(liveStatus: Int) {
        // A missing or non-numeric stored status counts as 0.
        val oldStatus = property?.getLiveRoomInfo()?.roomStatus?.toIntOrNull() ?: 0
        // 仅处理有效且发生变化的直播状态
        if (liveStatus > 0 && liveStatus != oldStatus) {
            PollLogger.log(
                "Portrait live status changed from $oldStatus to $liveStatus" +
                    "\n(${property?.suid} | ${property?.getPendantUrl()})", "PortraitView"
            )
            property?.getLiveRoomInfo()?.roomStatus = liveStatus.toString()
            property?.let { setData(it) }
            property?.getSizeChangeCallback()?.invoke(liveStatus)
            if (!showStreamingPendant) stopListenLiveState("live is over by poll message")
        }
    }

    private fun registerEvent() {
        if (!showStreamingPendant) return
        if (mListEventReceiver == null) {
            // Events are delivered to onReceiveWriteBackEvent until unregisterEvent unsubscribes.
            mListEventReceiver = RxBus.getDefault().toObservable(ListWriteBackEvent::class.java).subscribe { event ->
                onReceiveWriteBackEvent(event)
            }
        }
    }

    private fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        // Only write-back code 60 is handled, and only when its key equals this avatar's roomID.
        if ((event?.code ?: 0) != 60) return
        val liveRoomInfo = property?.getLiveRoomInfo() ?: return
        if (event?.key != liveRoomInfo.roomID) return
        // Example: stored "1" and an event longValue of 2 call the size callback with 2 so the
        // owner can refresh its data. Equal values skip the callback.
        if ((liveRoomInfo.roomStatus?.toLongOrNull() ?: 0L) != (event?.longValue ?: 0L)) {
            // 通知上层主动更新数据, 比如列表页头像需要去更新下Param的数据
            property?.getSizeChangeCallback()?.invoke((event?.longValue ?: 0L).toInt())
        }
        // The status is overwritten even when unchanged; a null longValue stores an empty string.
        // Only the pendant is rebuilt here, not the portrait or VIP tag.
        liveRoomInfo.roomStatus = event?.longValue?.toString() ?: ""
        setFramePendantData(property ?: return)
        if (!showStreamingPendant) stopListenLiveState("live is over by write back event")
    }


    private fun unregisterEvent() {
        mListEventReceiver?.unsubscribe()
        mListEventReceiver = null
    }

    /**
     * 展示直播挂件及背景动画，并在需要时上报曝光
     */
    private fun addLivePendant(property: PortraitInfo) {
        isLiveAnimPlaying = true
        // A repeat count of -1 makes Lottie loop indefinitely.
        pendantAnim?.repeatCount = -1
        bgAnim?.repeatCount = -1
        if (property.isNoScaleSize) {
            scaleAdaptDensityNoScale(bgAnim, bgAnimScale)
            scaleAdaptDensityNoScale(pendantAnim, pendantAnimScale)
        }
        // Both animations load from remote-config URLs using the property's liveAnimPendentSize.
        pendantAnim?.setAnimationFromUrl(portraitLiveAnimation, property.liveAnimPendentSize)
        bgAnim?.setAnimationFromUrl(portraitBgAnimation, property.liveAnimPendentSize)
        pendantAnim?.let { start(it) }
        bgAnim?.let { start(it) }
        // 居中展示时去掉底部间距
        if (property.liveAnimPendentGravity == Gravity.CENTER) {
            pendantAnim?.let { anim ->
                (anim.layoutParams as FrameLayout.LayoutParams).let {
                    it.gravity = Gravity.CENTER
                    it.bottomMargin = 0
                }
                // Reassigning the same params triggers a new layout pass so the gravity and margin
                // change takes effect.
                anim.layoutParams = anim.layoutParams
            }
        }
        // The pendant reports exposure but not clicks, and the whole view reports clicks, both
        // under the same element id.
        if (disableInnerReport.not()) {
            ElementReporter.ElementReporterBuilder()
                .setElementWithId(pendantAnim, "em_user_live")
                .setEnableExposure(true)
                .setClickReportAll(false)
                .report()
            ElementReporter.ElementReporterBuilder()
                .setElementWithId(this, "em_user_live")
                .setClickReportAll(true)
                .report()
            PageReport.traversePage(pendantAnim)
        }
    }

    private fun start(view: LottieAnimationView) {
        view.visibility = VISIBLE
        view.playAnimation()
    }

    private fun cancel(view: LottieAnimationView) {
        view.visibility = GONE
        view.cancelAnimation()
    }

    /**
     * 设置V标的位置
     */
    open fun transX(property: PortraitInfo) {
        // With a frame the tags only shift visually. Otherwise, e.g. vipTagX 6 gives both tags a
        // right margin of -6 and the container a right padding of 6.
        if (property.isFrameVisible()) {
            vipTag.translationX = property.vipTagX.toFloat()
            vipTagLottie.translationX = property.vipTagX.toFloat()
        } else {
            ViewUtils.setRightMargin(vipTag, -property.vipTagX)
            ViewUtils.setRightMargin(vipTagLottie, -property.vipTagX)
            ViewUtils.setPaddingRight(portraitIconVipContainer, property.vipTagX)
        }
    }

    private fun needHide(property: PortraitInfo): Boolean {
        // Pairs with the first check in setData: live status without a pendant URL means nothing
        // is drawn.
        return property.isLive() && !has(property.getPendantUrl())
    }

    private fun setPortraitData(property: PortraitInfo) {
        val portraitSize = property.portraitSize
        setPortraitIconSize(portraitSize.width, portraitSize.height)
        val pendantUrl = property.getPendantUrl()
        val iconUrl = property.getAvatarUrl()
        // A pendant URL wins over the avatar URL and is decoded at the portrait size.
        if (has(pendantUrl)) {
            val size = ResizeOptions(portraitSize.width.toInt(), portraitSize.height.toInt())
            val newImageParam = AsyncImageView.LoadParams.LoadParamsBuilder()
                .setUrl2(pendantUrl).setDefaultResId(mPortraitImageHolder, true)
                .setResizeOptions(size)
                .build()
            portraitIcon.setUrl(newImageParam)
        } else if (has(iconUrl)) {
            val pSize = portraitSize.width
            // 没有头像图片时，使用占位 Drawable
            getPortrait().setImageDrawable(
                AvatarPlaceholderDrawable(
                    iconUrl,
                    pSize.toInt(),
                    pSize / 2,
                    property.getFrameType(),
                    property.getAvatarSize()
                )
            )
        } else {
            val size = ResizeOptions(portraitSize.width.toInt(), portraitSize.height.toInt())
            // With neither URL, only the portrait holder drawable is shown.
            portraitIcon.setUrl("", ImageType.EXTENDED_IMAGE, mPortraitImageHolder, size)
        }
        portraitIcon.visibility = VISIBLE
        // A non-negative role type selects the role-specific border; otherwise the default border
        // for vipType2 is applied.
        if (property.getRoleType() >= 0) {
            AvatarBorders.instance.apply(portraitIcon, true, property.vipType2, property.getRoleType(), disableSkin)
        } else {
            AvatarBorders.instance.applyDefault(portraitIcon, property.vipType2, disableSkin)
        }
    }

    private fun setVipIconData(property: PortraitInfo) {
        // Both tags are hidden first; the tag stays hidden when there is no VIP type or the live
        // pendant is showing, so the pendant and VIP tag never appear together.
        hideAllVipTag()
        if (VipType.NONE == property.vipType || isShowStreamingPendant(property)) {
            return
        }
        setVipTagResource(property)
        setVipTagSize(property)
        transX(property)
    }

    private fun hideAllVipTag() {
        vipTag.visibility = GONE
        vipTagLottie.visibility = GONE
    }

    private fun setVipTagResource(property: PortraitInfo) {
        // 有 lottie 资源时优先展示动画角标
        if (property.isVipUser() && has(property.lottie)) {
            setVipIconLottie(property)
        } else {
            setVipIconImage(property)
        }
    }

    private fun setVipTagSize(property: PortraitInfo) {
        val vipTagSize = property.vipTagSize
        // Both tag views get the same size; for image tags, handleSpecialVipStyle can override it
        // afterwards.
        ViewUtils.setLayoutSize(vipTag, vipTagSize.width.toInt(), vipTagSize.height.toInt())
        ViewUtils.setLayoutSize(vipTagLottie, vipTagSize.width.toInt(), vipTagSize.height.toInt())
    }

    private fun setVipIconImage(property: PortraitInfo) {
        if (VipType.NONE == property.vipType) {
            vipTag.visibility = GONE
        } else {
            vipTag.visibility = VISIBLE

            val vipIcon =
                if (disableSkin) property.icon else property.iconNight
            SkinHelper.loadImageWithDefault(
                vipTag,
                property.icon,
                vipIcon,
                mVipTagImageHolder
            )
        }
        handleSpecialVipStyle(property)
    }

    /**
     * 处理特殊角标样式
     *
     * @param property 头像数据
     */
    private fun handleSpecialVipStyle(property: PortraitInfo) {
        val height = property.vipTagSize.height
        // A grayscale tag's width is derived from its height through PortraitScale.scale instead
        // of the configured width.
        val width = if (property.isGrayscale()) PortraitScale.scale(height) else property.vipTagSize.width
        ViewUtils.setLayoutSize(vipTag, width.toInt(), height.toInt())
    }

    private fun setVipIconLottie(property: PortraitInfo) {
        if (VipType.NONE == property.vipType || StringUtil.isEmpty(property.lottie)) {
            vipTagLottie.visibility = GONE
            return
        }
        vipTagLottie.visibility = VISIBLE
        vipTagLottie.setAnimationFromUrl(property.lottie)
        // The animation is drawn at half scale and restarted from the beginning; a repeat count of
        // 2 plays it three times in total.
        vipTagLottie.scale = 0.5f
        vipTagLottie.progress = 0.0f
        vipTagLottie.repeatCount = 2
        vipTagLottie.playAnimation()
    }

    open val portraitBgAnimation: String?
        get() {
            // The remote config value wins; the built-in URL is used only when none is returned.
            return RDConfig.getData("portrait_live_bg_url", true)?.getConfigValue()
                ?: "https://assets.example/lottie/portrait_bg.lottie"
        }

    private val portraitLiveAnimation: String
        get() {
            return RDConfig.getData("portrait_live_anim_url", true)?.getConfigValue()
                ?: "https://assets.example/lottie/portrait_live.lottie"
        }

    private fun isShowStreamingPendant(property: PortraitInfo): Boolean {
        // A live room alone is not enough; an empty pendant size string means no streaming
        // pendant.
        return isLiveRoom(property) && !property.liveAnimPendentSize.isNullOrEmpty()
    }

    fun getPortrait(): RoundedAsyncImageView {
        return portraitIcon
    }

    private fun has(url: String?): Boolean {
        return !StringUtil.isEmpty(url)
    }

    /**
     * 开启密度适配时，按比例还原动画的原始缩放
     */
    private fun scaleAdaptDensityNoScale(sourceAnimView: LottieAnimationView?, sourceScale: Float?) {
        // Only applies when density adaptation is on and both the view and its cached scale exist.
        // Example: an original scale of 1.0 with font scale 1.25 gives 0.8.
        if (sourceAnimView == null || sourceScale == null || !DimenUtils.isAdaptDensity()) return
        val exactScale = sourceScale / AppUtil.getFontScale()
        sourceAnimView.scale = exactScale
    }
}
