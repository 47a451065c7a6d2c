/*
 * Binds a BlackListItem's GuestInfo into the row's BlackListUserView and acts as its click
 * listener. It forwards each tap to the BlackListPresenter held as item logic, together with the
 * holder's current adapter position.
 */
package com.tencent.news.ui.blacklist

import android.view.View
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.usercenter.UserCenterIds

class BlackListViewHolder(
    val holderView: View
) : BaseViewHolder<BlackListItem>(holderView), BlackStateListener {

    val userView: BlackListUserView by lazy { holderView.findViewById<BlackListUserView>(UserCenterIds.black_list_user_view) }

    override fun onBindContent(item: BlackListItem?) = bindUserData(item)

    fun bindUserData(item: BlackListItem?) {
        item?.guestInfo?.let {
            userView.setData(it)
            userView.clickListener = this
        }
    }

    override fun onBlackStateChanged(info: GuestInfo, isBlocked: Boolean) {
        // If the item logic is not a BlackListPresenter, the tap is ignored.
        val listener = itemLogic as? BlackListPresenter
        if (isBlocked) {
            listener?.blockUser(adapterPosition, info)
        } else {
            listener?.unblockUser(adapterPosition, info)
        }
    }
}
