/*
 * Loads an H5 page into the room: the component is attached to its view stub on create, and on
 * room entry the URL comes from the room's extra info.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.content.Context
import android.view.ViewStub

import com.tencent.ilive.livenewsh5component_interface.LiveNewsH5Component
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule
import com.tencent.news.res.ResIds

class LiveNewsH5Module : RoomBizModule() {

    private var h5Component: LiveNewsH5Component? = null

    override fun onCreate(context: Context?) {
        super.onCreate(context)

        h5Component = componentManager()
            .attach(LiveNewsH5Component::class.java)
            .bind(rootView().findViewById<ViewStub>(ResIds.live_news_h5_stub)).build() as LiveNewsH5Component
    }

    override fun onEnterRoom(isLive: Boolean) {
        super.onEnterRoom(isLive)

        // A missing room info, extra map or key, or a non-String value all end up as an empty
        // string, which skips loading.
        val url = (guestUseCase?.newsRoomInfo?.extraInfo?.get("live_h5_url")
            ?: "") as? String ?: ""
        if (url.isNotEmpty()) {
            h5Component?.loadUrl(url)
        }
    }

}
