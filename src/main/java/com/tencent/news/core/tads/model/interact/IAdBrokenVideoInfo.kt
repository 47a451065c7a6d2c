/*
 * Identifies one broken video by its URL and MD5 hash.
 */
package com.tencent.news.core.tads.model.interact

interface IAdBrokenVideoInfo {
    val videoMd5: String
    val videoUrl: String
}
