/*
 * Adds the room introduction section: onCreate inflates the component from its view stub, and
 * every layout update rebinds it with the current room info, which may be null.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.content.Context
import android.view.View
import android.view.ViewStub
import com.tencent.ilive.introductioncomponent_interface.IntroductionComponent
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule
import com.tencent.news.res.ResIds

class IntroductionModule : RoomBizModule() {
    private var introComponent: IntroductionComponent? = null

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        // The non-null cast throws if this id does not resolve to a ViewStub in the root view.
        val viewStub = rootView.findViewById<View>(ResIds.introduction_stub) as ViewStub
        inflateComponent(viewStub)
    }

    override fun onUpdateLayout(isPortrait: Boolean) {
        super.onUpdateLayout(isPortrait)
        introComponent?.bindRoomInfo(guestUseCase?.newsRoomInfo)
    }

    private fun inflateComponent(viewStub: ViewStub) {
        introComponent = componentLoader.load(IntroductionComponent::class.java)
                .bindView(viewStub)
                .build()
    }
}
