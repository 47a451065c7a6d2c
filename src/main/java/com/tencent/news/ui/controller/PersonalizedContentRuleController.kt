/*
 * Shows a snack bar with personalized content rules, at most one pending at a time. tryShow checks
 * pendingShow and shouldShowToast, lazily starts a RuleConflictChecker, installs a RuleTipTask as
 * its action and schedules a check. When the task runs, it queues an idle handler that clears
 * pendingShow and hands the reused snack bar to PopupManager. The first PlaceholderHolder event on
 * the bus stops the checker.
 */
package com.tencent.news.ui.controller

import android.content.Context
import android.os.Looper
import android.os.MessageQueue.IdleHandler
import android.view.ViewGroup
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.extension.isFalse
import com.tencent.news.rx.RxBus
import com.tencent.news.submenu.widget.TipsConflictChecker
import com.tencent.news.ui.PlaceholderHolder
import com.tencent.news.ui.view.PersonalizedContentRuleSnackBar
import com.tencent.news.utils.PersonalizedRecommendRules
import java.util.concurrent.atomic.AtomicBoolean

object PersonalizedContentRuleController {

    private var snackBar: PersonalizedContentRuleSnackBar? = null
    private var conflictChecker: TipsConflictChecker? = null
    /**
     * Blocks further tryShow calls while a tip is queued; only showTip resets it.
     */
    private val pendingShow: AtomicBoolean = AtomicBoolean(false)

    init {
        // take(1) means only the first event after this object is first touched stops the checker.
        RxBus.getDefault().toObservable(PlaceholderHolder::class.java)
            .take(1)
            .subscribe { dismissConflictChecker(it) }
    }

    private fun dismissConflictChecker(type: PlaceholderHolder?) {
        conflictChecker?.stop()
    }

    fun hideSnackBar() {
        snackBar?.hide(false)
    }

    fun showSnackBar(context: Context, container: ViewGroup, ruleText: String) {
        // The snack bar is created once with the first context and reused; later calls only rebind
        // it.
        if (snackBar == null) {
            snackBar = PersonalizedContentRuleSnackBar(context)
        }
        snackBar?.bindData(container, ruleText)
        val popDialogItem = PopDialogItem.Builder(context)
            .setPopUpView(snackBar)
            .setPriority(740)
            .setLocation(1)
            .build() ?: return

        PopupManager.getOrCreate(context).showWithPriority(popDialogItem)
    }

    fun tryShow(context: Context, container: ViewGroup, ruleText: String) {
        if (pendingShow.get().isFalse && PersonalizedRecommendRules.shouldShowToast(ruleText)) {
            pendingShow.set(true)
            if (conflictChecker == null) {
                conflictChecker = RuleConflictChecker().also(RuleConflictChecker::start)
            }
            // Each accepted call replaces the action, so the latest rule text wins.
            conflictChecker?.action = RuleTipTask(context, container, ruleText)
            conflictChecker?.scheduleCheck()
        }
    }

    class RuleTipTask(val context: Context, val container: ViewGroup, val ruleText: String) : Runnable {
        override fun run() {
            // The handler runs on the looper of the thread running this task, once that queue is
            // idle.
            Looper.myQueue().addIdleHandler(IdleHandler { showTip(this) })
        }

        companion object {
            private fun showTip(task: RuleTipTask): Boolean {
                pendingShow.set(false)
                PersonalizedContentRuleController.showSnackBar(task.context, task.container, task.ruleText)
                // Returning false removes the idle handler after its single run.
                return false
            }
        }
    }

    /**
     * Polling interval in milliseconds used by RuleConflictChecker.
     */
    fun getDelay() = 1000L
}
