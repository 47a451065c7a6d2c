/*
 * Video-page scene mute logic keyed by a MuteKey built from its context.
 */
package com.tencent.news.kkvideo.playlogic.mute

import android.content.Context

class VideoPageVideoMuteLogic(context: Context?) : VideoSceneMuteLogic(context, MuteKey(context))
