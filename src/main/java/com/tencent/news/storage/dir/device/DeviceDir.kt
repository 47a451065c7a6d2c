/*
 * Builder for a directory path on the device's external storage, built on BaseDir with
 * ExternalStoragePath as its path builder. getPath asks toPath() for the indexed dir with a null
 * index, which ExternalStoragePath ignores. toString and DeviceFileInfo both report that same
 * string. buildResult returns this same instance, and buildFile wraps it in a new DeviceFileInfo.
 */
package com.tencent.news.storage.dir.device

import com.tencent.news.storage.dir.BaseDir
import com.tencent.news.storage.file.device.DeviceFileInfo
import com.tencent.news.storage.path.BaseStoragePath
import com.tencent.news.storage.path.ExternalStoragePath

/**
 * 设备存储路径，最后会生成一个路径
 */
@Deprecated("网信办合规：未授权禁止\"尝试新建/编辑非媒体文件\"")
class DeviceDir : BaseDir<DeviceDir, DeviceFileInfo>() {

    override fun createPathBuilder(): BaseStoragePath {
        return ExternalStoragePath()
    }

    override fun buildResult(): DeviceDir {
        return self()
    }

    override fun buildFile(): DeviceFileInfo {
        return createFileDir()
    }

    override fun toString(): String {
        return getPath()
    }

    fun getPath(): String {
        return toPath().getIndexedDir(null)
    }

    fun self(): DeviceDir {
        return this
    }

    fun createFileDir(): DeviceFileInfo {
        return DeviceFileInfo(this)
    }
}
