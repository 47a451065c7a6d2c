/*
 * Binds one login-device row in a list. The list framework calls onBindContent, which casts the
 * item to LoginDeviceListItem and hands it to bindItem. bindItem copies the device's nickname, app
 * and update time into three text views. Each view is looked up lazily on first access, so the row
 * layout must contain all three ids.
 */
package com.tencent.news.biz.privacysetting.view

import android.view.View
import android.widget.TextView
import com.tencent.news.biz.setting.SettingViewIds
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.res.ResIds

class DeviceManagerViewHolder(val view: View) : BaseViewHolder<ListItemHolder>(view) {

    val deviceNameView: TextView by lazy {
        view.findViewById<TextView>(ResIds.deviceNameText)
    }

    val loginAppView: TextView by lazy {
        view.findViewById<TextView>(SettingViewIds.loginAppText)
    }

    val loginTimeView: TextView by lazy {
        view.findViewById<TextView>(SettingViewIds.loginTimeText)
    }

    override fun onBindContent(listItemHolder: ListItemHolder?) {
        bindItem(listItemHolder as LoginDeviceListItem?)
    }

    /**
     * When the item or its devices is null, nothing is written, and the three text views keep
     * whatever text they held before.
     */
    fun bindItem(loginDeviceListItem: LoginDeviceListItem?) {
        if (loginDeviceListItem != null) {
            val devices = loginDeviceListItem.devices
            if (devices != null) {
                deviceNameView.text = devices.device_nick
                loginAppView.text = devices.app
                loginTimeView.text = devices.update_at
                devices.id
            }
        }
    }
}
