package com.tencent.news.list.framework

import android.view.View
import androidx.fragment.app.Fragment

/**
 * 去查找当前 View 依附的 Fragment
 *
 * 查找规则为 while(v != null) if (v.tag is Fragment && check(v.tag)) return v.tag; v = v.parent
 *
 * @return 返回查找到的 Fragment，未找到则为 null
 */
fun View?.findFragment(check: (fragment: Fragment) -> Boolean): Fragment? {
    // Walks from this view up through parents, returning the nearest tagged Fragment that passes
    // the check.
    var v: View? = this
    while (v != null) {
        val fragment = v.getTag(ListViewIds.FRAGMENT_TAG)
        if (fragment is Fragment && check(fragment)) {
            return fragment
        }
        // Stops when a parent is not a View, such as the view root, so the walk ends at the top of
        // the tree.
        v = v.parent as? View
    }
    return null
}

/**
 * Nearest tagged Fragment of any kind, not necessarily the outermost one.
 */
fun View?.findRootFragment(): Fragment? {
    return findFragment { true }
}

/**
 * Checks this fragment first, then each parentFragment in turn; null when none match or the
 * receiver is null.
 */
fun Fragment?.findFragmentInParents(check: (fragment: Fragment) -> Boolean): Fragment? {
    var fragment: Fragment? = this
    while (fragment != null) {
        if (check(fragment)) {
            return fragment
        }
        fragment = fragment.parentFragment
    }
    return null
}
