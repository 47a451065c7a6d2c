/*
 * Holds one selectable interest: its name, channel id and report value.
 */
package com.tencent.news.guide.interestselect.data

import java.io.Serializable

data class Data constructor(
    var name: String? = null,
    var chan_id: String? = null,
    var report: String? = null,
) : Serializable
