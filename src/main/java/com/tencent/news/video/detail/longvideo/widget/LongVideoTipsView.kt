/*
 * Adapts a ViewStub into a NextVideoTipView. Construction inflates the comment count layout into
 * tipsView. After that, the tip methods only toggle that view's visibility or set its click
 * listener. Attach, detach and layout parameter updates do nothing, and isAttach always reports
 * true.
 */
package com.tencent.news.video.detail.longvideo.widget

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.tencent.news.biz.video.R
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.ui.widget.NextVideoTipView

class LongVideoTipsView(stub: ViewStub) : NextVideoTipView {

    lateinit var tipsView: View

    init {
        // The layout resource has to be set before inflate is called. Inflating replaces the stub
        // in its parent, so a second inflate on the same stub fails.
        stub.apply {
            layoutResource = R.layout.comment_count_nums_layout
            tipsView = inflate()
        }
    }

    override fun attach(parent: ViewGroup, params: ViewGroup.LayoutParams?) {

    }

    override fun isAttach(): Boolean = true

    override fun onStatusChanged(status: Int) {
        super.onStatusChanged(status)
    }

    override fun detach() {

    }

    override fun updateLayoutParams(params: ViewGroup.LayoutParams) {

    }

    /**
     * The item and tips text are ignored. Visibility is written only when it is not already
     * VISIBLE, and hideTips does the same for GONE.
     */
    override fun showTips(item: Item?, tipsText: String) {
        if(null != tipsView && View.VISIBLE != tipsView.visibility){
            tipsView.visibility = View.VISIBLE
        }
    }

    override fun hideTips() {
        if(null != tipsView && View.GONE != tipsView.visibility){
            tipsView.visibility = View.GONE
        }
    }

    override fun setClickListener(listener: View.OnClickListener) {
        tipsView.setOnClickListener(listener)
    }
}
