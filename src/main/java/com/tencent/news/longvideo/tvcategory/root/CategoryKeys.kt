/*
 * Adds or strips the long_category_ prefix on category ids; a null id maps to an empty key.
 */
package com.tencent.news.longvideo.tvcategory.root

fun toCategoryKey(categoryId: String?): String = if (categoryId == null) "" else "long_category_$categoryId"

fun fromCategoryKey(key: String): String = key.removePrefix("long_category_")
