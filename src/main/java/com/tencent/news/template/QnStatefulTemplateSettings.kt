/*
 * Mutable display state passed to native template creation: font level 2, system scale 1.0, every
 * mode flag off.
 */
package com.tencent.news.template

data class QnStatefulTemplateSettings(
    var fontScaleLevel: Int = 2,
    var androidFontScale: Float = 1.0f,
    var grayMode: Boolean = false,
    var nightMode: Boolean = false,
    var textMode: Boolean = false,
    var wifi: Boolean = false
)
