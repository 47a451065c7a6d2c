/*
 * Loads the device list with a POST request, checks the parsed model and reports to a
 * DevicesCallback. startRequest wraps handleResponse in a FetchDeviceCallback that holds the same
 * callback. Cancels and errors reach the callback directly, while successes pass through
 * handleResponse first. detach clears both references.
 */
package com.tencent.news.biz.privacysetting.controller

import androidx.annotation.VisibleForTesting
import com.tencent.news.biz.privacysetting.model.Devices
import com.tencent.news.biz.privacysetting.model.DevicesListModel
import com.tencent.news.biz.privacysetting.view.LoginDeviceListItem
import com.tencent.news.command.HttpTagDispatch.HttpTag
import com.tencent.news.constants.UrlConstants
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.utils.GsonUtils
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.TNRequestBuilder

class FetchDevicePresenter(private var callback: DevicesCallback?) {
    private var request: FetchDeviceCallback? = null
    private var url: String = "user/getDevices"

    fun startRequest() {
        // Each call creates a new callback and replaces the stored one, so detach clears only the
        // latest.
        request = FetchDeviceCallback({
            handleResponse(it)
        }, callback)
        newRequest(this.request!!).build().start()
    }

    @VisibleForTesting
    fun handleResponse(devicesListModel: DevicesListModel?) {
        // A missing model or any nonzero ret counts as an error: ret 3 reports onDataError(3), and
        // a null model reports -1.
        if (devicesListModel == null || devicesListModel.ret != 0) {
            callback?.onDataError(devicesListModel?.ret ?: -1)
            return
        }
        val devices = devicesListModel.devices
        // Both a null and an empty device list end in onDataEmpty rather than a success with no
        // rows.
        if (devices.isNullOrEmpty()) {
            callback?.onDataEmpty()
        } else {
            callback?.onDataSuccess(buildItems(devices))
        }
    }

    fun buildItems(devices: List<Devices>): List<ListItemHolder> {
        val items: MutableList<ListItemHolder> = ArrayList()
        for (item in devices) {
            val loginDeviceListItem = LoginDeviceListItem()
            loginDeviceListItem.devices = item
            items.add(loginDeviceListItem)
        }
        return items
    }

    fun newRequest(responseCallback: ResponseCallback<DevicesListModel?>?): TNRequestBuilder<DevicesListModel> {
        return TNRequest.PostRequest<DevicesListModel>(UrlConstants.readHostUrl + url)
            .jsonParser { GsonUtils.fromJson3(it, DevicesListModel::class.java) }.response(responseCallback).responseOnMain(true)
            .tag(HttpTag.GET_RSS_SUB_ITEM)
    }

    fun detach() {
        callback = null
        request?.clearListener()
    }
}
