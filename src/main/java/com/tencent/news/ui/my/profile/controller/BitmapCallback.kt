/*
 * Callback contract that receives a bitmap, which may be null, from a producer.
 */
package com.tencent.news.ui.my.profile.controller

import android.graphics.Bitmap

interface BitmapCallback {
  fun onBitmap(bitmap: Bitmap?)
}
