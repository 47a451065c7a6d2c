@file:JvmName("GlobalAudioParamKt")

package com.tencent.news.model.pojo.audio

/**
 * The channel of the audio list that is playing now, set by the play list when it starts a list.
 */
var currentAudioChannel: String? = ""

/**
 * The car-side id of that channel, for the car audio connection.
 */
var currentAudioTargetId: String? = ""
