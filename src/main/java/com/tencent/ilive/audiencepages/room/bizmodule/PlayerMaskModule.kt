/*
 * Inflates a player mask view from a ViewStub when created and starts it hidden. On each layout
 * update it shows the mask only when the room info marks a portrait video, and hides it otherwise.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.content.Context
import android.view.View
import android.view.ViewStub
import com.tencent.ilive.audiencebase.AudienceLayouts
import com.tencent.ilive.audiencebase.AudienceViewIds
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule

class PlayerMaskModule : RoomBizModule() {
    var maskView: View? = null

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        val stub = activity.findViewById<ViewStub>(AudienceViewIds.PLAYER_MASK_STUB)
        // The layout resource has to be set before inflate, which swaps the stub for that layout.
        stub.layoutResource = AudienceLayouts.PLAYER_MASK
        maskView = stub.inflate()
        hideMask()
    }

    override fun onUpdateLayout(isShow: Boolean) {
        super.onUpdateLayout(isShow)
        // The isShow argument plays no part here. A null guest use case or missing room info hides
        // the mask.
        if (guestUseCase != null &&
            guestUseCase.newsRoomInfo != null &&
            NewsRoomInfoHelper.isPortraitVideo(guestUseCase.newsRoomInfo)
        ) {
            showMask()
        } else {
            hideMask()
        }
    }

    fun hideMask() {
        if (maskView != null) {
            maskView!!.visibility = View.GONE
        }
    }

    fun showMask() {
        if (maskView != null) {
            maskView!!.visibility = View.VISIBLE
        }
    }
}
