/*
 * Holds an AppDir and reads two paths from it on request: the directory path from getPath, and the
 * data path from getAltPath.
 */
package com.tencent.news.storage.file.app

import com.tencent.news.storage.dir.app.AppDir

/**
 * 私有文件存储路径，最后会生成一个文件
 */
class AppFileInfo {

    var dir: AppDir

    constructor(dir: AppDir) {
        this.dir = dir
    }

    fun getPath(): String {
        return dir.buildDirPath()
    }

    fun getAltPath(): String {
        return dir.buildDataPath()
    }
}
