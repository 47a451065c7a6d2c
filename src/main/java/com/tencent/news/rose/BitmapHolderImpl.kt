/*
 * A service implementation that keeps the bitmap in a public field. It holds the last value set,
 * null included.
 */
package com.tencent.news.rose

import android.graphics.Bitmap
import com.tencent.news.qnrouter.annotation.Service

@Service
class BitmapHolderImpl : BitmapHolder {

    @JvmField
    var bitmap: Bitmap? = null

    override fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }

    override fun getBitmap(): Bitmap? {
        return bitmap
    }
}
