package com.tencent.news.newsdetail.render

import com.tencent.news.model.pojo.ChannelHtmlCard
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.model.pojo.TagLinkInfo
import com.tencent.news.model.pojo.audio.AudioChannelAudioInfo

/**
 * 详情渲染宿主接口
 * 实现此接口的类可以被渲染管线使用
 */
interface DetailRenderHost : RenderMarker, TemplateImageHandler {

    /** 渲染结果 */
    val renderResult: RenderResult?

    /**
     * 构建Detail HTML
     * @param detail 详情数据
     * @return html
     */
    fun buildHtml(detail: SimpleNewsDetail?): String?

    /**
     * 构建Detail Script
     * @param detail 详情数据
     * @return script
     */
    fun buildScript(detail: SimpleNewsDetail?): String?

    /**
     * url 变化
     */
    fun onUrlChanged(url: String)

    /**
     * 标题 变化
     */
    fun onTitleChanged(title: String)

    /**
     * 展示频道卡片
     */
    fun showChannelCard(card: ChannelHtmlCard)

    /**
     * 音频信息
     */
    fun onAudioInfo(audioInfo: AudioChannelAudioInfo)

    /**
     * 点击Tag
     */
    fun onTagClicked(info: TagLinkInfo)
}
