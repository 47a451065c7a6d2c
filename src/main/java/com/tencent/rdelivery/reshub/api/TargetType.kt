package com.tencent.rdelivery.reshub.api

/**
 * The platform a hub client pulls resources for.
 */
enum class TargetType {
    ANDROID
}
