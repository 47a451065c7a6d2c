/*
 * Hosts the lower-right pendant component inside a base layout module. The component is built from
 * the module's component factory when the view is initialised. After that it receives room data on
 * each layout update and a size on each top-padding change. Both updates are skipped while the
 * component is still null, for example before onInitView has run.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.view.ViewStub
import com.tencent.ilive.lowerrightpendantcomponent_interface.LowerRightPendantComponent
import com.tencent.news.res.ResIds

class LowerRightPendantModule : BaseLayoutModule(){
    @JvmField
    var pendantComponent: LowerRightPendantComponent? = null

    override fun onInitView() {
        super.onInitView()
        val containerView = rootView().findViewById<ViewStub>(ResIds.b2)
        pendantComponent = componentFactory.get(LowerRightPendantComponent::class.java)
            .bind(containerView).build()
    }

    override fun onUpdateLayout(isLandscape: Boolean) {
        super.onUpdateLayout(isLandscape)
        // Room data is pushed only when the guest use case and its room info are both non-null.
        guestUseCase?.newsRoomInfo?.let {
            pendantComponent?.setRoomData(it)
        }
    }

    override fun setTopPadding(extraHeight: Int, bottomOffset: Int, contentPaddingTop: Int) {
        super.setTopPadding(extraHeight, bottomOffset, contentPaddingTop)
        // The pendant is sized from the bottom offset plus the content's top padding
        pendantComponent?.setPendantSize(bottomOffset + contentPaddingTop)
    }
}
