/*
 * Reads the inner team page's launch intent. It takes the tag item and tag id from extras, builds
 * the channel page key from the id, stores both values on the holder, and then lets
 * DetailPageDataHolder parse the rest.
 */
package com.tencent.news.tag.biz.innerteam.loader

import com.tencent.news.qnchannel.api.setTagInfoItem
import com.tencent.news.qnchannel.api.setString119
import android.content.Intent
import android.widget.Toast
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper

class InnerTeamPageDataHolder : DetailPageDataHolder(
    4,
    6,
    4,
    -1
) {
    
    override fun doParser(intent: Intent) {
        val tagItem = intent.getSerializableExtra("new_tag_key_for_item") as? TagInfoItem
        val tagId = intent.getStringExtra("new_tag_key_for_id")
            .let { tagId -> tagItem?.id ?: tagId }
        if (StringUtil.isEmpty(tagId)) {
            if (AppUtil.isDebugMode()) {
                ToastHelper.getInstance().showWithDuration("未检测到tagId!", Toast.LENGTH_SHORT)
            }
            LogUtil.logWarn("InnerTeamPageDataHolder", "未检测到tagId!")
        }
        // A missing id is only warned about and does not stop parsing. A null id makes this key
        // "null_team".
        channelPageKey = tagId + "_team"
        // 注意，务必在super.doParser(intent)前面执行
        setTagInfoItem(tagItem)
        setString119(tagId)
        super.doParser(intent)
    }
}
