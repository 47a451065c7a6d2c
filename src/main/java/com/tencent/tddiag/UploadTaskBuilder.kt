/*
 * Collects the options for one upload and turns them into an UploadTask with build(). Every task
 * built here has uploadType 3. forceUpload stays on the builder and is read through isForceUpload
 * by TddiagSdk.upload.
 */
package com.tencent.tddiag

import com.tencent.tddiag.protocol.ExtQueryInfo
import com.tencent.tddiag.protocol.UploadListener
import com.tencent.tddiag.upload.UploadTask
import java.io.File

class UploadTaskBuilder(val label: String) {
    var startTimestamp: Long = 0
    var endTimestamp: Long = 0
    var extraPaths: List<String>? = null
    var summary: String? = null
    var extraInfo: String? = null
    var listener: UploadListener? = null
    var disableAsyncRetry = false
    var includeCache = false
    var forceUpload = false
    var queryInfoList: List<ExtQueryInfo>? = null
    /**
     * Stays Long.MAX_VALUE unless setSizeLimit is called, because the setter is private.
     */
    var sizeLimit = Long.MAX_VALUE
        private set

    fun isForceUpload(): Boolean {
        return forceUpload
    }

    fun setExtraFiles(fileList: List<File>): UploadTaskBuilder {
        // Throws once extraPaths is non-null, including when the public property was assigned
        // directly.
        if (extraPaths != null) throw IllegalStateException("setExtraPaths or setExtraFiles already called")
        // Stores absolute paths, so relative Files are resolved against the working directory at
        // the time of this call.
        extraPaths = ArrayList<String>(fileList.size).apply {
            fileList.forEach { file -> add(file.absolutePath) }
        }
        return this
    }

    fun setListener(listener: UploadListener?, disableAsyncRetry: Boolean): UploadTaskBuilder {
        this.listener = listener
        this.disableAsyncRetry = disableAsyncRetry
        return this
    }

    fun setSizeLimit(limit: Long): UploadTaskBuilder {
        sizeLimit = limit
        return this
    }

    /**
     * Each call creates a new UploadTask from the builder's current field values.
     */
    fun build(): UploadTask {
        return UploadTask().also { task ->
            task.uploadType = 3
            task.label = label
            task.startTimestamp = startTimestamp
            task.endTimestamp = endTimestamp
            task.extraPathList = extraPaths
            task.summary = summary
            task.extraInfo = extraInfo
            task.listener = listener
            task.disableAsyncRetry = disableAsyncRetry
            task.sizeLimit = sizeLimit
            task.includeCache = includeCache
            task.queryInfoList = queryInfoList
        }
    }
}
