/*
 * Serializable response with a code, message and nullable calendar payload.
 */
package com.tencent.ilive.base.model

import java.io.Serializable

data class LiveProgramCalendarInfoRes(
        var code: Int = 0,

        var msg: String = "",

        var data: LiveProgramCalendarInfo?
) : Serializable
