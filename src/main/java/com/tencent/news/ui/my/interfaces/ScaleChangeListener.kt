/*
 * Callback interface that passes a single float scale value to its implementer.
 */
package com.tencent.news.ui.my.interfaces

/**
 * Scale 变化监听
 * */
interface ScaleChangeListener {
    fun onScaleChange(scale: Float)
}
