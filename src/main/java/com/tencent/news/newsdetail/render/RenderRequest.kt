package com.tencent.news.newsdetail.render

/**
 * 渲染请求 - 承载渲染上下文和外部配置
 */
interface RenderRequest {
    /** 渲染环境信息 */
    val environment: RenderEnvironment

    /** 渲染管线 */
    val renderPipeline: RenderPipeline

    /** 部分管线 */
    val partPipeline: RenderPipeline

    /** WebView 场景，默认 DEFAULT */
    val webViewScene: WebViewFactoryScene
        get() = WebViewFactoryScene.DEFAULT

    /** 是否预渲染，默认不开启 */
    val isPreRenderEnabled: Boolean
        get() = false
}
