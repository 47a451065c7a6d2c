/*
 * A file filter that accepts a config only when its download URL ends in ".zip". The check is
 * case-sensitive and does not look at the request.
 */
package com.tencent.rdelivery.reshub.core

import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.api.ResHubFileFilter
import com.tencent.rdelivery.reshub.api.ResHubRequest

/**
 * 下载地址以 .zip 结尾时才接受。
 */
class ZipUrlChecker : ResHubFileFilter {
    override fun accept(appInfo: ResHubRequest, config: ResConfig): Boolean {
        return config.downloadUrl.endsWith(".zip")
    }
}
