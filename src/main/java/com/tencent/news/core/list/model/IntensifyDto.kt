/*
 * Intensify settings: a mutable intensifyType and a read-only intensifyShowType, both non-null
 * strings.
 */
package com.tencent.news.core.list.model

interface IntensifyDto {
    var intensifyType: String
    val intensifyShowType: String
}
