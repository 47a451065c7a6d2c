/*
 * Connects list fragments and pages to pendant services, looking each service up from Services on
 * every call and holding no state. Exposure reporting resolves the uri through GrowthUriHandler
 * and reports through PendantReporter. When the full-screen path gets no resolved url, it falls
 * back to requestPendant, which asks PendantShowHelper to show a pendant. The attach and
 * context-ready hooks call openPage unless canShowPendant reports true for the window decor view.
 * Pages are told apart by keys built from the class name and identity hash.
 */
package com.tencent.news.usergrowth.impl

import android.content.Context
import android.view.View
import com.tencent.news.autoreport.PageReport
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.submenu.navigation.NavigationApi
import com.tencent.news.ui.FatalLogHost
import com.tencent.news.usergrowth.api.GrowthUriHandler
import com.tencent.news.usergrowth.api.interfaces.ListPendantController
import com.tencent.news.usergrowth.api.interfaces.PendantReporter
import com.tencent.news.usergrowth.api.interfaces.PendantShowHelper
import com.tencent.news.usergrowth.api.interfaces.PendantSourcePageType
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.extension.isTrue

@Service(service = ListPendantController::class)
class PendantServiceImpl : ListPendantController {

    override fun maybeShowPendant(baseListFragment: BaseListFragment, sourcePageType: PendantSourcePageType, uri: String) {
        // Returns silently if there is no root view, no context or no registered GrowthUriHandler;
        // nothing is reported then.
        val rootView = baseListFragment.rootView ?: return
        val context = rootView.context ?: return
        val growthUriHandler = Services.get(GrowthUriHandler::class.java) ?: return
        val pendantUrl = growthUriHandler.resolveUri(uri)
        // An unresolved or empty url ends this path; unlike the full-screen variant, there is no
        // fallback request.
        if (pendantUrl.isNullOrEmpty()) return

        val tabId = Services.call(NavigationApi::class.java).getSelectedTab()

        // The view passed to the reporter is the one PageReport derives from the root view.
        Services.get(PendantReporter::class.java)?.reportPendantExposureEvent(
            context, PageReport.getPageView(rootView), sourcePageType, uri, tabId, pendantUrl, getFragmentKey(baseListFragment),
        )
    }

    override fun maybeShowFullScreenPendant(
        baseListFragment: BaseListFragment,
        sourcePageType: PendantSourcePageType,
        uri: String,
        view: View?
    ) {
        val context = baseListFragment.context ?: return
        // The handler is optional here: a missing handler leaves pendantUrl null, which takes the
        // fallback branch below.
        val growthUriHandler = Services.get(GrowthUriHandler::class.java)
        val pendantUrl = growthUriHandler?.resolveUri(uri)

        if (pendantUrl.isNullOrEmpty()) {
            // The raw uri becomes the request identifier; for example, an empty uri reaches
            // requestPendant, which only logs a warning.
            requestPendant(baseListFragment, sourcePageType, uri)
            return
        }

        val tabId = Services.call(NavigationApi::class.java).getSelectedTab()

        Services.get(PendantReporter::class.java)?.reportPendantExposureEvent(
            context, view ?: baseListFragment.rootView, sourcePageType, uri, tabId, pendantUrl, getFragmentKey(baseListFragment),
        )
    }

    override fun onListAttached(baseListFragment: BaseListFragment) {
        val context = baseListFragment.context ?: return
        val pendantShowHelper = Services.get(PendantShowHelper::class.java) ?: return

        // openPage is reached only when canShowPendant does not report true for the decor view.
        if (pendantShowHelper.canShowPendant(ViewUtils.getWindowDecorView(context)).isTrue()) return
        pendantShowHelper.openPage(context, getFragmentKey(baseListFragment))
    }

    override fun onContextReady(context: Context) {
        // Contexts that are not FatalLogHost instances are ignored.
        if (context !is FatalLogHost) return
        hidePendant(context)
    }

    override fun hidePendant(host: FatalLogHost) {
        val rootView = host.rootView ?: return
        val context = rootView.context ?: return
        val pendantShowHelper = Services.get(PendantShowHelper::class.java) ?: return

        if (pendantShowHelper.canShowPendant(ViewUtils.getWindowDecorView(context)).isTrue()) return

        // Works like onListAttached but keys the page by the host instead of by a fragment.
        pendantShowHelper.openPage(context, getPageKey(host))
    }

    override fun onTabChanged(tabId: String) {
        val growthUriHandler = Services.get(GrowthUriHandler::class.java) ?: return
        growthUriHandler.onOpen(tabId)
    }

    fun getFragmentKey(fragment: BaseListFragment): String {
        // For example, a fragment of class a.B with identity hash 42 gives "a.B-42", so two
        // instances of one class get different keys as long as their identity hashes differ.
        return "${fragment::class.java.name}-${System.identityHashCode(fragment)}"
    }

    fun getPageKey(page: FatalLogHost): String {
        return "${page::class.java.name}-${System.identityHashCode(page)}"
    }

    fun requestPendant(baseListFragment: BaseListFragment, sourcePageType: PendantSourcePageType, identifier: String?) {
        val context = baseListFragment.context ?: return
        val pendantShowHelper = Services.get(PendantShowHelper::class.java)
        // A null or blank identifier logs a warning naming the source page type and returns before
        // the tab lookup.
        if (identifier.isNullOrBlank()) {
            LogUtils.logWarn("CommonPendantController", "requesting pendant from ${sourcePageType} of ${PendantServiceImpl::class.java.name}, but no identifier found")
            return
        }

        val tabId = Services.call(NavigationApi::class.java).getSelectedTab()
        // A missing PendantShowHelper makes this a no-op; the selected tab, fragment key and
        // channel key are passed along.
        pendantShowHelper?.showPendant(
            context,
            baseListFragment.rootView,
            sourcePageType,
            identifier,
            tabId,
            getFragmentKey(baseListFragment),
            baseListFragment.channelKey
        )
    }
}
