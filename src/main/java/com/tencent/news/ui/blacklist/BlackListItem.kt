/*
 * A row model that carries one GuestInfo, and whose view type is the black-list item layout.
 */
package com.tencent.news.ui.blacklist

import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.usercenter.UserCenterLayouts

class BlackListItem : ListItemHolder() {

    var guestInfo: GuestInfo? = null

    override fun getViewType() = UserCenterLayouts.item_black_list
}
