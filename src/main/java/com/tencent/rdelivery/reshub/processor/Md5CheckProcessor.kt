/*
 * Verifies the downloaded file's MD5, except for preload requests or requests already reported,
 * which pass straight on. Step 7 is reported with the config's timestamp. On failure the download
 * path is deleted and the request completes unsuccessfully with code 205. On success the chain
 * proceeds.
 */
package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.FileUtils
import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.core.ResHubHelper
import com.tencent.rdelivery.reshub.core.ResRequest2
import com.tencent.rdelivery.reshub.report.ReportResult
import java.io.File

class Md5CheckProcessor : ResProcessor() {

    override val priority: Int
        get() = 800

    override fun process(req: ResRequest2, chain: ProcessorChain) {
        val config = req.config
        if (config == null) {
            fail(chain, req, 205)
            return
        }
        val isPreload = req.preload
        val isReported = req.reported
        if (!isPreload && !isReported) {
            val reportResult = checkMd5(config)
            val time = config.timestamp
            report(7, req, reportResult, timestamp = time)
            if (!reportResult.isSuccess) {
                FileUtils.delete(File(config.downloadPath), true)
                complete(false, 205, req, chain, reportResult)
                return
            }
            if (!ResHubHelper.canDownloadRequest(req)) {
                //如果关闭了下载功能，但是校验成功 --> 将下载路径作为加载路径以供后续使用
                config.localPath = config.downloadPath
            }
            chain.proceed(req)
        } else {
            chain.proceed(req)
        }
    }

    /**
     * Builds a fresh result whose code stays 0, meaning success, when the config says its MD5 is
     * valid. Otherwise the code is 2006 and the message carries the expected MD5.
     */
    fun checkMd5(config: ResConfig): ReportResult {
        val result = ReportResult()
        if (!config.isMd5Valid) {
            result.code = 2006
            result.message = "Expect MD5: " + config.md5
        }
        return result
    }

}
