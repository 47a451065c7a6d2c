/*
 * Defers an Action0 until a related activity resumes, on behalf of a SlidingBaseActivity being
 * slid away. Callers supply state through setResumed and setMaskView. prepareResume then attaches
 * a one-shot OnceResumeInvoker to the mask view's preActivity, and resumeIfReady runs the action
 * directly when alpha is true. Both are gated by canRun(), so they proceed only when the activity
 * is finishing and resumed is true. cancelResume detaches the last pending invoker.
 */
package com.tencent.news.ui.slidingout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.lang.ref.WeakReference
import rx.functions.Action0

class QuickResumeSlidingCloneVideo(activity: SlidingBaseActivity, action: Action0) {
    private lateinit var action: Action0

    /**
     * Supplies preActivity to prepareResume; while it is null, prepareResume registers nothing.
     */
    private var maskView: DimMaskView? = null

    private lateinit var activity: SlidingBaseActivity
    /**
     * Set through setResumed; together with isFinishing it decides canRun().
     */
    private var resumed = false
    /**
     * Last invoker registered by prepareResume, kept so cancelResume can remove it from the
     * lifecycle.
     */
    private var pendingInvoker: OnceResumeInvoker? = null

    init {
        val redirector = PatchRedirectCenter.getRedirector(31049, 1.toShort())
        if (redirector != null) {
            redirector.redirect(
                (1.toShort()),
                (this),
                (activity),
                (action)
            )
        } else {
            this.activity = activity
            this.action = action
        }
    }

    fun canRun(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(31049, 9.toShort())
        if (redirector != null) {
            return redirector.redirect(
                (9.toShort()),
                (this)
            ) as Boolean
        } else {
            // Truth table: a finishing activity with resumed true gives false, which lets
            // prepareResume and resumeIfReady continue. A non-finishing activity, or resumed
            // false, gives true, and both methods return early.
            return !activity.isFinishing || !resumed
        }
    }

    fun cancelResume() {
        val redirector = PatchRedirectCenter.getRedirector(31049, 8.toShort())

        if (redirector != null) {
            redirector.redirect(
                (8.toShort()),
                (this)
            )
        } else {
            // The local copy allows a smart cast of the mutable property; the field itself stays
            // set after unregistering.
            val pendingInvoker = pendingInvoker
            if (pendingInvoker != null) {
                pendingInvoker.unregister()
            }
        }
    }

    fun prepareResume(isBackPress: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(31049, 6.toShort())

        if (redirector != null) {
            redirector.redirect(
                (6.toShort()),
                (this),
                (isBackPress)
            )
        } else {
            if (canRun()) {
                return
            }
            if (isBackPress) {
                return
            }
            // A null mask view, or a preActivity that is not a FragmentActivity, ends here without
            // registering anything.
            val fragmentActivity = (if (maskView == null) null else {
                (maskView!!).preActivity
            })
            if (fragmentActivity !is FragmentActivity) {
                return
            } else {
                val onceResumeInvoker = OnceResumeInvoker(fragmentActivity, action)
                // Adding an observer brings it up to the owner's current lifecycle state, so if
                // preActivity is already resumed, onResume fires right away.
                fragmentActivity.lifecycle.addObserver(onceResumeInvoker)
                pendingInvoker = onceResumeInvoker
            }
        }
    }

    fun resumeIfReady(alpha: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(31049, 7.toShort())

        if (redirector != null) {
            redirector.redirect(
                (7.toShort()),
                (this),
                (alpha)
            )
        } else {
            if (canRun()) {
                return
            }
            // Unlike prepareResume, this path calls the action immediately instead of waiting for
            // a lifecycle event.
            if (!alpha) {
                return
            }
            action.call()
        }
    }

    fun setResumed(resumed: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(31049, 3.toShort())

        if (redirector != null) {
            redirector.redirect(
                (3.toShort()),
                (this),
                (resumed)
            )
        } else {
            this.resumed = resumed
        }
    }

    fun setMaskView(maskView: DimMaskView?) {
        val redirector = PatchRedirectCenter.getRedirector(31049, 5.toShort())

        if (redirector != null) {
            redirector.redirect(
                (5.toShort()),
                (this),
                (maskView)
            )
        } else {
            this.maskView = maskView
        }
    }

    /**
     * Lifecycle observer that runs its action on the first ON_RESUME it receives and then removes
     * itself, so it fires at most once per registration.
     */
    class OnceResumeInvoker(activity: FragmentActivity, invoker: Action0) : DefaultLifecycleObserver {
        /**
         * Held weakly, so this observer alone does not keep the action alive; the outer object
         * keeps its own strong reference.
         */
        private lateinit var action: WeakReference<Action0>
        private lateinit var activity: FragmentActivity

        init {
            val redirector = PatchRedirectCenter.getRedirector(31048, 1.toShort())
            if (redirector != null) {
                redirector.redirect(
                    (1.toShort()),
                    (this),
                    (activity),
                    (invoker)
                )
            } else {
                this.activity = activity
                this.action = WeakReference(invoker)
            }
        }

        override fun onResume(owner: LifecycleOwner) {
            val redirector = PatchRedirectCenter.getRedirector(31048, 3.toShort())

            if (redirector != null) {
                redirector.redirect(
                    (3.toShort()),
                    (this),
                    (owner)
                )
            } else {
                val runnable = action.get()
                // If the action has already been collected, nothing runs, but the observer still
                // removes itself below.
                if (runnable != null) {
                    runnable.call()
                }
                activity.lifecycle.removeObserver(this)
            }
        }

        fun unregister() {
            val redirector = PatchRedirectCenter.getRedirector(31048, 4.toShort())
            if (redirector != null) {
                redirector.redirect(
                    (4.toShort()),
                    (this)
                )
            } else {
                activity.lifecycle.removeObserver(this)
            }
        }
    }
}
