/*
 * Hands this skin resource itself to the PageSkinAware objects picked out of the given provider
 * list.
 */
package com.tencent.news.list.framework.lifecycle

import com.tencent.news.core.page.model.PageSkinRes

/**
 * 分发页面皮肤更新事件。
 *
 * @param provider 接收事件的对象列表，只有 [PageSkinAware] 会被回调
 */
fun PageSkinRes.dispatchApplyPageSkin(provider: List<Any>) {
    forEachInstance(PageSkinAware::class.java, provider) {
        it.applyPageSkin(this)
    }
}
