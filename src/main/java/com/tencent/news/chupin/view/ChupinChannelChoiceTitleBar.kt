/*
 * Title bar for a channel page with a fixed centered title, a back action and a search icon, with
 * the right icon and focus button hidden. Tapping search builds a search scheme from the channel
 * model given at construction and starts a route to it.
 */
package com.tencent.news.chupin.view

import android.content.Context
import android.view.View
import com.tencent.news.biz.chupin.ChupinStrings
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.PageView
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.getDetailChannelId
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResDrawables
import com.tencent.news.search.buildSearchScheme
import com.tencent.news.ui.page.component.ComponentTitleBar
import com.tencent.news.ui.page.component.bindBackClick
import com.tencent.news.utils.AppUtil

class ChupinChannelChoiceTitleBar(context: Context, pageModel: IChannelModel): ComponentTitleBar(context), PageView {

    init {
        setRightIconVisible(View.GONE)
        setFocusBtnVisible(View.GONE)
        centerTitle.visibility = View.VISIBLE
        centerTitle.text = AppUtil.getString(ChupinStrings.channelChoiceTitle)
        // The same drawable is used for day and night, so the bar background does not change with
        // the night skin.
        val background = ResDrawables.titleBarBackground
        originDayBg = background
        changeNightBg = background
        bindBackClick()
        searchIcon.visibility = View.VISIBLE
        searchIcon.setOnClickListener {
            goSearch(pageModel)
        }
    }

    private fun goSearch(model: IChannelModel) {
        val detailItem = model.getDetailItem()
        // When the model has no detail item, the article id is an empty string.
        val id = detailItem?.id ?: ""
        // The keyword is left empty and the start source is fixed, so search opens without a
        // query. The channel id comes from the same model.
        buildSearchScheme(searchStartFrom = "chupin_program", keyword = "", articleId = id, channel = model.getDetailChannelId()).let {
            RouterFacade.requestFromString(context, it).start()
        }
    }

    override val view: View get() = this
}
