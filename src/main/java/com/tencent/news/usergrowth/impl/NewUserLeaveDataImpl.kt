/*
 * Supplies GrowthStringProvider text by returning NewUserStatus.getNewUserFlag() on each call,
 * with nothing cached here.
 */
package com.tencent.news.usergrowth.impl

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.newuserleave.data.NewUserStatus
import com.tencent.news.usergrowth.api.GrowthStringProvider

@Service
class NewUserLeaveDataImpl : GrowthStringProvider {
    override fun getText(): String {
        return NewUserStatus.getNewUserFlag()
    }
}
