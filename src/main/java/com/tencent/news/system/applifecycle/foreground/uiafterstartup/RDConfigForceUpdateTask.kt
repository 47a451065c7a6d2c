/*
 * Registers a Shiply version listener. Each reported version forces an update of RDConfig and then
 * a call to the reshub forceUpdate, with both given that same version.
 */
package com.tencent.news.system.applifecycle.foreground.uiafterstartup

import com.tencent.news.boot.BootTask
import com.tencent.news.config.registerShiplyVersionListener
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.reshub.api.forceUpdate

/**
 * 配置强刷
 */
class RDConfigForceUpdateTask : BootTask("RDConfigForceUpdateTask") {
    override fun execute() {
        registerShiplyVersionListener { latestVersion ->
            RDConfig.forceUpdate(latestVersion)
            forceUpdate(latestVersion)
        }
    }
}
