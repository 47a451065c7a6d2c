/*
 * Shows a strip under a video with an icon, a title and a description taken from the item's match
 * info, plus a subscribe button, and opens the match info's scheme when tapped. setData stores the
 * item and channel, fills the icon and text, decides whether the button is visible and registers
 * the exposure reports; show then reveals the view, either at once or by growing its height from
 * zero. While the view is attached, it listens for subscription switch events and flips the button
 * when an event's label equals the current item's id; detaching removes that listener. The item
 * stored by setData is the state that the click handler, the reports and the event listener all
 * read.
 */
package com.tencent.news.ui.listitem.view.videoextra

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.kkvideo.VideoPlayUtils
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoMatchInfo
import com.tencent.news.model.pojo.video.SubscribeStatus
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.qnrouter.QNRouter
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.anim.AnimatorCallbackListener
import com.tencent.news.ui.listitem.SubscribeSwitchEvent
import com.tencent.news.ui.listitem.view.videoextra.subscribe.VideoSubscribeButton
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper

open class VideoExtraIpSubscribeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var channel: String? = null

    private var item: Item? = null
    /**
     * Length in milliseconds of the height animation in show.
     */
    private val ANIM_DURATION: Int = 250

    /**
     * Lazy lookups defer findViewById to first use, which comes after init has inflated the
     * layout, even though these properties are declared before the init block.
     */
    private val leftPicLazy: AsyncImageView by lazy {
        this.findViewById<AsyncImageView>(ResIds.left_pic)
    }
    private val titleLazy: TextView by lazy {
        this.findViewById<TextView>(ResIds.title)
    }
    private val descLazy: TextView by lazy {
        this.findViewById<TextView>(ResIds.desc)
    }
    private val subButtonLazy: VideoSubscribeButton by lazy {
        this.findViewById<VideoSubscribeButton>(ListResourceIds.video_subscribe_button)
    }
    /**
     * Set by show and cleared by hide; it stops an animated show from running again while the view
     * is already shown.
     */
    private var isShow: Boolean = false

    private val subscribeEventHelper = SubscriptionHelper()

    init {
        // getLayout is called during construction, so an override must return its id without
        // relying on the subclass's own fields.
        LayoutInflater.from(context).inflate(getLayout(), this, true)
        SkinHelper.applySkinAttrs(this, attrs)
        setOnClickListener {
            jumpMatchInfo()
        }
    }

    private val leftPic: AsyncImageView
        get() = leftPicLazy

    private val title: TextView
        get() = titleLazy

    private val desc: TextView
        get() = descLazy

    private val subButton: VideoSubscribeButton
        get() = subButtonLazy

    private val videoMatchInfo: VideoMatchInfo?
        get() = item?.matchInfo

    /**
     * Does nothing when the item or its match info is missing or the scheme is empty; otherwise it
     * routes to the scheme with the channel, the video vid and a time value.
     */
    private fun jumpMatchInfo() {
        val params = videoMatchInfo
        val schemeUrl = if (params != null) params.scheme else ""
        if (!StringUtil.isEmpty(schemeUrl)) {
            val request = QNRouter.build(context, schemeUrl)
                .withString(
                    "com.tencent_news_detail_chlid",
                    channel
                )
                .withString(
                    "video_vid",
                    item?.getVideoVid()
                )
            // Pass the current play position so the target page can resume playback
            var playDurationMs = 0L
            // With no player found for this context, the time value sent stays 0.
            val playerLogic = VideoPlayUtils.getVideoPlayer(context)
            if (playerLogic != null) {
                playDurationMs =
                    playerLogic.getDurationById(item?.getVideoVid())
            }
            request.withLong(
                "video_play_time_ms",
                playDurationMs
            ).navigate()
        }
    }

    private fun setReport(
        params: VideoMatchInfo?,
        item: Item?
    ) {
        // Exposure of the whole strip is reported once, carrying the scheme, its content type and
        // the item's scene type; is_reservable is always sent as 1.
        this.reportExposureOnce(
            "em_scheme",
            true
        ) { builder ->
            builder.addParam(
                "scheme_url",
                if (params == null) null else params.scheme
            )
            builder.addParam(
                "scheme_type",
                if (params == null) null else params.contentType
            )
            builder.addParam(
                "scheme_scene_type",
                item?.scene_type
            )
            builder.addParam(
                "is_reservable",
                1
            )
        }
        // is_reserve is sent as 1 when subButton.getState() returns false and as 0 when it returns
        // true.
        subButton.reportExposureFull(
            "em_reserve",
            true,
            false
        ) { builder ->
            // Reservation state is read when the report is sent
            builder.setDynamicParams {
                MapBuilder()
                    .put(
                        "is_reserve",
                        if (!this@VideoExtraIpSubscribeView.subButton.getState()) 1 else 0
                    )
                    .getParams()
            }
        }
    }

    /**
     * Subclasses may supply another layout, but it must still contain the left_pic, title, desc
     * and video_subscribe_button ids looked up above.
     */
    open fun getLayout(): Int = NewsListResourceIds.video_extra_ip_subscribe_layout

    fun getChannel(): String? = channel

    fun setChannel(channel: String?) {
        this.channel = channel
    }

    fun getItem(): Item? = item

    /**
     * Clearing isShow lets the next animated show run its height animation again.
     */
    fun hide() {
        setVisibility(View.GONE)
        isShow = false
    }

    override fun onAttachedToWindow() {
        // Keep the button in sync with subscription changes made elsewhere for the same item
        subscribeEventHelper.subscribe(
            SubscribeSwitchEvent::class.java
        ) { event ->
            var item = getItem()
            // The id compared here is the same one passed to setSpId in setData, so only the
            // button for this item reacts.
            if (item?.id == event.getLabel()) {
                subButton.changeSwitch(event.isEnabled())
            }
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        subscribeEventHelper.unsubscribeAll()
        super.onDetachedFromWindow()
    }

    fun setItem(item: Item?) {
        this.item = item
    }

    fun setData(
        newsItem: Item,
        channel: String?
    ) {
        // Items without match info are ignored completely: the previously stored item, channel and
        // reports stay as they were.
        if (newsItem.matchInfo == null) return
        setItem(newsItem)
        setChannel(channel)
        desc.applyTextFont()
        subButton.setSpId(newsItem.id)

        val params = videoMatchInfo
        if (params != null) {
            updateIcon(params.iconUrl, params.iconUrlNight)
            updateMessage(params)

            // The button is shown only when order info exists and isOrder equals the Subscribed or
            // Unsubscribed status; both of those cases pass the order info to setState, and any
            // other value, or no order info, hides the button.
            val orderInfo = params.videoOrderInfo
            if (orderInfo != null) {
                subButton.setVisibility(View.VISIBLE)
                val findBySt = orderInfo.isOrder

                if (findBySt == SubscribeStatus.Subscribed.status) {
                    subButton.setState(orderInfo)
                } else if (findBySt == SubscribeStatus.Unsubscribed.status) {
                    subButton.setState(orderInfo)
                } else {
                    subButton.setVisibility(View.GONE)
                }
            } else {
                subButton.setVisibility(View.GONE)
            }
        }
        // Reports are registered on every successful setData call, after the view has been filled.
        setReport(params, newsItem)
    }

    fun show(animator: Boolean) {
        if (animator) {
            if (isShow) {
                return
            }
            // Expand the view height from 0 to its full height
            val animationSet = AnimatorSet()
            // Minimum height is set to the full target height before the animator starts at 0; the
            // animator then drives the height from 0 up to that target.
            val height = rootHeightPx
            setMinimumHeight(height)
            val valueAnimator = ValueAnimator.ofInt(
                0,
                height
            )
            valueAnimator.addListener(
                object : AnimatorCallbackListener() {
                    override fun onAnimationStart(animation: Animator) {
                        // The view becomes visible only when the animation starts, so it never
                        // appears at full height before growing.
                        setVisibility(View.VISIBLE)
                    }
                }
            )
            valueAnimator.addUpdateListener(
                ValueAnimator.AnimatorUpdateListener { animation ->
                    val layoutParams = getLayoutParams()
                    val animatedValue = animation.getAnimatedValue()
                    // Writes each animated value into the layout params, so the view needs a
                    // parent that has already given it layout params.
                    layoutParams.height = (animatedValue as Int).toInt()
                    setLayoutParams(layoutParams)
                }
            )
            // The decelerating interpolator makes most of the growth happen early, so halfway
            // through the 250 ms the height is already past half of the target.
            animationSet.setDuration(ANIM_DURATION.toLong())
            val decelerateInterpolator = DecelerateInterpolator()
            animationSet.setInterpolator(decelerateInterpolator)
            animationSet.play(valueAnimator)
            animationSet.start()
        } else {
            // The non-animated path does not check isShow, so it may run repeatedly.
            setVisibility(View.VISIBLE)
        }
        // Set as soon as the animation starts rather than when it ends, so a second animated call
        // made during the animation returns early.
        isShow = true
    }

    open fun updateIcon(
        iconUrl: String?,
        iconUrlNight: String?
    ) {
        // Takes separate day and night icon URLs and hands both to SkinHelper together with a
        // default value.
        leftPic.setDefaultImageScaleType(ImageView.ScaleType.CENTER_CROP)
        SkinHelper.loadImageWithDefault(
            leftPic,
            iconUrl,
            iconUrlNight,
            0
        )
    }

    /**
     * Title and description come from VideoMatchInfo's static getContent and getDesc helpers
     * applied to this match info.
     */
    open fun updateMessage(matchInfo: VideoMatchInfo) {
        ViewUtils.setText(
            title,
            VideoMatchInfo.getContent(matchInfo)
        )
        ViewUtils.setText(
            desc,
            VideoMatchInfo.getDesc(matchInfo)
        )
    }

    /**
     * Read again from the dimension resource on each access.
     */
    private val rootHeightPx: Int
        get() = DimenUtils.getDimensionPixelSize(NewsListIds.video_extra_ip_subscribe_height)
}
