/*
 * Builds the content-node render parts for a news detail and stores them in one SubTemplateMap
 * that addPart, renderItem and forEachPart all use. The RenderRequest passed at construction is
 * kept and handed to the image and video parts, so they work against the request that created this
 * collector. renderItem registers most parts unconditionally; a group of nine parts depends on the
 * user having agreed to the privacy terms. After that check, the list, quote, link, audio, ad, map
 * and paragraph parts are always added, whatever the privacy state.
 */
package com.tencent.news.newsdetail.render

import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.body.ListLinkHeaderRender
import com.tencent.news.newsdetail.render.body.ListLinkRender
import com.tencent.news.newsdetail.render.content.ArticleEndContent
import com.tencent.news.newsdetail.render.content.AudioContentNodeRender
import com.tencent.news.newsdetail.render.content.CommentContentNodeRender
import com.tencent.news.newsdetail.render.content.GroupPicContentNodeRender
import com.tencent.news.newsdetail.render.content.HtmlCardContent
import com.tencent.news.newsdetail.render.content.ImageContentNodeRender
import com.tencent.news.newsdetail.render.content.JumpButtonContent
import com.tencent.news.newsdetail.render.content.LinkContentNodeRender
import com.tencent.news.newsdetail.render.content.MusicContent
import com.tencent.news.newsdetail.render.content.OrderListContent
import com.tencent.news.newsdetail.render.content.OuterLinkContent
import com.tencent.news.newsdetail.render.content.QuoteContent
import com.tencent.news.newsdetail.render.content.SearchWordContent
import com.tencent.news.newsdetail.render.content.TagLinkContent
import com.tencent.news.newsdetail.render.content.VerticalCardContent
import com.tencent.news.newsdetail.render.content.VideoContent
import com.tencent.news.newsdetail.render.content.VideoNewsContent
import com.tencent.news.newsdetail.render.content.VoiceContent
import com.tencent.news.newsdetail.render.content.WxLinkContent
import com.tencent.news.newsdetail.render.content.ZhihuCardContent
import com.tencent.news.newsdetail.render.content.nativ.MidAdFloatCard
import com.tencent.news.newsdetail.render.content.nativ.MidAdV1Card
import com.tencent.news.newsdetail.render.content.nativ.MidArticleAdCard
import com.tencent.news.newsdetail.render.content.nativ.MidInsertFinanceAdCard
import com.tencent.news.newsdetail.render.content.nativ.MidInsertGameAdCard
import com.tencent.news.newsdetail.render.content.nativ.MobH5JumpButtonCard
import com.tencent.news.newsdetail.render.content.nativ.NoAdCard
import com.tencent.news.newsdetail.render.content.nativ.map.NativeMapPicTemplate
import com.tencent.news.newsdetail.render.content.nativ.paragraph.EopFloatCard
import com.tencent.news.newsdetail.render.content.nativ.paragraph.ParagraphCard
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.utils.AppUtil

open class ContentTemplateCollector(factory: RenderRequest) : RenderPipeline {

    /**
     * Only ImageContentNodeRender, VideoContent and VideoNewsContent receive this request; every
     * other part is built without it.
     */
    private val _factory = factory
    /**
     * Single store behind templates, addPart and forEachPart, so parts from addPart and from
     * renderItem end up together.
     */
    private val _templates: SubTemplateMap<RenderPart> = SubTemplateMap()

    val factory: RenderRequest get() = _factory

    val templates: SubTemplateMap<RenderPart>
        get() = _templates

    override fun addPart(template: RenderPart) {
        _templates.add(template)
    }

    override fun forEachPart(action: (RenderPart) -> Unit) {
        // Passes each stored part to the action in the order SubTemplateMap's entries yield; keys
        // are not exposed.
        for (entry in _templates.entries) {
            action(entry.value)
        }
    }

    override fun renderItem(item: Item, detail: SimpleNewsDetail, renderContext: DetailRenderHost) {
        // Works on the shared map, so the parts added here go into the same collection that
        // addPart writes to.
        _templates.apply {
            add(ImageContentNodeRender(item, detail, renderContext, _factory))
            add(MobH5JumpButtonCard(item, detail, renderContext))
            add(LinkContentNodeRender(item, detail, renderContext))
            // 话题TAG点击
            add(TagLinkContent(item, detail, renderContext))
            // 搜索词
            add(SearchWordContent(item, detail, renderContext))

            // 同意隐私协议后才添加以下控件
            if (Services.get(PrivacyService::class.java)?.isAgreed(AppUtil.getGlobalApplication()).isTrue) {
                // Reached only when the PrivacyService check passes; otherwise none of the nine
                // parts in this block are registered for the item.
                add(VideoContent(item, detail, renderContext, _factory))
                add(VideoNewsContent(item, detail, renderContext, _factory))
                add(MusicContent(item, detail, renderContext))
                add(HtmlCardContent(item, detail, renderContext))
                // 评论
                add(CommentContentNodeRender(item, detail, renderContext))
                add(VoiceContent(item, detail, renderContext))
                // 图集
                add(GroupPicContentNodeRender(item, detail, renderContext))
                // 文末
                add(ArticleEndContent(item, detail, renderContext))
                add(JumpButtonContent(item, detail, renderContext))
            }
            // From this point every part is added regardless of the privacy agreement.
            add(VerticalCardContent(item, detail, renderContext))
            // 列表
            add(ListLinkHeaderRender(item, detail, renderContext))
            add(ListLinkRender(item, detail, renderContext))
            // 有序列表
            add(OrderListContent(item, detail, renderContext))
            // 引用
            add(QuoteContent(item, detail, renderContext))
            add(OuterLinkContent(item, detail, renderContext))
            // 微信公众号
            add(WxLinkContent(item, detail, renderContext))
            // 音频
            add(AudioContentNodeRender(item, detail, renderContext))
            // 知乎专栏
            add(ZhihuCardContent(item, detail, renderContext))

            // 广告组件
            add(MidInsertGameAdCard(item, detail, renderContext))
            add(MidInsertFinanceAdCard(item, detail, renderContext))

            add(MidAdFloatCard(item, detail, renderContext))

            add(MidAdV1Card(item, detail, renderContext))

            add(MidArticleAdCard(item, detail, renderContext))

            // Map, paragraph and float templates follow the ad cards and, like them, are not gated
            // by the privacy check.
            add(NativeMapPicTemplate(item, detail, renderContext))

            add(ParagraphCard(item, detail, renderContext))

            add(EopFloatCard(item, detail, renderContext))

            add(NoAdCard(item, detail, renderContext))
        }
    }

}
