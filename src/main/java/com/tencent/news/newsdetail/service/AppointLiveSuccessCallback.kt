/*
 * On a true result, sets the item's long-video button type to appointed (3) or appointable (2),
 * depending on isAppointment, then hands the item to successCallback.
 */
package com.tencent.news.newsdetail.service

import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item

private class AppointLiveSuccessCallback(
    val item: Item,
    val isAppointment: Boolean,
    val successCallback: (Item) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess.isTrue()) {
            // 3: appointed, 2: can appoint
            item.longVideoButtonEnumType = if (isAppointment) 3 else 2
            successCallback(item)
        }
    }
}
