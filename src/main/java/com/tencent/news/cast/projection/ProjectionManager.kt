/*
 * Receives the projection SDK's discovery callbacks as one shared object and relays them to
 * registered DeviceSearchListeners. Devices in an added batch are filtered and wrapped by
 * convertDevices, then merged into the shared devices set. The whole set is pushed to every
 * listener after each batch. Only listeners registered through addListener before a callback
 * arrives are notified of it.
 */
package com.tencent.news.cast.projection

import com.lanvenex.projection.common.entity.DeviceWrapper
import com.lanvenex.transmissionsdk.report.beacon.DiscoveryType
import com.tencent.news.cast.api.CastDevice
import com.tencent.news.cast.api.DeviceSearchListener

object ProjectionManager : com.lanvenex.projection.api.inter.DiscoveryCallback {
    /**
     * A hash set, so adding the same listener twice keeps one entry, and the order in which
     * listeners are notified is unspecified.
     */
    private val listeners = hashSetOf<DeviceSearchListener>()
    /**
     * Keeps insertion order; whether a repeated device is kept once depends on ProjectionDevice's
     * equals and hashCode.
     */
    val devices = linkedSetOf<CastDevice>()

    fun addListener(listener: DeviceSearchListener) {
        listeners.add(listener)
    }

    override fun onScanStarted() {
        listeners.forEach {
            it.stopSearch()
        }
    }

    override fun onScanError(type: DiscoveryType, errorCode: Int) {
        listeners.forEach {
            it.stopSearch()
        }
    }

    override fun onDevicesAdded(list: List<DeviceWrapper>) {
        list.forEach { }

        devices.addAll(convertDevices(list))
        listeners.forEach {
            it.onDevicesUpdated(devices)
        }
    }

    override fun onDeviceRemoved(position: Int) {
        listeners.forEach {
            it.stopSearch()
        }
    }

    override fun onDevicesUpdated(list: List<DeviceWrapper>) {
        list.forEach { }

        devices.removeAll(convertDevices(list).toSet())
        listeners.forEach {
            it.onDevicesUpdated(devices)
        }
    }

    override fun onDeviceCount(count: Int) {
        listeners.forEach {
            it.onScanStarted()
        }
    }

    /**
     * Keeps the input order, and an empty list yields an empty list.
     */
    fun convertDevices(list: List<DeviceWrapper>): List<CastDevice> {
        // 过滤掉私有的广域网设备
        return list.filter {
            !it.isPrivateWanDevice
        }.map {
            ProjectionDevice(it)
        }
    }
}
