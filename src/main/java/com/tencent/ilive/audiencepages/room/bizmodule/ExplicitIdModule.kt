/*
 * Shows the live room's id in a text view that starts hidden. The view is visible only while the
 * latest screen-swipe event on RxBus reports a swipe. The subscription made in onCreate is
 * released in onDestroy, and the id text is filled in on room entry.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.content.Context
import android.view.View
import android.widget.TextView
import com.tencent.ilive.audiencepages.room.events.ScreenSwipeClickEvent
import com.tencent.ilive.live_base.R
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule
import com.tencent.news.rx.RxBus
import rx.Subscription

class ExplicitIdModule : RoomBizModule() {
    var idTextView: TextView? = null
    private var swipeSubscription: Subscription? = null
    override fun onCreate(context: Context) {
        super.onCreate(context)
        idTextView = rootView.findViewById(R.id.live_id_info)
        idTextView?.visibility = View.GONE
        // The subscription is kept so that onDestroy can cancel it and stop this handler from
        // touching the view afterwards.
        swipeSubscription = RxBus.getInstance().toObservable(ScreenSwipeClickEvent::class.java).subscribe { event: ScreenSwipeClickEvent ->
            if (event.swiped) {
                idTextView?.visibility = View.VISIBLE
            } else {
                idTextView?.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        swipeSubscription?.unsubscribe()
        swipeSubscription = null
    }

    override fun onEnterRoom(forPlayBack: Boolean) {
        super.onEnterRoom(forPlayBack)
        // The text is set only when the whole room-info chain is present; otherwise the view keeps
        // whatever text it had.
        if (guestUseCase != null && guestUseCase.roomInfo != null && guestUseCase.roomInfo.roomInfo != null) {
            idTextView!!.text = "直播ID:" + guestUseCase.roomInfo.roomInfo.roomId
        }
    }
}
