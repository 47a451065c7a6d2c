/*
 * Day and night color strings of a staff pick tint, both nullable.
 */
package com.tencent.news.model.pojo.staffpick

import java.io.Serializable

data class StaffPickTintColor(
    var day: String? = "",
    var night: String? = ""
) : Serializable
