/*
 * Keeps services in a map keyed by class. Registering a key again replaces its value, and
 * getService returns null for keys never registered.
 */
package com.tencent.news.ui.listitem

/**
 * 用于Service注册
 */
open class ServiceRegistry : ServiceLocator {

    lateinit var serviceMap: HashMap<Class<*>, Any?>


    init {
        serviceMap = hashMapOf()
    }



    override fun <S> registerService(key: Class<S>, value: S?) {
        serviceMap[key] = value
    }

    override fun <S> getService(key: Class<S>): S? {
        return serviceMap[key] as S?
    }

}
