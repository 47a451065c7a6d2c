/*
 * Callbacks that receive an initial degree value and later changes to it.
 */
package com.tencent.news.ui.degree

interface DegreeListener {

    fun onDegreeChanged(degree: Double)
    fun onInit(degree: Double)
}
