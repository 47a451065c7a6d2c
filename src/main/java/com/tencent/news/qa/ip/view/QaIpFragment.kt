/*
 * Shows a hot Q&A detail page as a pull-refresh list with a header, backed by a Mavericks view
 * model built from the launch arguments. User input flows to the view model as intents: period
 * picks from the selector, scroll offsets, and retries from the bottom bar. State flows back
 * through onEach on the list data, list state and has-more flag, which rebinds the adapter and the
 * frame's statuses. One-off effects, collected only while the fragment is started, open the period
 * selector, show a toast or close the page. The page report reads the current period through
 * TimePeriodParams.
 */
package com.tencent.news.qa.ip.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.api.WeakHolder
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.basebiz.BaseDetailFragment
import com.tencent.news.extension.findChildView
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.qa.ip.IpResIdsB
import com.tencent.news.qa.ip.model.IssueAction
import com.tencent.news.qa.ip.model.IssueEvent
import com.tencent.news.qa.ip.model.QaIpDetailPageState
import com.tencent.news.qa.ip.view.selector.IpPeriodSelector
import com.tencent.news.qa.ip.viewmodel.QaIpDetailViewModel
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.ui.pullrefresh.disableItemAnimation
import com.tencent.news.ui.view.LoadingAnimMode
import com.tencent.news.ui.view.applyLoadingAnimMode
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector
import kotlinx.coroutines.launch

@LandingPage(
    path = ["/hot/qa/ip/detail"],
    candidateType = 2,
    alias = ["90090"]
)
class QaIpFragment : BaseDetailFragment(), MavericksView {
    /**
     * Lazy lookup inside rootView; it is first touched in onCreateView after super.onCreateView,
     * and the found view is kept from then on.
     */
    private val recyclerViewFrameLayout by lazy {
        findChildView<BaseRecyclerFrameLayout>(ResIds.c6, rootView)
    }
    /**
     * Mavericks builds this view model's initial state from the fragment arguments, which
     * parseIntentParams fills.
     */
    private val pageViewModel: QaIpDetailViewModel by fragmentViewModel()
    private val adapter by lazy {
        NewsListView(newsChannel)
    }
    private val selectorView: IpPeriodSelector by lazy {
        // Each period chosen in the selector goes back to the view model as a SelectPeriod intent.
        IpPeriodSelector(requireContext()) {
            pageViewModel.emitIntent(IssueEvent.SelectPeriod(period = it))
        }
    }

    private val headerView: QaIpDetailHeader by lazy {
        QaIpDetailHeader(requireContext())
    }

    override fun getLayoutResId() = IpResIdsB.resId5

    override fun parseIntentParams(intent: Bundle?, launcherArgs: Bundle?) {
        super.parseIntentParams(intent, launcherArgs)
        // Launch extras are copied into the arguments in Mavericks form so the view model can read
        // them; if arguments is null, nothing is copied.
        intent?.let { arguments?.putAll(intent.asMavericksArgs()) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        recyclerViewFrameLayout.applyLoadingAnimMode(LoadingAnimMode.TRANSITION)
        // Only an item bound with id -2 is reported, as the em_insert_bar element with bar_name
        // content_end and the current period as its unique id.
        adapter.setFooterHeaderBindListener { view, id, start, min ->
            if (id == -2) {
                view.reportExposureOnce(elementId = "em_insert_bar", true) {
                    it.setUniqueId(pageViewModel.getCurPeriod().toString())
                    it.putParam("bar_name", "content_end")
                }
            }
        }
        // Type 11 becomes a Retry intent and returns true as handled; every other type returns
        // false.
        recyclerViewFrameLayout.onBottomRefresh { typeId ->
            if (typeId == 11) {
                pageViewModel.emitIntent(IssueEvent.Retry)
                return@onBottomRefresh true
            }
            false
        }
        recyclerViewFrameLayout.recyclerView.let {
            (it as? PullRefreshRecyclerView)?.apply {
                disableItemAnimation()
                layoutManager = LinearLayoutManager(context)
                setAdapter(this@QaIpFragment.adapter)
                setAutoLoading(false)
                setFooterNeverShow(true)
                SkinHelper.setViewBackgroundRes(this, AttrRes2.attrGroup14)
                addHeaderView(headerView)
                addOnScrollListener(object : RecyclerView.OnScrollListener() {

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // The total vertical offset is sent, not dy; after three scrolls of 10px
                        // the view model gets 30.
                        pageViewModel.emitIntent(IssueEvent.ListScroll(recyclerView.computeVerticalScrollOffset()))
                    }
                })
            }
        }
        // Called after the list is set up, so the first state delivery finds the adapter attached.
        regDataObserver()
        val view = rootView
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view)
        return view
    }

    override fun setPageInfo() {
        // A missing extra becomes an empty string, so the report params are never null.
        val sourceFrom = intentBundle.getString("source_from", "") ?: ""
        val rankId = intentBundle.getString("rank_id", "") ?: ""
        PageReport.PageReportBuilder()
            .setPage(getHostContext(), "pg_hotask")
            .contentId(ItemStaticMethod.safeGetId(getOperationArticle()))
            .addParam("chl_id", newsChannel)
            .addParam("hotask_type", rankId)
            .addParam("source_from", sourceFrom)
            .dynamicParams(TimePeriodParams(this))
            .reportNow()
    }

    override fun invalidate() {
        // Rendering is driven by the onEach subscription in regDataObserver.
    }

    private fun regDataObserver() {
        val effectFlow = pageViewModel.effectFlow
        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it is cancelled on stop and
            // restarted on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                effectFlow.collect { effect ->
                    when (effect) {
                        is IssueAction.ShowIssueSelector -> {
                            // The header's anchor view positions the period selector popup.
                            var anchor = headerView.anchorView
                            selectorView.show(effect.entities, anchor)
                        }

                        is IssueAction.ShowToast -> {
                            ToastHelper2.getInstance().showWithDuration(effect.toast, 0)
                        }

                        is IssueAction.Dismiss -> {
                            quitFragment()
                        }
                    }
                }
            }
        }
        // uniqueOnly keeps a value that was already delivered from being delivered again when the
        // subscription restarts; the block runs when any of the three properties changes.
        pageViewModel.onEach(QaIpDetailPageState::dataList, QaIpDetailPageState::listState, QaIpDetailPageState::hasMore, uniqueOnly()) { data, listState, hasMore ->
            ListItemUtils.bindContextInfoForList(data)
            // Context info and the current channel are attached to the items before they reach the
            // adapter.
            ListContextInfoBinder.setChannelForAll(pageViewModel.getCurChannel(), data)
            adapter.addListAndPrepare(data).reloadItems()
            recyclerViewFrameLayout.setShowingStatus(listState)
            // hasMore fills both of the first two flags; the third is true only for list states 2
            // and 9.
            recyclerViewFrameLayout.setBottomStatus(hasMore, hasMore, listState == 2 || listState == 9)
        }
    }

    override fun isStatusBarLightMode() = false

    /**
     * Replacing is disabled exactly when the immersive check allows this fragment.
     */
    override fun disableReplace(): Boolean = ImmersiveChecker.isImmersiveAllowed(this)

    /**
     * The period is read each time getParams is called, so the report carries the period current
     * at that moment.
     */
    class TimePeriodParams(private val fragment: QaIpFragment) : WeakHolder<QaIpFragment>(fragment) {
        override fun getParams(): MutableMap<String, Any?> {
            return mutableMapOf<String, Any?>().apply {
                put("time_period_id", fragment.pageViewModel.getCurPeriod())
            }
        }
    }
}
