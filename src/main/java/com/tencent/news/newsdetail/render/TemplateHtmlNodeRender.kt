/*
 * Builds the HTML for a news detail page through a native template engine. The constructor either
 * adds a deleted-article part or registers the body as a template unit, then adds CSS, meta and JS
 * parts to the shared part pipeline. getData merges client settings with each part's data into one
 * JSON object. render2 adds that object as a page unit that wraps the content unit, then renders
 * it. render2 relies on the unit id recorded during construction, so it must run afterwards.
 */
package com.tencent.news.newsdetail.render

import android.os.SystemClock
import com.tencent.news.font.api.FontService
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.model.pojo.contentKey
import com.tencent.news.newsdetail.render.body.DeletedArticleRender
import com.tencent.news.newsdetail.resources.ResPathResolver
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.skin.SkinHelper
import com.tencent.news.template.QnStatefulTemplateSettings
import com.tencent.news.template.QnTemplate
import com.tencent.news.template.QnTemplateContextInfo
import com.tencent.news.template.QnTemplateFactory
import com.tencent.news.template.QnTemplateUnit
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.theme.GreyModeHelper
import org.json.JSONObject

internal class TemplateHtmlNodeRender(item: Item, detail: SimpleNewsDetail, host: DetailRenderHost, private val renderConfig: RenderRequest) :
    BaseDetailNodeRender(item, detail, host, renderConfig.partPipeline) {
    /**
     * The template is created on first access, so the screen, grey-mode, theme and text-mode
     * values are read then, not when this render is constructed.
     */
    private val templateLazy = lazy {
        QnTemplateFactory.createTemplate(
            QnStatefulTemplateSettings(renderConfig.environment.topOffset, renderConfig.environment.density, GreyModeHelper.isGreyModeEnabled(), SkinHelper.isDefaultTheme(), contentService?.isTextMode() ?: false),
            QnTemplateContextInfo(detail.id ?: "", host.buildScript(detail), host.buildHtml(detail))
        )
    }
    private val template by templateLazy

    /**
     * Stays 0 for deleted articles, which never add a content unit. It is declared above init so
     * its initializer runs first; below init it would overwrite the id that addRenderNodes
     * assigns.
     */
    private var templateUnitId: Long = 0

    init {
        addRenderNodes()
    }

    companion object {
        private const val TAG = "QnWebContentTemplateRender"
    }
    private fun addRenderNodes() {
        nodeList.apply {
            if (item.isDeleteArticle) {
                addPart(DeletedArticleRender(item, detail, renderContext))
            } else {
                val render = TemplateContentNodeRender(item, detail, renderContext, renderConfig.renderPipeline)
                // Registers the article text together with the content node's JSON; the returned
                // id is the one render2's page unit refers to.
                templateUnitId = template.add(QnTemplateUnit(render.typeName, StringUtil.nullToEmpty(detail.text),
                    render.getData().toString()))
            }
            addPart(CssRenderPart(item, detail, renderContext))
            addPart(MetaRender(item, detail, renderContext))
            addPart(JsRenderPart(item, detail, renderContext))
            renderItem(item, detail, renderContext)
        }
    }

    override val typeName: String
        get() = "HTML"

    override fun getData(): JSONObject = JSONObject().apply {
        put(typeName, buildClientInfo())
        // Each part is stored under its own typeName, so a part with the same name as an earlier
        // key replaces that entry in the JSONObject.
        nodeList.forEachPart { put(it.typeName, it.getData()) }
    }

    private fun buildClientInfo(): JSONObject = JSONObject().apply {
        put("clientExpInfo", renderConfig.environment.pageTag)
        put("globalFontKey", renderConfig.environment.fontFamily)
        put("isLightMode", if (SkinHelper.isNightMode()) "1" else "0")
        if (detail.isNewRenderMode) put("extraJs", ScriptTags.HEAD_SCRIPTS)
    }

    fun render2(): RenderResult {
        SystemClock.uptimeMillis()
        QnTemplate.cleanCache("CONTENT")
        LogFacade.i(TAG, "start render html: id = ${item.id}, textVersion = ${detail.textVersion}")
        // Adds the page unit holding the combined JSON and the content unit's id.
        val globalUnitId = template.add(QnTemplateUnit(typeName, null, getData().toString(), null,
                templateUnitId, true))
        // The page unit needs an id of its own, apart from the content unit it embeds
        return if (templateUnitId != globalUnitId) {
            val res = template.render(globalUnitId)
            // An empty engine output is returned as a failure instead of a blank page.
            if (StringUtil.isEmpty(res)) {
                RenderResult.RenderFailure(RenderErrCode.EMPTY_RESULT, "渲染失败，结果为空")
            } else {
                // Uses an empty font path when no FontService is registered.
                RenderResult.RenderSuccess(ResPathResolver.resolveUrl("com.tencent.news.html"),
                    res, false, detail.contentKey, detail.isArticleIsPay, Services.get(FontService::class.java)?.getCurrentFontPath() ?: "")
            }
        } else RenderResult.RenderFailure(RenderErrCode.GLOBAL_ID_CONFLICT, "contentId和globalId冲突")
    }
}
