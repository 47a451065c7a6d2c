/*
 * Mutable Serializable data record holding an id, code, url and cd_duration, with generated
 * equality and copy.
 */
package com.tencent.ilivesdk.roomemotionbarrageservice_interface

import java.io.Serializable

data class EmotionBarrageInfo(var id: Long, var code: String,  var url:String, var cd_duration: Long): Serializable
