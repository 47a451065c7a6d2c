/*
 * Bundles the QA detail page's render setup: the QA web-view scene, a web template pipeline, a
 * native part pipeline and a data environment, with pre-rendering on.
 */
package com.tencent.news.qa.view.cell.webdetail

import com.tencent.news.newsdetail.render.RenderEnvironment
import com.tencent.news.newsdetail.render.RenderPipeline
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.newsdetail.render.WebViewFactoryScene

/**
 * 问答详情页的渲染配置
 */
internal class QaPageRenderer : RenderRequest {

    override val webViewScene get() = WebViewFactoryScene.QA

    /**
     * Each read of these properties builds a new object, and the web templates receive this
     * renderer.
     */
    override val renderPipeline: RenderPipeline
        get() = createWebViewScene()

    override val partPipeline: RenderPipeline get() = createNativeScene()

    override val environment: RenderEnvironment get() = createDataScene()

    override val isPreRenderEnabled get() = true

    fun createWebViewScene() = QaNewsBodyTemplates(this)

    fun createNativeScene() = QaBodyTemplates()

    fun createDataScene() = QaDetailRenderConfig()
}
