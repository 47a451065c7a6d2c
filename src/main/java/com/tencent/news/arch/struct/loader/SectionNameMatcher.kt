/*
 * Matches a struct widget only if it is a NewsListWidget whose section name equals sectionName;
 * missing data, section or name gives false.
 */
package com.tencent.news.arch.struct.loader

import com.tencent.news.core.page.model.NewsListWidget
import com.tencent.news.core.page.model.StructWidget

internal class SectionNameMatcher(
    private val sectionName: String
) : Function1<StructWidget, Boolean> {
    override fun invoke(widget: StructWidget): Boolean {
        return (widget as? NewsListWidget)?.data?.section?.name == sectionName
    }
}
