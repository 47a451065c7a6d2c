/*
 * Given a cell state, opens the guest comment page through the cell's guest use case when guest
 * info exists or the main user info is available. Otherwise it starts a login check with an empty
 * callback. With a null context it opens nothing.
 */
package com.tencent.news.qa.viewmodel

import android.content.Context
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.qa.state.QaCellState
import com.tencent.news.ui.listitem.QaApproveHelper

internal class OpenGuestPageCheck(
    private val context: Context?,
    private val viewModel: QaDetailCellViewModel,
) : (QaCellState) -> Unit {
    override fun invoke(state: QaCellState) {
        val guestInfo = UserInfoManager.getGuestInfo()
        if (guestInfo != null || UserInfoManager.getUserInfo().isMainAvailable()) {
            context?.let { viewModel.guestUseCase.openComment(guestInfo, state.channel, it) }
        } else {
            QaApproveHelper.checkLogin(context, "qa") { }
        }
    }
}
