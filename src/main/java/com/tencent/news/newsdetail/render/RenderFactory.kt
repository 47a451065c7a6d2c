package com.tencent.news.newsdetail.render

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail

/**
 * 渲染工厂接口
 */
interface RenderFactory {

    /** 渲染结果创建监听器 */
    interface RenderListener {
        /** 渲染开始 */
        fun onRenderStart(pageTag: String)
        /** 渲染成功 */
        fun onRenderFinish(pageTag: String, viaHtml: Boolean)
        /** 渲染失败 */
        fun onRenderError(pageTag: String, error: Throwable, errCode: RenderErrCode)
    }

    /**
     * 创建渲染结果
     * @param item 新闻条目
     * @param detail 详情数据
     * @return 渲染结果
     */
    fun createResult(item: Item, detail: SimpleNewsDetail, viaHtml: Boolean): RenderResult
}
