/*
 * Shows the audience entry with its own layout. It hides the list and keeps only a count view,
 * whose clicks are reported to EventCollector.
 */
package com.tencent.ilive.uicomponent.roomaudienceui

import android.view.View
import com.tencent.ilive.roomaudiencecomponent.RoomAudienceLayouts
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class Top3NewsView(rootView: View, uicomponent: RoomAudienceUIComponentNewsImpl) : AudienceEntryView(rootView, uicomponent) {

    override fun getLayoutId(): Int {
        return RoomAudienceLayouts.top3NewsLayout
    }

    override fun initView() {
        super.initView()
        recyclerView.setVisibility(View.GONE)
        countView.setOnClickListener { onViewClick(it) }
    }

    //按钮点击
    private fun onViewClick(view: View) {
        // Only reports the click: the before and after calls wrap no other action.
        EventCollector.getInstance().onViewClickedBefore(view)
        EventCollector.getInstance().onViewClicked(view)
    }

    override fun showCount(count: Int) {

    }

}
