package com.tencent.news.core.tads.model

/**
 * One-shot (splash-to-feed) data of an order: its type, the last-frame image and the broken video.
 */
interface IKmmAdOrderOneShotDto {
    var oneShotType: Int
    var lastFrameImageFilePath: String
    var lastFrameImageUrl: String
    var brokenVideoFilePath: String
    var brokenVideoUrl: String
    var brokenVideoVid: String
}
