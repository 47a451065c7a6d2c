/*
 * Joins the device list to the shared recycler adapter base, which gets its view holders from the
 * device factory; it adds no behaviour of its own.
 */
package com.tencent.news.biz.privacysetting.view

import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.CanInterceptListener

class DeviceListAdapter(factory: DeviceViewHolderFactory) :
    BaseRecyclerAdapter<CanInterceptListener?, ListItemHolder?>(factory)
