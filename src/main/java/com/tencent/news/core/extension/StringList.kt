@file:JvmName("StringListKt")

package com.tencent.news.core.extension

/**
 * The entries of a comma-separated server list ("1,5,9"), trimmed, blanks dropped; empty for null.
 */
fun String?.split(): List<String> {
    return this?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
}

/**
 * An article type as the models keep it: trimmed, never null.
 */
fun toArticleType(type: String?): String {
    return type?.trim().orEmpty()
}

/**
 * An id as the models keep it: trimmed, never null.
 */
fun normalizeId(id: String?): String {
    return id?.trim().orEmpty()
}
