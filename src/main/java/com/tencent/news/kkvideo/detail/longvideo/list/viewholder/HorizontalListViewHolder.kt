/*
 * Base class for list rows that hold a horizontal RecyclerView. The constructor finds the recycler
 * and gives it a horizontal layout manager, spacing between items and the subclass's adapter, and
 * it tags the adapter with the channel. scrollTo then moves a position to a computed offset from
 * the left edge, either at once or through OffsetSmoothScroller. It runs an optional callback when
 * the move is done: after the next layout for an instant jump, or when the smooth scroll stops.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.animator.AnimatorInterpolators
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.toRunFastForPendingAnimation
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoBaseHolder
import com.tencent.news.pullrefreshrecyclerview.layout.LinearLayoutManagerEx
import com.tencent.news.pullrefreshrecyclerview.layout.LinearSmoothScrollerEx
import com.tencent.news.pullrefreshrecyclerview.layout.smoothScroll
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.view.BaseHorizontalRecyclerView
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter
import com.tencent.news.widget.nb.view.SpaceItemDecoration

/**
 * 横滑列表基类
 */
abstract class HorizontalListViewHolder<A : ItemRecyclerAdapter<*>, D : LongVideoBaseHolder>(
        view: View,
        protected val channel: String = ""
) : LongVideoDetailTextViewHolder<D>(view) {

    lateinit var recyclerView: BaseHorizontalRecyclerView
    lateinit var adapter: A
    lateinit var layoutManager: LinearLayoutManagerEx

    init {
        initRecyclerView()
    }

    /**
     * Called from the constructor before any subclass property initializers have run, so an
     * implementation must not depend on its own fields.
     */
    abstract fun createAdapter(): A

    fun scrollTo(position: Int, duration: Int = 200, runnable: Runnable? = null) {
        // Left offset for the target item: for example, a 1000 px usable width with the two
        // dimensions resolving to 200 and 300 px gives (1000 - 400 - 300) / 2 = 150 px.
        val marginPx = (ScreenUtils.getUsableWidth() - getDimenPixels(ResourceIds.dimen_214) * 2 - getDimenPixels(ResourceIds.dimen_287)) / 2

        if (duration <= 0) {
            layoutManager.scrollToPositionWithOffset(position, marginPx)
            // The jump only takes effect on the next layout pass, so the callback waits for it;
            // the listener removes itself after it fires once.
            recyclerView.addOnLayoutChangeListener(RunOnLayoutChange(runnable))
            return
        }

        OffsetSmoothScroller(runnable, recyclerView.context).apply {
            targetPosition = position
            setOffset(marginPx)
            setDuration(duration)
            this@HorizontalListViewHolder.layoutManager.smoothScroll(this)
        }
    }

    fun initRecyclerView() {
        recyclerView = itemView.findViewById(ResIds.recyclerView)
        layoutManager = LinearLayoutManagerEx(itemView.context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        recyclerView.layoutManager = layoutManager
        //禁止父类recyclerview在该recyclerview横向滑动的时候拦截touch事件
        recyclerView.setForceAllowInterceptTouchEvent(false)
        recyclerView.setNeedInterceptHorizontally(false)
        recyclerView.addItemDecoration(SpaceItemDecoration(DimenUtils.getDimenPixels(ResourceIds.D96)))
        // channel is a primary-constructor property, so it is already set here even though this
        // runs during construction.
        adapter = createAdapter().apply {
            setChannel(this@HorizontalListViewHolder.channel)
        }
        recyclerView.adapter = adapter
    }

    class OffsetSmoothScroller(private val runnable: Runnable?, context: Context) : LinearSmoothScrollerEx(context) {

        override fun onStop() {
            super.onStop()
            // This runs whenever the scroller stops, so the callback fires whether the target was
            // reached or the scroll was interrupted.
            runnable?.toRunFastForPendingAnimation()
        }

        override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
            super.onTargetFound(targetView, state, action)
            action.apply {
                // Replaces the interpolator chosen by super but keeps the distance that super
                // computed.
                interpolator = AnimatorInterpolators.getInterpolator()
            }
        }
    }

    class RunOnLayoutChange(private val runnable: Runnable?) : View.OnLayoutChangeListener {

        override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
        ) {
            view.removeOnLayoutChangeListener(this)
            runnable?.toRunFastForPendingAnimation()
        }
    }
}
