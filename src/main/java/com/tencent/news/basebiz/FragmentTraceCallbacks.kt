/*
 * Logs fragment lifecycle transitions as user-action trace lines under the tag
 * "TraceUserAction_A". Each of the nine overridden callbacks calls the superclass, then passes
 * logFragmentEvent a suffix that names the event. The helper picks a prefix by fragment type and
 * builds the message.
 */
package com.tencent.news.basebiz

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.tencent.news.ui.page.component.BaseRootComponentFragment
import com.tencent.news.ui.utils.UserActionTraceHelper

class FragmentTraceCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * Used for fragments that extend BaseRootComponentFragment; every other logged fragment gets
     * listPrefix.
     */
    private val pagePrefix = "Global Page :"
    private val listPrefix = "Global list :"

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        super.onFragmentCreated(fm, f, savedInstanceState)
        logFragmentEvent(f, " created")
    }

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState)
        logFragmentEvent(f, " ViewCreated")
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        super.onFragmentStarted(fm, f)
        logFragmentEvent(f, " started")
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        logFragmentEvent(f, " resumed")
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        super.onFragmentPaused(fm, f)
        logFragmentEvent(f, " paused")
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        super.onFragmentStopped(fm, f)
        logFragmentEvent(f, " stopped")
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentViewDestroyed(fm, f)
        logFragmentEvent(f, " ViewDestroyed")
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentDestroyed(fm, f)
        logFragmentEvent(f, " destroyed")
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        super.onFragmentDetached(fm, f)
        logFragmentEvent(f, " detached")
    }

    /**
     * Example: a BaseRootComponentFragment subclass named HomeFragment being resumed logs "Global
     * Page :HomeFragment resumed". Each suffix starts with a space, so the class name and the
     * event stay apart.
     */
    private fun logFragmentEvent(f: Fragment, msg: String) {
        // Matched by simple class name only, so a subclass with a different name is still logged.
        // The shell's child fragments are logged through their own callbacks.
        if (TextUtils.equals("ShellContainerFragment", f.javaClass.simpleName)) {
            return
        } else if (f is BaseRootComponentFragment) {
            UserActionTraceHelper.logDebug("TraceUserAction_A", pagePrefix + f.javaClass.simpleName + msg)
        } else {
            UserActionTraceHelper.logDebug("TraceUserAction_A", listPrefix + f.javaClass.simpleName + msg)
        }
    }
}
