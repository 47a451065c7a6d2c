/*
 * Lets the host supply external configuration values by key. The caller passes one of the
 * ConfigType codes 0 to 4 as valueType to name the expected type. getValue must return a non-null
 * Any, even though defaultValue may be null.
 */
package com.tencent.ams.dynamicwidget

interface OutConfigGetter {
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ConfigType {
        companion object {
            const val String = 0
            const val Int = 1
            const val Long = 2
            const val Double = 3
            const val Boolean = 4
        }
    }

    /**
     * 获取外部配置
     */
    fun getValue(key: String, @ConfigType valueType: Int, defaultValue: Any?): Any
}
