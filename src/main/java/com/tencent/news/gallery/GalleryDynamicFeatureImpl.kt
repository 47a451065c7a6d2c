/*
 * Registers the gallery as a preloadable dynamic feature named L5_biz_gallery, with singleton set
 * to false. Both methods first check PatchRedirectCenter for a redirector keyed by 6458. When one
 * exists they return its result cast to Boolean, and a null or non-Boolean result makes that cast
 * throw.
 */
package com.tencent.news.gallery

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.replugin.image.PluginImageLoaderService
import com.tencent.news.replugin.image.PluginImageSelectService
import com.tencent.news.replugin.image.PluginImageUploadService

/**
 * 图片插件的动态功能实现类，负责初始化图片选择、上传和加载相关的插件服务。
 */
@Service(implName = "L5_biz_gallery", singleton = false)
class GalleryDynamicFeatureImpl : PreloadableFeature {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6458, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun preload(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6458, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Boolean
        }
        // Whether preloading happens is left to the interface default.
        return super.preload()
    }

    // 初始化图片相关的插件服务
    override fun isPreloadEnabled(): Boolean {
        // Answering the enabled check also initializes the select, upload and loader plugin
        // services, in that order, and the answer is then always true.
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6458, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Boolean
        }
        PluginImageSelectService.init()
        PluginImageUploadService.init()
        PluginImageLoaderService.init()
        return true
    }
}
