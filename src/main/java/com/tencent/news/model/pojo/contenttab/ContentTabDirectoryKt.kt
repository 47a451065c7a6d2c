/*
 * Treats a directory as enabled only when enable equals 1; a null directory or flag gives false.
 */
@file:JvmName("ContentTabDirectoryKt")

package com.tencent.news.model.pojo.contenttab

fun ContentTabDirectory?.isEnable(): Boolean {
    return this?.enable == 1
}
