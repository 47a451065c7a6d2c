/*
 * Inflates the GIF loading layout, then looks up its progress bar and cancel control and applies a
 * skinned background. A tap on cancel is forwarded to the listener, and setProgress turns a
 * fraction into the bar's integer progress.
 */
package com.tencent.news.newsdetail.render.content.nativ.image

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.res.ResourceValues
import com.tencent.news.skin.SkinViewUtils

class LoadingGifView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {


    internal var listener: GifLoadListener? = null
    internal val progressBar: ProgressBar
    private val cancelView: View

    init {
        LayoutInflater.from(context).inflate(DetailLayoutIds.layoutLoadingGif, this, true)
        progressBar = findViewById(DetailViewIds.gifProgressBar)
        cancelView = findViewById(DetailViewIds.gifCancelView)
        SkinViewUtils.setViewBackgroundRes(this, ResourceValues.loadingGifBackground)

        // The listener is read at click time, so one assigned after construction still receives
        // the cancel.
        cancelView.setOnClickListener {
            listener?.onCancelLoadGif()
        }
    }

    internal fun setProgress(progress: Float) {
        // The fraction is scaled by 100 and truncated, for example 0.426 becomes 42.
        progressBar.progress = (progress * 100).toInt()
    }
}
