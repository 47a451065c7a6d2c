/*
 * Static entry point that builds a new DeviceDir with the given path added as one segment.
 */
package com.tencent.news.storage.export

import com.tencent.news.storage.dir.device.DeviceDir
import kotlin.jvm.JvmStatic

@Deprecated("网信办合规：未授权禁止\"尝试新建/编辑非媒体文件\"")
object DeviceStorageExport {

    @JvmStatic
    fun getDeviceDir(path: String): DeviceDir {
        return DeviceDir().addSegment(path)
    }
}
