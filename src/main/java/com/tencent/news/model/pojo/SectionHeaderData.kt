/*
 * Immutable value holding one section header's title, ids, channel fields, top and bottom
 * separator line types and index.
 */
package com.tencent.news.model.pojo

data class SectionHeaderData(
        val title: String?,
        val id: String?,
        val key: String?,//频道的key（catalogue字段）
        val catalogueName: String?,//频道的名称
        val topSepLineType: Int,
        val bottomSepLineType: Int,
        val index: Int,
        val sectionIcon: String?//频道的icon（catalogue字段）
)
