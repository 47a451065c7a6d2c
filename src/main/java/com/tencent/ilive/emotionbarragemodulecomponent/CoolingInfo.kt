/*
 * Holds a starTime and endTime pair, serializable for passing between components.
 */
package com.tencent.ilive.emotionbarragemodulecomponent

import java.io.Serializable

data class CoolingInfo(val starTime : Long, val endTime : Long) : Serializable
