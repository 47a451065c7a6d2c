/*
 * Native bridge whose companion init loads the AdMIS library when the class is first initialized.
 */
package com.tencent.news.admis

import com.tencent.news.perf.so.ShareLibLoader

/**
 * AdMIS jni 代码
 */
class AdMISBridge {

    companion object {
        init {
            ShareLibLoader.loadLibrary("AdMIS")
        }
    }
    /** 读取文件 */
    external fun readFileMMAP(filePath: String?): ByteArray?
}
