/*
 * Adapts an RssGirlView to the PullTipsHelper interface. The init block hooks the view's show and
 * dismiss events, so the view stays visible while showing and the widget's top status is cleared
 * when dismissal starts. showPullTips posts the show through SchedulerDispatch, and setTipsText
 * dismisses the view whatever text it receives.
 */
package com.tencent.news.ui.view.refresh

import android.view.View
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.ui.view.PullHeader.PullTipsHelper
import com.tencent.news.ui.view.RssGirlView

internal class RssGirlPullHeader(private var girlView: RssGirlView, private var widget: PullRefreshWidget) : PullTipsHelper {

    init {
        girlView.setmCallback(object : RssGirlView.ShowCallback {
            override fun onShow() {
                keepShowing()
            }
            override fun onDismissStart() {
                widget.setTopStatus(false, true)
            }
            override fun onDismissEnd() {
                stopKeepShowing()
            }
        })
    }

    /**
     * Title and force are not used; only tips, listener and type reach the girl view.
     */
    override fun showPullTips(title: String?, tips: String?, listener: View.OnClickListener?, force: Boolean, type: Int) {
        SchedulerDispatch.postNow { showGirlView(tips, listener, type) }
    }
    override fun setTipsText(text: String?) = girlView.dismiss()
    override fun isTipsShowing() = girlView?.visibility == View.VISIBLE

    private fun keepShowing() {
        if (girlView.isShowing) {
            girlView.keepShowing()
        }
    }

    private fun stopKeepShowing() {
        if (girlView.isShowing) {
            girlView.stopKeepShowing()
        }
    }

    private fun showGirlView(tips: String?, listener: View.OnClickListener?, type: Int) {
        // bringToFront lifts the view above its siblings in the parent before show runs.
        girlView.run { bringToFront();show(tips, listener, type, false); }
    }

}
