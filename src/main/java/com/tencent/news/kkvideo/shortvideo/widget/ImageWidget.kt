/*
 * Gives callers access to the image view that backs a widget.
 */
package com.tencent.news.kkvideo.shortvideo.widget

import android.widget.ImageView

interface ImageWidget {

    val view: ImageView
}
