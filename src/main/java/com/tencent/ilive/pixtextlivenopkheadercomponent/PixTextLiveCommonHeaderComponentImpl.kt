/*
 * Inflates a header from a ViewStub, keeps its root and title views, and drives them through the
 * PixTextLiveNopkHeader calls. onCreate must run first: until then headerView and titleView are
 * null, so show, hide, setHeaderHeight and updateRoomInfo change nothing through their null-safe
 * calls. updateRoomInfo forwards to bindRoomInfo, which passes picLiveTitle, or null when roomInfo
 * is null, to the title view.
 */
package com.tencent.ilive.pixtextlivenopkheadercomponent

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.annotation.Px
import androidx.core.view.isVisible
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.pixtextlivenopkheadercomponent_interface.PixTextLiveNopkHeader
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.ViewUtils

class PixTextLiveCommonHeaderComponentImpl : UIBaseComponent(), PixTextLiveNopkHeader {
    @JvmField
    var headerView: View? = null
    @JvmField
    var titleView: TextView? = null

    override fun onCreate(view: View) {
        super.onCreate(view)
        (view as? ViewStub)?.apply {
            layoutResource = PixTextNoPkHeaderIds.layoutId
            // The inflated root becomes headerView, and the title is looked up inside it.
            inflate()?.let {
                headerView = it
                titleView = it.findViewById(ResIds.titleText)
                ViewUtils.setBoldFont(titleView)
            }
        }
    }

    override fun show() {
        headerView?.isVisible = true
    }

    override fun hide() {
        headerView?.isVisible = false
    }

    override fun setHeaderHeight(@Px height: Int) {
        ViewUtils.setTopMargin(headerView, height)
    }

    fun bindRoomInfo(newsRoomInfoData: NewsRoomInfoData) {
        ViewUtils.setTextOrGone(titleView, newsRoomInfoData.roomInfo?.picLiveTitle)
    }

    override fun updateRoomInfo(newsRoomInfoData: NewsRoomInfoData) {
        bindRoomInfo(newsRoomInfoData)
    }

    override fun onExitRoom() {

    }

    fun setMatchInfoListener(factory: PixTextLiveHeaderFactory?) {

    }
}
