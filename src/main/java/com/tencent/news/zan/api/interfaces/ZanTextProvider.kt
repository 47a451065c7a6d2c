package com.tencent.news.zan.api.interfaces

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.zan.constants.ZanSkinStyle

/**
 * Routed API for the zan display and tip text; styleFrom takes a ZanSkinStyle.From value and
 * tailAreaTypes may be empty.
 */
@Api
interface ZanTextProvider {

    /**
     * 获取 zan 展示文案
     *
     * @param styleFrom 见 [ZanSkinStyle]
     *
     * @return 非 Spanable 数据
     */
    fun getZanText(item: Item?, @ZanSkinStyle.From styleFrom: Int, vararg tailAreaTypes: String): String

    /**
     * 获取 zan 提示文案
     */
    fun getZanTipText(item: Item?, tailAreaType: String): String
}
