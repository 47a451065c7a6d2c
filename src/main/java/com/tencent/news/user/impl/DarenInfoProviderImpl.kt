/*
 * Registered as the DarenInfoProvider service, it returns the current user's DarenInfo from
 * DarenTipsHelper, which may be null.
 */
package com.tencent.news.user.impl

import com.tencent.news.model.pojo.daren.DarenInfo
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.daren.data.DarenTipsHelper
import com.tencent.news.user.api.DarenInfoProvider

/**
 * 实现入口
 */
@Service
class DarenInfoProviderImpl : DarenInfoProvider{
    override fun getDarenInfo(): DarenInfo? {
        return DarenTipsHelper.getMyDarenInfo()
    }
}
