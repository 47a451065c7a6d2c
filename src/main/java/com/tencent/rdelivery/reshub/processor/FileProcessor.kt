package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.core.ResHubHelper
import com.tencent.rdelivery.reshub.core.ResRequest2
import java.io.File

/**
 * Decides where the resource's file goes: files/reshub/<app>/<resource>/<version>/, the download
 * under its own name and the unpacked files in res/.
 */
class FileProcessor : ResProcessor() {
    override val priority: Int
        get() = 500

    override fun process(req: ResRequest2, chain: ProcessorChain) {
        val config = req.config
        if (config == null || config.downloadUrl.isEmpty()) {
            fail(chain, req, 501)
            return
        }
        val dir = File(ResHubHelper.getApplication().filesDir, "reshub/${req.appInfo.appId}/${config.id}/${config.version}")
        val name = config.downloadUrl.substringAfterLast('/').substringBefore('?').ifEmpty { config.id }
        config.originLocal = req.loadConfig(false)?.localPath
        config.downloadPath = File(dir, name).absolutePath
        config.localPath = File(dir, "res").absolutePath
        chain.proceed(req)
    }
}
