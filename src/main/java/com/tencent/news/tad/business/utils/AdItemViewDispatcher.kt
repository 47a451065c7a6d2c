package com.tencent.news.tad.business.utils

import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services

/**
 * 广告物料视图事件分发器。
 */
object AdItemViewDispatcher {
    /**
     * 处理流内广告子项的点击分发。
     *
     * @param childItemView 子项被点击的视图
     * @param item 对应的广告物料数据
     */
    @JvmStatic
    fun dispatchItemView(childItemView: View?, item: Item?) {
        // 交给默认实现处理，未注册时不做任何事
        Services.get(AdItemCallback::class.java, "_default_impl_", null)?.onItemClick(childItemView, item)
    }
}
