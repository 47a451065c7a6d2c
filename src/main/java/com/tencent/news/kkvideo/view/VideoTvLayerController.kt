/*
 * Shows or hides a TV/IP overlay over a video and grows or shrinks it as playback moves. The view
 * is inflated from the stub only in showItem, and only when the item should show. bindTvItem,
 * hideLayer and reset just change the visibility of an already inflated view. Progress calls pick
 * a duration-gate or IP-entry rule from IpEntryHelper and feed updateEnlarge, which plays the grow
 * or shrink animation once per change of state.
 */
package com.tencent.news.kkvideo.view

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.qnplayer.api.PlayerProgress
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.view.videoextra.IpEntryHelper
import com.tencent.news.utils.view.DimenUtils

internal class VideoTvLayerController(group: ViewGroup, stub: ViewStub) {
    private lateinit var parentView: ViewGroup

    private lateinit var viewStub: ViewStub
    private var tvLayerView: VideoTvLayerView? = null
    /**
     * Tracks whether smallToBig has run, so each animation fires once per change of state and
     * setData can restore the size after a rebind.
     */
    private var isEnlarged = false

    private var currentItem: Item? = null
    private var displayMode: Int = 0
    private var player: PlayerProgress? = null

    private var isLocked = false


    init {
        parentView = group

        viewStub = stub
        // Mode 1 ignores the hide tag on ancestor views, and any other mode passed to bindTvItem
        // checks it.
        displayMode = 1
    }


    fun updateBottomMargin(needBigMargin: Boolean) {
        // Margin changes apply only while the view is visible, and a hidden or not yet inflated
        // layer keeps its old margin.
        if (tvLayerView?.visibility != View.VISIBLE) return
        tvLayerView?.run {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin =
                DimenUtils.dimenPx(if (needBigMargin) ResourceIds.resId084 else ResourceIds.resId080)
            layoutParams = params

        }
    }

    /**
     * The layer shows only for a non-null item that IpEntryHelper finds eligible and only while
     * unlocked, and in modes other than 1 also only when no ancestor has the hide tag.
     */
    private fun shouldShowLayer(): Boolean {
        val item = this.currentItem ?: return false
        if (!IpEntryHelper.isIpOrDurationEligible(item)) return false
        return if (displayMode == 1) {
            !isLocked
        } else {
            !isParentHidden() && !isLocked
        }

    }

    /**
     * Walks up the view tree looking for a parent tagged to hide the layer.
     */
    private fun isParentHidden(): Boolean {
        // The walk starts at the group itself and stops at the first parent that is not a View,
        // for example the view root.
        var view: View? = parentView
        while (view != null) {
            if ((view.getTag(ListResourceIds.hideTvLayerTag) as? Boolean) == true) {
                return true
            }
            view = view.parent as? View
        }
        return false
    }

    fun hideLayer() {
        if (tvLayerView != null && (tvLayerView!!.visibility != View.GONE)) {
            tvLayerView!!.visibility = View.GONE
        }
    }

    /**
     * Unlike showItem, this never inflates, so before the first showItem it only stores the item
     * and mode.
     */
    fun bindTvItem(data: Item?, mode: Int) {
        this.currentItem = data
        this.displayMode = mode
        val show = shouldShowLayer()
        tvLayerView.let {
            if (show) {
                if (it != null && it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }

            } else {
                if (it != null && it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
        }
    }

    fun onPlayProgress(
        currentPosition: Long, totalDuration: Long
    ) {
        // The duration-gate rule is checked first, so an item eligible for both uses only the
        // range rule.
        if (IpEntryHelper.isEligibleForDurationGate(currentItem)) {
            onProgressRange(currentPosition, totalDuration)
        } else if (IpEntryHelper.isEligibleForIpEntry(currentItem)) {
            onProgressWithDuration(currentPosition, totalDuration)
        }
    }

    fun reset() {
        isEnlarged = false
        tvLayerView?.resetAnima()
        if (tvLayerView != null && tvLayerView!!.visibility != View.GONE) {
            tvLayerView!!.visibility = View.GONE
        }
        currentItem = null
    }

    fun showItem(item: Item, channel: String, hideTv: Boolean = false, isPlaying: Boolean = false) {
        currentItem = item
        // hideTv is the pendant visibility from VideoLayerController, so a visible pendant
        // suppresses this layer even for an eligible item.
        val showTvLayer = shouldShowLayer() && !hideTv
        if (showTvLayer) {
            if (tvLayerView == null) {
                val stub = viewStub.inflate()
                tvLayerView = stub as? VideoTvLayerView
            }
            // The player and the current enlarged state are pushed on every show, so a rebound
            // view keeps its size.
            tvLayerView?.playerProgressController = player
            tvLayerView?.setData(item, channel, isPlaying, isEnlarged)
        }
        tvLayerView.let {
            if (showTvLayer) {
                if (it != null && it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            } else {
                if (it != null && it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
        }
    }

    fun setPlayer(playerProgress: PlayerProgress?) {
        this.player = playerProgress
    }

    fun updateEnlarge(currentPosition: Long, limit: Long) {
        // Enlarged only for 1 <= currentPosition < limit, so with limit 15000 a value of 10000
        // grows the view and values of 0 or 15000 shrink it.
        val needEnlarge = (currentPosition in 1L..<limit)
        if (needEnlarge && !isEnlarged) {
            tvLayerView?.smallToBig()
            isEnlarged = true

        } else if (!needEnlarge && isEnlarged) {
            tvLayerView?.bigToSmall()
            isEnlarged = false

        }
    }

    // Enlarges while the remaining time is below the configured value
    private fun onProgressWithDuration(currentPosition: Long, totalDuration: Long) {
        // Videos under 180000 ms never change size. With total 300000, position 290000 and a
        // strategy value of 15000, remain is 10000 and the view grows. At the very end remain is 0
        // and it shrinks.
        val propValue = IpEntryHelper.ipStrategyValue ?: return
        if (totalDuration < 180_000L) return
        val remain = totalDuration - currentPosition
        updateEnlarge(remain, propValue)
    }

    private fun onProgressRange(currentPosition: Long, totalDuration: Long) {
        // With min 5000, max 20000 and total 60000, position 10000 gives rel 5000 and limit 20000,
        // so the view grows. Position 30000 gives rel 25000, so it shrinks. Totals at or below min
        // are skipped.
        val min = IpEntryHelper.minDurationMs ?: return
        val max = IpEntryHelper.maxDurationMs ?: return
        if (totalDuration <= min) return
        val rel = currentPosition - min
        val limit = minOf(totalDuration - min, max)
        updateEnlarge(rel, limit)
    }
}
