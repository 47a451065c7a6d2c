package com.tencent.rdelivery.reshub.local

import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.core.AppInfo2
import java.io.File

/**
 * Checks a local config of a client: its file must be on the device; a strict check also rejects
 * a config the server has taken offline (status 1).
 */
class LocalResChecker(private val appInfo: AppInfo2) {

    /**
     * Why the config cannot be used, or null when it can.
     */
    fun check(config: ResConfig, strict: Boolean): String? {
        if (config.localPath.isEmpty() || !File(config.localPath).exists()) {
            return "Local File of Res(${config.id}) Not Exist: ${config.localPath}"
        }
        if (strict && config.status == 1) {
            return "Res(${config.id}) Is Offline."
        }
        return null
    }
}
