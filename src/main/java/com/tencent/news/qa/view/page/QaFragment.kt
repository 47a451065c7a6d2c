package com.tencent.news.qa.view.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.tencent.news.basebiz.BaseDetailFragment
import com.tencent.news.extension.findChildView
import com.tencent.news.qa.QaDimenIds
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.state.QaPageState
import com.tencent.news.qa.view.list.QaDetailListAdapter
import com.tencent.news.qa.view.list.QaRecyclerFrameLayout
import com.tencent.news.qa.viewmodel.QaDetailPageViewModel
import com.tencent.news.res.ResIds
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector

/**
 * The QA detail page (route "/hot/qa/list"): a question's answers in one list, driven by
 * [QaDetailPageViewModel]. The page's arguments, with its [detailType] under "detail_type", are
 * the view model's arguments; QaListFragment and QaUnCheckFragment build on it.
 */
open class QaFragment : BaseDetailFragment(), MavericksView {

    /** The detail style handed to the state as "detail_type"; a card unless a subclass says otherwise. */
    open var detailType: String = "card"

    val pageViewModel: QaDetailPageViewModel by fragmentViewModel(QaDetailPageViewModel::class)

    protected val recyclerViewFrameLayout by lazy { findChildView<QaRecyclerFrameLayout>(ResIds.recyclerFrameLayout, rootView) }

    private val adapter by lazy { QaDetailListAdapter(newsChannel) }

    /** The page's view once it is built: what onCreateView hands back and reports. */
    val collectSubscription: View
        get() = rootView

    override fun getLayoutResId(): Int = QaDimenIds.dimenSlot21

    override fun parseIntentParams(args: Bundle?, params: Bundle?) {
        super.parseIntentParams(args, params)
        args?.putString("detail_type", detailType)
        // Expose the incoming arguments to the Mavericks view model
        arguments?.putAll(args?.asMavericksArgs())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        recyclerViewFrameLayout.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@QaFragment.adapter
            // The footer (tapped, dragged or reached) asks for the next page of answers.
            setOnClickFootViewListener {
                pageViewModel.dispatch(QaIntent.LoadMoreIntent)
                true
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    pageViewModel.dispatch(QaIntent.NotifyGlobalListScroll(recyclerView.computeVerticalScrollOffset(), firstAnswerPos(recyclerView), lastAnswerPos(recyclerView)))
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    pageViewModel.dispatch(QaIntent.NotifyGlobalListScrollStateChanged(newState, firstAnswerPos(recyclerView)))
                }
            })
        }
        observeData()
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, collectSubscription)
        return collectSubscription
    }

    private fun observeData() {
        pageViewModel.onEach(QaPageState::answers, uniqueOnly()) {
            adapter.submitList(it)
        }
        pageViewModel.onEach(QaPageState::listState, uniqueOnly()) {
            recyclerViewFrameLayout.setShowingStatus(it)
        }
        pageViewModel.onEach(QaPageState::hasNext, uniqueOnly()) { hasNext ->
            recyclerViewFrameLayout.setBottomStatus(hasNext, false, !hasNext)
        }
    }

    /** The first visible answer's index in the state's answers (the list's headers come before them). */
    private fun firstAnswerPos(recyclerView: RecyclerView): Int =
        ((recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0) - adapter.headerViewsCount

    private fun lastAnswerPos(recyclerView: RecyclerView): Int =
        ((recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0) - adapter.headerViewsCount

    /** Scrolls the list on by one list height. */
    open fun scrollToNext() {
        recyclerViewFrameLayout.recyclerView.smoothScrollBy(0, recyclerViewFrameLayout.recyclerView.height)
    }

    override fun invalidate() {
    }
}
