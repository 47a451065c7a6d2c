/*
 * Shows the local file at the given path in one ImageView that fills this frame, scaled with
 * FIT_CENTER so the whole image fits without cropping.
 */
package com.tencent.news.album.album.preview

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import java.io.File

@SuppressLint("ViewConstructor")
class PreImage(context: Context, filePath: String?) : FrameLayout(context) {

    var filePath: String? = null

    init {
        this.filePath = filePath
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        addView(imageView, ViewGroup.LayoutParams(-1, -1))
        // The image is loaded straight from a file URI.
        imageView.setImageURI(Uri.fromFile(File(this.filePath)))
    }
}
