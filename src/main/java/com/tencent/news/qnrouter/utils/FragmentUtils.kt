/*
 * Null-tolerant wrappers over the support FragmentManager: lookups return null when the manager,
 * activity or tag is missing, adding does nothing for a null or already added fragment, and
 * instantiation builds a fragment from a class name and arguments.
 */
package com.tencent.news.qnrouter.utils

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object FragmentUtils {
    fun findFragmentByTag(manager: FragmentManager?, tag: String?): Fragment? {
        return if (manager == null || tag == null) {
            null
        } else manager.findFragmentByTag(tag)
    }

    fun findFragment(activity: FragmentActivity?, tag: String?): Fragment? {
        return if (activity != null && tag != null) {
            findFragmentByTag(activity.supportFragmentManager, tag)
        } else null
    }

    fun addFragment(manager: FragmentManager?, fragment: Fragment?, containerViewId: Int, tag: String?) {
        if (manager == null || fragment == null) {
            return
        }
        if (fragment.isAdded) {
            return
        }
        // commitAllowingStateLoss lets this run after state is saved, though the add may then be
        // lost on restore.
        manager.beginTransaction().add(containerViewId, fragment, tag).commitAllowingStateLoss()
    }

    fun instantiateFragment(context: Context, candidate: String, bundle: Bundle?): Fragment {
        val fragment = Fragment.instantiate(context, candidate, bundle)
        return fragment
    }
}
