/*
 * Wraps a non-null UserSubData instance in a read-only property.
 */
package com.tencent.news.pay.event

import com.tencent.news.vip.data.UserSubData

class PaySubDataEvent(userSubData: UserSubData) {
    val userSubData = userSubData
}
