/*
 * Describes how a capture page is rendered: full and partial content templates, the environment,
 * and the capture web view scene. Each getter builds a new object on every read.
 */
package com.tencent.news.ui.capture.webview

import com.tencent.news.newsdetail.render.RenderEnvironment
import com.tencent.news.newsdetail.render.RenderPipeline
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.newsdetail.render.WebViewFactoryScene

class CaptureRenderSceneProvider(
    override val isPreRenderEnabled: Boolean
) : RenderRequest {
    /**
     * The full pipeline gets this provider so the template can read its params and scene.
     */
    override val renderPipeline: RenderPipeline
        get() = NewsContentTemplate(this)

    override val partPipeline: RenderPipeline
        get() = NewsBodyTemplate()

    /**
     * The pre-render flag becomes CaptureRenderParams' isQa argument, so it selects the 24 padding
     * and the isQaDetail "1" flag.
     */
    override val environment: RenderEnvironment
        get() = CaptureRenderParams(isPreRenderEnabled)

    override val webViewScene: WebViewFactoryScene
        get() = WebViewFactoryScene.CAPTURE
}
