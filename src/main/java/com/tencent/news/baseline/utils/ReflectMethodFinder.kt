/*
 * Finds declared methods by reflection and returns null instead of throwing when the class or
 * method is missing. It uses this to read a system property through the static
 * SystemProperties.get(String).
 */
package com.tencent.news.baseline.utils

import java.lang.reflect.Method

object ReflectMethodFinder {

    fun Class<*>.findDeclaredMethod(
        name: String,
        vararg args: Class<*>,
    ): Method? = runCatching{
        getDeclaredMethod(name, *args)
    }.getOrNull()

    fun findMethodByClassName(
        clazz: String,
        name: String,
        vararg args: Class<*>,
    ): Method? = runCatching{
        Class.forName(clazz).getDeclaredMethod(name, *args)
    }.getOrNull()

    /**
     * 读取系统属性（android.os.SystemProperties.get），读不到时返回 null
     */
    fun getSystemProperties(key: String): String? = runCatching {
        // The receiver is null because get is static; a failed call or a non-String result also
        // ends as null.
        findMethodByClassName("android.os.SystemProperties", "get", String::class.java)
            ?.invoke(null, key) as String?
    }.getOrNull()
}
