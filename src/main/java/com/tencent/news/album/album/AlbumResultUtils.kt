/*
 * Helpers for the album picker's outcome: they choose the clip duration limit from the entry point
 * and return the chosen image paths to the calling activity.
 */
package com.tencent.news.album.album

import android.app.Activity
import android.content.Intent
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import java.util.ArrayList

object AlbumResultUtils {
    @JvmStatic
    fun getDurationLimit(from: String?): Long {
        // Only these two entry points get the long-video limit; null or any other value falls back
        // to the short-video limit.
        return if (from == "from_long_video" || from == "from_pic_video_article_edit") {
            RemoteConfigValues.getLongVideoPublishClipMaxDuration()
        } else {
            RemoteConfigValues.getShortVideoPublishClipMaxDuration()
        }
    }

    @JvmStatic
    fun setResultImages(ac: Activity, images: ArrayList<String>) {
        val intent = Intent()
        intent.putExtra("selectMode", "image")
        intent.putExtra("imageUploadType", ac.intent.getIntExtra("imageUploadType", 2))
        intent.putStringArrayListExtra("images", images)
        // Result code 619 with selectMode "image" marks this result, and imageUploadType echoes
        // the launching intent's value, defaulting to 2.
        ac.setResult(619, intent)
    }
}
