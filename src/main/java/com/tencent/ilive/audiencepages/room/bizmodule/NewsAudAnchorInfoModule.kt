/*
 * On each show, after the base show has run, resends the news room info to the anchor component
 * unless the info is null.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

class NewsAudAnchorInfoModule: AudAnchorInfoModule() {

    override fun onShow(isFirstShow: Boolean) {
        super.onShow(isFirstShow)
        // 将房间信息补发给主播信息组件
        anchorInfoComponent?.onNewsRoomInfoRes(guestUseCase?.newsRoomInfo ?: return)
    }
}
