/*
 * Holds one replaceable RemoteValueSource and forwards key lookups to it; both getters return null
 * until a provider is set.
 */
package com.tencent.news.utils.remotevalue

/**
 * 远程配置取值入口，委托给设置的 provider
 */
@Suppress("MemberVisibilityCanBePrivate")
object RemoteValueHolder {
    private var provider : RemoteValueSource? = null

    fun setProvider(provider : RemoteValueSource?){
        this.provider = provider
    }

    fun getValue(key : String) = provider?.getString(key)

    fun getAlternateValue(key: String) = provider?.getStringOrEmpty(key)
}
