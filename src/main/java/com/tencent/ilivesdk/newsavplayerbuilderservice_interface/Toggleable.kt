package com.tencent.ilivesdk.newsavplayerbuilderservice_interface

/**
 * 开关接口，用于可开关的行为控制
 */
interface Toggleable {
    /**
     * 当前开关状态
     */
    var isEnabled: Boolean
}
