/*
 * Describes a castable device by id, display name, info text and search origin, plus an opaque
 * tag.
 */
package com.tencent.news.cast.api

interface CastDevice {
    /**
     * 设备的唯一id
     */
    val id: String

    /**
     * 设备可展示的名字
     */
    val name: String

    /**
     * 设备信息
     */
    val info: String

    /**
     * 是搜索到的设备吗？
     */
    val isSearchDevice: Boolean

    fun getTag(): Any
}
