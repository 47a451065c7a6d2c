/*
 * Starts rendering detail HTML through a template renderer and logs before it builds the renderer.
 */
package com.tencent.news.module.webdetails.webpage.render

import com.tencent.news.log.LogFacade
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.QnWebContentTemplateRender
import com.tencent.news.newsdetail.render.RenderCallback
import com.tencent.news.newsdetail.render.RenderFactory
import com.tencent.news.newsdetail.render.RenderMarker
import com.tencent.news.newsdetail.render.RenderRequest

object WebContentRenderer {

    fun renderTemplate(marker: RenderMarker, request: RenderRequest, callback: RenderCallback): RenderFactory {
        LogFacade.log("QnWebContentTemplateRender", "start render html")
        // The marker must be a DetailRenderHost or the cast throws; the callback becomes the
        // renderer's loader.
        return QnWebContentTemplateRender(marker as DetailRenderHost, request, loader = callback)
    }
}
