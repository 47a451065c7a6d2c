/*
 * Wraps a nullable list of program calendar cells in a serializable container.
 */
package com.tencent.ilive.base.model

import java.io.Serializable

data class LiveProgramCalendarInfo(
        val list: List<LiveProgramCalendarCellInfo>?) : Serializable
