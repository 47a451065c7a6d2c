/*
 * Inflates a room introduction view from a ViewStub and fills its title and description from the
 * room info.
 */
package com.tencent.ilive.introductioncomponent

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.introductioncomponent_interface.IntroductionComponent
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.ViewUtils

class IntroductionComponentImpl : UIBaseComponent(), IntroductionComponent {

    var introView: View? = null

    override fun onCreate(rootView: View?) {
        super.onCreate(rootView)

        // rootView must be a ViewStub; this unchecked cast throws otherwise.
        val viewStub = rootView as ViewStub
        viewStub.layoutResource = IntroductionLayoutIds.layoutId

        introView = viewStub.inflate()
    }

    /**
     * The view is hidden for picture-text rooms and shown otherwise. A missing title becomes an
     * empty string. A blank description becomes a fixed placeholder, while a null description
     * passes null to the text view.
     */
    override fun bindRoomInfo(data: NewsRoomInfoData?) {
        ViewUtils.ifVisible(introView, !NewsRoomInfoHelper.isPicTextLive(data))
        introView?.findViewById<TextView>(ResIds.title_view)?.text = data?.roomInfo?.roomTitle ?: ""
        introView?.findViewById<TextView>(ResIds.description_view)?.text = data?.roomInfo?.describe?.let {
            if (it.isBlank()) "暂无简介" else it
        }
    }
}
