/*
 * Hosts a Q&A channel list page whose content comes from a Mavericks view model. onCreateView sets
 * up the pull-refresh list with a lazily built adapter and sends the scroll offset to the view
 * model. It then calls observeData, which subscribes to slices of the page state: rankId picks the
 * layout, needQuit closes the page, dataList refills the adapter, and listState drives the loading
 * and footer status. Clicks either expand an item in place through the view model or open it
 * through the router.
 */
package com.tencent.news.qa.channel.view.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.basebiz.BaseDetailFragment
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.findChildView
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout
import com.tencent.news.framework.list.mvp.setFooterNeverShow
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.qa.channel.ChannelResIdsB
import com.tencent.news.qa.channel.ChannelResIdsC
import com.tencent.news.qa.channel.model.QaChannelDetailPageState
import com.tencent.news.qa.channel.viewmodel.QaChannelDetailViewModel
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.ui.pullrefresh.disableItemAnimation
import com.tencent.news.ui.view.LoadingAnimMode
import com.tencent.news.ui.view.applyLoadingAnimMode
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector

@LandingPage(
    path = ["/hot/qa/channel/detail"],
    alias = ["90088", "90089"], candidateType = 2
)
class QaChannelDetailFragment : BaseDetailFragment(), MavericksView {

    /**
     * These lazy lookups search rootView, so they must not be read before onCreateView's super
     * call has run.
     */
    private val titleBar by lazy { findChildView<QAChannelDetailTitleBar>(ChannelResIdsB.titleBar, rootView) }
    private val recyclerViewFrameLayout by lazy { findChildView<BaseRecyclerFrameLayout>(ResIds.recyclerFrameLayout, rootView) }
    private val pageViewModel by fragmentViewModel(QaChannelDetailViewModel::class)

    private val adapter by lazy {
        NewsListView(newsChannel)
    }

    override fun getLayoutResId(): Int = ChannelResIdsC.detailFragment

    /**
     * Merges the arguments only when args is non-null, and only into an existing arguments bundle;
     * with null arguments nothing is stored.
     */
    override fun parseIntentParams(args: Bundle?, params: Bundle?) {
        super.parseIntentParams(args, params)
        // Expose the incoming arguments to the Mavericks view model
        args?.asMavericksArgs()?.let { arguments?.putAll(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before any lazy view is touched, because those views are found under rootView.
        super.onCreateView(inflater, container, savedInstanceState)
        recyclerViewFrameLayout.applyLoadingAnimMode(LoadingAnimMode.TRANSITION)
        adapter.setFooterHeaderBindListener { view, area, rateX, rateY -> reportInsertBar(view, area, rateX, rateY) }

        recyclerViewFrameLayout.recyclerView.run {
            // If the list is not a PullRefreshRecyclerView, all of this setup is skipped and no
            // adapter or listeners are attached.
            if (this !is PullRefreshRecyclerView) return@run

            disableItemAnimation()
            layoutManager = LinearLayoutManager(context)
            adapter = this@QaChannelDetailFragment.adapter
            setAutoLoading(false)
            setFooterNeverShow(true)
            setHasHeader(false)
            setOnItemClickListener { itemView, position ->
                onItemClick(this@QaChannelDetailFragment, this, itemView, position)
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Sends the absolute vertical offset, not the dy delta, so the view model
                    // always gets the total scroll position.
                    pageViewModel.updateGlobalScroll(recyclerView.computeVerticalScrollOffset())
                }
            })
        }

        observeData()
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, rootView)
        return rootView
    }

    override fun setPageInfo() {
        // A missing Item gives an empty type. Example: type "90088" gives question_follow and page
        // pg_wait_answer; any other type gives question_all and pg_today_hotask.
        val articleType = (intentBundle.getSerializable("com.tencent.news.detail") as? Item)?.articleType ?: ""
        val rankId = if (articleType == "90088") "question_follow" else "question_all"
        PageReport.PageReportBuilder()
            .setPage(getHostContext(), if (rankId == "question_all") "pg_today_hotask" else "pg_wait_answer")
            .contentId(ItemStaticMethod.safeGetId(operationArticle))
            .addParams(ItemReportParams.getReportMap(operationArticle))
            .dynamicParams(ItemReportParams.getItemReporter(operationArticle))
            .addParam("chl_id", newsChannel)
            .reportNow()
    }

    private fun observeData() {
        // uniqueOnly means this runs again only when rankId changes. The follow rank puts the list
        // under the title bar; every other rank adds a header instead.
        pageViewModel.onEach(QaChannelDetailPageState::rankId, uniqueOnly()) { rankId ->
            if (rankId == "question_follow") {
                // Place the list below the title bar
                ViewUtils.addRelativeRule(recyclerViewFrameLayout, RelativeLayout.BELOW, titleBar.id)
            } else {
                SkinHelper.setViewBackgroundRes(recyclerViewFrameLayout.recyclerView, ResColors.listBackground)
                val header = QaChannelDetailHeader(requireContext())
                recyclerViewFrameLayout.recyclerView.addHeaderView(header)
                // The margin is set in a posted task, so it is applied after the header has been
                // added to the list.
                header.post { setHeaderBottomMargin(header) }
            }
        }

        pageViewModel.onEach(QaChannelDetailPageState::needQuit, uniqueOnly()) {
            if (it) quitFragment()
        }

        // Context info is bound to each new list first; the adapter content is then swapped and
        // reloaded.
        pageViewModel.onEach(QaChannelDetailPageState::dataList, uniqueOnly()) {
            ListItemUtils.bindContextInfoForList(it)
            adapter.addListAndPrepare(it).reloadItems()
        }

        // Runs whenever listState or rankId changes. The footer shows only for state 0 on the
        // follow rank. For example, state 0 with question_all keeps it hidden.
        pageViewModel.onEach(QaChannelDetailPageState::listState, QaChannelDetailPageState::rankId, uniqueOnly()) { state, rankId ->
            recyclerViewFrameLayout.setShowingStatus(state)
            recyclerViewFrameLayout.setBottomStatus(false, false, state == 2)
            if (state == 0 && rankId == "question_follow") {
                setFooterNeverShow(recyclerViewFrameLayout.recyclerView, false)
            } else {
                setFooterNeverShow(recyclerViewFrameLayout.recyclerView, true)
            }
        }
    }

    /**
     * Replacement is disabled exactly when the immersive check allows immersive mode.
     */
    override fun disableReplace(): Boolean = ImmersiveChecker.isImmersiveAllowed(this)

    /**
     * Left empty because every UI update comes from the onEach subscriptions in observeData.
     */
    override fun invalidate() {}

    companion object {
        private fun setHeaderBottomMargin(header: QaChannelDetailHeader) =
            ViewUtils.setBottomMarginFromDimen(header, ResourceIds.headerBottomMargin)

        /**
         * Only area -2 reports anything, and only once per view; all other areas and rates are
         * ignored.
         */
        private fun reportInsertBar(view: View, area: Int, rateX: Int, rateY: Int) {
            when (area) {
                -2 -> {
                    view.reportExposureOnce("em_insert_bar", true)
                }
            }
        }

        private fun onItemClick(
            fragment: QaChannelDetailFragment,
            recyclerView: PullRefreshRecyclerView,
            view: View,
            position: Int
        ) {
            // A position with no item returns early, so the click does nothing.
            val listItemData = fragment.adapter.getItemAt(position) ?: return

            // Matching items expand in place. The click report carries section_name as expand_pos,
            // or an empty string when there is none.
            if (ItemClassifier.isPicType424Or80000(listItemData)) {
                view.reportExposureFull("em_expand", false, false)
                ElementReporter.reportClick(
                    view,
                    MapBuilder().put("expand_pos", (listItemData.getExtraData("section_name") as? String) ?: "").params
                )
                fragment.pageViewModel.expand(listItemData)
                // This return keeps an expanded item from also being routed.
                return
            }
            // All other items open through the router, using the list's own channel.
            RouterFacade.requestForItemChannel(fragment.requireContext(), listItemData, recyclerView.channel).start()
        }
    }
}
