/*
 * Adapts a projection-library device wrapper to CastDevice, reading each property live from the
 * wrapper. Identity rests on id alone: hashCode and equals use it, so two devices with the same id
 * collapse into one entry of a hash set.
 */
package com.tencent.news.cast.projection

import com.lanvenex.projection.common.entity.DeviceWrapper
import com.tencent.news.cast.api.CastDevice

class ProjectionDevice(
    private val deviceWrapper: DeviceWrapper,
    private val tag: Any = deviceWrapper
) : CastDevice {
    /**
     * Defaults to the wrapper itself unless a caller supplies another tag.
     */
    override fun getTag(): Any = tag

    override val id: String
        get() = deviceWrapper.id

    override val name: String
        get() = deviceWrapper.name

    override val info: String
        get() = deviceWrapper.formatDeviceInfo()

    /**
     * True only when the wrapper's searchType equals 2.
     */
    override val isSearchDevice: Boolean
        get() = deviceWrapper.searchType == 2

    override fun hashCode(): Int = id.hashCode()

    override fun equals(other: Any?): Boolean {
        return (other as? ProjectionDevice)?.let { id == it.id } ?: false
    }
}
