/*
 * Holds one anchor post as a serializable data class; getters recompute the video, image and gif
 * flags from the mutable vid_info and pic fields on each read.
 */
package com.tencent.ilive.base.model

import java.io.Serializable

/**
 * 主播单条动态使用的数据结构
 * */
data class SingleAnchorPublishInfo(
    var id: Int, //帖子id
    var suid: String?, // 用户id
    var nickname: String?, // 主播昵称
    var head_url: String?, // 主播图像
    var h5_info: H5Info?,// h5 信息
    var content: String?, // 消息内容
    var pic: String?,//  可能包含多图
    var pic_dimension: String?, // 图片长宽
    var vid_info: VideoInfo?, // 视频信息
    var section: String?, //版块名称
    var score: String?,//获得的分数
    var pub_time: Long, //发布时间
    var is_top: Int, // 是否置顶
    var action: Int,
    var is_first_msg: Boolean = false, //是否为第一条新消息
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps Java deserialization of stored instances working as long
         * as this value stays unchanged.
         */
        private const val serialVersionUID = -2401273L
    }

    // 视频 id 与封面都不为空时才是视频
    val isVideoCell: Boolean
        get() = !vid_info?.vid.isNullOrBlank() && !vid_info?.pic.isNullOrBlank()

    // 有图片且不是 gif
    val isPic: Boolean
        get() {
            // A null or empty pic makes both isPic and isGif false; otherwise exactly one is true.
            if (pic?.isNotEmpty() == true) {
                return pic?.contains("gif") != true
            }

            return false
        }

    // 有图片且是 gif
    val isGif: Boolean
        get() {
            if (pic?.isNotEmpty() == true) {
                // contains is a substring test, so a pic such as "a.gif" counts as gif.
                return pic?.contains("gif") == true
            }

            return false
        }
}
