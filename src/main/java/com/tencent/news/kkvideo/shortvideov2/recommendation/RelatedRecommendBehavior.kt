/*
 * Implements CoverBehavior with empty player-binding and video-type handlers, so a
 * related-recommendation cover gets no player setup and reports isFitCenter as false.
 */
package com.tencent.news.kkvideo.shortvideov2.recommendation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.list.cell.VideoComponentPlayer
import com.tencent.news.video.list.cell.behavior.CoverBehavior

class RelatedRecommendBehavior(view: RecyclerView) : CoverBehavior {

    override fun bindPlayer(item: Item?, position: Int, player: VideoComponentPlayer, view: View) {}

    override fun setVideoType(videoType: String?) {}

    override val isFitCenter: Boolean
        get() = false
}
