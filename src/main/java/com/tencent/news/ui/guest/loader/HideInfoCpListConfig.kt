/*
 * Holds the saved, batch-loaded hide_play_num_cp_list entries and checks whether a cp id or suid
 * appears among them.
 */
package com.tencent.news.ui.guest.loader

import com.tencent.news.user.model.HideInfoCpData
import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

/**
 * Desc: 隐藏信息的 cp 名单配置
 */
@SaveConfig
@WuWeiKey(value = "hide_play_num_cp_list", batchLoad = true)
class HideInfoCpListConfig : BaseWuWeiConfig<HideInfoCpData>() {
    /**
     * 判断是否是白名单中的
     *
     * @param cpId CpId
     * @param suid 用户id
     */
    fun isWhiteListUser(cpId: String? = "", suid: String? = ""): Boolean {
        // With both ids blank no entry can match, so the search is skipped.
        if (cpId.isNullOrBlank() && suid.isNullOrBlank()) return false

        // One matching id is enough. For example, a blank cpId with suid "42" matches an entry
        // whose suid is "42". A null data list gives false.
        return data?.any {
            (!suid.isNullOrBlank() && it.suid == suid) || (!cpId.isNullOrBlank() && it.cpId == cpId)
        } ?: false
    }

    companion object {
        private const val serialVersionUID = -748936381L
    }
}
