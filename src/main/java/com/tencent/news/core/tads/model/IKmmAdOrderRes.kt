/*
 * Media resources of an ad: three image fields plus a video id, URL and duration.
 */
package com.tencent.news.core.tads.model

interface IKmmAdOrderRes {
    var imgRes0: String
    var imgRes1: String
    var imgRes2: String
    var videoId: String
    var videoUrl: String
    var videoDuration: Long
}
