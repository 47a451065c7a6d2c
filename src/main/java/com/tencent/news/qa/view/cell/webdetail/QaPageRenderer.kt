package com.tencent.news.qa.view.cell.webdetail

import com.tencent.news.newsdetail.render.RenderPipeline
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.newsdetail.render.WebViewFactoryScene

/**
 * 问答详情页的渲染配置
 */
internal class QaPageRenderer : RenderRequest {

    /**
     * Pre-rendering is always on; the WebView, native and data pipelines are built fresh on each
     * call.
     */
    override fun getWebViewScene() = WebViewFactoryScene.QA

    override fun getRenderPipeline(): RenderPipeline {
        return createWebViewScene()
    }

    override fun getPartPipeline() = createNativeScene()

    override fun getEnvironment() = createDataScene()

    override fun isPreRenderEnabled() = true

    fun createWebViewScene() = QaNewsBodyTemplates(this)

    fun createNativeScene() = QaBodyTemplates()

    fun createDataScene() = QaDetailRenderConfig()
}
