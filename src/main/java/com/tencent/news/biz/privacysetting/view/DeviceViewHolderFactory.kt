/*
 * Builds a device view holder for every view type by inflating, into the parent, the layout whose
 * id equals the view type.
 */
package com.tencent.news.biz.privacysetting.view

import android.view.ViewGroup
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.list.framework.BaseViewHolder

class DeviceViewHolderFactory : BaseListAdapter<DeviceListAdapter>() {
    override fun createViewHolder(
        adapter: DeviceListAdapter?,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*> {
        // The view type doubles as a layout id, so an item that returns loginDeviceItemLayout gets
        // that layout inflated; the adapter argument is not used.
        return DeviceManagerViewHolder(BaseListAdapter.inflateFromGroup(parent, viewType))
    }
}
