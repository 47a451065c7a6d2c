package com.tencent.news.ui.capture.webview

import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.newsdetail.render.WebViewFactoryScene

class CaptureRenderSceneProvider(
    private val isPreRenderEnabled: Boolean
) : RenderRequest {
    /**
     * The full strategy gets this provider so the template can read its params and scene.
     */
    override fun createFullStrategy(): NewsContentTemplate = NewsContentTemplate(this)

    override fun createLiteStrategy(): NewsBodyTemplate = NewsBodyTemplate()

    override fun createParams(): CaptureRenderParams = CaptureRenderParams(isPreRenderEnabled)

    override fun getWebViewScene(): WebViewFactoryScene = WebViewFactoryScene.CAPTURE

    /**
     * Always true; marks every render built from this provider as capture mode.
     */
    override fun isCaptureMode(): Boolean = true
}
