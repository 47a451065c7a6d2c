/*
 * Named serializable ArrayList of CarPlatformConfig, with its own pinned serialVersionUID.
 */
package com.tencent.news.car.utils

import java.util.ArrayList

/**
 * 车机端平台配置列表
 */
class CarPlatformConfigList : ArrayList<CarPlatformConfig>() {
    companion object {
        private const val serialVersionUID = -118L
    }
}
