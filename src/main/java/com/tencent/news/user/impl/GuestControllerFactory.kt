/*
 * Registered as the GuestViewFactory service, it builds a CpPanelController for the given guest
 * and container.
 */
package com.tencent.news.user.impl

import android.content.Context
import android.view.View

import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.cp.controller.CpPanelController
import com.tencent.news.user.api.GuestViewFactory
import com.tencent.news.user.api.UserViewData

/**
 * 实现入口
 */
@Service
class GuestControllerFactory : GuestViewFactory {
    override fun createGuestView(
        context: Context?,
        info: GuestInfo?,
        container: View?,
        isFromChannel: Boolean
    ): UserViewData {
        // Every argument, nullable ones included, goes to the controller as received, and the
        // controller itself is returned as UserViewData.
        return CpPanelController(context, info, container, isFromChannel)
    }
}
