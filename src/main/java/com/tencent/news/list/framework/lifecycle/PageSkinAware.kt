package com.tencent.news.list.framework.lifecycle

import com.tencent.news.core.page.model.PageSkinRes

/**
 * 页面皮肤接口
 * 
 * - 需要响应皮肤的组件实现此接口
 */
interface PageSkinAware {
    /**
     * 应用页面级皮肤资源
     */
    fun applyPageSkin(skinRes: PageSkinRes)
}
