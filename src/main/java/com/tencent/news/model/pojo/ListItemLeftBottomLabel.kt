/*
 * Adds a lookup of a label by display scene, and a lazily built, shared member-only label with
 * fixed colors.
 */
package com.tencent.news.model.pojo

/**
 * Returns the first label whose show_scene equals scene; a null array or no match yields null.
 */
fun Array<ListItemLeftBottomLabel>?.findByScene(@SceneExtKey scene: Int): ListItemLeftBottomLabel? {
    if (this != null) {
        for (label in this) {
            if (label.show_scene == scene) {
                return label
            }
        }
    }
    return null
}

private val cpVipMemberLazy = lazy {
    ListItemLeftBottomLabel().apply {
        word = "会员专享"
        textColor = "#7A4607"
        textNightColor = "#7A4607"
        backgroundColor = "#FBDAA2"
        backgroundNightColor = "#FBDAA2"
    }
}

val cpVipMemberLabel: ListItemLeftBottomLabel
    get() = cpVipMemberLazy.value
