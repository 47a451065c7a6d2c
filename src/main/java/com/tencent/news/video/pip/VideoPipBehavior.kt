/*
 * Handles a click by building a VideoPipWidget from the supplied PipParams and video, trying to
 * enter picture-in-picture through tryEnterPip, then reporting the outcome to the optional
 * listeners.
 */
package com.tencent.news.video.pip

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.tencent.news.qnplayer.ui.resumeIfPaused
import com.tencent.news.video.VideoPlayer

/**
 * 小窗播放相关的通用逻辑
 */
class VideoPipBehavior @JvmOverloads constructor(
    val context: Context,
    private val playerController: VideoPlayer?,
    private val videoData: com.tencent.news.video.api.VideoPlayer,
    private val contentProvider: () -> PipParams?,
    val enterPipAction: (() -> Unit)? = null,
    private val pipResultListener: ((Boolean) -> Unit)? = null,
    private val fallbackAction: () -> Unit,
) : View.OnClickListener {

    var onDismissListener: (() -> Unit)? = null

    override fun onClick(v: View?) {
        // A null PipParams ends the click silently, so neither listener fires.
        val pipParams = contentProvider() ?: return
        playerController?.resumeIfPaused()
        val pipWidget = VideoPipWidget(videoData, pipParams) {
            // A non-null enterPipAction runs and skips the fallback; only when it is null is the
            // context tried as a PipModeListener.
            this.enterPipAction?.invoke() ?: (context as? PipModeListener)?.enterPipMode()
        }
        val entered = tryEnterPip(context as FragmentActivity, pipWidget, false, fallbackAction)
        // Both listeners fire whether or not entry succeeded.
        pipResultListener?.invoke(entered)
        onDismissListener?.invoke()
    }
}
