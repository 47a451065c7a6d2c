/*
 * Adapts a KmmAdOrder to the interaction interface. The plain fields read straight through to the
 * order, while the counsel and game gift wrappers are built on first access and cached. The
 * interaction type is recomputed on each read.
 */
package com.tencent.news.core.tads.model.interact

import com.tencent.news.core.extension.IKmmKeep
import com.tencent.news.core.tads.model.IKmmAdAnyCounselDto
import com.tencent.news.core.tads.model.KmmAdAnyCounselDto
import com.tencent.news.core.tads.model.KmmAdOrder

class KmmAdInteractDto(val order: KmmAdOrder) : IKmmAdInteractDto, IKmmKeep {

    override val brokenCreativeInfo: IAdBrokenCreativeInfo?
        get() = order.broken_creative_info

    override val richMediaId: String
        get() = order.rich_media_id

    override val displayCode: String
        get() = order.display_code

    @Transient
    private var _adAnyCounselDto: IKmmAdAnyCounselDto? = null
    /**
     * The wrapper is created once per instance and reused; the backing field is marked transient,
     * so it is not serialized.
     */
    override val adAnyCounselDto: IKmmAdAnyCounselDto
        get() = _adAnyCounselDto ?: KmmAdAnyCounselDto(order).also { _adAnyCounselDto = it }

    /**
     * Checks run in priority order: valid counsel data wins even if a gift pack or broken video is
     * also present, and no match gives NONE (0).
     */
    private fun getInteractType(): Int {
        if (adAnyCounselDto.isDataValid) {
            return AdInteractType.ANY_COUNSEL
        }
        if (adVideoGameDto.validAdGameGiftPackInfo() && order.canShowAdGameGiftPack()) {
            return AdInteractType.GAME_PACK
        }
        if (brokenCreativeInfo.isDataValid()) {
            return AdInteractType.BROKEN_VIDEO
        }
        return AdInteractType.NONE
    }

    /**
     * Not cached, so each read runs the checks again.
     */
    override val adInteractType: Int
        get() = getInteractType()

    @Transient
    private var _adVideoGameDto: IKmmAdVideoGameDto? = null
    override val adVideoGameDto: IKmmAdVideoGameDto
        get() = _adVideoGameDto ?: KmmAdVideoGameDto(order).also { _adVideoGameDto = it }
}
