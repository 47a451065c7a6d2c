/*
 * Builds the downloader service: unless a redirector claims build, it creates a CustomDownloader,
 * gives it a DownloaderInitCallback wrapping the same ServiceProvider, and returns it as the
 * component. The callback only carries the provider, and its init forwards that provider to a
 * redirector when one exists.
 */
package com.tencent.news.live.common.customservice

import com.tencent.falco.base.libapi.Component2
import com.tencent.falco.base.libapi.downloader.DownLoaderInterface
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * Description:文件下载组件
 */
class DownloaderBuilder : ServiceBuilder {
    init {
        val iRedirector = PatchRedirectCenter.getRedirector(13201, 1.toShort());
        if (iRedirector != null) {
            iRedirector.redirect(1.toShort(), this)
        }
    }

    override fun build(serviceProvider: ServiceProvider?): Component2 {
        val iRedirector = PatchRedirectCenter.getRedirector(13201, 2.toShort());
        return if (iRedirector != null) {
            iRedirector.redirect(2.toShort(), this, serviceProvider) as Component2
        } else {
            val downLoaderService = CustomDownloader()
            // init runs before the downloader is returned, so a caller never receives one without
            // a config. The provider may be null and is passed on unchecked.
            downLoaderService.init(DownloaderInitCallback(serviceProvider))
            downLoaderService
        }
    }

    class DownloaderInitCallback(val serviceProvider: ServiceProvider?) :
        DownLoaderInterface.DownloadConfig {

        init {
            val iRedirector = PatchRedirectCenter.getRedirector(13200, 1.toShort());
            if (iRedirector != null) {
                iRedirector.redirect(1.toShort(), this, serviceProvider)
            }
        }
    }
}
