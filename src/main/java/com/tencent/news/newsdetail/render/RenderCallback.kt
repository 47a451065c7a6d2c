package com.tencent.news.newsdetail.render

/**
 * 新闻详情页渲染回调接口。
 */
interface RenderCallback {

    /** 渲染成功，返回 HTML 内容 */
    fun onHtmlReady(html: String)

    /** 渲染失败 */
    fun onError(t: Throwable?)
}
