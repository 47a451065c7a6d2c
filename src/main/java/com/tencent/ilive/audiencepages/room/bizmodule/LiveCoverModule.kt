package com.tencent.ilive.audiencepages.room.bizmodule

import android.content.Context
import android.view.View
import com.tencent.ilive.audiencebase.AudienceViewIds
import com.tencent.ilive.commonpages.room.basemodule.BaseLayoutModule
import com.tencent.ilive.livecovercomponent_interface.LiveCoverComponent

/**
 * 直播封面: 进房后在播放区显示房间封面(16:9图), 首帧出来后隐藏; 封面随播放区的大小和上边距摆放
 */
class LiveCoverModule : BaseLayoutModule() {
    var coverComponent: LiveCoverComponent? = null

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        coverComponent = componentFactory.get(LiveCoverComponent::class.java)
            .bindView(activity.findViewById<View>(AudienceViewIds.liveCoverStub))
            .build<LiveCoverComponent>()
    }

    override fun onEnterRoom(isOutEnter: Boolean) {
        super.onEnterRoom(isOutEnter)
        val cover = getRoomDataStore()?.getRoomDetail()?.icon16x9
        if (isFirstFrame || cover.isNullOrEmpty()) return
        coverComponent?.setData(cover)
        coverComponent?.setEnable(true)
    }

    override fun onFirstFrame() {
        super.onFirstFrame()
        coverComponent?.setEnable(false)
    }

    override fun onPostLayout() {
        coverComponent?.setLayout(getWidth(), getHeight(), getTopPadding())
    }
}
