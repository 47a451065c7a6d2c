/*
 * Holds a DeviceDir and reports its path by asking that directory on each getPath call.
 */
package com.tencent.news.storage.file.device

import com.tencent.news.storage.dir.device.DeviceDir

/**
 * 设备存储路径，最后会生成一个路径
 */
class DeviceFileInfo {

    var dir: DeviceDir

    constructor(dir: DeviceDir) {
        this.dir = dir
    }

    fun getPath(): String {
        return dir.getPath()
    }
}
