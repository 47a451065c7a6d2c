/*
 * Tells whether comment thumb-down is enabled, reading the remote flag once per process on first
 * call and inverting it.
 */
package com.tencent.news.module.comment.constant

import com.tencent.news.config.rdelivery.RDConfig

object ThumbDownConfig {

    /**
     * 该开关默认启动，开启后拥有踩评论功能，关闭后没有该功能
     */
    private val enableThumbDownCommentLazy = lazy {
        //默认开启
        !RDConfig.getBoolean("disable_thumb_down_comment", false)
    }

    fun isThumbDownEnabled():Boolean{
        return enableThumbDownCommentLazy.value
    }


}
