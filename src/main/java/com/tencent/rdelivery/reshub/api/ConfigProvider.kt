package com.tencent.rdelivery.reshub.api

/**
 * The device the hub runs on: SDK level, model and brand.
 */
interface ConfigProvider {
    fun getSdkVersion(): Int

    fun getModelName(): String

    fun getBrand(): String
}
