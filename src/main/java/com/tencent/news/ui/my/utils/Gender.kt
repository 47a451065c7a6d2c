package com.tencent.news.ui.my.utils

/**
 * 用户性别：gender 为展示给用户的文字，genderInt 为与服务端交换的取值（UserProfile.gender）。
 */
enum class Gender(val gender: String, val genderInt: Int) {
    SECRET("保密", 0),
    MAN("男", 1),
    WOMAN("女", 2),
}
