package com.tencent.news.basic.ability

/**
 * A plain HashMap shared by getTmpObj and the removeTmpObj functions.
 */
val tmpObjCache = HashMap<String, Any>()

fun getTmpObj(key: String): Any? = tmpObjCache[key]

fun removeTmpObj(key: String): Any? = tmpObjCache.remove(key)

/**
 * The same shared cache, for callers that reach it through one object.
 */
object TmpObjCache {
    @Suppress("UNCHECKED_CAST")
    fun <T> getCache(): HashMap<String, T> = tmpObjCache as HashMap<String, T>

    fun get(key: String): Any? = getTmpObj(key)

    fun remove(key: String): Any? = removeTmpObj(key)
}
