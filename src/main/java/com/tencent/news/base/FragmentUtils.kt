/*
 * Fragment lookups used to find the page that should get activity events. A fragment counts only
 * if it implements ActivityEventListener, isVisible is true and userVisibleHint is true.
 */
package com.tencent.news.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object FragmentUtils {
    fun findFragment(activity: FragmentActivity?): Fragment? {
        if (activity != null) {
            return findTopFragment(activity.supportFragmentManager)
        }
        return null
    }

    fun findTopFragment(fm: FragmentManager?): Fragment? {
        if (fm == null) {
            return null
        }
        val fs = fm.fragments ?: return null
        // Walks from the end of the list, so the last-added match wins: with [A, B, C] where only
        // A and B qualify, B is returned.
        for (i in fs.indices.reversed()) {
            val f = fs[i]
            if (f is ActivityEventListener) {
                if (isFragmentVisible(f)) {
                    return f
                }
            }
        }
        return null
    }

    fun isFragmentVisible(fragment: Fragment?): Boolean {
        return fragment != null && fragment.isVisible && fragment.userVisibleHint
    }

    fun hasSingleVisibleFragment(fm: FragmentManager?): Boolean {
        if (fm == null) {
            // A missing manager counts as single, as does a count of zero.
            return true
        }
        var count = 0
        val fs = fm.fragments
        if (fs != null) {
            for (f in fs) {
                if (f is ActivityEventListener) {
                    if (isFragmentVisible(f)) {
                        count++
                    }
                }
            }
        }
        return count <= 1
    }

    fun removeFragment(fm: FragmentManager?, fragment: Fragment?) {
        if (fm != null && fragment != null) {
            // Allows the commit after state is saved, so the removal may not survive a state
            // restore.
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }
}
