/*
 * Runtime-retained annotation that tags an overlay creator with its integer type.
 */
package com.tencent.news.ui.overlay

@Retention(AnnotationRetention.RUNTIME)
annotation class OverlayFactory(val type: Int) {
}
