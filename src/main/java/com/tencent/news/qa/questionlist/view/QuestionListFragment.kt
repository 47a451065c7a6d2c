/*
 * Shows a pull-refresh list whose contents, status and paging flag come from QuestionListViewModel
 * through Mavericks state. onCreateView sets up the frame layout and the adapter, then registers
 * two observers. One collects one-off effects that can close the page or refresh the adapter. The
 * other rebinds the list whenever the state changes. A bottom-refresh code of 11 sends
 * AskState.Pending back to the view model. The frame layout is looked up lazily from rootView, so
 * it must not be touched before super.onCreateView has built that view.
 */
package com.tencent.news.qa.questionlist.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.tencent.news.autoreport.PageReport
import com.tencent.news.basebiz.BaseDetailFragment
import com.tencent.news.extension.findChildView
import com.tencent.news.ui.adapter.NewsListAdapter
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.qa.questionlist.QuestionListLayouts
import com.tencent.news.qa.questionlist.model.AskState
import com.tencent.news.qa.questionlist.model.ListState
import com.tencent.news.qa.questionlist.model.QuestionListState
import com.tencent.news.qa.questionlist.viewmodel.QuestionListViewModel
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.ui.pullrefresh.disableItemAnimation
import com.tencent.news.ui.view.LoadingAnimMode
import com.tencent.news.ui.view.applyLoadingAnimMode
import com.tencent.news.skin.SkinHelper
import com.tencent.news.res.ResColors
import com.tencent.news.utils.immersive.ImmersiveChecker
import kotlinx.coroutines.launch

@LandingPage(
    path = ["/hot/qa/question/list"],
    candidateType = 2,
    alias = ["90091"],
)
class QuestionListFragment : BaseDetailFragment(), MavericksView {
    private val recyclerViewFrameLayout: BaseRecyclerFrameLayout by lazy {
        findChildView(ResIds.recycler_view_frame_layout, rootView)
    }

    private val adapter by lazy {
        NewsListAdapter(newsChannel)
    }

    private val pageViewModel: QuestionListViewModel by fragmentViewModel()

    override fun parseIntentParams(savedInstanceState: Bundle?, intent: Bundle?) {
        super.parseIntentParams(savedInstanceState, intent)
        // Copies any saved bundle into arguments in Mavericks argument form, so the view model can
        // be created from it when the fragment is recreated.
        savedInstanceState?.let { arguments?.putAll(it.asMavericksArgs()) }
    }

    override fun getLayoutResId(): Int = QuestionListLayouts.fragmentQuestionList

    /**
     * Reports the page view with the operation article's id, its report parameters and the
     * channel.
     */
    override fun setPageInfo() {
        val item = getOperationArticle()
        PageReport.PageReportBuilder()
            .setPage(getHostContext(), "pg_question_list")
            .contentId(ItemStaticMethod.safeGetId(item))
            .addParams(ItemReportParams.getReportMap(item))
            .dynamicParams(ItemReportParams.getItemReporter(item))
            .addParam("chl_id", newsChannel)
            .reportNow()
    }

    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        recyclerViewFrameLayout.applyLoadingAnimMode(LoadingAnimMode.TRANSITION)
        // The callback returns true only for code 11, after asking the view model for more data;
        // any other code returns false.
        recyclerViewFrameLayout.onBottomRefresh {
            when (it) {
                11 -> {
                    pageViewModel.emitIntent(AskState.Pending)
                    true
                }

                else -> false
            }
        }
        (recyclerViewFrameLayout.recyclerView as? PullRefreshRecyclerView)?.apply {
            // The recycler view is configured only when it really is a PullRefreshRecyclerView;
            // otherwise the cast yields null and the whole block is skipped.
            disableItemAnimation()
            layoutManager = LinearLayoutManager(context)
            adapter = this@QuestionListFragment.adapter
            setAutoLoading(false)
            setFooterNeverShow(true)
            SkinHelper.setViewBackgroundRes(this, ResColors.listBackground)
        }

        regDataObserver()

        return rootView
    }

    private fun regDataObserver() {
        val base = pageViewModel.effectFlow
        lifecycleScope.launch {
            // Collection runs while the fragment is at least CREATED and is cancelled once the
            // lifecycle falls below that state.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                base.collect {
                    when (it) {
                        is ListState.Empty -> {
                            // An empty effect closes the page instead of showing an empty list.
                            quitFragment()
                        }

                        is ListState.Loading -> {
                            adapter.refreshFrom(-1)
                        }

                        else -> {}
                    }
                }
            }
        }

        // uniqueOnly means the block runs only when the combination of list, status and hasMore
        // differs from the last one delivered.
        pageViewModel.onEach(
            QuestionListState::dataList,
            QuestionListState::listState,
            QuestionListState::hasMore,
            uniqueOnly()
        ) { list, listState, hasMore ->
            ListItemUtils.bindContextInfoForList(list)
            adapter.addListAndPrepare(list).reloadItems()
            recyclerViewFrameLayout.setShowingStatus(listState)
            // The third argument is true only when listState is 2 or 9.
            recyclerViewFrameLayout.setBottomStatus(
                hasMore, hasMore,
                listState == 2 || listState == 9
            )
        }
    }

    /**
     * Rendering is driven by the onEach subscription, so invalidate has nothing to do.
     */
    override fun invalidate() = Unit
}
