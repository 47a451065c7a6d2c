/*
 * Shows a bottom-anchored "more content" snack bar over a container view, with a PopupManager
 * driving it through the ReportableTipView methods. bindData must run before showDialog. It stores
 * the container, the item and the bar source, and registers one-time exposure reports for the bar
 * and the close button. showDialog then replaces any tip already in the container, fills in the
 * text, adds the view, animates it in and posts a delayed auto-hide. Every hide path cancels that
 * pending task, detaches the view and removes the pop item from the manager.
 */
package com.tencent.news.continueread

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.biz.favor.FavorLayoutIds
import com.tencent.news.biz.favor.FavorResIds
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.rx.RxBus
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.view.iconfont.appendIconRes
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.ShadowSnackBarAnimatorView
import java.util.concurrent.TimeUnit

class ReadMoreTipView @JvmOverloads constructor(context: Context, val channelShown: String? = null, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), ReportableTipView {
    private lateinit var containerView: ViewGroup
    private var popItem: PopDialogItem? = null
    private lateinit var item: Item
    val snackBarView: ShadowSnackBarAnimatorView by lazy { findViewById<ShadowSnackBarAnimatorView>(FavorResIds.readMoreSnackBar) }
    private val titleTv: TextView by lazy { findViewById<TextView>(FavorResIds.readMoreTitle) }
    private val prefixTv: TextView by lazy { findViewById<TextView>(FavorResIds.readMorePrefix) }
    private val closeBtn: View by lazy { findViewById<View>(ResIds.closeBtn) }

    /**
     * Built fresh on each read: the prefix icon span followed by a fixed text label.
     */
    private val prefixStr: SpannableStringBuilder
        get() = appendIconRes(SpannableStringBuilder(), ResourceIdTable.readMorePrefixIcon).append(" 更多内容")

    private var popManager: PopupManager? = null
    /**
     * Lazy, so the same Runnable instance is posted in showDialog and removed in hide;
     * removeCallbacks only matches that instance.
     */
    private val hideTipRunnable: Runnable by lazy {
        Runnable {
            hide(true)
        }
    }
    private var barFrom: String? = null
    init {
        LayoutInflater.from(context).inflate(FavorLayoutIds.readMoreTipLayout, this)
        // Tapping the bar closes the tip at once and publishes the continue-read event on RxBus for
        // listeners to act on.
        snackBarView.setOnClickListener {
            hide(false)
            RxBus.getDefault().publish(ContinueReadEvent())
        }

        closeBtn.setOnClickListener {
            hide(false)
        }
    }

    /**
     * bar_name is always reported as "more_content", while bar_from carries the caller's value,
     * which defaults to the same string.
     */
    fun bindData(containerView: ViewGroup, item: Item, barFrom: String = "more_content") {
        this.containerView = containerView
        this.barFrom = barFrom
        this.item = item
        ElementReporter.setLogicParent(snackBarView, containerView)
        snackBarView.reportExposureOnce("em_remind_bar", true) {
            it.putParam("bar_name", "more_content")
            it.putParam("article_id", item.id)
            it.putParam("article_type", item.articleType)
            it.putParam("bar_from", barFrom)
        }
        closeBtn.reportExposureOnce("em_close", false) {
            it.putParam("bar_name", "more_content")
            it.putParam("article_id", item.id)
            it.putParam("article_type", item.articleType)
            it.putParam("bar_from", barFrom)
        }
    }
    override fun dismissDialog() {
        hide(false)
    }

    override fun getRootReportView(): View = snackBarView

    override fun hide(anim: Boolean) {
        // Cancel the pending auto-hide so it cannot fire again after a manual or early hide.
        TaskBridge.getDispatcher().removeCallbacks(hideTipRunnable)
        if (anim) {
            // When animating, the view is detached only after the out animation ends, so the bar
            // stays attached while it slides away.
            snackBarView.doAnimatorOut(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    doHide()
                }
            })
        } else {
            doHide()
        }
    }

    private fun doHide() {
        // Detaches this view from whatever parent holds it, then releases the slot in the popup
        // manager if one was given.
        ViewUtils.removeViewSafely(this)
        popManager?.removeItem(popItem)
    }
    private fun updateUI() {
        prefixTv.text = prefixStr
        titleTv.text = item.title
    }

    /**
     * Calls bindData first; otherwise reading the lateinit containerView or item throws. Always
     * reports success.
     */
    override fun showDialog(context: Context, popItem: PopDialogItem, popManager: PopupManager): Boolean {
        this.popItem = popItem
        this.popManager = popManager
        // Drop a tip that is still attached to the container before adding this one
        containerView.findViewById<View>(FavorResIds.readMoreTipRoot)?.let {
            containerView.removeView(it)
        }
        updateUI()
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; rule 12 is
        // ALIGN_PARENT_BOTTOM, so the bar sits at the bottom of the container.
        containerView.addView(this, RelativeLayout.LayoutParams(-1, -2).apply {
            addRule(12)
        })
        snackBarView.doAnimatorIn()
        // The remote value is in seconds. For example, a value of 5 posts the hide 5000 ms later,
        // with the animation.
        TaskBridge.getDispatcher().postDelayed(hideTipRunnable, TimeUnit.SECONDS.toMillis(RemoteConfigValues.getLastReadTipShowDuration()))
        return true
    }

    /**
     * Reports showing unconditionally, even before showDialog or after hide.
     */
    override fun isDialogShowing(): Boolean = true

    override fun enableRealShow(): Boolean = true
}
