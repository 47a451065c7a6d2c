/*
 * Deserializes tag info with column and home-page sections from the c_column_attr and
 * homepage_info keys, and exposes three DTO views built by adapters that wrap this object.
 */
package com.tencent.news.core.list.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
open class KmmTagInfo : KmmBaseTagInfo(), TagInfo2 {
    @SerialName("c_column_attr")
    override val columnDto: KmmColumnAttr? = null

    @SerialName("homepage_info")
    override val homePageInfo: KmmTagHomePageInfo? = null

    override val baseDto: TagBaseDto
        get() = _baseDto ?: TagBaseDtoAdapter(this).also {
            _baseDto = it
        }

    @Transient
    private var _baseDto: TagBaseDto? = null

    override val intensifyDto: IntensifyDto
        get() = _intensifyDto ?: IntensifyDtoAdapter(this).also {
            _intensifyDto = it
        }

    @Transient
    private var _intensifyDto: IntensifyDto? = null

    override val resDto: ResDto
        get() = _resDto ?: ResDtoAdapter(this).also {
            _resDto = it
        }

    @Transient
    private var _resDto: ResDto? = null
}
