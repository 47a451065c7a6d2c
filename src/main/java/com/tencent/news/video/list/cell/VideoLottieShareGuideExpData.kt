/*
 * Holds a Gson-mapped trigger_threshold value, which stays 0.5 when the key is absent.
 */
package com.tencent.news.video.list.cell

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VideoLottieShareGuideExpData : Serializable {
    @SerializedName(value = "trigger_threshold")
    var triggerThreshold: Float = 0.5f
}
