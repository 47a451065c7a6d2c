/*
 * Hosts a routed Fragment as a sub page by adding it into the panel's root view through the
 * activity's fragment manager. When the fragment is a BaseListFragment, open and close both hand
 * it the intent and a handler that exposes the page operator and source, then notify the attach
 * listener. open also commits the add; close only notifies, and removal happens in detach.
 * Transactions use commitAllowingStateLoss so they do not throw after the activity has saved its
 * state.
 */
package com.tencent.news.kkvideo.shortvideov2.subpage

import android.content.Intent
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.framework.logic.ListItemLifecycle
import com.tencent.news.ui.listitem.ServiceLocator
import com.tencent.news.ui.listitem.type.Visibility

open class SubPageFragmentHost(
    activity: FragmentActivity,
    fragment: Fragment,
    pageOperator: ServiceLocator?,
    callback: FragmentAttachListener? = null,
    source: String? = ""
) : SubPage, PageLifecycle {

    private lateinit var activity: FragmentActivity
    private lateinit var fragment: Fragment
    private var callback: FragmentAttachListener? = null
    private var pageOperator: ServiceLocator? = null
    private var source: String? = null

    init {
        this.activity = activity
        this.fragment = fragment
        this.pageOperator = pageOperator
        this.callback = callback
        this.source = source
    }

    override fun open(panel: SubPagePanel, bundle: Intent?) {
        (fragment as? BaseListFragment)?.let { fragment ->
            fragment.onInitIntent(activity, bundle)
            fragment.setPageOperatorHandler(object : ListItemLifecycle, Visibility {
                // The handler reports enabled only on Android 10 (API 29) and newer.
                override fun isEnabled() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                override fun getListItem(): ServiceLocator? = this@SubPageFragmentHost.pageOperator
                override val source = this@SubPageFragmentHost.source
            })
            // The listener is told after the fragment has its intent and handler, before the
            // transaction that adds it.
            callback?.onFragmentAttached(fragment)
        }
        attachFragment(panel)
    }

    override fun close(panel: SubPagePanel, bundle: Intent?) {
        (fragment as? BaseListFragment)?.let { fragment ->
            fragment.onInitIntent(activity, bundle)
            fragment.setPageOperatorHandler(object : ListItemLifecycle, Visibility {
                override fun isEnabled() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                override fun getListItem(): ServiceLocator? = this@SubPageFragmentHost.pageOperator
                override val source = this@SubPageFragmentHost.source
            })
            callback?.onFragmentDetached(fragment)
        }
    }

    /**
     * 操作 fragment
     */
    open fun attachFragment(panel: SubPagePanel) {
        val ft = activity.supportFragmentManager.beginTransaction()
        // The fragment goes into the container whose id is the panel root view's id.
        ft.add(panel.getRootView().id, fragment)
        ft.commitAllowingStateLoss()
    }

    override fun detach() {
        val ft = activity.supportFragmentManager.beginTransaction()
        ft.remove(fragment)
        ft.commitAllowingStateLoss()
    }
}
