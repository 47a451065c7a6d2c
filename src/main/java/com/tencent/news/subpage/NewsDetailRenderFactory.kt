/*
 * Supplies the render request for the related detail page. The native content renderer is the main
 * pipeline and the body renderer is the part pipeline, with pre-rendering on and the
 * CARE_RELATE_ARTICLE WebView scene.
 */
package com.tencent.news.subpage

import com.tencent.news.newsdetail.render.RenderEnvironment
import com.tencent.news.newsdetail.render.RenderPipeline
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.newsdetail.render.WebViewFactoryScene

class NewsDetailRenderFactory : RenderRequest {
    /**
     * Each custom getter here builds a new object on every read, so the environment and both
     * pipelines are never cached.
     */
    override val environment: RenderEnvironment get() = RelateDetailConfig()

    override val isPreRenderEnabled: Boolean get() = true

    fun createWebRenderer() = RelateBodyRenderer()

    /**
     * The native renderer is given this factory as its request.
     */
    fun createNativeRenderer() = RelateContentRenderer(this)

    override val renderPipeline: RenderPipeline get() = createNativeRenderer()
    override val webViewScene: WebViewFactoryScene get() = WebViewFactoryScene.CARE_RELATE_ARTICLE
    override val partPipeline: RenderPipeline get() = createWebRenderer()
}
