/*
 * Builds the header view for a Q&A detail page from a DetailModel. createView makes a
 * QaDetailOmView, sets its focus-button flag, fills it with guest info, item and channel, then
 * applies the location adjustment.
 */
package com.tencent.news.qa.services

import android.content.Context
import android.view.View
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.qa.api.QaViewFactory
import com.tencent.news.qa.view.cell.header.QaDetailOmView
import com.tencent.news.qnrouter.annotation.Service

@Service
class QaDetailOmViewFactory : QaViewFactory {
    override fun createView(
        context: Context,
        model: DetailModel,
        adjustLocation: Int,
        isFocusChange: Boolean
    ): View {
        return QaDetailOmView(context).apply {
            isNeedFocusBtn(isFocusChange)
            setData(resolveGuestInfo(model.item, model.simpleNews), model.item, model.newsChannel)
            adjustOmView(adjustLocation)
        }
    }

    fun resolveGuestInfo(item: Item?, detail: SimpleNewsDetail?): GuestInfo? {
        // Returns the first non-null of three sources: getGuestInfo with an empty-string argument,
        // then the detail's card, then the one-argument getGuestInfo. It yields null only when all
        // three are null.
        return ItemHelper.Helper.getGuestInfo(item, "")
            ?: detail?.card
            ?: ItemHelper.Helper.getGuestInfo(item)
    }
}
