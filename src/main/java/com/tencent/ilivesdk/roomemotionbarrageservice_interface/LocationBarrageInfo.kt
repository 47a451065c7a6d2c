/*
 * Mutable Serializable data record of two nullable strings, barrage_content and button_tips,
 * either possibly null.
 */
package com.tencent.ilivesdk.roomemotionbarrageservice_interface

import java.io.Serializable

data class LocationBarrageInfo(var barrage_content: String?,
                               var  button_tips: String?): Serializable
