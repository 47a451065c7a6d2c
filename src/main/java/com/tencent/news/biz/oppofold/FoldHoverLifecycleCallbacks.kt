/*
 * Hooks fragment lifecycle events for the fold hover page: each fragment destruction reported to
 * this callback runs the supplied action, and resuming the tagged hover page turns off its
 * cloning.
 */
package com.tencent.news.biz.oppofold

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.tencent.news.ui.slidingout.SlidingBaseFragment

class FoldHoverLifecycleCallbacks(private var onDestroyCallback: () -> Unit) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentDestroyed(fm, f)
        // This runs for any destroyed fragment, with no tag or type check.
        onDestroyCallback.invoke()
    }

    /**
     * ホバーページのフラグメントが再開されたら、そのクローンを無効にする
     */
    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        if (f.tag == "/page/morning_post_flod_hover_page") {
            if (f is SlidingBaseFragment) {
                f.enableClone(false)
            }
        }
    }
}
