/*
 * Shows a bottom-anchored snackbar-style tip that lets the user continue editing a draft answer.
 * show() stores the answer id, moves this view into the given group at the bottom with a margin,
 * animates the bar in and schedules an automatic hide. hide() cancels any pending automatic hide
 * and removes the view, either at once or after the bar's exit animation. The close and
 * continue-edit taps both end in hide(), and continue-edit first sends an edit intent for the
 * stored id to the page view model. The state observer hook is empty, so the view changes only
 * through these calls.
 */
package com.tencent.news.qa.view.page

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.qa.QaDimenIds
import com.tencent.news.qa.QaDrawableIds
import com.tencent.news.qa.base.QaBaseColorIds
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.view.cell.QaMavericksView
import com.tencent.news.res.ResIds
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.ShadowSnackBarAnimatorView
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import java.util.concurrent.TimeUnit

class QaDraftTipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : QaMavericksView(context, attrs) {

    /**
     * This is written by show() and read by the continue-edit tap, so the edit intent always
     * carries the id from the most recent show().
     */
    private var answerId: String = ""

    /**
     * These lookups are lazy, so they resolve only after init has inflated the layout into this
     * view.
     */
    private val snackBarView by lazy { findChildView<ShadowSnackBarAnimatorView>(QaBaseColorIds.`baseColorSlot31`, this) }

    private val closeBtn by lazy { findChildView<View>(ResIds.closeButton, this) }

    private val continueEdit by lazy { findChildView<TextView>(QaBaseColorIds.`baseColorSlot02`, this) }

    override fun regStateObserver() {
    }

    init {
        // This must run before the listeners below are set, because the first access to each lazy
        // child lookup needs the inflated layout.
        inflateView(QaDimenIds.`dimenSlot27`, this, true)
        // Swallows taps on the bar so they don't reach the views beneath it.
        snackBarView.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            EventCollector.getInstance().onViewClicked(it)
        }
        closeBtn.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            hide()
            EventCollector.getInstance().onViewClicked(it)
        }
        continueEdit.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            pageViewModel.dispatch(QaIntent.EditAnswer(answerId, true))
            hide()
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    /**
     * One shared instance is kept so that removeCallbacks removes exactly what postDelayed queued.
     */
    private val hideTipRunnable by lazy {
        Runnable {
            hide(true)
        }
    }

    /**
     * By default the view is removed at once. The timed auto-hide passes true to play the exit
     * animation first. The pending timer is cancelled first so that a manual hide leaves no timer
     * to fire later.
     */
    fun hide(isAnim: Boolean = false) {
        TaskBridge.getDispatcher().removeCallbacks(hideTipRunnable)
        if (isAnim) {
            snackBarView.doAnimatorOut(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Removal waits for onAnimationEnd so that the exit animation stays visible
                    // while it runs.
                    ViewUtils.removeViewSafely(this@QaDraftTipsView)
                }
            })
        } else {
            ViewUtils.removeViewSafely(this)
        }
    }

    fun show(answerId: String, group: ViewGroup) {
        // An empty id returns without attaching the view or scheduling anything.
        if (answerId.isEmpty()) {
            return
        }

        this.answerId = answerId
        val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The bottom-alignment rule and the margin take effect when group is a RelativeLayout.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        lp.bottomMargin = DimenUtils.getDimensionPixelSize(QaDrawableIds.`drawableOne`)
        // Detaching first lets show() run again while the tip is visible, even into another group,
        // because addView fails on a child that still has a parent.
        ViewUtils.removeViewSafely(this)
        group.addView(this, lp)
        snackBarView.doAnimatorIn()
        // Auto-hide after the configured number of seconds.
        TaskBridge.getDispatcher().removeCallbacks(hideTipRunnable)
        // The delay is read in seconds from the qa_draft_tips_bar_hide config. With the default of
        // 10 it becomes 10000 ms. Removing the earlier callback makes a repeated show restart the
        // timer instead of adding a second one.
        TaskBridge.getDispatcher()
                .postDelayed(hideTipRunnable, TimeUnit.SECONDS.toMillis(RDConfig.getInt("qa_draft_tips_bar_hide", 10).toLong()))
    }
}
