/*
 * Card view that shows one guest's portrait, nickname and description with a follow button, and
 * animates itself in and out. Construction inflates the layout, registers the view with the shared
 * focus cache for subscription sync, and wires an optional Lottie view that hides itself after
 * each playback. onBindData stores the guest and builds a fresh focus controller on each bind; a
 * successful follow plays the Lottie and, when the remote experiment allows, hands the guest to
 * the loader callback. syncSubItem calls the controller's click action when a synced subscription
 * matches the bound guest.
 */
package com.tencent.news.ui.listitem.type

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.animation.PathInterpolatorCompat
import com.tencent.news.focus.view.IconFontCustomFocusBtn
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.news.list.NewsListIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.portrait.api.info.PortraitInfo2
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.config.VipResourceConfig
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.ui.anim.AnimatorCallbackListener
import com.tencent.news.ui.GuestFocusController
import com.tencent.news.ui.listitem.ListImageUtils
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.ui.view.focus.FocusConstants
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.widget.nb.view.LottieAnimationEx

open class DetailFocusMoreMediaView : RelativeLayout, MyFocusCache.SubSyncListener {

    /**
     * These lateinit views are assigned in the constructor right after inflation; reading one
     * before that throws.
     */
    private lateinit var portraitView: PortraitView
    private lateinit var nickView: TextView
    private lateinit var descView: TextView

    private lateinit var focusBtn: IconFontCustomFocusBtn
    /**
     * Nullable because the lookup can return no view; every use goes through a safe call.
     */
    private var focusLottie: LottieAnimationEx? = null

    /**
     * Set in the constructor to 250 ms and 0.6; both animations use the duration, and only
     * animationOut uses the scale.
     */
    private var animDuration = 0L
    private var scaleTo = 0f

    /**
     * The most recently bound guest; syncSubItem compares incoming subscription ids against its
     * focus id.
     */
    private var guestInfo: GuestInfo? = null
    private var focusBtnHandler: GuestFocusController? = null
    /**
     * Set from outside through setLoader and read only when a follow succeeds, so a later
     * setLoader still affects controllers built by earlier binds.
     */
    private var loader: GuestInfoCallback2? = null

    /**
     * This is called from the constructor, so an override runs before the subclass's own fields
     * are initialized and must not depend on them.
     */
    open fun getLayoutId(): Int = NewsListResourceIds.resId095

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Inflating with this as root attaches the layout's children directly to this view, which
        // must happen before the findViewById calls below.
        LayoutInflater.from(context).inflate(getLayoutId(), this)
        MyFocusCache.getInstance().addSubListener(this)

        portraitView = findViewById(ListResourceIds.resId2131300177)
        nickView = findViewById(ListResourceIds.resId2131300175)
        descView = findViewById(ListResourceIds.resId2131300172)
        focusBtn = findViewById(ListResourceIds.resId2131300173)

        // The animation source is set once here; the listener hides the view after each playback,
        // and the focus callback makes it visible again before playing.
        focusLottie = findViewById<LottieAnimationEx?>(ListResourceIds.resId2131300174)?.apply {
            setAnimationFromUrl(FocusConstants.curFocusKey)
            addAnimatorListener(HideOnEndListener(this))
        }

        animDuration = 250L
        scaleTo = 0.6f
    }

    override fun syncSubItem(item: SubSimpleItem) {
        // Only an equal, non-empty id triggers the controller's click action, so subscription
        // changes for other guests are ignored.
        if (StringUtil.isEqualNonEmpty(item.id, guestInfo?.userFocusId)) {
            focusBtnHandler?.onActionClick()
        }
    }

    fun onBindData(q: CpItem) {
        guestInfo = q.originalGuestInfo
        setOmPortrait(q.originalGuestInfo)
        setOmNick(q.originalGuestInfo)
        setOmDesc(q.originalGuestInfo)
        setFocusBtn(q)
    }

    /**
     * Values are copied into locals so the follow callback keeps the guest of this bind; the new
     * controller replaces the previous click listener, so the old handler no longer gets clicks.
     */
    private fun setFocusBtn(q: CpItem) {
        val guestInfo = q.originalGuestInfo
        val channel = q.title
        val pageType = q.pageType
        val isMoreRecommend = q.isGuestChanged()
        focusBtn.bindItem(q.item)
        focusBtnHandler = MoreFocusBtnHandler(guestInfo, context, focusBtn).apply {
            this.channel = channel
            this.pageType = pageType
            this.pageArea = "moreFocusCard"
            // Reported as "1" when q.isGuestChanged() is true, otherwise "0".
            putReportProperty("isMoreRecommend", if (isMoreRecommend) "1" else "0")
            setFocusCallback { isFocus ->
                isFocus.takeIf { it }?.let {
                    focusLottie?.visibility = View.VISIBLE
                    focusLottie?.playAnimation()
                    // The experiment flag is read when the follow completes, not at bind time.
                    if (ClientExpHelper.isDetailCanRecommendMoreCp()) {
                        loader?.onGuestInfo(guestInfo)
                    }
                }
            }
        }
        focusBtn.setOnClickListener(focusBtnHandler)
    }

    private fun setOmDesc(info: GuestInfo) {
        // The VIP description is shown when present; otherwise it falls back to the plain
        // description.
        descView.text = StringUtil.firstNotEmpty(info.vipDesc, info.desc)
    }

    private fun setOmNick(info: GuestInfo) {
        nickView.text = info.nick
    }

    private fun setOmPortrait(info: GuestInfo) {
        val headUrl = info.head_url
        val userName = info.nick
        // The default placeholder is centered inside, while a loaded portrait is center-cropped to
        // fill the view.
        portraitView.getPortrait().setDefaultImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
        portraitView.getPortrait().scaleType = ImageView.ScaleType.CENTER_CROP
        portraitView.setPortraitImageHolder(ResIdsPrimary.resId2130904737)
        val data = PortraitInfo2.PortraitInfoBuilder.create()
            .setTitle(headUrl)
            .setSubtitle(userName)
            .setPortraitSize(PortraitSize.LARGE1)
            .setVipInfo(VipResourceConfig.getResource(info.vipTypeNew))
            .setAlwaysShown(ListImageUtils.isRightAlign(info.vip_place))
            .build()
        portraitView.setData(data)
        portraitView.visibility = View.VISIBLE
    }

    fun getLoader(): GuestInfoCallback2? = loader

    fun setLoader(loader: GuestInfoCallback2?) {
        this.loader = loader
    }

    /**
     * 更多关注卡片入场动画
     */
    internal fun animationIn() {
        // Slides the card back to translationY 0 on an ease-out curve; the end listener forces
        // scale 1 and translation 0 so the card always settles in its resting state. setListener
        // replaces any listener left on this view's animator by animationOut.
        animate().translationY(0f).setDuration(animDuration)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    scaleY = 1f
                    scaleX = 1f
                    translationY = 0f
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            }).interpolator = PathInterpolatorCompat.create(0.17f, 0.17f, 0f, 1f)
    }

    /**
     * 更多关注卡片出场动画
     */
    internal fun animationOut() {
        // Shrinks the card to 0.6 on a curve whose last control point above 1 overshoots slightly.
        // At the end, the scale snaps back to 1, the card is pushed down by the NewsListIds.ID_1
        // dimension and brought to the front, which leaves it offset for animationIn to slide back
        // up.
        animate().scaleX(scaleTo).scaleY(scaleTo).setDuration(animDuration)
            .setInterpolator(PathInterpolatorCompat.create(0.33f, 0f, 0.83f, 1.12f))
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    scaleY = 1f
                    scaleX = 1f
                    translationY = DimenUtils.getDimens(NewsListIds.ID_1).toFloat()
                    bringToFront()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
    }

    /**
     * Hides the Lottie view once a playback ends, so it takes no space until the next follow.
     */
    private class HideOnEndListener(private val lottie: LottieAnimationEx) : AnimatorCallbackListener() {
        override fun onAnimationEnd(animation: Animator) {
            lottie.visibility = View.GONE
        }
    }

    /**
     * Overrides reportFocusStatus with an empty body, so this card sends no status through that
     * hook.
     */
    private class MoreFocusBtnHandler(guestInfo: GuestInfo, context: Context, btn: IconFontCustomFocusBtn) : GuestFocusController(context, guestInfo, btn) {
        override fun reportFocusStatus(status: Int) {
        }
    }
}
