package com.tencent.news.subpage

import com.tencent.news.newsdetail.render.RenderEnvironment
import com.tencent.news.newsdetail.render.RenderPipeline
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.newsdetail.render.WebViewFactoryScene

class NewsDetailRenderFactory : RenderRequest {
    /**
     * A new config object is returned on every call.
     */
    override fun getEnvironment(): RenderEnvironment = RelateDetailConfig()

    override fun getPreRenderEnabled(): Boolean = true

    fun createWebRenderer() = RelateBodyRenderer()

    fun createNativeRenderer() = RelateContentRenderer(this)

    /**
     * The native renderer is the main pipeline and the web body renderer the part pipeline; each
     * call builds a new instance.
     */
    override fun getRenderPipeline(): RenderPipeline = createNativeRenderer()
    override fun getWebViewScene(): WebViewFactoryScene = WebViewFactoryScene.CARE_RELATE_ARTICLE
    override fun getPartPipeline(): RenderPipeline = createWebRenderer()
}
