/*
 * A snackbar view that takes part in a PopupManager queue and points the user to the personalized
 * content rule settings. The caller calls bindData with a parent and channel, and the manager
 * later calls showDialog. showDialog stores the queue item and manager, attaches the bar at the
 * bottom of that parent, and posts a delayed auto-hide. Clicks, dismissDialog or the timer all go
 * through hide. hide removes the view and then calls onDismiss, which frees the item in the
 * manager.
 */
package com.tencent.news.ui.view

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

import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.dialog.base.PopDialog
import com.tencent.news.mainpage.tab.news.NewsTabIdRes
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.mainpage.tab.news.NewsTabStringRes
import com.tencent.news.privacy.api.PrivacyInfoProvider
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.PersonalizedRecommendRules
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.ShadowSnackBarAnimatorView

class PersonalizedContentRuleSnackBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PopDialog {

    companion object {
        /**
         * Delay in milliseconds before the runnable posted in showInner hides the bar, which is 3
         * seconds.
         */
        private const val TIPS_HIDE_DURATION = 3000L
    }

    private val container by lazy { findViewById<ShadowSnackBarAnimatorView>(ResIds.VIEW_CONTAINER) }
    private val closeBtn by lazy { findViewById<View>(ResIds.VIEW_CLOSE_BTN) }
    /**
     * Built once lazily, so removeCallbacks gets the same Runnable object that postDelayed queued;
     * a new lambda would not cancel it.
     */
    private val hideTipRunnable by lazy { Runnable { hide() } }
    private val confirmBtn by lazy { findViewById<TextView?>(ResIds.VIEW_CONFRIM_BTN) }
    private val tipsContentText1 by lazy { findViewById<TextView?>(NewsTabIdRes.VIEW_TIPS_CONTENT) }

    private var channel: String? = null
    private var attachedView: ViewGroup? = null

    private var popItem: PopDialogItem? = null
    private var popManager: PopupManager? = null

    init {
        LayoutInflater.from(context).inflate(NewsTabLayoutRes.personalized_content_rule_snackbar_v8, this)
        // The fixed id lets showInner find and remove an earlier bar in the same parent before
        // adding this one.
        id = NewsTabIdRes.N_PERSONALIZED_CONTENT_RULE_SNACKBAR
        container.reportExposureOnce("em_dingtui_bar", false)
        container.setOnClickListener {
            // The timer is cancelled first so the delayed hide cannot run a second time after this
            // manual hide.
            TaskBridge.dispatcher.removeCallbacks(hideTipRunnable)
            hide()
            RouterFacade.requestFromString(context, "/settings/privacy/personalized_content_rule").navigate()
        }
        closeBtn.setOnClickListener {
            TaskBridge.dispatcher.removeCallbacks(hideTipRunnable)
            hide()
        }
        closeBtn.reportViewClick("em_close")
    }

    /**
     * Call this before showDialog; if attachedView is null, showDialog adds nothing but still
     * marks the toast shown and returns true.
     */
    fun bindData(attachedView: ViewGroup?, channel: String?) {
        this.attachedView = attachedView
        this.channel = channel
    }

    override fun dismissDialog() {
        TaskBridge.dispatcher.removeCallbacks(hideTipRunnable)
        hide()
    }

    /**
     * The answer depends only on the channel stored by bindData, which may be null.
     */
    override fun enableRealShow(): Boolean {
        return PersonalizedRecommendRules.shouldShowToast(channel)
    }

    /**
     * The animated path removes the view and frees the popup item only when the out-animation
     * ends; the other path does both right away.
     */
    fun hide(animate: Boolean = true) {
        if (animate) {
            container.doAnimatorOut(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    ViewUtils.removeViewSafely(this@PersonalizedContentRuleSnackBar)
                    onDismiss()
                }
            })
        } else {
            ViewUtils.removeViewSafely(this)
            onDismiss()
        }
    }

    /**
     * Before showDialog, popManager and popItem are null, so this does nothing.
     */
    fun onDismiss() {
        popManager?.removeItem(popItem)
    }

    override fun showDialog(context: Context, popItem: PopDialogItem, popManager: PopupManager): Boolean {
        this.popItem = popItem
        this.popManager = popManager
        attachedView?.let { showInner(it) }
        // This runs even when no view was attached.
        PersonalizedRecommendRules.markToastShown()
        return true
    }

    fun showInner(attachedView: ViewGroup) {
        (attachedView.findViewById<View?>(NewsTabIdRes.N_PERSONALIZED_CONTENT_RULE_SNACKBAR))?.let {
            attachedView.removeView(it)
        }
        // Full width with ALIGN_PARENT_BOTTOM pins the bar to the bottom edge when the parent is a
        // RelativeLayout.
        val params = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        attachedView.addView(this, params)
        confirmBtn?.let {
            // Provider values take priority; the string resources are used only when the service
            // or its value is null.
            val text = Services.get(PrivacyInfoProvider::class.java)?.policyUrl ?: resources.getString(NewsTabStringRes.personalizedContentRuleSnackTwo)
            it.text = text
        }
        tipsContentText1?.let {
            val text = Services.get(PrivacyInfoProvider::class.java)?.buttonText ?: resources.getString(NewsTabStringRes.personalizedContentRuleSnackOne)
            it.text = text
        }
        container.doAnimatorIn()
        // The bar hides after TIPS_HIDE_DURATION unless a click or dismissDialog cancels the timer
        // first.
        TaskBridge.dispatcher.postDelayed(hideTipRunnable, TIPS_HIDE_DURATION)
    }

    /**
     * This returns true in every state, including before the bar is attached and after it is
     * removed.
     */
    override fun isDialogShowing(): Boolean {
        return true
    }

}
