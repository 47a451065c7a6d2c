/*
 * Remote switch for using the first audio frame, read lazily, default true.
 */
package com.tencent.news.video

import com.tencent.news.config.rdelivery.RDConfig

val useFirstAudioFrame by lazy {
    RDConfig.getBoolean("android_use_first_audio_frame", true)
}
