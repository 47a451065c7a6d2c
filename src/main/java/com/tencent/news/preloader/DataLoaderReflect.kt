/*
 * Finds the annotation markers by reflection: the first annotated interface in a class hierarchy,
 * and the annotated public methods on it that the pre-request executor wraps into tasks.
 */
package com.tencent.news.preloader

import java.lang.reflect.Method

/**
 * 查找注解逻辑
 */
object DataLoaderReflect {
    fun isLoaderInterface(clazz: Class<*>): Boolean {
        return clazz.isAnnotationPresent(DataLoaderInterface::class.java)
    }

    fun findLoaderInterface(clazz: Class<*>): Class<*>? {
        // 先在自身实现的接口中查找，找不到再到父类中查找
        val interfaceClazz = clazz.interfaces.firstOrNull { isLoaderInterface(it) }
        if (interfaceClazz != null) {
            return interfaceClazz
        }

        // Stops at the root class. Only the interfaces each class implements directly are checked,
        // so the superinterfaces of those interfaces are never searched.
        val superClazz = clazz.superclass ?: return null

        return findLoaderInterface(superClazz)
    }

    fun isLoaderMethod(method: Method): Boolean {
        return method.isAnnotationPresent(DataLoaderMethod::class.java)
    }

    fun getLoaderMethods(clazz: Class<*>): List<Method> {
        // 获取所有带有 @DataLoaderMethod 注解的 public 方法
        return clazz.methods.filter {
            isLoaderMethod(it)
        }
    }
}
