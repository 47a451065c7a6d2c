/*
 * Thin holder that forwards both path getters to the AppFileInfo currently stored in info.
 */
package com.tencent.news.storage.file.app

class AppFileInfoWrapper {

    var info: AppFileInfo

    constructor(info: AppFileInfo) {
        this.info = info
    }

    fun getAltPath(): String {
        return info.getAltPath()
    }

    fun getPath(): String {
        return info.getPath()
    }
}
