/*
 * Serializable holder for a button width, which defaults to zero.
 */
package com.tencent.news.actionbutton

import java.io.Serializable

data class BtnConfig @JvmOverloads constructor(val btnWidth: Int = 0) : Serializable
