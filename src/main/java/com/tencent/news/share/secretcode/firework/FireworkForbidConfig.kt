/*
 * Turns the rows of a saved, batch-loaded WuWei config into two lookup sets, one of forbidden
 * channels and one of forbidden item ids. Each time parsing finishes, both sets are rebuilt from
 * configTable, skipping rows whose type or value is empty and rows of any other type.
 * isForbidByChannel and isForbidById then answer by set membership and return false for null.
 */
package com.tencent.news.share.secretcode.firework

import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

@SaveConfig
@WuWeiKey(value = "wuwei_ww_code_share_firework_forbid", batchLoad = true)
class FireworkForbidConfig: BaseWuWeiConfig<FireworkForbidConfig.Data>() {

    companion object {
        const val TYPE_CHANNEL = "channel"
        const val TYPE_NEWS = "news"
    }

    private val forbidChannelSet = hashSetOf<String>()
    private val forbidIdSet = hashSetOf<String>()

    class Data: WuWeiConfigRow() {
        var type: String? = ""

        var value: String? = null
    }

    private fun handlePerData(data: Data) {
        val type = data.type
        if (type.isNullOrEmpty()) {
            return
        }
        val value = data.value
        if (value.isNullOrEmpty()) {
            return
        }

        if (TYPE_CHANNEL == type) {
            forbidChannelSet.add(value)
        } else if (TYPE_NEWS == type) {
            // News ids are stored after transIdToNolimt, and isForbidById converts its argument
            // the same way, so both sides of the lookup use the same id form.
            forbidIdSet.add(ItemHelper.Helper.transIdToNolimt(value))
        }
    }

    fun isForbidByChannel(channel: String?): Boolean {
        if (channel == null) {
            return false
        }
        return forbidChannelSet.contains(channel)
    }

    fun isForbidById(id: String?): Boolean {
        if (id == null) {
            return false
        }
        return forbidIdSet.contains(ItemHelper.Helper.transIdToNolimt(id))
    }

    override fun onParseFinish() {
        // Clearing first drops entries that are no longer in the config; without it, the sets
        // would only grow across reloads.
        forbidChannelSet.clear()
        forbidIdSet.clear()
        configTable?.forEach {
            handlePerData(it)
        }
    }
}
