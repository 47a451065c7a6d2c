/*
 * Holds an ImageView together with a Rect as one immutable value.
 */
package com.tencent.news.newsdetail.render.content.nativ.image

import android.graphics.Rect
import android.widget.ImageView

data class ChildEntry(val imageView: ImageView, val rect: Rect)
