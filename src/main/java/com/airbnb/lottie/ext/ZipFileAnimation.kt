@file:JvmName("ZipFileAnimation")

package com.airbnb.lottie.ext

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import java.io.FileInputStream
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * The fork's LottieAnimationView.setZipFromFilePath(context, path[, status]), which the served
 * lottie lacks: shows the animation of a lottie zip stored at [filePath] once it is parsed. A
 * [status] that names a marker of the animation limits playing to that marker's frames. Returns
 * false, leaving the view as it was, when the file cannot be opened.
 */
@JvmOverloads
fun LottieAnimationView.setZipFromFilePath(context: Context, filePath: String, status: String? = null): Boolean {
    return try {
        LottieCompositionFactory.fromZipStream(ZipInputStream(FileInputStream(filePath)), filePath)
            .addListener { composition ->
                setComposition(composition)
                if (!status.isNullOrEmpty() && composition.getMarker(status) != null) {
                    setMinAndMaxFrame(status)
                }
            }
        true
    } catch (e: IOException) {
        false
    }
}
