/*
 * Kotlin shortcuts that take an interface's Class as receiver and look its implementation up
 * through Services, using the "_default_impl_" key unless an implName is given. Each one throws
 * IllegalArgumentException when the receiver is not an interface. The call forms end in
 * Services.call, which throws when nothing resolves. The get and block forms give null or
 * defaultRet instead, and safeCall and safeGet also swallow exceptions. Because they are inline,
 * blocks run at the call site.
 */
package com.tencent.news.qnrouter.service

inline fun <T, R> Class<T>.getMayNull(defaultRet: R? = null, block: T.() -> R?): R? {
    if (!isInterface) {
        throw IllegalArgumentException("receiver must be interface")
    }
    // Example: no service gives defaultRet, and a found service whose block returns null also
    // gives defaultRet; exceptions from the block propagate.
    return Services.get(this, "_default_impl_", null)?.block() ?: defaultRet
}

inline fun <T> Class<T>.call(): T {
    if (!isInterface) {
        throw IllegalArgumentException("receiver must be interface")
    }

    return Services.call(this, "_default_impl_", null)
}

inline fun <T> Class<T>.get(): T? {
    if (!isInterface) {
        throw IllegalArgumentException("receiver must be interface")
    }

    return Services.get(this, "_default_impl_", null)
}

inline fun <T> Class<T>.callMayNull(block: T.() -> Unit) {
    if (!isInterface) {
        throw IllegalArgumentException("receiver must be interface")
    }

    Services.get(this, "_default_impl_", null)?.run(block)
}

inline fun <T> Class<T>.safeCall(block: T.() -> Unit) {
    val serviceClz = this
    // runCatching swallows the interface check, lookup failures and block exceptions alike, and
    // the result is discarded.
    runCatching {
        if (!serviceClz.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }

        Services.get(serviceClz, "_default_impl_", null)?.run(block)
    }
}

inline fun <T, R> Class<T>.safeGet(defaultRet: R? = null, block: T.() -> R?): R? {
    val serviceClz = this
    return runCatching {
        if (!serviceClz.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }

        Services.get(serviceClz, "_default_impl_", null)?.block() ?: defaultRet
    }.getOrDefault(defaultRet)
}

inline fun <T> Class<T>.call(implName: String?): T? {
    if (!isInterface) {
        throw IllegalArgumentException("receiver must be interface")
    }

    return Services.call(this, implName, null)
}

inline fun <T> Class<T>.get(implName: String?): T? {
    if (!isInterface) {
        throw IllegalArgumentException("receiver must be interface")
    }

    return Services.get(this, implName, null)
}

/**
 * Services.get<T>(): the default implementation of the interface T, or null when none is registered.
 */
inline fun <reified T> Services.get(): T? = Services.get(T::class.java, "_default_impl_", null)
