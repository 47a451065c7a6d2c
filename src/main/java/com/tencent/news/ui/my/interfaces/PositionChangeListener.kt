/*
 * Callback interface that receives a float position and a float offset together.
 */
package com.tencent.news.ui.my.interfaces

/**
 * Position 变化监听
 * */
interface PositionChangeListener {
    fun onPositionChange(position: Float, offset: Float)
}
