/*
 * Builds a struct page's header, title bar and bottom bar from a StructPageWidget delivered to a
 * GlobalPageComponentFragment. An anonymous WidgetHostContext bundles the context, view lifecycle
 * owner, channel model, a fragment-scoped StructPageViewModel and a ServiceRegistry, and hands
 * them to the title and bottom bar factories. The order matters: create the components, wire the
 * title bar to the header, inject page context, initialise the content view, rebind, then feed
 * header data, bind the title view model, store share data and apply the skin.
 */
package com.tencent.news.arch.page

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.arch.struct.adapter.BottomWidgetTypeRegistry
import com.tencent.news.arch.struct.adapter.HeaderWidgetTypeRegistry
import com.tencent.news.arch.struct.adapter.StructTitleComponent
import com.tencent.news.arch.struct.adapter.TitleBarWidgetTypeRegistry
import com.tencent.news.arch.struct.widget.ShareItemHelper
import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.arch.struct.widget.WidgetHostContext
import com.tencent.news.basebiz.DataStore
import com.tencent.news.core.page.model.ShareBtnWidget
import com.tencent.news.core.page.model.StructWidgetFinder
import com.tencent.news.core.page.model.StructWidgetInjector
import com.tencent.news.list.framework.lifecycle.dispatchApplyPageSkin
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.qnchannel.api.shouldHidePageBars
import com.tencent.news.tag.api.TagDetailHost
import com.tencent.news.ui.listitem.ServiceLocator
import com.tencent.news.ui.listitem.ServiceRegistry
import com.tencent.news.ui.page.component.PageComponents

fun GlobalPageComponentFragment.handlePageDataUpdate(localPuid: Boolean, data: Any?) {
    // Hotfix hook: a registered patch replaces this body.
    val redirector = PatchRedirectCenter.getRedirector(14448, 1)
    if (redirector != null) {
        redirector.redirect(1, this, localPuid, data)
        return
    }
    // Null data or anything other than a StructPageWidget returns without building anything.
    val widget = data as? StructPageWidget ?: return
    // Once contentViewInitialized is true, later widgets are ignored here and the existing layout
    // is kept.
    if (contentViewInitialized) {
        return
    }
    val header = widget.header
    // headerWidget stays null when the struct has no header, and then no header view is created
    // below.
    val headerWidget = header?.let { HeaderWidgetTypeRegistry.findHeaderWidget(it.widgetType) }
    // Scoped to this fragment, so repeated lookups within it return the same StructPageViewModel
    // instance.
    val pageViewModel = ViewModelProvider(this).get(StructPageViewModel::class.java)
    val mContext = requireContext()
    val serviceRegistry = ServiceRegistry()
    // Each getter asks the redirector first and falls back to the captured local value only when
    // no redirector is registered.
    val widgetHost = object : WidgetHostContext {
        init {
            val redirector = PatchRedirectCenter.getRedirector(14447, 1)
            if (redirector != null) {
                redirector.redirect(1, this, mContext, this@handlePageDataUpdate, pageViewModel, serviceRegistry)
            }
        }

        override val context: Context
            get() {
                val redirector = PatchRedirectCenter.getRedirector(14447, 2)
                return if (redirector == null) {
                    mContext
                } else {
                    redirector.redirect(2, this) as Context
                }
            }

        override val lifecycleOwner: LifecycleOwner
            get() {
                val redirector = PatchRedirectCenter.getRedirector(14447, 3)
                return if (redirector == null) {
                    // Read on every access, so the fragment's view must exist whenever a widget
                    // queries it.
                    this@handlePageDataUpdate.viewLifecycleOwner
                } else {
                    redirector.redirect(3, this) as LifecycleOwner
                }
            }

        override val channelModel: IChannelModel?
            get() {
                val redirector = PatchRedirectCenter.getRedirector(14447, 4)
                return if (redirector == null) {
                    this@handlePageDataUpdate.getChannelModel()
                } else {
                    redirector.redirect(4, this) as IChannelModel?
                }
            }

        override val viewModel: ViewModel
            get() {
                val redirector = PatchRedirectCenter.getRedirector(14447, 5)
                return if (redirector == null) {
                    pageViewModel
                } else {
                    redirector.redirect(5, this) as ViewModel
                }
            }

        override val listItemHost: ServiceLocator
            get() {
                val redirector = PatchRedirectCenter.getRedirector(14447, 6)
                return if (redirector == null) {
                    serviceRegistry
                } else {
                    redirector.redirect(6, this) as ServiceLocator
                }
            }
    }
    val titleBar = widget.titleBar
    val titleBarFactory = titleBar?.let { widget2 ->
        TitleBarWidgetTypeRegistry.findType(widget2.widgetType)
    }
    // The header is built before the title bar so the title bar callbacks below can read its scale
    // and visibility.
    val headerView = headerWidget?.createHeader(mContext, pageDataHolder, header, widget)
    (headerView?.header as? StructWidgetInjector)?.onInjectStructWidget(header)
    // When the channel hides page bars, neither a title bar nor a bottom bar is created, leaving
    // only the header.
    val titleWidget = if (getChannelModel().shouldHidePageBars()) {
        null
    } else {
        titleBarFactory?.let {
            // The factory's view must be a StructTitleComponent, otherwise this cast throws
            // ClassCastException.
            it.createWidgetView(widgetHost, viewModel = it.createViewModel(widgetHost, titleBar)) as StructTitleComponent
        }
    }
    if (titleBar != null) {
        (titleWidget?.view as? StructWidgetInjector)?.onInjectStructWidget(titleBar)
    }
    val bottomBar = widget.bottomBar
    val createBottomWidget = if (getChannelModel().shouldHidePageBars()) {
        null
    } else {
        BottomWidgetTypeRegistry.createBottomWidget(widgetHost, bottomBar)
    }
    val tagDetailHost = createBottomWidget as? TagDetailHost
    // Registered even when null, for example when bars are hidden or the bottom widget is not a
    // TagDetailHost.
    serviceRegistry.registerService(TagDetailHost::class.java, tagDetailHost)
    titleWidget?.getTitleBarView()?.setPercentProxy {
        // Without a header the title bar always reads a scale of 1.0f.
        headerView?.scale ?: 1.0f
    }
    titleWidget?.getTitleBarView()?.setVisibilityListener {
        // Returns true when there is no header or the header reports itself not visible.
        headerView == null || !headerView.isHeaderVisible
    }
    // Only the non-null header and title components receive page context, and they receive it
    // before initContentView installs them.
    dispatchPageContextInjection(listOfNotNull(headerView?.header, titleWidget))
    initContentView(PageComponents(headerView?.header, titleWidget, createBottomWidget))
    // Runs after initContentView so that the newly installed components are bound.
    reBindComponent()
    (headerView?.header as? PageDataListener)?.onPageDataUpdate(true, headerWidget?.convertWidget(header, widget))
    // Bound after the header has received its page data update.
    titleWidget?.getViewModel2()?.bind()
    val shareBtnWidget = StructWidgetFinder.findSingleWidget<ShareBtnWidget>(widget)
    // If the context is not a DataStore, null is passed as the store.
    ShareItemHelper.bindShareDataToStore(shareBtnWidget, widgetHost.context as? DataStore)
    val pageSkinRes2 = widget.pageSkinRes()
    // A skin is applied only when the widget defines one, and it is dispatched to the fragment's
    // lifecycle observers.
    if (pageSkinRes2 != null) {
        pageSkinRes2.dispatchApplyPageSkin(getLifecycleObservers())
    }
}
