/*
 * Base holder for anchor hall rows: subclasses bind one entry in bindInfo, and the adapter sets
 * the shared data source when it creates them.
 */
package com.tencent.ilive.anchorhallcomponent

import android.view.View
import com.tencent.ilive.base.model.SingleAnchorPublishInfo
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx

abstract class AnchorHallViewHolder(view: View) : RecyclerViewHolderEx(view) {
    @JvmField
    var dataSource: GenericMarker<SingleAnchorPublishInfo>? = null

    abstract fun bindInfo(info: SingleAnchorPublishInfo)

    fun setDataSource(dataSource: GenericMarker<SingleAnchorPublishInfo>?) {
        this.dataSource = dataSource
    }
}
