package com.tencent.news.template

/**
 * One unit handed to [QnTemplate.add]: the template text under its marker, the data it renders,
 * and, for a unit that embeds another, the dependency template and the embedded unit's global id.
 * The root unit is the page the render starts from.
 */
data class QnTemplateUnit(
    val marker: String,
    val templateString: String?,
    val data: String,
    val dependenciesTemplateString: String? = null,
    val depTemplateUnitGlobalId: Long = 0L,
    val isRoot: Boolean = false
)
