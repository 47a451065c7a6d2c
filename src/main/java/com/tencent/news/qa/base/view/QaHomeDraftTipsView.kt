/*
 * A bottom snack bar that offers to resume a drafted answer. show checks its three strings,
 * attaches this view to the bottom of the given container, fills in the title and animates the bar
 * in. It also posts a timer that hides the bar with animation after a configured number of
 * seconds. Tapping the bar opens the reply editor. The bar and the close button both hide it
 * without animation, and every hide path removes the view and clears the draft.
 */
package com.tencent.news.qa.base.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qa.api.QaDraftApi
import com.tencent.news.qa.api.QaReplyEditorApi
import com.tencent.news.qa.base.QaBaseColorIds
import com.tencent.news.qa.base.QaBaseDimenIds
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.ShadowSnackBarAnimatorView
import java.util.concurrent.TimeUnit

class QaHomeDraftTipsView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : ConstraintLayout(context, attr) {

    /**
     * These lazy lookups work only because init inflates the layout before anything reads them.
     */
    private val snackBarView by lazy { findChildView<ShadowSnackBarAnimatorView>(QaBaseColorIds.baseColorSlot31, this) }

    private val closeBtn by lazy { findChildView<View>(ResIds.closeBtn, this) }

    private val questionTitle by lazy { findChildView<TextView>(QaBaseColorIds.baseColorSlot07, this) }


    /**
     * A single cached Runnable, so the instance posted in show is the same one hide can remove.
     */
    private val hideTipRunnable by lazy {
        Runnable {
            hide(true)
        }
    }

    init {
        // Inflation must come before the closeBtn access below, which triggers the first lookup.
        inflateView(QaBaseDimenIds.baseDimenSlot2, this, true)
        closeBtn.setOnClickListener { hide() }

        snackBarView.reportExposureFull("em_remind_bar", clickReportAll = true, enableExposure = true) {
            it.putParam("bar_name", "continue_edit_answer")
            // is_answerer is reported as "1" or "0", based on whether the guest can answer.
            it.putParam("is_answerer", if (GuestInfoUtils.canAnswer()) "1" else "0")
        }
    }

    /**
     * 显示提示条
     */
    fun show(
        questionId: String,
        questionAnswerId: String,
        questionTitleStr: String,
        container: ViewGroup
    ) {
        // If any argument is empty, nothing is attached, no click handler is set and no timer is
        // posted.
        if (questionId.isEmpty() || questionTitleStr.isEmpty() || questionAnswerId.isEmpty()) {
            return
        }

        ElementReporter.setLogicParent(snackBarView, container)

        container.addView(this, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            bottomMargin = DimenUtils.getDimenPixelSize(ResourceIds.resId070)
        })

        questionTitle.text = questionTitleStr
        // The handler captures this call's arguments, opens the editor with them, then hides
        // immediately, which also clears the draft.
        snackBarView.setOnClickListener {
            Services.get(QaReplyEditorApi::class.java, "_default_impl_", null)?.gotoReplyEditor(questionTitleStr, questionAnswerId, questionId, true)
            hide()
        }
        snackBarView.doAnimatorIn()
        // The config value is in seconds and falls back to 15. For example, 15 becomes 15000 ms
        // before the animated hide runs.
        TaskBridge.getDispatcher().postDelayed(
                hideTipRunnable,
                TimeUnit.SECONDS.toMillis(RDConfig.getNumber("qa_home_draft_tips_bar_hide",15).toLong())
        )
    }

    /**
     * 隐藏提示条
     */
    fun hide(needAnimator: Boolean = false) {
        // Removing the pending timer first stops a manual hide from being followed by a second,
        // timed hide.
        TaskBridge.getDispatcher().removeCallbacks(hideTipRunnable)
        if (needAnimator) {
            // With animation, both the view removal and the draft clearing wait until the exit
            // animation ends.
            snackBarView.doAnimatorOut(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    ViewUtils.removeViewSafely(this@QaHomeDraftTipsView)
                    Services.get(QaDraftApi::class.java)?.clearDraft()
                }
            })
        } else {
            Services.get(QaDraftApi::class.java)?.clearDraft()
            ViewUtils.removeViewSafely(this)
        }
    }
}
