/*
 * Hosts up to four player slots: slot 0 is the primary video and slots 1 to 3 are side videos, and
 * each slot's first child is a MultiPlayerView. onAdd fills the first slot whose player has no
 * request. onDelete clears a matching player and shifts later visible players forward. Tapping a
 * side slot swaps its player with the primary one. After these changes only slot 0 stays unmuted,
 * and the whole container is hidden when no slot holds a request. Every query and update goes
 * through traverseMultiPlayerView, which visits slot indices 0 to 3 in order.
 */
package com.tencent.ilivesdk.newsavplayerbuilderservice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tencent.falco.base.libapi.log.Logger2
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayRequest
import com.tencent.news.utils.view.ViewUtils

class MultiPlayerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The three side slots in order; only relayout reads this list, to give them equal sizes.
     */
    private val sideVideos = mutableListOf<FrameLayout>()

    private lateinit var primaryVideo: FrameLayout
    private lateinit var sideVideo1: FrameLayout
    private lateinit var sideVideo2: FrameLayout
    private lateinit var sideVideo3: FrameLayout

    private lateinit var turnToFullscreenBtn: View
    private lateinit var backToWindowBtn: View

    /**
     * Last size handled by relayout; -1 makes sure the first layout pass always sizes the slots.
     */
    private var width = -1
    private var height = -1

    init {
        LayoutInflater.from(context).inflate(PlayerBuilderExtraResIds.containerLayout, this, true)

        primaryVideo = findViewById(PlayerBuilderResIds.primaryVideo)
        // Calls switchTitle on whatever player currently sits in slot 0.
        primaryVideo.setOnClickListener {
            getMultiPlayerViewByIndex(0)?.switchTitle()
        }

        sideVideo1 = findViewById(PlayerBuilderResIds.sideVideo1)
        // A side tap moves that slot's player into slot 0 and the former primary player into the
        // tapped slot. It then reapplies mute and title so the new primary has sound and a title.
        sideVideo1.setOnClickListener {
            Logger2.info("lifecycle", "MultiPlayerContainer | swap screen 1 to 0")
            swapByIndex(1, 0)
            updateMuteState()
            updateTitleVisibility()
        }
        sideVideo2 = findViewById(PlayerBuilderResIds.sideVideo2)
        sideVideo2.setOnClickListener {
            Logger2.info("lifecycle", "MultiPlayerContainer | swap screen 2 to 0")
            swapByIndex(2, 0)
            updateMuteState()
            updateTitleVisibility()
        }
        sideVideo3 = findViewById(PlayerBuilderResIds.sideVideo3)
        sideVideo3.setOnClickListener {
            Logger2.info("lifecycle", "MultiPlayerContainer | swap screen 3 to 0")
            swapByIndex(3, 0)
            updateMuteState()
            updateTitleVisibility()
        }

        sideVideos.add(sideVideo1)
        sideVideos.add(sideVideo2)
        sideVideos.add(sideVideo3)

        turnToFullscreenBtn = findViewById(PlayerBuilderResIds.turnToFullscreenBtn)
        backToWindowBtn = findViewById(PlayerBuilderResIds.backToWindowBtn)
        // Starts in windowed mode, with only the fullscreen button shown.
        onSwitchScreen(false)

        updateContainerVisibility()
    }

    public override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)
        relayout(right - left, bottom - top)
    }

    private fun relayout(width: Int, height: Int) {
        // onLayout runs on every layout pass, and the width and height changes below trigger new
        // passes, so unchanged sizes return early.
        if (width == this.width && height == this.height) {
            return
        }
        this.width = width
        this.height = height

        // Side videos are a third of the height in 16:9; the primary video takes the remaining width in 16:9.
        val sideVideoHeight = height / 3f
        val sideVideoWidth = sideVideoHeight * 16f / 9f

        for (side in sideVideos) {
            ViewUtils.setWidthValue(side, sideVideoWidth.toInt())
            ViewUtils.setHeightValueLp(side, sideVideoHeight.toInt())
        }

        // Example for a 1200x540 container: side slots are 180 high and 320 wide, and the primary
        // slot is 880 wide and ceil(880*9/16) = 495 high.
        val primaryVideoWidth = width - sideVideoWidth
        val primaryVideoHeight = Math.ceil((primaryVideoWidth * 9f / 16f).toDouble()).toFloat()
        ViewUtils.setWidthValue(primaryVideo, primaryVideoWidth.toInt())
        ViewUtils.setHeightValueLp(primaryVideo, primaryVideoHeight.toInt())
    }

    fun traverseMultiPlayerView(action: (Int, MultiPlayerView?) -> Boolean) {
        // Four slots, matching the indices getContainerByIndex resolves.
        val condition = 4
        for (i in 0 until condition) {
            // The action returning true stops the loop early; returning false continues to the
            // next slot.
            val result = action(i, getMultiPlayerViewByIndex(i))
            if (result) {
                return
            }
        }
    }

    private fun getContainerByIndex(index: Int): FrameLayout? {
        return when (index) {
            0 -> primaryVideo
            1 -> sideVideo1
            2 -> sideVideo2
            3 -> sideVideo3
            else -> null
        }
    }

    private fun getMultiPlayerViewByIndex(index: Int): MultiPlayerView? {
        val container = getContainerByIndex(index)
        // A slot has no player when its container is empty or its first child is not a
        // MultiPlayerView; both give null.
        val view = container?.getChildAt(0)
        return view as? MultiPlayerView
    }

    private fun swapByIndex(from: Int, to: Int) {
        if (from == to) {
            return
        }
        val containerFrom = getContainerByIndex(from)
        val fromView = getMultiPlayerViewByIndex(from)
        val containerTo = getContainerByIndex(to)
        val toView = getMultiPlayerViewByIndex(to)
        // Each view is detached before it is added to the other container, since a view can have
        // only one parent. When a slot has no player, only the other move takes place.
        fromView?.let {
            ViewUtils.removeViewSafely(it)
            containerTo?.removeAllViews()
            containerTo?.addView(it)
        }
        toView?.let {
            ViewUtils.removeViewSafely(it)
            containerFrom?.removeAllViews()
            containerFrom?.addView(it)
        }
    }

    private fun updateMuteState() {
        traverseMultiPlayerView { index, view ->
            view?.setMute(index != 0)
            // Returning false so all four slots are visited.
            return@traverseMultiPlayerView false
        }
    }

    private fun updateTitleVisibility() {
        traverseMultiPlayerView { index, view ->
            if (index == 0) {
                view?.showTitle()
            } else {
                view?.hideTitle()
            }
            return@traverseMultiPlayerView false
        }
    }

    fun contains(param: PlayRequest): Boolean {
        var ret = false
        traverseMultiPlayerView { _, view ->
            if (view?.param == param) {
                ret = true
                return@traverseMultiPlayerView true
            }
            return@traverseMultiPlayerView false
        }
        return ret
    }

    fun isLastOneOfTheRoom(pid: String?, roomPid: String?): Boolean {
        // Only a non-null pid equal to roomPid can return true. It does when at most one slot
        // holds a request with that pid, so also when none does.
        if (pid == null || roomPid == null || pid != roomPid) {
            return false
        }
        var count = 0
        traverseMultiPlayerView { _, view ->
            val targetC2cId = view?.param?.pid
            if (targetC2cId == roomPid) {
                count++
            }
            return@traverseMultiPlayerView false
        }
        return count <= 1
    }

    fun size(): Int {
        var count = 0
        traverseMultiPlayerView { _, view ->
            if (view?.param != null) {
                count++
            }
            return@traverseMultiPlayerView false
        }
        return count
    }

    fun reset() {
        traverseMultiPlayerView { index, view ->
            view?.reset()
            val container = getContainerByIndex(index)
            // Every slot is hidden, but the container's own visibility is left as it was.
            container?.setVisibility(View.GONE)
            return@traverseMultiPlayerView false
        }
    }

    fun onAdd(param: PlayRequest) {
        traverseMultiPlayerView { index, view ->
            if (view?.param == null) {
                view?.onAdd(param)
                val container = getContainerByIndex(index)
                container?.setVisibility(View.VISIBLE)
                Logger2.info("lifecycle", "MultiPlayerContainer | param added to $index position")
                // Titles are reapplied only when the primary slot was filled.
                if (index == 0) {
                    updateTitleVisibility()
                }
                return@traverseMultiPlayerView true
            }
            return@traverseMultiPlayerView false
        }
        updateMuteState()
        updateContainerVisibility()
    }

    fun onDelete(param: PlayRequest) {
        traverseMultiPlayerView { index, view ->
            if (view != null && view.param == param) {
                view.onDelete()
                removeByIndex(index)
                Logger2.info("lifecycle", "MultiPlayerContainer | param deleted at $index position: $param")
                return@traverseMultiPlayerView true
            }
            return@traverseMultiPlayerView false
        }
        updateMuteState()
        updateContainerVisibility()
    }

    fun onSwitchScreen(fullscreen: Boolean) {
        // Exactly one of the two buttons is visible at a time.
        if (fullscreen) {
            backToWindowBtn.setVisibility(View.VISIBLE)
            turnToFullscreenBtn.setVisibility(View.GONE)
        } else {
            backToWindowBtn.setVisibility(View.GONE)
            turnToFullscreenBtn.setVisibility(View.VISIBLE)
        }
    }

    fun setTurnToWindowListener(listener: (View) -> Unit) {
        // Each call replaces the previous click listener on the button.
        backToWindowBtn.setOnClickListener {
            listener.invoke(it)
        }
    }

    fun setTurnToFullscreenListener(listener: (View) -> Unit) {
        turnToFullscreenBtn.setOnClickListener {
            listener.invoke(it)
        }
    }

    // Shifts the following visible players forward by one slot and hides the slots left empty.
    private fun removeByIndex(index: Int) {
        // Example with slots 0 to 3 visible and index 1 deleted. Slot 1 swaps with slot 2, then
        // slot 2 with slot 3. At i = 3 there is no slot 4, so slot 3 is hidden and the cleared
        // player ends up in that hidden slot.
        for (i in index until 4) {
            val next = i + 1
            val hasNext = getContainerByIndex(next)?.getVisibility() == View.VISIBLE
            if (hasNext) {
                swapByIndex(i, next)
            } else {
                val container = getContainerByIndex(i)
                container?.setVisibility(View.GONE)
            }
        }
        // When the primary player was removed, the player shifted into slot 0 needs its title
        // shown.
        if (index == 0) {
            updateTitleVisibility()
        }
    }

    fun updateContainerVisibility() {
        // Based on how many requests are held, not on which slots are visible.
        if (size() > 0) {
            setVisibility(View.VISIBLE)
        } else {
            setVisibility(View.GONE)
        }
    }
}
