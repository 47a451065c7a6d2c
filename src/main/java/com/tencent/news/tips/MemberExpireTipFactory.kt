/*
 * Registers the member-expiry tip as an overlay of factory type 14, shown as a banner under the
 * "member_expire" name, and builds a MemberExpireTipOverlay task for each request, typed to
 * CpVipMemberExpireTipData.
 */
package com.tencent.news.tips

import com.tencent.news.ui.overlay.BaseOverlayCreator
import com.tencent.news.ui.overlay.OverlayBean
import com.tencent.news.ui.overlay.OverlayFactory
import com.tencent.news.ui.overlay.OverlayRequest
import com.tencent.news.ui.overlay.OverlayTask
import com.tencent.news.ui.overlay.OverlayType

private const val MEMBER_EXPIRE: String = "member_expire"

@OverlayFactory(type = 14)
class MemberExpireTipFactory :
    BaseOverlayCreator<CpVipMemberExpireTipData>(MEMBER_EXPIRE, OverlayType.BANNER, CpVipMemberExpireTipData::class.java) {
    override fun createTask(
        request: OverlayRequest,
        bean: OverlayBean
    ): OverlayTask {
        return MemberExpireTipOverlay(name, CpVipMemberExpireTipData::class.java, request, bean)
    }
}
