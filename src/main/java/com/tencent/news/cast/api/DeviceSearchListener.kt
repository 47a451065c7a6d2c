/*
 * Receives scan start and updated device sets, and exposes a way to stop searching.
 */
package com.tencent.news.cast.api

interface DeviceSearchListener {
    fun onScanStarted()

    /**
     * 设备出现/扫描到
     */
    fun onDevicesUpdated(list: Set<CastDevice>)

    fun stopSearch()
}
