/*
 * Holds a saved remote config, keyed by the WuWei key on the class, whose rows each pair a channel
 * label id with a day picture and a night picture, and looks up the row for a given label id.
 */
package com.tencent.news.submenu

import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey
import com.tencent.news.utils.text.StringUtil

@WuWeiKey("wuwei_ww_app_channel_label")
@SaveConfig
class ChannelLabelPicConfig : BaseWuWeiConfig<ChannelLabelPicConfig.Data>() {

    class Data(
        private var label_id: String? = "",
        private var pic_day: String? = "",
        private var pic_night: String? = "",
    ) : BaseWuWeiConfig.WuWeiConfigRow() {
        fun getLabelId(): String? = label_id

        fun getPicForDay(): String? = pic_day

        fun getPicForNight(): String? = pic_night
    }

    /**
     * 根据频道入口标签id获取对应配置
     */
    fun getLabelPic(labelId: String?): Data? {
        // Returns the first row that passes ChannelLabelPicHelper.isEmptyLabelPic and whose id
        // satisfies StringUtil.isEqualNonEmpty against the requested id; null when data is null or
        // no row matches.
        return data?.find { ChannelLabelPicHelper.isEmptyLabelPic(it) && StringUtil.isEqualNonEmpty(labelId, it.getLabelId()) }
    }
}
