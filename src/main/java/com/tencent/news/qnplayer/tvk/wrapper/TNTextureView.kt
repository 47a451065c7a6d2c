/*
 * Adds a texture view that forwards window attach and detach events to one optional
 * WindowStateListener after the framework handling has run.
 */
package com.tencent.news.qnplayer.tvk.wrapper

import android.content.Context
import android.util.AttributeSet

import com.tencent.news.video.StateObservableView
import com.tencent.news.video.WindowStateListener
import com.tencent.qqlive.tvkplayer.view.subview.TVKTextureView

/**
 * 增加 [onAttachedToWindow]，[onDetachedFromWindow]
 */
open class TNTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TVKTextureView(context, attrs, defStyleAttr), StateObservableView {

    /**
     * Holds a single listener; setting another replaces it, and null stops forwarding.
     */
    private var stateChangeObservable: WindowStateListener? = null

    override fun setStateChangeObservable(observable: WindowStateListener?) {
        stateChangeObservable = observable
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // super runs first, so the listener sees a view that is already attached.
        stateChangeObservable?.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        stateChangeObservable?.onDetachedFromWindow()
    }
}
