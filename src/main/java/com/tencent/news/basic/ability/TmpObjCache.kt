package com.tencent.news.basic.ability

/**
 * A plain HashMap shared by getTmpObj and the removeTmpObj functions.
 */
val tmpObjCache = HashMap<String, Any>()

fun getTmpObj(key: String): Any? = tmpObjCache[key]

fun removeTmpObj(key: String): Any? = tmpObjCache.remove(key)
