/*
 * Serializable model holding one integer room state, read from JSON key room_state.
 */
package com.tencent.ilive.base.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RoomStateData (
        @SerializedName("room_state")
        val roomState: Int = 0,
    ): Serializable {
    }
