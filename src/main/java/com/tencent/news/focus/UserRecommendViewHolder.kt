/*
 * Binds a recommended-user panel with a fixed title and a guest list from GuestListHelperAlt. It
 * skips rebinding while the bound item id stays the same.
 */
package com.tencent.news.focus

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.ui.cp.focus.dialog.addmore.DetailFocusMorePanel
import com.tencent.news.utils.text.StringUtil

class UserRecommendViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    /**
     * Id of the last item bound. It is set only when itemView is a DetailFocusMorePanel.
     */
    var lastItemId: String? = null
    override fun onBindContent(data: ListItemHolder?) {
        bindUserRecommend(data as UserRecommendModel?)
    }

    fun bindUserRecommend(model: UserRecommendModel?) {
        val lastId = lastItemId
        val curId = model?.item?.id
        if (StringUtil.isEqualNonEmpty(lastId, curId)) return //item 未切换时不重复绑定
        (itemView as? DetailFocusMorePanel)?.let {
            // The id is recorded only after the panel cast succeeds, so a view that is not a panel
            // never blocks a later bind.
            lastItemId = model?.item?.id
            it.setTitle("推荐用户")
            it.setData(GuestListHelperAlt.getGuestList(model?.item), getDataKey(), model?.item)
        }
    }
}
