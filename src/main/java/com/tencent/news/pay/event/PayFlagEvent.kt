/*
 * Carries one read-only boolean flag fixed when the event is built.
 */
package com.tencent.news.pay.event

class PayFlagEvent(flag: Boolean) {
    val flag = flag
}
