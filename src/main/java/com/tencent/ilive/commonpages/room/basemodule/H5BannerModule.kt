/*
 * Hosts the H5 banner in the live room: the component is inflated from its view stub, banner
 * selections are republished on the room event bus as H5BannerEvent, and each layout update and
 * top-padding change pushes room info and height into the banner.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.view.ViewStub
import com.tencent.ilive.h5bannercomponent_interface.H5BannerComponent
import com.tencent.ilive.pages.room.events.H5BannerEvent
import com.tencent.news.res.ResIds

class H5BannerModule : BaseLayoutModule() {
    private var bannerComponent: H5BannerComponent? = null

    override fun onInflateComponent() {
        super.onInflateComponent()
        val viewStub = rootView.findViewById<ViewStub>(ResIds.h5_banner_stub)
        bannerComponent = componentLoader.load(H5BannerComponent::class.java)
                .bindView(viewStub)
                .build()
        bannerComponent?.setOnBannerSelectedListener {
            eventBus.publish<H5BannerEvent>(H5BannerEvent(it))
        }
    }

    override fun onUpdateLayout(isPortrait: Boolean) {
        super.onUpdateLayout(isPortrait)
        this.guestUseCase?.newsRoomInfo?.let {
            bannerComponent?.setRoomInfo(it)
        }
    }

    override fun setTopPadding(topMargin: Int, topPadding: Int, height: Int) {
        super.setTopPadding(topMargin, topPadding, height)
        // Example: topPadding 40 and height 300 give a banner height of 340; topMargin is left
        // out.
        bannerComponent?.setBannerHeight(topPadding + height)
    }
}
