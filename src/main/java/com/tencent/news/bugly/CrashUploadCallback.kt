/*
 * Receives the outcome of an upload: a success flag, plus a nullable file path and result text.
 */
package com.tencent.news.bugly

interface CrashUploadCallback {
    fun onResult(success: Boolean, filePath: String?, result: String?)
}
