/*
 * Wraps a native template handle that only this package can construct. add hands a unit's fields
 * to native code, with null template strings replaced by an empty string, and returns a global id.
 * render turns that id back into a rendered string.
 */
package com.tencent.news.template

class QnTemplate internal constructor(private val nativePtr: Long) {
    fun add(unit: QnTemplateUnit): Long {
        return addNative(
            unit.marker,
            unit.templateString ?: "",
            unit.data,
            unit.dependenciesTemplateString ?: "",
            unit.depTemplateUnitGlobalId,
            unit.isRoot
        )
    }

    fun render(globalId: Long): String {
        // A zero id is refused here and never reaches native code.
        if (0L == globalId) {
            throw IllegalStateException("globalId may be illegal, please cheack again!")
        }
        return renderNative(globalId)
    }

    fun reportException(what: String) {
        QnTemplateFactory.reportException(what)
    }

    private external fun addNative(
        marker: String,
        templateString: String,
        data: String,
        dependenciesTemplateString: String,
        depGlobalId: Long = 0L,
        isRoot: Boolean = false
    ): Long

    private external fun renderNative(globalId: Long): String

    companion object {
        /**
         * These static natives can be called without a template instance.
         */
        @JvmStatic external fun cleanCache(key: String)
        @JvmStatic external fun generateSecretKey(): String
    }
}
