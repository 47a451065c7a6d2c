/*
 * Holds the parsed data for one event page: sections, header items, bar, share and hot-event
 * settings, plus display flags. The GreyModeConfig hook reads color_gray, and the line-item hook
 * returns only header_list.
 */
package com.tencent.news.model.pojo.search

import com.tencent.news.core.page.api.GreyModeConfig
import com.tencent.news.core.page.model.StructPageBusinessType
import com.tencent.news.model.pojo.ICalLineItemsProvider
import com.tencent.news.model.pojo.IContextInfoProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.Section
import com.tencent.news.model.pojo.TNBaseModel
import com.tencent.news.utils.lang.CollectionUtils

class EventMajor2Model : TNBaseModel(), GreyModeConfig, ICalLineItemsProvider {

    var sections: List<Section>? = null

    var bar_config: BarConfig? = null

    var data_type: String? = null

    var header_list: List<Item>? = null

    var share_config: ShareConfig? = null

    var id: String? = null

    var hotEvent: HotEvent? = null

    var title: String? = null

    var desc: String? = null

    @StructPageBusinessType
    var businessType: String? = null

    /**
     * Only the value 1 turns grey mode on; the default 0 and any other value leave it off.
     */
    var color_gray = 0

    var head_style = 0

    override fun enableGreyMode() = color_gray == 1

    override fun getCalItems(): List<IContextInfoProvider> {
        // Builds a new list on each call and copies in only header_list, so sections are never
        // part of the line items.
        return mutableListOf<IContextInfoProvider>().apply {
            CollectionUtils.addAllIfAny(this, header_list)
        }
    }

}
