/*
 * Inflates a crop-image action bar into this frame and connects its done, cancel and restore text
 * buttons to callbacks from the caller. The buttons are found by id only when first used, so the
 * layout must already be inflated in the constructor. Callers pass callbacks through setData and
 * use configRestoreBtnStatus to recolor the restore button.
 */
package com.tencent.news.album.album.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.album.AlbumLayoutIds
import com.tencent.news.album.AlbumViewIds
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinUtil

class CropImageActionBarView : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Passing true attaches the inflated views as children of this frame, which the later
        // findViewById lookups need.
        LayoutInflater.from(context).inflate(AlbumLayoutIds.cropImageActionBar, this, true)
    }

    /**
     * Each lookup runs once on first access and its result is then reused.
     */
    private val doneBtnDelegate = lazy { findViewById<TextView>(AlbumViewIds.doneBtn) }
    private val cancelBtnDelegate = lazy { findViewById<TextView>(ResIds.cancelBtn) }
    private val restoreBtnDelegate = lazy { findViewById<TextView>(AlbumViewIds.restoreBtn) }

    private val cancelBtn: TextView by cancelBtnDelegate
    private val doneBtn: TextView by doneBtnDelegate
    private val restoreBtn: TextView by restoreBtnDelegate

    /**
     * Only the text color changes; the restore click listener keeps working in both states.
     */
    fun configRestoreBtnStatus(isRestoreAll: Boolean) {
        if (isRestoreAll) {
            SkinUtil.setTextColor(restoreBtn, ResColors.restoreActiveColor)
        } else {
            SkinUtil.setTextColor(restoreBtn, ResColors.restoreInactiveColor)
        }
    }

    /**
     * Each call replaces the earlier listeners. A null callback leaves its button clickable, but a
     * click then does nothing, except that restore still resets its color.
     */
    fun setData(onDone: (() -> Unit)?, onCancel: (() -> Unit)?, onRestore: (() -> Unit)?) {
        restoreBtn.setOnClickListener {
            onRestore?.invoke()
            // After restoring, the button goes back to its inactive color
            SkinUtil.setTextColor(restoreBtn, ResColors.restoreInactiveColor)
        }
        cancelBtn.setOnClickListener {
            onCancel?.invoke()
        }
        doneBtn.setOnClickListener {
            onDone?.invoke()
        }
    }
}
