/*
 * Registered through @Service as the ZanTextProvider, it hands both text lookups straight to
 * helper functions from the actionbar utils package.
 */
package com.tencent.news.actionbar.impl

import com.tencent.news.actionbar.utils.getZanDisplayText
import com.tencent.news.actionbar.utils.getZanSkinText
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.zan.api.interfaces.ZanTextProvider
import com.tencent.news.zan.constants.ZanSkinStyle

@Service
class ZanServiceImpl : ZanTextProvider {
    // 获取点赞显示文本
    override fun getZanText(item: Item?, @ZanSkinStyle.From zanStyle: Int, vararg states: String): String {
        // The spread operator passes each state to getZanSkinText as its own argument.
        return getZanSkinText(item, zanStyle, *states)
    }

    // 获取点赞状态显示文本
    override fun getZanTipText(item: Item?, cmtid: String): String {
        return item.getZanDisplayText(cmtid)
    }
}
