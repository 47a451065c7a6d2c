package com.tencent.news.doodle

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView
import com.tencent.news.utils.image.ImageUtil
import com.tencent.news.utils.io.StoragePaths

/**
 * 截屏预览：shows the captured screen bitmap; the host sizes the view to the bitmap's aspect
 * ratio, so the bitmap is stretched to the view's bounds.
 */
@SuppressLint("AppCompatCustomView")
class CapturePreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    /**
     * The bitmap shown now; null until one is set.
     */
    var captureBitmap: Bitmap? = null
        private set

    init {
        scaleType = ScaleType.FIT_XY
    }

    fun setCaptureBitmap(bitmap: Bitmap?) {
        captureBitmap = bitmap
        setImageBitmap(bitmap)
    }

    /**
     * Writes the shown bitmap to the doodle picture file (StoragePaths.doPngPath), where the share
     * flow reads it back; false when there is no bitmap or it can't be written.
     */
    fun saveCapture(): Boolean {
        val bitmap = captureBitmap ?: return false
        if (bitmap.isRecycled) {
            return false
        }
        return ImageUtil.saveAsPng(bitmap, StoragePaths.doPngPath, 100)
    }
}
