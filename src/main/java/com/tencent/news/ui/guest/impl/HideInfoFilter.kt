/*
 * Decides whether a guest profile counts as hidden-info. Only accounts whose isOM() is true can
 * qualify, and then only if their mediaid or suid appears in HideInfoCpListConfig, which is read
 * from the config manager on every call.
 */
package com.tencent.news.ui.guest.impl

import com.tencent.news.GuestChecker
import com.tencent.news.extension.isNotTrue
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.guest.loader.HideInfoCpListConfig
import com.tencent.news.utils.AppEnv

/**
 * Desc: 隐藏信息的过滤器
 */
@Service(service = GuestChecker::class)
class HideInfoFilter: GuestChecker {
    override fun isGuestUser(info: GuestInfo?): Boolean {
        // 获取信息是否是机构号，非机构号直接返回
        if (info?.isOM().isNotTrue()) return false
        // 判断是否在白名单中
        return isWhiteListUser(info?.mediaid, info?.suid)
    }

    /**
     * 是否在白名单中
     *
     * @param cpId cpId
     * @param suid suid
     *
     * @return true - 在白名单中，false - 不在白名单中
     */
    fun isWhiteListUser(cpId: String?, suid: String?): Boolean {
        // Returns false when no HideInfoCpListConfig is available from the config manager.
        return AppEnv.getConfig().getConfigManager()
            .getConfig(HideInfoCpListConfig::class.java)?.isWhiteListUser(cpId, suid) ?: false
    }
}
