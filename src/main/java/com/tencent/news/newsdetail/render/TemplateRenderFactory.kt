/*
 * Implements RenderRequest by creating a new content collector, body collector and config on every
 * property read, so separate reads never share a collector's part map. The content collector
 * receives this factory as its request.
 */
package com.tencent.news.newsdetail.render

class TemplateRenderFactory : RenderRequest {

    override val partPipeline: RenderPipeline get() {
        return createContentTemplates()
    }

    override val renderPipeline: RenderPipeline get() {
        return createBodyTemplates()
    }

    override val environment: RenderEnvironment get() {
        return createConfig()
    }

    fun createContentTemplates(): ContentTemplateCollector {
        return ContentTemplateCollector(this)
    }

    fun createBodyTemplates(): BodyTemplateCollector {
        return BodyTemplateCollector()
    }

    fun createConfig(): DetailRenderConfig {
        return DetailRenderConfig()
    }
}
