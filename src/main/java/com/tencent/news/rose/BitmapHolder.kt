/*
 * A routable API that holds one nullable Bitmap.
 */
package com.tencent.news.rose

import android.graphics.Bitmap
import com.tencent.news.qnrouter.annotation.Api

@Api
interface BitmapHolder {

    fun setBitmap(bitmap: Bitmap?)

    fun getBitmap(): Bitmap?
}
