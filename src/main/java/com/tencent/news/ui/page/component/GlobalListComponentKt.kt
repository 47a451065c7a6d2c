/*
 * Builds the list presenter for a GlobalListComponentFragment and links it to its enclosing main
 * fragment. createListPresenter first packs the fragment's recycler frame, channel, page status,
 * cache, feedback presenter and video logic into a PresenterCreatorContext. It then picks a
 * creator from ListPresenterRegistry by presenter type. bindObserver runs on the result and walks
 * the rootFragment chain to give the presenter the main fragment's observer.
 */
@file:JvmName("ListComponentHelper")

package com.tencent.news.ui.page.component

import com.tencent.news.arch.resolvePresenterType
import com.tencent.news.framework.list.mvp.BaseListPresenter
import com.tencent.news.framework.list.mvp.ListStatusListener
import com.tencent.news.framework.list.mvp.AdListPresenter
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ListPresenterRegistry
import com.tencent.news.list.framework.PresenterCreatorContext
import com.tencent.news.ui.module.core.AbsMainFragment
import com.tencent.news.utils.AppUtil

fun GlobalListComponentFragment.createListPresenter(): ListStatusListener {
    // Type 0 is both the default passed to resolvePresenterType and the registry key used for the
    // release fallback below.
    val presenterType: Int = resolvePresenterType(getChannelModel(), 0)
    val createContext = createListContext()
    val presenter = ListPresenterRegistry.getPresenter(presenterType)
    return when {
        presenter != null -> presenter.createPresenter(createContext)
        // An unregistered type throws in debug builds. Release builds fall back to the type-0
        // creator, then to a plain AdListPresenter.
        AppUtil.isDebugMode() -> throw RuntimeException("no creator for $presenterType")
        else -> ListPresenterRegistry.getPresenter(0)?.createPresenter(createContext) ?: AdListPresenter(
            createContext.pageStatus,
            createContext.channelModel,
            createContext.adapter,
            createContext.cache,
            createContext.contractView
        )
    }
}

fun BaseListFragment?.findMainFragment(): AbsMainFragment? {
    if (this == null) {
        return null
    }
    // 从父fragment开始向上查找
    var pageComponentFragment: BaseListFragment? = rootFragment
    while (pageComponentFragment !is AbsMainFragment && pageComponentFragment != null) {
        pageComponentFragment = pageComponentFragment.rootFragment
    }
    return if (pageComponentFragment is AbsMainFragment) {
        pageComponentFragment
    } else null
}

internal fun GlobalListComponentFragment.createListContext(): PresenterCreatorContext {
    val recyclerView = recyclerFrameLayout
    // A missing channel model aborts context creation, and with it presenter creation.
    val channelInfo = getChannelModel() ?: throw RuntimeException("empty channelModel")
    val pageStatus = pageStatus
    val cache = onCreateCache()
    val contractView = feedbackPresenter
    val videoPlay = videoLogic
    return PresenterCreatorContext(recyclerView, channelInfo, pageStatus, cache, contractView, videoPlay)
}

fun ListStatusListener.bindObserver(component:GlobalListComponentFragment) {
    if (this is BaseListPresenter) {
        val mainFragment = component.findMainFragment()
        // This is set to null when no main fragment is found. Presenters that are not
        // BaseListPresenter are left unchanged.
        tabModel = mainFragment?.observer
    }
}
