/*
 * Contract for components whose visibility is set from an integer value.
 */
package com.tencent.news.video.view.controllerview

/**
 * 可以见性
 */
interface VisibilityControl {

    fun setVisibility(visibility:Int)
}
