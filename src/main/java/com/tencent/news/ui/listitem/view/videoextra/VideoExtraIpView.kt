/*
 * A RelativeLayout that inflates one of two layouts, fills its icon, title, description, label and
 * skin image from an item's match info, reports exposure, and on click routes to the match info's
 * scheme with the channel, video id and current play duration. Which style it uses is fixed at
 * construction and decides the layout, the target height and whether the skin image is shown.
 * setData must run before anything is displayed or any click does something. show expands the
 * view's height from 0 over 250 ms, and hide collapses it with GONE. The isShow flag stops a
 * repeated show from animating again.
 */
package com.tencent.news.ui.listitem.view.videoextra

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.kkvideo.VideoPlayUtils
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoMatchInfo
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.anim.AnimatorCallbackListener
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * IP链接入口
 */
open class VideoExtraIpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {
    /** 左侧图标  */
    private val leftPic: AsyncImageView by lazy {
        // The lazy lookup resolves on first use, which comes after init has inflated the layout,
        // so the view already exists.
        findViewById(ResIds.left_pic)
    }

    /** 主标题  */
    private val title: TextView by lazy {
        findViewById(ResIds.title_text)
    }

    /** 副标题  */
    private val desc: TextView by lazy {
        findViewById(ResIds.desc_text)
    }

    /** 右侧跳转文案  */
    private var rightText: TextView? = null

    /** 右侧图片  */
    private var skinImage: AsyncImageView? = null

    /** 是否显示  */
    private var isShow: Boolean = false
    var channel: String? = null
    var item: Item? = null
    /**
     * Set to 250 in init and used as the show animation duration in milliseconds.
     */
    private var ANIM_DURATION = 0
    private var useNewStyle = false

    open val layout: Int
        /** 子类依据需求重写，UI不同 */
        get() {
            return if (useNewStyle) NewsListResourceIds.video_extra_ip_view_new else NewsListResourceIds.video_extra_ip_view
        }

    /**
     * 获取当前要显示的视频入口数据
     */
    val videoMatchInfo: VideoMatchInfo?
        get() {
            if (item == null) return null
            return item!!.getMatchInfo()
        }

    init {
        ANIM_DURATION = 250
        // This must come before inflate, because the layout getter reads useNewStyle; in the other
        // order the old layout would always be inflated.
        useNewStyle = IpEntryHelper.isIpEntryEnabled()
        LayoutInflater.from(context).inflate(layout, this, true)
        // These are nullable and used only through safe calls, so a layout without them still
        // works.
        rightText = findViewById<TextView?>(ResIds.right_text)
        skinImage = findViewById<AsyncImageView?>(ListResourceIds.skin_image)
        SkinHelper.applySkinAttrs(this, attrs)
        // The jump is wrapped in the collector's before/after click callbacks so that the click is
        // recorded around the navigation.
        setOnClickListener { v: View? ->
            EventCollector.getInstance().onViewClickedBefore(v)
            // 跳转播放页面
            jumpMatchInfo()
            EventCollector.getInstance().onViewClicked(v)
        }
    }

    private fun applyNewStyle(item: Item) {
        if (useNewStyle) {
            // This is called only from setData, after item.matchInfo was checked to be non-null.
            rightText?.text = item.getMatchInfo().getLabel()
            val skinUrl = item.getMatchInfo().skinUrl ?: ""
            // The night skin falls back to the day URL, which falls back to an empty string; for
            // example, skinUrl "a" with a null skinUrlNight loads "a" for both.
            val skinUrlNight = item.getMatchInfo().skinUrlNight ?: skinUrl
            SkinHelper.loadImageWithDefault(
                skinImage,
                skinUrl,
                skinUrlNight,
                AttrRes2.default_skin_image
            )
            skinImage?.let {
                // Visibility is written only when it differs, which avoids redundant updates.
                if (it.visibility != VISIBLE) {
                    it.visibility = VISIBLE
                }
            }
        } else {
            skinImage?.let {
                if (it.visibility != GONE) {
                    it.visibility = GONE
                }
            }
            // This clears text from an earlier setData so that the old style shows no stale label.
            rightText?.text = ""
        }
    }

    private fun getRootHeightPx(): Int {
        // The height matches the inflated style and becomes the end value of the show animation.
        return if (useNewStyle) DimenUtils.getPixelSize(NewsListIds.ip_view_height_new) else DimenUtils.getPixelSize(
            NewsListIds.ip_view_height
        )
    }

    private fun jumpMatchInfo() {
        val videoMatchInfo = this.videoMatchInfo
        val scheme = videoMatchInfo?.scheme ?: ""
        // When the scheme is missing or empty, a click does nothing.
        if (!StringUtil.isEmpty(scheme)) {
            val context: Context = context
            val durationResolver =
                context?.let { VideoPlayUtils.getVideoPlayer(it) }
            // Falls back to 0 when no player is found or it gives no duration for the vid.
            val duration = durationResolver?.getDurationById(item?.videoVid) ?: 0L

            RouterFacade.requestFromString(context, scheme)
                .putString("com.tencent_news_detail_chlid", channel)
                .putString("video_vid", item?.videoVid)
                .putLong("video_play_time_ms", duration)
                .go()
        }
    }

    open fun updateIcon(iconUrl: String?, iconUrlNight: String?) {
        leftPic.setDefaultImageScaleType(ImageView.ScaleType.CENTER_CROP)
        SkinHelper.loadImageWithDefault(leftPic, iconUrl, iconUrlNight, 0)
    }

    open fun updateMessage(info: VideoMatchInfo) {
        ViewUtils.setTextValue(title, VideoMatchInfo.getContent(info))
        ViewUtils.setTextValue(desc, VideoMatchInfo.getDesc(info))
    }

    /**
     * 显示IP链接入口，参数为true时带展开动画
     */
    fun show(show: Boolean) {
        if (show) {
            // If the view is already shown, this returns without starting a second animation.
            if (isShow) {
                return
            }
            val animatorSet = AnimatorSet()
            val height: Int = getRootHeightPx()
            // The minimum height is raised to the target so the view's measured height is not
            // smaller than the final size.
            minimumHeight = height

            // Animates layoutParams.height from 0 to the target height, and the view becomes
            // visible when the animation starts.
            val animator: ValueAnimator = ValueAnimator.ofInt(0, height)
            animator.addListener(object : AnimatorCallbackListener() {
                override fun onAnimationStart(animation: Animator) {
                    visibility = VISIBLE
                }
            })
            animator.addUpdateListener { a: ValueAnimator? ->
                val lp: ViewGroup.LayoutParams = layoutParams
                // Each frame writes the new height and reassigns layoutParams, which triggers a
                // relayout.
                lp.height = (a?.animatedValue as Int)
                layoutParams = lp
            }

            animatorSet.duration = ANIM_DURATION.toLong()
            animatorSet.interpolator = DecelerateInterpolator()
            animatorSet.play(animator)
            animatorSet.start()
        } else {
            // Without animation, the view only becomes visible and its layout height is left as it
            // was.
            visibility = VISIBLE
        }
        isShow = true
    }

    fun hide() {
        // Clearing isShow lets the next show(true) animate again.
        visibility = GONE
        isShow = false
    }

    fun setData(item: Item, channel: String?) {

        // When there is no match info, the call returns early and keeps the previous item, channel
        // and displayed content.
        if (item.matchInfo == null) {
            return
        }

        this.item = item
        this.channel = channel

        // 根据情况改变UI样式
        applyNewStyle(item)
        // This is read through the getter, so it is the match info of the item just stored.
        val matchInfo = this.videoMatchInfo

        matchInfo?.let {
            updateIcon(it.iconUrl, it.iconUrlNight)
            updateMessage(it)
        }

        // Exposure is reported once under "em_scheme" with the scheme, content type and scene
        // type; is_reservable is always sent as 0.
        this.reportExposureOnce("em_scheme", true) {
            it.setParam("scheme_url", matchInfo?.scheme)
            it.setParam("scheme_type", matchInfo?.contentType)
            it.setParam("scheme_scene_type", item.scene_type)
            it.setParam("is_reservable", 0)
        }
    }

}
