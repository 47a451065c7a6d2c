package com.tencent.news.core.list.model

import com.tencent.news.core.tads.model.IAdDependOnInfo

/**
 * A feed entry seen through its data views (DTOs), each a live view on the entry.
 */
interface IKmmFeedsItem : IKmmIndexItem, JsonCarrier {
    val baseDto: IBaseDto
    val userDto: IUserDto
    val tagDto: ITagDto
    val moduleDto: IModuleDto
    val adDependOnInfo: IAdDependOnInfo

    /**
     * Null unless test data came with the entry.
     */
    val testDto: ITestDto?
}
