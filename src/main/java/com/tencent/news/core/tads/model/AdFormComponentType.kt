/*
 * Three distinct integer codes, 1 to 3, each named for a kind of ad form component.
 */
package com.tencent.news.core.tads.model

object AdFormComponentType {
    const val TEL = 1
    const val FORM = 2
    const val CONSULT = 3
}
