/*
 * Shows a clickable live column entrance inflated from a view stub. onCreate inflates the layout
 * and hides it. The caller then drives its visibility and click action through the interface
 * methods, and each click is wrapped in the report collector's hooks.
 */
package com.tencent.ilive.livecolumnentrancecomponent

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.tencent.ilive.livecolumnentrancecomponent_interface.LiveColumnEntranceComponent
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import rx.functions.Action0

class LiveColumnEntranceComponentImpl : UIBaseComponent(), LiveColumnEntranceComponent {

    /**
     * Null before onCreate, and also when the given view is not a ViewStub or the inflated root is
     * not a ViewGroup; every method then does nothing or returns null.
     */
    private var entranceView: ViewGroup? = null

    override fun onCreate(view: View?) {
        super.onCreate(view)

        // The entrance stays hidden until it is explicitly made visible
        entranceView = (view as? ViewStub)
            ?.run {
                layoutResource = LiveColumnEntranceId.resId1
                inflate()
            } as? ViewGroup
        entranceView?.visibility = View.GONE
    }

    override fun setOnEntranceClick(action: Action0?) {
        // Replaces any earlier listener; with a null action the click hooks still report but
        // nothing else is called.
        entranceView?.setOnClickListener { view ->
            dispatchClick(action, view)
        }
    }

    override fun setEntranceVisible(visible: Boolean) {
        ViewUtils.setVisibleOrGone(entranceView, visible)
    }

    override fun getEntranceView(): View? = entranceView

    companion object {

        // Wraps the click callback with the report collector's click hooks
        private fun dispatchClick(
            action: Action0?,
            view: View
        ) {
            EventCollector.getInstance().onViewClickedBefore(view)
            action?.call()
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
