/*
 * Adapts a BaseListFragment to PageContext2 by exposing the fragment's lifecycle observers, its
 * context and the fragment itself. A PageServiceLocator bound to this host serves as the item
 * holder, and the fragment's Lifecycle is registered into it during construction.
 */
package com.tencent.news.page.framework

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.ui.listitem.ServiceLocator

class FragmentPageHost(private val fragment: BaseListFragment) : PageContext2 {

    private val lifecycleHelper = PageServiceLocator(this)

    init {
        // Registered in init so the Lifecycle service is already present when getItemHolder hands
        // the locator out.
        lifecycleHelper.registerService(Lifecycle::class.java, fragment.lifecycle)
    }

    override fun getLifecycleObservers() = fragment.lifecycleObservers

    override fun getItemHolder(): ServiceLocator = lifecycleHelper

    override fun getListFragment() = fragment

    override fun isPageVisible() = fragment.activity != null

    override fun isDataLoaded() = fragment.isVisible

    /**
     * requireContext throws if the fragment is not attached to a context.
     */
    override fun getContext(): Context = fragment.requireContext()
}
