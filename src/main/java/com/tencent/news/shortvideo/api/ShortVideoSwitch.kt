/*
 * Holds a short-video on/off flag set at construction and readable from outside.
 */
package com.tencent.news.shortvideo.api

/**
 * 短视频开关
 */
class ShortVideoSwitch(enabled: Boolean) {
    var enabled = enabled
        private set
}
