/*
 * Wraps an ad order to expose its one-shot ad fields. The type and the broken-video id are read
 * and written straight through to the wrapped order. The last-frame image and broken-video paths
 * and URLs are held on this object instead.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.extension.IKmmKeep

import kotlinx.serialization.Serializable

@Serializable
class KmmAdOrderOneShotDto(
    private val order: KmmAdOrder,

    override var lastFrameImageFilePath: String = "",
    override var lastFrameImageUrl: String = "",

    override var brokenVideoFilePath: String = "",
    override var brokenVideoUrl: String = "",
) : IKmmAdOrderOneShotDto, IKmmKeep {

    override var brokenVideoVid: String
        get() = order.broken_oneshot_video
        set(value) { order.broken_oneshot_video = value }

    override var oneShotType: Int
        get() = order.oneshot_type
        set(value) {
            order.oneshot_type = value
        }

    /**
     * The output includes the order-backed values, so it shows the order's current state; the
     * order itself is not printed.
     */
    override fun toString(): String {
        return "(oneShotType=$oneShotType" +
                ", lastFrameImageFilePath='$lastFrameImageFilePath', lastFrameImageUrl='$lastFrameImageUrl'" +
                ", brokenVideoFilePath='$brokenVideoFilePath', brokenVideoUrl='$brokenVideoUrl', brokenVideoVid='$brokenVideoVid')"
    }
}
