/*
 * Lays out a vertical list and, once attached, finds the hosting fragment's existing
 * QaDetailPageViewModel and forwards every scroll-state change and scroll step to it as intents.
 * In card mode it also attaches a vertical pager snap helper and replaces smooth scrolling with a
 * short interpolated scroll that aligns the target to the top. On detach it calls onDestroy on
 * each child's QADetailPage and unregisters the scroll listener. Key events can be offered to
 * every child's QADetailPage through onChildrenKeyDown.
 */
package com.tencent.news.qa.view.list

import android.content.Context
import android.view.KeyEvent
import android.view.View
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelWrapper
import com.tencent.news.extension.isTrue
import com.tencent.news.pullrefreshrecyclerview.layout.LinearSmoothScrollerEx
import com.tencent.news.qa.QaColorIds
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.view.cell.webdetail.QADetailPage
import com.tencent.news.qa.viewmodel.QaDetailPageViewModel
import com.tencent.news.utils.platform.ScreenUtils2
import kotlin.reflect.KClass

class CardLayoutManager(
    private var context: Context,
    private var cardMode: Boolean,
) : LinearLayoutManager(context) {
    private lateinit var snapHelper: VerticalPagerSnapHelper

    /**
     * Stays null until onAttachedToWindow resolves it, so the safe calls below drop any scroll
     * intents that arrive before attachment.
     */
    private var viewModel: QaDetailPageViewModel? = null

    private lateinit var scrollListener: RecyclerView.OnScrollListener

    init {
        snapHelper = VerticalPagerSnapHelper(context)
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Sends the new state with the first visible adapter position, which
                // LinearLayoutManager reports as NO_POSITION (-1) when nothing is laid out.
                viewModel?.emitIntent(
                    QaIntent.NotifyGlobalListScrollStateChanged(newState, this@CardLayoutManager.findFirstVisibleItemPosition())
                )
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Fires on each scroll step with the absolute vertical offset computed by the
                // RecyclerView and the first and last visible positions.
                viewModel?.emitIntent(
                    QaIntent.NotifyGlobalListScroll(
                        recyclerView.computeVerticalScrollOffset(),
                        this@CardLayoutManager.findFirstVisibleItemPosition(),
                        this@CardLayoutManager.findLastVisibleItemPosition(),
                    )
                )
            }
        }
    }

    internal class InterpolatedSmoothScroller(context: Context) : LinearSmoothScrollerEx(context) {

        override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
            super.onTargetFound(targetView, state, action)
            // Runs after the superclass has filled in the action, then swaps in a cubic Bézier
            // curve with control points (0.333, 0) and (0.1, 1).
            action.interpolator = PathInterpolatorCompat.create(0.333f, 0f, 0.1f, 1.0f)
        }

        override fun getVerticalSnapPreference(): Int {
            // Puts the target item's top edge at the list's top, matching the page-by-page
            // snapping used in card mode.
            return SNAP_TO_START
        }
    }

    // Only looks up an existing view model; it never creates one.
    class ViewModelFactory<T : MavericksViewModel<*>>(private val modelClass: KClass<T>) : ViewModelProvider.Factory {
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
            // ViewModelProvider calls create only when no model is stored under the requested key,
            // so a missing model raises this exception instead of a new wrapper being built.
            throw IllegalStateException("the ViewModel is not exist:${this.modelClass}")
        }
    }

    // Keep one screen height laid out beyond each edge.
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        // Index 0 is extra space before the start and index 1 is extra space after the end; for
        // example, on a 2400 px screen, 2400 px of items stay laid out above and below the
        // viewport.
        extraLayoutSpace[0] = ScreenUtils2.getScreenHeight(context)
        extraLayoutSpace[1] = ScreenUtils2.getScreenHeight(context)
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // findFragment throws IllegalStateException when the view is not inside a fragment, so
        // this manager works only in fragment-hosted lists.
        val fragment: Fragment = FragmentManager.findFragment(view)
        val modelClass = QaDetailPageViewModel::class
        // Looks the wrapper up by the view model class name, the key under which the fragment's
        // instance is expected; if nothing is stored there, the factory throws.
        val viewModel = ViewModelProvider(fragment, ViewModelFactory(modelClass))
            .get(modelClass.java.name, MavericksViewModelWrapper::class.java)
            .viewModel as QaDetailPageViewModel
        this.viewModel = viewModel
        // Snapping is attached only in card mode; otherwise the list scrolls freely.
        if (cardMode) {
            snapHelper.attachToRecyclerView(view)
        }
        // Each attach adds the listener and onDetachedFromWindow removes it, so reattaching does
        // not register it twice.
        view.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        // Searches each attached child for a view with id QaColorIds.colorSlot68; the safe calls
        // skip children that have no such page.
        for (index in 0 until (view?.childCount ?: 0)) {
            view?.getChildAt(index)?.findViewById<QADetailPage?>(QaColorIds.colorSlot68)?.onDestroy()
        }
        view?.removeOnScrollListener(scrollListener)
        super.onDetachedFromWindow(view, recycler)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        // Outside card mode, the default LinearLayoutManager smooth scroll is used unchanged.
        if (!cardMode) {
            super.smoothScrollToPosition(recyclerView, state, position)
            return
        }
        val smoothScroller = InterpolatedSmoothScroller(context)
        smoothScroller.targetPosition = position
        // Asks the scroller for a short 100 ms scroll between cards.
        smoothScroller.setDuration(100)
        startSmoothScroll(smoothScroller)
    }

    fun onChildrenKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var ret = false
        // Uses the non-short-circuiting or, so every child's page receives the key event even
        // after one has handled it; the result is true if any page reported true, and false when
        // there are no children.
        for (index in 0 until childCount) {
            ret = ret or (getChildAt(index)?.findViewById<QADetailPage?>(QaColorIds.colorSlot68)?.onKeyDown(keyCode, event).isTrue())
        }
        return ret
    }
}
