/*
 * Static helpers to check picture-in-picture mode and to send new params to an activity.
 */
package com.tencent.news.pip.content

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

object PipUtils {
    /**
     * Returns false below API 24 and for any Context that is not an Activity, such as an
     * application context.
     */
    fun isInPipMode(context: Context): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            context is Activity &&
            context.isInPictureInPictureMode
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun applyPipParams(builder: PictureInPictureParams.Builder, activity: Activity) {
        if (activity.isFinishing) return
        // Any Throwable from building or setting the params is caught, so a failure does not reach
        // the caller.
        try {
            activity.setPictureInPictureParams(builder.build())
        } catch (e: Throwable) {
        }
    }
}
