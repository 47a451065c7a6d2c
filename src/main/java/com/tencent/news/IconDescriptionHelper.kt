/*
 * Sets an accessibility content description on a channel's function button. The text comes from
 * the icon style that the channel data returns for that channel and position.
 */
package com.tencent.news

import android.view.View
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.utils.text.StringUtil

object IconDescriptionHelper {

    fun updateContentDescription(imgBtn: View?, channelId: String?, where: String?) {
        // If any argument is null, the view is left unchanged.
        if (imgBtn == null || channelId == null || where == null) {
            return
        }

        // 获取IconStyle
        val iconStyle = ChannelDataHelper.getFunctionButton(channelId, where)

        // 给加个description
        if (iconStyle != null && !StringUtil.isEmpty(iconStyle.typeId)) {
            // Any other type id keeps the view's current description, so only search and
            // publish_weibo overwrite it.
            val description = when (iconStyle.typeId) {
                "search" -> "搜索"
                "publish_weibo" -> "发布"
                else -> imgBtn.contentDescription
            }
            imgBtn.contentDescription = description
        }
    }
}
