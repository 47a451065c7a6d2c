@file:JvmName("ZipAssetAnimation")

package com.airbnb.lottie.ext

import android.content.Context
import android.util.Log
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.ZipComposition
import java.util.zip.ZipInputStream

/**
 * The fork's LottieAnimationView.setZipFromAssets(context, path[, name]), which the served lottie
 * lacks: shows an animation of a lottie zip kept in the app's assets. A zip may hold several
 * animations (one json each, named by its file name); [name] picks one (e.g. a skin's), else the
 * first is shown. Each asset zip is parsed once and kept for later views.
 */
@JvmOverloads
fun LottieAnimationView.setZipFromAssets(context: Context, assetPath: String, name: String? = null) {
    val animations = loadAssetZip(context, assetPath) ?: return
    val animation = (if (name != null) animations[name] else null) ?: animations.values.firstOrNull() ?: return
    setComposition(animation.composition)
}

private val assetZips = HashMap<String, Map<String, ZipComposition>>()

private fun loadAssetZip(context: Context, assetPath: String): Map<String, ZipComposition>? {
    synchronized(assetZips) {
        assetZips[assetPath]?.let { return it }
    }
    return try {
        val animations = ZipInputStream(context.assets.open(assetPath)).use {
            ZipComposition.Factory.fromZipStream(context.resources, it, "asset_$assetPath")
        }
        synchronized(assetZips) {
            assetZips[assetPath] = animations
        }
        animations
    } catch (e: Exception) {
        Log.w("ZipAssetAnimation", "cannot load lottie zip from assets: $assetPath", e)
        null
    }
}
