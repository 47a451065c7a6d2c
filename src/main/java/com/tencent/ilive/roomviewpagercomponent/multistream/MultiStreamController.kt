/*
 * Shows a horizontal list of play streams with a button that animates the list container's height
 * between zero and a fixed pixel height. bindStreams hides both views when there are fewer than
 * two streams. Otherwise it builds selectable items, wires the button, subscribes to EventMessage2
 * to move the selection, and registers a provider listener that resyncs the selection when
 * multi-play turns off. Clicking an item restarts the player on that stream, after a confirmation
 * dialog is dismissed if multi-play is active. expand and collapse share the expanded flag and one
 * heightAnimator, and release clears the event subscription.
 */
package com.tencent.ilive.roomviewpagercomponent.multistream

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy
import com.tencent.falco.base.libapi.log.Logger2
import com.tencent.ilive.base.event.EventMessage2
import com.tencent.ilive.base.model.PlayStreamInfo
import com.tencent.ilive.roomviewpagercomponent_interface.ExitMultiPlayDialog
import com.tencent.ilive.roomviewpagercomponent_interface.MultiPlayProvider
import com.tencent.ilive.roomviewpagercomponent_interface.PlayerServiceProvider
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayRequest
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.live.liveevent.LiveEventHelper
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.view.BaseHorizontalRecyclerView
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 多流列表与展开/收起按钮的控制器
 *
 * @param rootView 根视图; 外部可通过 [hideViews] 隐藏视图
 * @param streamSource 流提供器; 通过 [MultiPlayProvider.setStreamListener] 监听流变化
 * @param onExpandChanged 展开/收起状态变化回调, 参数为收起状态
 */
class MultiStreamController(
    private val rootView: View?,
    private val playerProvider: PlayerServiceProvider?,
    private val exposureReporter: AutoReportProxy?,
    private val onExpandChanged: ((isCollapsed: Boolean) -> Unit)?,
    private val streamSource: MultiPlayProvider
) {

    /**
     * Each view is looked up once, on first access; a null rootView makes every view here null,
     * and the calls on them then do nothing.
     */
    private val listContainer: View? by lazy { rootView?.findViewById(ResIds.multiStreamContainer) }
    private val listView: BaseHorizontalRecyclerView? by lazy { rootView?.findViewById(ResIds.multiStreamList) }
    private val expandButton: MultiStreamExpandButton? by lazy { rootView?.findViewById(ResIds.multiStreamExpandButton) }
    private val subscriptionHelper by lazy { SubscriptionHelper() }

    private var adapter: MultiStreamAdapter? = null
    private var items: List<MultiStreamItem>? = null
    /**
     * Last multi-play active state seen by the stream listener. Starting at false means an initial
     * callback that reports inactive is ignored.
     */
    private var lastState = false

    /**
     * Starts true, so the first button click collapses the list.
     */
    private var expanded = true

    /**
     * The animation in progress, kept so a new expand or collapse can cancel it before starting
     * its own.
     */
    private var heightAnimator: ValueAnimator? = null

    /**
     * Order matters: animateExpand cancels any running collapse, whose end and cancel callbacks
     * set expanded to false, so the flag is set to true only after that.
     */
    private fun expand() {
        if (expanded) return
        animateExpand()
        expanded = true
        expandButton?.doExpandAnim()
        onExpandChanged?.invoke(false)
    }

    /**
     * Public so callers can force the list closed; it does nothing if the list is already
     * collapsed.
     */
    fun collapse() {
        if (!expanded) return
        animateCollapse()
        expanded = false
        expandButton?.doCollapseAnim()
        onExpandChanged?.invoke(true)
    }

    private fun animateExpand() {
        // 收起高度为 0 -> expandedHeight
        val valueAnimator = ValueAnimator.ofInt(0, EXPANDED_HEIGHT)
        valueAnimator.duration = 320L

        // Accelerate/decelerate interpolator
        valueAnimator.interpolator = PathInterpolatorCompat.create(0.25f, 0.0f, 0.2f, 1.0f)

        // Update listener to handle animation updates
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue.toIntOrZero()
            // Writes each frame's value into the container's layout height, so the list grows from
            // 0 to EXPANDED_HEIGHT over 320 ms.
            ViewUtils.setHeightValueLp(listContainer, value)
        }

        // Add listener to handle animation end
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // no-op
            }

            // The expanded flag is set when expand or collapse starts and confirmed here when the
            // animation finishes.
            override fun onAnimationEnd(animation: Animator) {
                // On Android this also runs after a cancel, so a cancelled expand still ends with
                // the flag true.
                expanded = true
                RxBus.getDefault().publish(LiveEventHelper())
            }

            // Snaps to full height so a cancelled animation never leaves the container at a
            // partial height.
            override fun onAnimationCancel(animation: Animator) {
                ViewUtils.setHeightValueLp(listContainer, EXPANDED_HEIGHT)
                RxBus.getDefault().publish(LiveEventHelper())
                expanded = true
            }

            override fun onAnimationRepeat(animation: Animator) {
                // no-op
            }
        })

        // Cancelling the old animator runs its listeners before the new one starts; the new
        // animator always starts from 0, not from the old animator's current height.
        heightAnimator?.cancel()
        heightAnimator = valueAnimator
        valueAnimator.start()
    }

    private fun animateCollapse() {
        // 展开高度 -> 0
        val valueAnimator = ValueAnimator.ofInt(EXPANDED_HEIGHT, 0)
        valueAnimator.duration = 320L

        // Same mechanism as animateExpand in reverse, with a slightly different first control
        // point on the curve.
        valueAnimator.interpolator = PathInterpolatorCompat.create(0.3f, 0.0f, 0.2f, 1.0f)

        // Update listener to handle animation updates
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue.toIntOrZero()
            ViewUtils.setHeightValueLp(listContainer, value)
        }

        // Add listener to handle animation end
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // no-op
            }

            override fun onAnimationEnd(animation: Animator) {
                expanded = false
                RxBus.getDefault().publish(LiveEventHelper())
            }

            override fun onAnimationCancel(animation: Animator) {
                // A cancelled collapse snaps the height to 0 and clears the flag.
                ViewUtils.setHeightValueLp(listContainer, 0)
                RxBus.getDefault().publish(LiveEventHelper())
                expanded = false
            }

            override fun onAnimationRepeat(animation: Animator) {
                // no-op
            }
        })

        heightAnimator?.cancel()
        heightAnimator = valueAnimator
        valueAnimator.start()
    }

    /**
     * Runs on every bind with two or more streams and replaces the adapter and the items list each
     * time.
     */
    private fun initListView(streams: List<PlayStreamInfo>) {
        // 优先使用 player 中的 vid 作为选中项, 为空时默认选中第一个
        val playingVid = (playerProvider?.getPlayerService()?.params as? PlayRequest)?.videoId
        val multiStreamAdapter = MultiStreamAdapter(rootView?.context, streamSource).apply {
            onItemClick { item: MultiStreamItem, _, _, _ ->
                val currentPlayVid = (playerProvider?.getPlayerService()?.params as? PlayRequest)?.videoId
                // 点击当前播放流时不切换
                if (currentPlayVid == item.streamInfo.stream_id) return@onItemClick

                // Checked at click time, so a change in multi-play state after binding decides
                // whether the dialog is shown.
                val needShowConfirmDialog = getMultiPlayProvider().isMultiPlayActive()

                // Stops playback, reuses the player's PlayRequest or a new one, points both
                // streamId and videoId at the clicked stream, resets the start position to 0, then
                // starts authorised play.
                val action = Runnable {
                    playerProvider?.getPlayerService()?.apply {
                        stopPlay()
                        val params = this.params
                                as? PlayRequest
                            ?: PlayRequest()
                        params.streamId = (item.streamInfo.stream_id)
                        params.videoId = (item.streamInfo.stream_id)
                        params.cover = (item.streamInfo.mostHighQualityCover)
                        setStartPosition(0)
                        setParams(params)
                        startAuthPlay()
                    }
                }

                // In the dialog path the switch runs from the dismiss callback, so it happens
                // whenever the dialog is dismissed.
                if (needShowConfirmDialog) {
                    val exitMultiPlayDialog = ExitMultiPlayDialog().apply {
                        setDismissCallback {
                            action.run()
                        }
                    }

                    PopupManager.getOrCreate(rootView?.context).showWithPriority(
                        PopDialogItem.Builder(rootView?.context)
                            .setPopUpView(exitMultiPlayDialog).setLocation(934)
                            .build()
                    )
                } else {
                    action.run()
                }
            }
            setChannel("ilive_multi_stream")
        }
        // Example with streams A, B and C: a playing vid of "B" selects only B, an empty vid
        // selects A, and a vid matching none leaves all three unselected.
        val json = if (playingVid.isNullOrEmpty()) {
            Logger2.i("lifecycle", "Multi Stream get empty vid when init.")
            streams.mapIndexed { index, playStreamInfo ->
                MultiStreamItem(playStreamInfo, index == 0) // default select first item
            }
        } else {
            streams.map {
                val selected = it.stream_id == playingVid
                MultiStreamItem(it, selected)
            }
        }
        json.forEach { Logger2.i("lifecycle", it.toString()) }
        // Kept so later selection changes can flip isSelected on these items and then notify the
        // adapter.
        items = json

        multiStreamAdapter.setData(json)
        adapter = multiStreamAdapter

        // Inside apply, adapter and layoutManager are the RecyclerView's own properties, not the
        // controller's adapter field.
        listView?.apply {
            adapter = multiStreamAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        listContainer?.apply {
            if (visibility != View.VISIBLE) visibility = View.VISIBLE
        }
        // Forces a redraw even when the same list view was already showing older data.
        adapter?.notifyDataSetChanged()
    }

    private fun bindExpandButton() {
        // The is_expand parameter is 1 while collapsed and 0 while expanded, read from the flag
        // when the lambda runs.
        exposureReporter?.autoReport(expandButton, "em_expand", true, true, null) {
            val builder = MapBuilder()
            builder.put("is_expand", if (!expanded) 1 else 0)
            builder.params
        }
        expandButton?.apply {
            if (visibility != View.VISIBLE) visibility = View.VISIBLE
        }
        // Each click toggles the state, wrapped between the collector's before and after click
        // hooks.
        expandButton?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            if (expanded) collapse() else expand()
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    /**
     * Bind streams. 少于两路流时隐藏列表与展开按钮
     */
    fun bindStreams(streams: List<PlayStreamInfo>?) {
        // A null list or a single stream hides both the list and the button.
        if (streams == null || streams.size < 2) {
            listContainer?.apply {
                if (visibility != View.GONE) visibility = View.GONE
            }
            expandButton?.apply {
                if (visibility != View.GONE) visibility = View.GONE
            }
        } else {
            initListView(streams)
            bindExpandButton()

            // Replaces the previous subscription on every bind with two or more streams; release
            // clears it.
            subscriptionHelper.subscribe(EventMessage2::class.java) { onStreamSelected(it) }
            // Acts only on changes of the active state. When multi-play becomes active it leaves
            // the list alone. When it becomes inactive it selects the provider's current stream
            // id, and an empty id keeps the current selection.
            streamSource.setStreamListener {
                val currentState = streamSource.isMultiPlayActive()
                // Example: false followed by false is ignored; true then false runs the resync
                // below.
                if (lastState == currentState) return@setStreamListener
                lastState = currentState

                if (lastState) return@setStreamListener
                val currentVid = streamSource.getCurrentStreamId()
                if (currentVid.isEmpty()) return@setStreamListener
                items?.forEach { item ->
                    val selected = currentVid == item.streamInfo.stream_id
                    item.isSelected = (selected)
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Clears only the event subscription; the stream listener set on streamSource stays in place.
     */
    fun release() {
        subscriptionHelper.clearSubscription()
    }

    private fun onStreamSelected(event: EventMessage2?) {
        // Exactly the items whose stream_id equals the event message become selected; a null event
        // or an unknown id deselects all of them.
        items?.forEach { item ->
            val selected = event?.getMessage() == item.streamInfo.stream_id
            item.isSelected = selected
        }
        adapter?.notifyDataSetChanged()
    }

    // 隐藏多流列表与展开按钮
    fun hideViews() {
        // Only changes visibility, so a later bindStreams with two or more streams shows the views
        // again.
        listContainer?.apply {
            if (visibility != View.GONE) visibility = View.GONE
        }
        expandButton?.apply {
            if (visibility != View.GONE) visibility = View.GONE
        }
    }

    companion object {
        /**
         * Converted to pixels once, when the class is first loaded, and used as the expanded
         * target for every animation.
         */
        private val EXPANDED_HEIGHT = getDimenPixels(com.tencent.news.R.dimen.multi_stream_list_height)
    }
}
