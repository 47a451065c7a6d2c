/*
 * Shows a user header for weibo items inside a container and hides the container for any other
 * item. Each weibo bind clears the container and adds a new CommonUserView whose medal look comes
 * from the private style provider. Video weibo items also get a fixed width.
 */
package com.tencent.news.ui.listitem.behavior

import android.view.View
import android.view.ViewGroup
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.list.framework.behavior.BehaviorMarker
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.view.CommonUserView
import com.tencent.news.user.medal.api.SmallMedalStyle
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class WeiboGuestBinder(container: ViewGroup?) : BehaviorMarker {
    var container: ViewGroup? = container

    fun bindGuestInfo(item: Item, tag: String) {
        var view = container ?: return

        if (item.isWeiBo()) {
            val userView = CommonUserView(view.context, WeiboGuestMedalProvider(item))
            view.visibility = View.VISIBLE
            // Clearing first keeps repeated binds from stacking user views in the same container.
            view.removeAllViews()
            userView.setData(ItemHelper.Helper.getGuestInfo(item), tag)
            ViewUtils.addViewReparent(view, userView.view, true)
            if (item.isVideoWeiBo()) {
                // The width is half the shorter screen side minus resId084. For example, a 1080 px
                // short side gives 540 minus that dimen.
                ViewUtils.setWidthValue(userView.view, (ScreenUtils.getMinDisplaySize(view.context) / 2 - DimenUtils.getDimenPixels(ResourceIds.resId084)).toIntOrZero())
            }
        } else {
            view.visibility = View.GONE
        }
    }

    private class WeiboGuestMedalProvider(private val item: Item) : SmallMedalStyle() {

        override fun getNameColor(): Int {
            return AttrRes2.attrGroup4Sub11
        }

        override fun getMedalLimit(): Int {
            return if (item.isTextPicWeiBo()) {
                12
            } else {
                -1
            }
        }

        /**
         * The icon, badge and border are hidden and clicks are disabled for the medal view.
         */
        override fun isIconVisible(): Boolean = false

        override fun isClickable(): Boolean = false

        override fun isBadgeVisible(): Boolean = false

        override fun isBorderVisible(): Boolean = false
    }
}
