/*
 * Shows an appointment tip bar at the bottom of a host view group and lets the user book a
 * reminder for a video or live item through a Lottie button. bindData must run first: it stores
 * the host parent, the data and the type, and it builds the controller. showDialog then attaches
 * and animates the bar in and starts a timed auto-dismiss. A tap on the Lottie button goes through
 * a login check chosen by type, then into appoint. Each dismissal path cancels the shared timer
 * runnable, animates out, then detaches the view and drops it from the popup manager.
 */
package com.tencent.news.video.detail.longvideo.appointment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.TextDelegate
import com.airbnb.lottie.ext.PlayStrategy
import com.airbnb.lottie.ext.playAnimation
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.dialog.base.PopDialog
import com.tencent.news.font.api.service.applyFont
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.login.LoginGuard
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.LoginStatus
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.listitem.ListItemConstants
import com.tencent.news.ui.listitem.view.videoextra.subscribe.AppointmentData
import com.tencent.news.ui.listitem.view.videoextra.subscribe.AppointmentRepo
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.resetState
import com.tencent.news.utils.view.setAlphaTo
import com.tencent.news.utils.view.setScaleTo
import com.tencent.news.utils.view.setTranslationTo
import com.tencent.news.widget.nb.view.LifeCycleLottieAnimationView
import com.tencent.news.widget.nb.view.ShadowSnackBarAnimatorView
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppointmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PopDialog {

    companion object {
        const val TAG = "AppointmentView"

        /**
         * Seconds before auto-dismiss once the user has acted or the login flow has ended.
         */
        private const val HALF_TIMEOUT = 2L

        /**
         * Lottie progress that marks the booked state: a booking plays 0 to 0.55, and an already
         * booked item is set straight to 0.55.
         */
        private const val HALF_PERCENT = 0.55f

        /**
         * Shared by every instance, so isShow() reflects whichever bar was shown or dismissed
         * last.
         */
        private var isShow = false

        fun isShow() = isShow
    }

    /**
     * Auto-dismiss seconds for a fresh show, read from remote config, with a default of 5.
     */
    private val timeout: Long by lazy { RDConfig.getLong("OrderCardTipDuration", 5L) }

    /**
     * Created once, so removeCallbacks in delayDismiss and dismiss always cancels the same pending
     * post.
     */
    private val hideTipRunnable: Runnable by lazy { Runnable { dismiss() } }

    private val appointStrategy: PlayStrategy by lazy {
        PlayStrategy.Builder(0f, HALF_PERCENT).build()
    }

    private val image: RoundedAsyncImageView by lazy { findViewById(com.tencent.news.res.R.id.icon) }

    private val subTitle: TextView by lazy { findViewById(com.tencent.news.res.R.id.x_gray) }

    private val title: TextView by lazy { findViewById(com.tencent.news.res.R.id.title_text_view) }

    private val lottie: LifeCycleLottieAnimationView by lazy { findViewById(com.tencent.news.res.R.id.action_lottie) }

    private val close: View by lazy { findViewById(com.tencent.news.res.R.id.btn_close) }

    private val snakeBar: ShadowSnackBarAnimatorView by lazy { findViewById(com.tencent.news.biz.video.R.id.snack_bar) }

    private val container: ViewGroup by lazy { findViewById(com.tencent.news.res.R.id.container) }

    /**
     * 文案
     */
    private val tips get() = appointmentController?.getState() ?: com.tencent.news.res.R.string.appoint_tips

    private var data: AppointmentData? = null

    @AppointmentRepo.AppointmentType
    private var type = 0

    private var appointmentController: com.tencent.news.video.AppointmentView? = null

    private var popManager: PopupManager? = null
    private var popItem: PopDialogItem? = null
    private var hostParent: ViewGroup? = null

    /**
     * Reschedules dismissal to 2 seconds before anything else, so the bar still closes when no
     * data is bound.
     */
    private fun appoint(cmsId: String, @AppointmentRepo.AppointmentType type: Int) {
        delayDismiss(HALF_TIMEOUT)
        val data = data ?: return
        if (type == 2) {
            appointLive()
        } else {
            appoint()
        }

        // Updates the order count text and plays the booking animation up to the booked frame.
        subTitle.text = data.increaseOrder()
        lottie.playAnimation(appointStrategy)
    }

    private fun appointLive() {
        appointmentController?.setActionCallback {
            appointmentController?.reset()
        }
    }

    /**
     * Cancels any pending dismissal before posting, so only the latest delay applies; for example,
     * 5 seconds becomes a 5000 ms post.
     */
    private fun delayDismiss(seconds: Long) {
        TaskBridge.dispatcher.removeCallbacks(hideTipRunnable)
        TaskBridge.dispatcher.postDelayed(hideTipRunnable, TimeUnit.SECONDS.toMillis(seconds))
    }

    @Deprecated("这个缺少优先级管理", ReplaceWith("PopManagerKt.show"))
    override fun showDialog(context: Context, popItem: PopDialogItem, popManager: PopupManager): Boolean {
        // Kept so that dismiss can remove this item from the popup manager when the out animation
        // ends.
        this.popItem = popItem
        this.popManager = popManager
        snakeBar.resetState()
        container.resetState()
        image.setScaleTo()
        subTitle.setAlphaTo()
        title.setAlphaTo()
        lottie.setScaleTo(animate = false)
        lottie.setTranslationTo(1f, false)

        lottie.setAlphaTo()
        setAlphaTo()

        // 移除已添加的自身，避免重复添加
        hostParent?.removeView(findViewById(com.tencent.news.res.R.id.appointment_view))

        // Pins the bar to the bottom of the host: Gravity.BOTTOM in a FrameLayout, and
        // ALIGN_PARENT_BOTTOM otherwise. Nothing is added if bindData never set hostParent.
        hostParent?.addView(this as View, if (hostParent is FrameLayout) {
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        } else {
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
        })
        ViewUtils.setMarginBottom(this, data?.marginBottom ?: 0)

        isShow = true
        snakeBar.doAnimatorIn()

        // Resolves the booked state in the view tree's lifecycle scope, so it is skipped when no
        // lifecycle owner is found.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch { updateLottie() }
        delayDismiss(timeout)

        appointmentController?.onShow()
        return true
    }

    /**
     * 按需更新Lottie的状态
     */
    private suspend fun updateLottie() {
        // Without bound data the button stays invisible, as set in init.
        val cmsId = data?.cmsId ?: return

        withContext(Dispatchers.Main) {

            val isAppointed = appointmentController?.checkAppointed() == true
            updateLottie(cmsId, isAppointed)
        }
    }

    /**
     * 导出更新Lottie的状态
     * 核对[cmsId]是否匹配
     */
    fun exportUpdateLottie(cmsId: String, isAppointed: Boolean) {
        // Ignores updates for another item, and all updates when no data is bound.
        val inCmsId = data?.cmsId ?: return
        if (cmsId != inCmsId) {
            // 不同的就不管了
            return
        }
        updateLottie(inCmsId, isAppointed)
    }

    private fun updateLottie(cmsId: String, isAppointed: Boolean) {
        // Sets the frame directly without playing: 0.55 when booked, 0 when not.
        lottie.progress = if (isAppointed) HALF_PERCENT else 0f

        // The click passes the inverse of the current state, so a tap on an already booked item
        // makes onLottie return at once, while refresh still runs.
        lottie.setOnClickListener {
            onLottie(cmsId, !isAppointed)
            appointmentController?.refresh()
        }

        lottie.visibility = View.VISIBLE

        report(lottie, AppointmentRepo.AppointmentType.getElementId(type)) {
            putParam("is_reserve", if (isAppointed) "1" else "0")
        }
    }

    init {
        // Inflates into this view itself, so the lazy findViewById fields resolve against the
        // inflated children.
        LayoutInflater.from(context).inflate(com.tencent.news.biz.video.R.layout.video_appointment_tip, this, true)

        // Gives the bar a fixed id that showDialog later uses to find and remove a previous
        // instance.
        this.id = com.tencent.news.res.R.id.appointment_view

        title.applyFont()
        close.setOnClickListener {
            appointmentController?.onCloseClick()
            dismiss()
        }
        lottie.visibility = View.INVISIBLE

        report(close, "em_close")
    }

    override fun isDialogShowing(): Boolean = true

    override fun enableRealShow(): Boolean = true

    override fun dismissDialog() {
        dismiss()
    }

    fun bindData(parent: ViewGroup, data: AppointmentData, @AppointmentRepo.AppointmentType type: Int) {
        // A blank title means no bar: it dismisses and leaves the earlier binding in place.
        if (data.title.isNullOrBlank()) {
            dismiss()
            return
        }
        lottie.setAnimationFromUrl(data.lottie())
        // The factory may return null; every later controller call goes through ?. and is then
        // skipped.
        appointmentController = AppointmentControllerFactory.create(type, this)?.apply {
            bindAppointment(data)
        }
        hostParent = parent
        this.data = data
        this.type = type

        image.setUrl(data.imageUrl, ImageType.MIDDLE_IMAGE, ListItemConstants.getLayoutResId())
        subTitle.text = data.orderDesc()
        title.text = data.title
        // Replaces that exact text inside the Lottie animation with the item's time description.
        val manager = TextDelegate(lottie).apply {
            setText("今天 19:15", data.timeDesc())
        }
        lottie.setTextDelegate(manager)
        // Tapping the bar closes it and opens the item's scheme route.
        snakeBar.setOnClickListener {
            appointmentController?.dismiss()
            dismiss()
            RouterFacade.requestFromString(context, data.scheme()).navigate()
        }

        report(snakeBar, "em_remind_bar", true) {
            putParam("bar_name", "reserver_card")
            putParam("article_id", data.cmsId)
        }
    }

    private fun dismiss(view: View? = null) {
        // Stops the auto-dismiss so it cannot run a second out animation.
        TaskBridge.dispatcher.removeCallbacks(hideTipRunnable)
        snakeBar.doAnimatorOut(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Detaching and removing the popup item wait for the out animation, but isShow is
                // cleared at once below.
                ViewUtils.removeFromParent(this@AppointmentView)
                popManager?.removeItem(popItem)
            }
        })
        isShow = false
    }

    private fun report(
        node: View,
        eId: String,
        bindOnce: Boolean = false,
        block: (ElementReporter.ElementReporterBuilder.() -> Unit)? = null
    ) {
        // Type 3 reports no exposure for any element.
        if (3 == type) {
            return
        }
        node.reportExposureOnce(eId, bindOnce, block)
    }

    /**
     * 预约之后的流程
     */
    private fun onLottie(cmsId: String, appointed: Boolean) {
        // Only a request to book goes on; a tap that would unbook does nothing here.
        if (!appointed) {
            return
        }

        // Pauses auto-dismiss while the login flow may be on screen; the success path (appoint)
        // and the failure path both restart it with 2 seconds.
        TaskBridge.dispatcher.removeCallbacks(hideTipRunnable)
        when (type) {
            2 -> {
                // Type 2 books directly when live auth is available, and otherwise asks for a
                // session login with the controller's prompt text.
                if (LoginStatus.isLiveAuthAvailable()) {
                    appoint(cmsId, type)
                } else {
                    LoginGuard(tips, "appoint", {
                        appoint(cmsId, type)
                    }, {
                        delayDismiss(HALF_TIMEOUT)
                    }).checkSessionLogin(context)
                }
            }
            3 -> {
                // Type 3 needs a QQ or Weixin account login before booking.
                if (LoginStatus.isQqOrWeixinLogin()) {
                    appoint(cmsId, type)
                } else {
                    LoginGuard(tips, "appoint", {
                        appoint(cmsId, type)
                    }, {
                        delayDismiss(HALF_TIMEOUT)
                    }).checkLoginForAccount(context, false)
                }
            }
            else -> {
                LoginHelper.requireLoginWithCallbacks(
                    context,
                    { appoint(cmsId, type) },
                    { delayDismiss(HALF_TIMEOUT) },
                    false
                )
            }
        }
        // Clears the click listener once the flow has started, so repeated taps cannot start a
        // second booking.
        lottie.setOnClickListener(null)
    }

    private fun appoint() {
        // Resets the controller only when the subscription check reports true; a null controller
        // or no lifecycle owner skips it.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            if (appointmentController?.checkSubscribed() == true) {
                appointmentController?.reset()
            }
        }
    }
}
