/*
 * Maps an integer gender code to a Gender by comparing it with each constant's genderInt, and
 * falls back to SECRET for any unmatched value.
 */
package com.tencent.news.ui.my.utils

object GenderConverter {

    @JvmStatic
    fun fromGenderInt(genderInt: Int): Gender = when(genderInt) {
        Gender.SECRET.genderInt -> Gender.SECRET
        Gender.MAN.genderInt -> Gender.MAN
        Gender.WOMAN.genderInt -> Gender.WOMAN
        else -> Gender.SECRET
    }
}
