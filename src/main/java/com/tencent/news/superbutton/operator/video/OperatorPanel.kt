/*
 * Contract for a panel exposing a float dimension and a show action.
 */
package com.tencent.news.superbutton.operator.video

interface OperatorPanel {
    val dimension: Float
    fun show()
}
