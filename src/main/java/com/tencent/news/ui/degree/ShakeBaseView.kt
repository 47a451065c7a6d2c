/*
 * FrameLayout whose ShakeHelper follows window attachment: attaching starts the gyroscope degree
 * provider, detaching stops it and clears the remembered degree. Readings arrive through
 * DegreeProvider.DegreeListener and go to the helper, which reports them to the listener set by
 * setShakeScrollListener.
 */
package com.tencent.news.ui.degree

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ShakeBaseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), DegreeProvider.DegreeListener {

    /**
     * Passes this view to the provider as its callback, so gyroscope readings come back through
     * onDegreeChanged.
     */
    private val shakeHelper = ShakeHelper(context, this)

    fun setShakeScrollListener(listener: DegreeListener) {
        shakeHelper.setScrollListener(listener)
    }

    fun getHelper(): ShakeHelper {
        return shakeHelper
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        shakeHelper.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        shakeHelper.stop()
    }

    override fun onDegreeChanged(degree: Double) {
        shakeHelper.dispatchDegree(degree)
    }
}
