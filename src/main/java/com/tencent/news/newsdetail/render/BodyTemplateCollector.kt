/*
 * Collects the body-level render parts for a news detail into one SubTemplateMap, which is filled
 * through addPart or renderItem and walked through forEachPart. renderItem chooses which parts to
 * register: audio articles skip all article-body parts, and a debug part is added only in debug
 * mode while the hide-debug preference is off.
 */
package com.tencent.news.newsdetail.render

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.body.AbstractBodyRender
import com.tencent.news.newsdetail.render.body.EventTimelineRender
import com.tencent.news.newsdetail.render.body.OriginArticleRender
import com.tencent.news.newsdetail.render.body.SelfDeclareRender
import com.tencent.news.newsdetail.render.body.TemplateCollapsedTruthNodeRender
import com.tencent.news.newsdetail.render.body.VoteCardNodeRender
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil

open class BodyTemplateCollector : RenderPipeline {

    /**
     * Backing store shared by addPart, renderItem and forEachPart; the templates getter returns
     * this same instance, not a copy.
     */
    private val _templates: SubTemplateMap<RenderPart> = SubTemplateMap()

    val templates: SubTemplateMap<RenderPart> get() = _templates

    override fun addPart(template: RenderPart) {
        _templates.add(template)
    }

    override fun forEachPart(action: (RenderPart) -> Unit) {
        // Visits parts in the order SubTemplateMap's entries yield them; only the values reach the
        // action, and keys are ignored.
        for (entry in _templates.entries) {
            action(entry.value)
        }
    }

    override fun renderItem(item: Item, detail: SimpleNewsDetail, renderContext: DetailRenderHost) {
        _templates.apply {
            //音频不添加此模板
            if (!ItemStaticMethod.isAudioArticle(item)) {
                // 基础 body 渲染
                add(AbstractBodyRender(item, detail, renderContext))
                add(OriginArticleRender(item, detail, renderContext))
                add(EventTimelineRender(item, detail, renderContext))
                add(TemplateCollapsedTruthNodeRender(item, detail, renderContext))
                // 投票
                add(VoteCardNodeRender(item, detail, renderContext))
                // 自声明
                add(SelfDeclareRender(item, detail, renderContext))
            }
            // Debug 信息
            if (AppUtil.isDebugMode() && !AppEnv.getDefaultPrefs().getBoolean("debug_sp_hide_debug_info", false)) {
                // Both conditions must hold: debug mode, and debug_sp_hide_debug_info read as
                // false (its default when the key is missing); in release builds this part is
                // never added.
                add(DebugRenderPart(item, detail, renderContext))
            }
        }
    }

}
