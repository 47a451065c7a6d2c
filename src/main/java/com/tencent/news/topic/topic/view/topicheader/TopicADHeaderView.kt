/*
 * A TopicHeaderView variant with its own layout and a one-line title limit. The extend-wrapper
 * background and bottom-head hooks do nothing here, and the data wrapper's top margin comes from a
 * dimension resource. It also restyles the extend wrapper and the user group avatar after the base
 * class handles them.
 */
package com.tencent.news.topic.topic.view.topicheader

import android.content.Context
import android.util.AttributeSet

import com.tencent.news.DrawableResIds
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.topic.TopicLayouts
import com.tencent.news.portrait.api.util.AvatarBorders
import com.tencent.news.utils.view.ViewUtils

open class TopicADHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TopicHeaderView(context, attrs, defStyleAttr) {
    override fun getTitleLimitLines(): Int {
        return 1
    }

    override fun getLayoutResID(): Int {
        return TopicLayouts.TOPIC_AD_HEADER_VIEW
    }

    /**
     * These empty overrides stop the base class from running its own behaviour for these two
     * hooks.
     */
    override fun setExtendWrapperBg(b: Boolean) {}
    override fun updateBottomHead(b: Boolean) {}
    override fun mDataWrapperSetMarginTop() {
        ViewUtils.setTopMarginFromDimen(mDataWrapper, DrawableResIds.dataWrapperMarginTop)
    }

    override fun adapteUI(b: Boolean) {
        // Super runs first, so this skin background replaces whatever the base adaptation set on
        // the extend wrapper.
        super.adapteUI(b)
        SkinHelper.setViewBackgroundRes(mExtendWrapper, ResIdsPrimary.extendWrapperBackground)
    }

    override fun userGroupViewSetUrl(url: String?, type: ImageType?, cornerType: Int) {
        // The border is applied after the base sets the image, so it decorates the avatar just
        // loaded.
        super.userGroupViewSetUrl(url, type, cornerType)
        AvatarBorders.applyDefaultWidthBorder(mUserGroupView, true, AttrRes2.userGroupBorder, false)
    }
}
