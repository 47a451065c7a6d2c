/*
 * Holds one resource's download task handle, visible across threads through volatile.
 */
package com.tencent.rdelivery.reshub.download

import com.tencent.raft.standard.net.IRDownload

class DownloadTask(resId: String) {

    @Volatile
    var task: IRDownload.IRDownloadTask? = null
}
