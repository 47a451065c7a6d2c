/*
 * Shows debug text in one TextView added to an activity's root view, just below the status bar.
 * showDebugText reuses the view found by its id, so repeated calls replace the text rather than
 * stacking views.
 */
package com.tencent.news.startup.boot.task.kmm

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.tencent.news.extension.findRootView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.core.SkinNotifier
import com.tencent.news.text.FontTextView
import com.tencent.news.utils.AppUtil
import com.tencent.news.windowsize.WindowSizeUtils

class AppDecorDebugView : FontTextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setId(ResIds.appDecorDebugView)
        // -0x10000 is 0xFFFF0000, opaque red.
        setTextColor(-0x10000)
        ViewUtils.setTextSizePx(this, getDimenPixels(ResourceIds.debugTextSize))
        setBackgroundColor(AppUtil.getColor(ResColors.debugBackground))
    }

    /**
     * Registers with SkinNotifier instead of restyling itself.
     */
    override fun applySkin() {
        SkinNotifier.addListener(this)
    }

    /**
     * Passes text-size changes through SkinNotifier.
     */
    override fun applyTextSize() {
        SkinNotifier.notifyListener(this)
    }

    companion object {
        fun showDebugText(activity: Activity, text: String) {
            // The id set in the constructor lets the view be found again.
            val existView = activity.findViewById<AppDecorDebugView>(ResIds.appDecorDebugView)
            val view = existView ?: AppDecorDebugView(activity).also {
                // If there is no root view, the new view stays detached and the text set below is
                // never shown.
                activity.findRootView()?.let { root ->
                    root.addView(it, ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Keeps the text clear of the status bar.
                        topMargin = WindowSizeUtils.getStatusBarHeight(activity)
                    })
                }
            }
            view.text = text
        }
    }
}
