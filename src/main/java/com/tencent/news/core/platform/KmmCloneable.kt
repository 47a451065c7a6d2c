/*
 * Base for cloneable models: clone asks kmmDeepClone for a copy and falls back to the shallow
 * field copy of Object.clone when that returns null. By default kmmDeepClone already returns that
 * same shallow copy.
 */
package com.tencent.news.core.platform

/**
 * 定义深拷贝相关的 Cloneable<br>
 * 子类可重写 kmmDeepClone 提供特殊类的深拷贝处理
 */
open class KmmCloneable : Cloneable {

    /**
     * Private wrapper so clone and kmmDeepClone can both reach Object.clone; because every
     * instance is Cloneable, Object.clone does not throw here.
     */
    @Throws(CloneNotSupportedException::class)
    private fun superClone(): Any = super.clone()

    /**
     * 支持特殊处理的深拷贝，为 null 时走 super.clone()
     */
    @Throws(CloneNotSupportedException::class)
    open fun kmmDeepClone(): Any? {
        return superClone()
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any = kmmDeepClone() ?: superClone()
}
