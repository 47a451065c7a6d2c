package com.tencent.tddiag.upload

import com.google.gson.annotations.SerializedName
import com.tencent.tddiag.protocol.ClientInfo
import com.tencent.tddiag.protocol.ExtQueryInfo
import com.tencent.tddiag.protocol.TmpCosSecretInfo
import com.tencent.tddiag.protocol.UploadListener
import com.tencent.tddiag.protocol.UploadType

/**
 * One log upload: what to pack, and how far packing and uploading got. It is stored as JSON
 * (and sent to the host process), so a restart can resume it; the listener stays in this process.
 */
class UploadTask {
    @UploadType
    var uploadType: Int = 0
    var label: String? = null
    var taskId: Long = 0
    var taskKey: String? = null
    var startTimestamp: Long = 0
    var endTimestamp: Long = 0
    var extraPathList: List<String>? = null
    var summary: String? = null
    var extraInfo: String? = null
    @Transient
    var listener: UploadListener? = null
    var disableAsyncRetry: Boolean = false
    var sizeLimit: Long = Long.MAX_VALUE
    var includeCache: Boolean = false
    @SerializedName("query_info_list")
    var queryInfoList: List<ExtQueryInfo>? = null
    @SerializedName("client_info")
    internal var clientInfo: ClientInfo? = null
    var retryCount: Int = 0

    var zipName: String? = null
    var zipSize: Long = 0
    var objectKey: String? = null
    var ticket: TmpCosSecretInfo? = null
    var urlPrefix: String? = null
    var tmpPath: String? = null
    var uploadId: String? = null
    var partCount: Int = 0
    var etagList: Array<String?>? = null
    var url: String? = null

    var packStartTime: Long = 0
    var uploadStartTime: Long = 0
    var finishStartTime: Long = 0
}
