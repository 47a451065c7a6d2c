package com.tencent.news.redirect.processor.newsjump.special

import android.os.Bundle
import com.tencent.news.model.pojo.Item
import org.json.JSONObject

/**
 * 特殊Item处理接口
 */
interface SpecialItemHandler {
    /**
     * 处理JSON对象，根据不同的item type进行特殊处理
     *
     * @param item 要处理的Item对象
     * @param jumpInfo 跳转信息JSON对象
     * @return 是否处理成功
     */
    fun handleItem(item: Item?, extraBundle: Bundle?, resultBundle: Bundle?, jumpInfo: JSONObject?): Boolean
}
