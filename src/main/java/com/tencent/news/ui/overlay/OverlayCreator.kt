/*
 * Task factory that also names its overlay type, value class and JSON field.
 */
package com.tencent.news.ui.overlay

interface OverlayCreator : OverlayTaskFactory {
    val type: OverlayType
    val beanClass: Class<*>
    val name: String
}
