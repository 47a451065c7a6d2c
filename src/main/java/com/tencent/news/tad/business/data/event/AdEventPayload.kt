/*
 * Carries one mutable payload string, which starts out empty.
 */
package com.tencent.news.tad.business.data.event

class AdEventPayload {
    var payload: String = ""
}
