/*
 * Shows a bottom-aligned "remind" banner for an appointed long video as a popup managed by
 * PopupManager. bindData must run before showDialog, since it sets the container and binds the
 * texts, image and click handling. showDialog attaches the view to the container, slides the snack
 * bar in and schedules an animated auto-hide after 5 seconds. Every close path goes through hide,
 * which cancels that timer and then calls doHide. doHide detaches the view and removes its item
 * from the popup manager that showDialog stored.
 */
package com.tencent.news.video.detail.longvideo.appointment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.biz.video.VideoLayoutIds
import com.tencent.news.biz.video.VideoViewIds
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.dialog.base.DialogStateDispatcher
import com.tencent.news.dialog.base.PopDialog
import com.tencent.news.extension.setHeightRes
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.submenu.navigation.ChannelTabMapper
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.component.ImageIds
import com.tencent.news.widget.nb.view.ShadowSnackBarAnimatorView
import java.util.concurrent.TimeUnit

class LongVideoStartTipBannerView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attr, defStyle), PopDialog {

    /**
     * Assigned only in bindData and read in showDialog, so calling showDialog first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var containerView: ViewGroup

    /**
     * Raw tab id from bindData, mapped through ChannelTabMapper in showDialog to choose the banner
     * height.
     */
    private var tabId: String? = null

    // 所有view通过代理属性懒加载
    private val hideTipRunnable by lazy { Runnable { hide(true) } }

    /**
     * Each lazy lookup runs on first access, which happens after init has inflated the layout into
     * this view.
     */
    private val imageView by lazy { findViewById<RoundedAsyncImageView>(ResIds.image) }

    private val titleView by lazy { findViewById<TextView>(VideoViewIds.title) }


    private val subTitleView by lazy { findViewById<TextView>(VideoViewIds.subTitle) }


    private val subRightView by lazy { findViewById<TextView>(VideoViewIds.subRight) }


    private val enterView by lazy { findViewById<TextView>(VideoViewIds.enterBtn) }

    /**
     * The banner body: it takes the click, it is the view animated in and out, and it is reported
     * as the exposed element.
     */
    private val snakeBar by lazy { findViewById<ShadowSnackBarAnimatorView>(VideoViewIds.snakeBar) }

    private val closeBtn by lazy { findViewById<View>(ResIds.closeBtn) }

    /**
     * 唤端条出现时会进行5秒倒计时，超过5秒自动收起
     * 关闭btn点击立即触发收起
     * 其他位置点击可以触发收起
     * */
    init {
        //加载子view
        LayoutInflater.from(context).inflate(VideoLayoutIds.longVideoStartTipBanner, this, true)
        // A close click hides at once with no exit animation.
        closeBtn.setOnClickListener {
            hide()
        }
    }

    /**
     * popManager stays null until showDialog runs, so before that only the view removal happens.
     */
    private fun doHide() {
        com.tencent.news.utils.view.ViewUtils.removeViewSafely(this)
        popManager?.removeItem(popItem)
    }

    /**
     * Both exposed elements carry the same bar_name and scheme_url, and reporting is set to happen
     * before the click.
     */
    private fun updateParams(builder: ElementReporter.ElementReporterBuilder, video: AppointmentLongVideo) {
        builder.apply {
            setReportBeforeClick(true)
            putParam("bar_name", video.reserve)
            putParam("scheme_url", video.scheme)
        }
    }

    fun bindData(containerView: ViewGroup, video: AppointmentLongVideo, tabId: String?) {
        this.containerView = containerView
        val hasImage = video.hasImage()
        this.tabId = tabId
        imageView.setUrl(video.imageUrl, ImageType.SMALL_IMAGE, 0)
        imageView.isVisible = hasImage
        titleView.setTextOrHide(video.title)
        subTitleView.setTextOrHide(video.subTitle)
        subRightView.isVisible = hasImage
        enterView.setTextOrHide(video.btnText)
        enterView.isVisible = !hasImage
        // Hides first, then navigates to the video's scheme.
        snakeBar.setOnClickListener {
            hide()
            RouterFacade.requestFromString(context, video.scheme).navigate()
        }
        snakeBar.reportExposureOnce("em_remind_bar", true) { updateParams(it, video) }
        closeBtn.reportExposureOnce("em_close", false) { updateParams(it, video) }
    }

    /**
     * Dismissal from the popup manager hides without animation.
     */
    override fun dismissDialog() {
        hide()
    }

    fun hide(
        withAnimation: Boolean = false
    ) {
        // Cancels any pending auto-hide, so a manual close is not followed by a second hide when
        // the timer fires.
        TaskBridge.dispatcher.removeCallbacks(hideTipRunnable)
        if (withAnimation) {
            // Detaches only after the exit animation ends. This is the path the 5-second timer
            // takes.
            snakeBar.doAnimatorOut(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    doHide()
                }
            })
        } else {
            // The immediate path still detaches through the dispatcher rather than synchronously.
            TaskBridge.dispatcher.post {
                doHide()
            }
        }
    }

    private var popItem: PopDialogItem? = null

    private var popManager: PopupManager? = null

    override fun showDialog(context: Context, popItem: PopDialogItem, popManager: PopupManager): Boolean {
        this.popItem = popItem
        this.popManager = popManager
        // 移出原有位置的view，每次都卸载挂载
        containerView.findViewById<View>(VideoViewIds.startTipBanner)?.let {
            containerView.removeView(it)
        }
        // The mapped id "tab3" uses the IMAGE_16 height; every other tab uses the default banner
        // height.
        if (ChannelTabMapper.toTabId(tabId) == "tab3") {
            snakeBar.setHeightRes(ImageIds.IMAGE_16)
        } else {
            snakeBar.setHeightRes(ResourceIds.defaultBannerHeight)
        }
        // Full width and pinned to the container's bottom; the rule only takes effect when the
        // container is a RelativeLayout.
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        containerView.addView(this, layoutParams)
        snakeBar.doAnimatorIn()
        // Five seconds becomes 5000 ms, after which hideTipRunnable calls hide(true).
        TaskBridge.dispatcher.postDelayed(hideTipRunnable, TimeUnit.SECONDS.toMillis(5))
        return true
    }

    override fun enableRealShow(): Boolean {
        return true
    }

    /**
     * Always reports showing, whether or not the view is currently attached.
     */
    override fun isDialogShowing(): Boolean {
        return true
    }

    /**
     * Passes the error code on to DialogStateDispatcher with this popup as the source.
     */
    fun onError(errorCode: Int) {
        DialogStateDispatcher.dispatchState(this, errorCode)
    }

    override fun onPauseByItem(item: PopDialogItem) {
        DialogStateDispatcher.dispatchPauseByItem(this, item)
    }
}
