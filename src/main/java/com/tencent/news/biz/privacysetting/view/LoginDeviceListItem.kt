/*
 * A list item that carries one device record; its view type is the login device layout id, which
 * the holder factory inflates.
 */
package com.tencent.news.biz.privacysetting.view

import com.tencent.news.biz.setting.SettingLayoutIds
import com.tencent.news.biz.privacysetting.model.Devices
import com.tencent.news.list.framework.ListItemHolder

class LoginDeviceListItem : ListItemHolder() {
    var devices: Devices? = null

    override fun getViewType(): Int {
        return SettingLayoutIds.loginDeviceItemLayout
    }
}
