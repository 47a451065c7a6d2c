/*
 * Exposes an ad's interaction data: material id, display code, an integer interaction type, and
 * objects for counsel, game gift and broken creative.
 */
package com.tencent.news.core.tads.model.interact

import com.tencent.news.core.tads.model.IKmmAdAnyCounselDto

interface IKmmAdInteractDto {
    val brokenCreativeInfo: IAdBrokenCreativeInfo?

    /**
     * 素材id
     */
    val richMediaId: String

    /**
     * 显示码
     */
    val displayCode: String


    val adInteractType: Int

    val adAnyCounselDto: IKmmAdAnyCounselDto?

    val adVideoGameDto: IKmmAdVideoGameDto
}
