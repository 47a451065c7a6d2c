/*
 * Slides a header view out of sight and fades the content and footer views whenever the current
 * channel moves between a channel that ChannelDataHelper.isSpecialShowChannelInMap reports as
 * special and one it does not. setHeaderHeight should be called before channels change, because
 * every translation uses headerHeight, which starts at 0. setCurrentChannel decides whether an
 * animation is needed and in which direction, then animateHeader runs it. animateHeader cancels
 * any running set, builds a new one, and lets the overridable updateFooterAlpha handle the footer.
 */
package com.tencent.news.ui.mainchannel.controller

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import com.tencent.news.extension.isTrue
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.utils.view.ViewUtils

open class ChannelHeaderAnimator(headerView: View?, contentView: ViewGroup?, footerView: View?) {

    private var headerView: View? = null
    private var contentView: ViewGroup? = null
    private var footerView: View? = null

    /**
     * Stays 0 until setHeaderHeight; with 0 the translation moves from 0 to 0, and only the alpha
     * changes show.
     */
    private var headerHeight: Float = 0.0f
    private var currentChannel: String? = null
    private lateinit var animatorSet: AnimatorSet

    init {
        this.headerView = headerView
        this.contentView = contentView
        this.footerView = footerView
        animatorSet = AnimatorSet()
    }

    fun setCurrentChannel(newChannel: String?) {
        // A null channel is ignored and leaves all state unchanged.
        newChannel ?: return
        var flag: Boolean = false
        // The first non-null channel is adopted without animation; flag marks this first call.
        if (currentChannel == null) {
            currentChannel = newChannel
            flag = true
        }
        // Repeating the current channel returns early. Only on the first call for a special
        // channel are the views snapped straight to the hidden state.
        if (!currentChannel.isNullOrEmpty() && currentChannel == newChannel) {
            if (flag.isTrue() && ChannelDataHelper.isSpecialShowChannelInMap(newChannel)) {
                headerView?.translationY = -headerHeight
                contentView?.alpha = 0.0f
                ViewUtils.setAlphaAndVisibility(footerView, 0.0f)
            }
            return
        }

        val preTopShow = ChannelDataHelper.isSpecialShowChannelInMap(newChannel)
        val oldTopShow = ChannelDataHelper.isSpecialShowChannelInMap(currentChannel)
        // Switching between two special channels or two normal ones only records the channel.
        if (preTopShow == oldTopShow) {
            currentChannel = newChannel
            return
        }
        var fromY: Float
        var toY: Float
        // With headerHeight 120, entering a special channel animates translationY from 0 to -120,
        // hiding the header. Leaving one animates from -120 back to 0.
        if (preTopShow.isTrue()) {
            fromY = 0.0f
            toY = -headerHeight
        } else {
            fromY = -headerHeight
            toY = 0.0f
        }
        animateHeader(fromY, toY)
        currentChannel = newChannel
    }

    fun setHeaderHeight(height: Float) {
        headerHeight = height
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun animateHeader(fromY: Float, toY: Float) {
        var fromAlpha: Float = 1.0f
        var toAlpha: Float = 0.0f
        // Upward motion (fromY > toY) fades the content from 1 to 0. Anything else, including
        // equal values, fades it from 0 to 1.
        if (!(fromY > toY)) {
            fromAlpha = 0.0f
            toAlpha = 1.0f
        }

        // Cancelling first stops an unfinished set from still driving the same properties while
        // the new one runs.
        animatorSet?.let {
            it.cancel()
        }
        animatorSet = AnimatorSet()
        val animatorY = ObjectAnimator.ofFloat(headerView, "translationY", fromY, toY)
        val animatorAlpha = ObjectAnimator.ofFloat(contentView, "alpha", fromAlpha, toAlpha)
        // The builder is handed on so updateFooterAlpha can add animators that play together with
        // these two.
        val builder = animatorSet!!.play(animatorY).with(animatorAlpha)
        updateFooterAlpha(fromY, toY, builder)
        animatorSet!!.duration = 400L
        animatorSet!!.start()
    }

    @SuppressLint("ObjectAnimatorBinding")
    open fun updateFooterAlpha(fromY: Float, toY: Float, builder: AnimatorSet.Builder) {
        // When hiding, the footer is set to alpha 0 at once. When showing, it fades from 0 to 1 as
        // part of the same set.
        if (fromY > toY) {
            ViewUtils.setAlphaAndVisibility(footerView, 0.0f)
        } else {
            builder.with(ObjectAnimator.ofFloat(footerView, "alpha", 0.0f, 1.0f))
        }
    }
}
