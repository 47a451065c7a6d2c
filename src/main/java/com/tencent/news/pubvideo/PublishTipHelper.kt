/*
 * Supplies publish-page text: a remotely configured content module title with a default, and a
 * toast saying published works can't be edited.
 */
package com.tencent.news.pubvideo

import android.widget.Toast
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.tip.ToastHelper2

object PublishTipHelper {

    /**
     * 内容相关的信息在 RDConfig 中获取
     */
    fun getContentModuleTitle(): String {
        val key = "publish_content_attatch_module_title"
        return RDConfig.getData(key)?.configValue ?: "标签/事件/活动"
    }

    fun showUnmodifiableTip() {
        ToastHelper2.getInstance().showWithDuration("已发布作品 暂不支持修改", Toast.LENGTH_SHORT)
    }
}
