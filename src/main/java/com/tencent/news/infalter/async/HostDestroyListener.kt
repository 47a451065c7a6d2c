/*
 * Contract for cached views to be told their host activity was destroyed.
 */
package com.tencent.news.infalter.async

/**
 * 缓存的View可实现此接口，宿主销毁清理缓存时会回调onHostDestroyed
 */
interface HostDestroyListener {
    fun onHostDestroyed()
}
