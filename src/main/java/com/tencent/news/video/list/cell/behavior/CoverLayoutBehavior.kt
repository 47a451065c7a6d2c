/*
 * Chooses cover layout and scaling from two inputs. The item's square show type selects
 * applySquareLayout or setLayout. The mutable videoType selects fit-center on black or center-crop
 * with no background. Since isFitCenter is read again on each bind, setVideoType affects the next
 * bindPlayer call.
 */
package com.tencent.news.video.list.cell.behavior

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.tencent.fresco.drawee.drawable.ScalingUtils
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.video.list.cell.VideoComponentPlayer

/**
 * 封面布局行为：
 *
 * 视频类型为 107 时封面完整显示并加黑底，否则裁剪铺满
 *
 */
class CoverLayoutBehavior(private var videoType: String?) :
    CoverBehavior {

    /**
     * 判断是否展示为全图
     */
    override val isFitCenter: Boolean
        get() {
            // A null type gives false, so covers default to center-crop.
            return "107" == videoType
        }

    fun getVideoType(): String? {
        return videoType
    }

    /**
     * 绑定播放器的布局和封面样式
     */
    override fun bindPlayer(item: Item?, position: Int, player: VideoComponentPlayer, view: View) {
        if (isSquareVideo(item)) {
            // 视频宽高比是1 需要特殊处理
            player.applySquareLayout()
        } else {
            player.setLayout()
        }
       // Both branches set the background, so a reused player does not keep the black fill from an
       // earlier fit-center bind.
       if (isFitCenter) {
            player.setImageScale(ScalingUtils.ScaleType.FIT_CENTER)
            player.setCoverBackground(ColorDrawable(Color.BLACK))
        } else {
            player.setImageScale(ScalingUtils.ScaleType.CENTER_CROP)
            player.setCoverBackground(null)
        }
    }

    override fun setVideoType(videoType: String?) {
        this.videoType = videoType
    }

    fun isSquareVideo(item: Item?): Boolean {
        return ItemStaticMethod.isVideoShowTypeSquare(item)
    }
}
