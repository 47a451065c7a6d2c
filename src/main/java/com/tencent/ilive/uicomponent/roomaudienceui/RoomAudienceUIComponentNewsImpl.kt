/*
 * Swaps in Top3NewsView as the audience entry view, and sends popularity visibility to it instead
 * of to the base handling.
 */
package com.tencent.ilive.uicomponent.roomaudienceui

import android.view.View
import com.tencent.ilive.uicomponent.UIBaseAdapter

class RoomAudienceUIComponentNewsImpl : RoomAudienceUIComponentImpl() {

    /**
     * Built on first use, by createPresenter or setPopularityEnable, and reads rootView at that
     * moment rather than at construction.
     */
    val top3NewsView by lazy {
        Top3NewsView(rootView, this@RoomAudienceUIComponentNewsImpl)
    }

    override fun onCreate(view: View?) {
        super.onCreate(view)
    }

    override fun setPopularityEnable(enable: Boolean) {
        top3NewsView.setVisible(enable)
    }

    override fun setAdapter(adapter: UIBaseAdapter?) {
        super.setAdapter(adapter)
    }

    override fun createPresenter(): AudienceEntryView {
        return top3NewsView
    }
}
