/*
 * Intercepts outgoing binder transactions made through proxies and passes each request parcel to
 * the hooks registered for the proxy's interface descriptor. onTransactNative returns early unless
 * it is enabled, has request data and has a non-empty dispatch table. It then resolves the proxy's
 * descriptor by reflection, caching it per proxy. Hooks for that descriptor run in list order
 * until one claims the call. The result is always false.
 */
package com.tencent.news.baseline.shadow.ams

import android.os.Parcel
import androidx.annotation.Keep
import com.tencent.news.baseline.annotation.RobustInternalApi
import com.tencent.news.baseline.anr.receiver.ReceiverBinderEventDispatcher
import com.tencent.news.baseline.anr.service.ServiceBinderEventDispatcher
import com.tencent.news.baseline.shadow.BinderAidlCodeCompat
import com.tencent.news.baseline.shadow.BinderTransactHook
import com.tencent.news.baseline.utils.ParcelUtils.visitParcel
import com.tencent.news.baseline.utils.ReflectMethodFinder
import java.lang.reflect.Method
import java.util.WeakHashMap
import kotlin.jvm.JvmStatic

/**
 * 拦截 BinderProxy 的 transact，按接口描述符分发给对应的处理器
 */
@RobustInternalApi
@Keep
object BinderProxyShadow {

    /**
     * Off by default, so nothing is intercepted until a caller sets it.
     */
    var enable = false

    @JvmField
    val amDescriptor: String? = BinderAidlCodeCompat.getActivityManagerDescriptor()

    /**
     * Holds at most one key, the activity manager descriptor. When that descriptor is null or
     * empty the map stays empty and every transact returns early.
     */
    private val dispatchers: Map<String, List<BinderTransactHook>> by lazy {
        LinkedHashMap<String, List<BinderTransactHook>>().apply {
            if (amDescriptor.isNullOrEmpty()) return@apply
            put(amDescriptor, listOf(
                ServiceBinderEventDispatcher,
                ReceiverBinderEventDispatcher)
            )
        }
    }

    /**
     * When this lookup yields null, no descriptor can be resolved and onTransactNative returns
     * false for every proxy.
     */
    private val getInterfaceDescriptor: Method? by lazy {
        ReflectMethodFinder.findMethodByClassName("android.os.BinderProxy", "getInterfaceDescriptor")
    }

    // 缓存每个 BinderProxy 的接口描述符
    private val descriptorMap by lazy {
        WeakHashMap<Any, String?>()
    }

    @JvmStatic
    fun onTransactNative(proxy: Any, code: Int, data: Parcel?, reply: Parcel?, flags: Int): Boolean {
        data ?: return false
        if (!enable) return false
        if (dispatchers.isEmpty()) return false

        // Descriptor is resolved once per proxy and cached weakly, so dead proxies drop out; a
        // null result is not cached, so a failed lookup is retried. The map is only touched under
        // its lock, and the lookup itself runs outside it.
        val descriptor = synchronized(descriptorMap) { descriptorMap[proxy] } ?: run {
            getInterfaceDescriptor?.let { method ->
                try {
                    method.isAccessible = true
                    method.invoke(proxy) as? String
                } catch (_: Throwable) {
                    null
                }
            }?.also { synchronized(descriptorMap) { descriptorMap[proxy] = it } }
        } ?: return false
        val consumers = dispatchers[descriptor] ?: return false
        data.visitParcel {
            for (hook in consumers) {
                // Rewinds before each hook so that every hook reads from the start, even after an
                // earlier hook has advanced the position.
                data.setDataPosition(0)
                // Disabled hooks are skipped. The first hook that returns true stops the later
                // ones.
                if (hook.enable && hook.handleTransact(descriptor, code, data, reply, flags)) {
                    break
                }
            }
        }
        // Always false, whatever the hooks returned.
        return false
    }
}
