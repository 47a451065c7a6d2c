/*
 * Styles a video item with rounded corners: applyStyle sets the corner radius dimension on the
 * video view, then puts a skinned background on a second view.
 */
package com.tencent.news.video.view

import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.tencent.news.list.framework.behavior.BehaviorMarker
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.video.TNVideoView

class RoundCornerBehavior @JvmOverloads constructor(
    @DimenRes private var roundCornerRadius: Int = ResourceIds.resId227
) : BehaviorMarker {
    private fun applyBackground(view: View?, @DrawableRes roundCornerBg: Int) {
        // A zero drawable id or a missing view means no background is set, while the radius is
        // still applied.
        if (view == null || roundCornerBg == 0) return
        SkinHelper.setViewBackgroundRes(view, roundCornerBg)
    }

    private fun applyRoundCorner(view: TNVideoView?) {
        view?.setRoundCorner(roundCornerRadius)
    }

    /**
     * 圆角视频
     */
    fun applyStyle(videoView: TNVideoView?, view: View?, roundCornerBg: Int) {
        applyRoundCorner(videoView)
        applyBackground(view, roundCornerBg)
    }
}
