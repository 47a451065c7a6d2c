/*
 * Gives global access to the delegates held by ResHubFactory and adds download checks on top of
 * them. The getters return the factory's fields directly, and unzipFile forwards to the file
 * delegate. canDownload refuses status 1 configs and otherwise lets the factory's resolver decide.
 */
package com.tencent.rdelivery.reshub.core

import android.app.Application
import com.tencent.raft.standard.file.IRFile
import com.tencent.raft.standard.net.IRDownload
import com.tencent.raft.standard.storage.IRStorage
import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.api.ResHubConfig
import com.tencent.rdelivery.reshub.api.ResHubRequest

/**
 * ResHub 全局管理方法。
 */
object ResHubHelper {

/**
 * 获取存储实现层。
 */
fun getStorage(): IRStorage {
    return ResHubFactory.storage
}

/**
 * 获取上下文实现层。
 */
fun getApplication(): Application {
    return ResHubFactory.context
}

/**
 * 获取下载器实现层。
 */
fun getDownload(): IRDownload {
    return ResHubFactory.downloadDelegate
}

/**
 * 获取文件操作实现层。
 */
fun getFile(): IRFile {
    return ResHubFactory.fileDelegate
}

/**
 * 获取配置参数实现层。
 */
fun getConfigProvider(): ResHubConfig {
    return ResHubFactory.params
}

/**
 * 解压资源文件。
 * @param path 文件所在路径
 * @param destination 解压路径
 * @param overwrite 是否重写
 * @param password 解压密码
 */
fun unzipFile(
    path: String,
    destination: String,
    overwrite: Boolean = true,
    password: String = ""
): Int {
    return getFile().unzipFileAtPath(path, destination, overwrite, password)
}

/**
 * 查询资源状态，未设置全局监听时返回 0。
 */
fun queryResourceState(resId: String, appInfo: AppInfo2): Int {
    // With no global listener set, the null-safe call yields 0 and no state is queried.
    return ResHubFactory.globalListener?.queryState(appInfo, resId) ?: 0
}

/**
 * 检查配置是否可下载。
 */
fun canDownload(appInfo: ResHubRequest, config: ResConfig): Boolean {
    // A config with status 1 is refused before the resolver is consulted.
    if (config.status == 1) {
        return false
    }
    return ResHubFactory.resolver.accept(appInfo, config)
}

/**
 * 检查请求是否可下载。
 */
fun canDownloadRequest(req: ResRequest2): Boolean {
    // A request with no config is never downloadable; otherwise its appInfo and config go through
    // canDownload.
    return req.config?.let { canDownload(req.appInfo, it) } ?: false
}
}
