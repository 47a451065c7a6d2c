/*
 * Answers state questions about a resource for a request. Status comes straight from ResHubHelper,
 * while the update checks first gate on whether the request can download and whether an old config
 * exists.
 */
package com.tencent.rdelivery.reshub.util

import com.tencent.rdelivery.reshub.FileUtils
import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.core.ResHubHelper
import com.tencent.rdelivery.reshub.core.ResRequest2

object ResConfigChecks {

    @JvmStatic
    fun resolveStatus(resConfig: ResConfig, req: ResRequest2): Int {
        val resId = resConfig.id
        return ResHubHelper.queryResourceState(resId, req.appInfo)
    }

    @JvmStatic
    fun isUpdateNeeded(resConfig: ResConfig, oldConfig: ResConfig?, req: ResRequest2): Boolean {
        // Downloadable requests, or a missing old config, always yield false here.
        if (ResHubHelper.canDownloadRequest(req)) {
            return false
        }
        if (oldConfig == null) {
            return false
        }

        // Compares the stored md5 of oldConfig against the new config's md5.
        return FileUtils.isSame(oldConfig.md5, resConfig.md5)
    }

    @JvmStatic
    fun isUpToDate(resConfig: ResConfig, oldConfig: ResConfig?, req: ResRequest2): Boolean {
        // This is the inverse gate of isUpdateNeeded, so only downloadable requests can be up to
        // date.
        if (!ResHubHelper.canDownloadRequest(req)) {
            return false
        }
        if (oldConfig == null) {
            return false
        }

        val filePath = resConfig.filePath
        val md5 = oldConfig.md5
        // The file at the new path must match the old md5.
        return FileUtils.checkFileMd5(filePath, md5)
                && resConfig.version == oldConfig.version
    }

}
