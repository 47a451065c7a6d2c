/*
 * Supplies a bold title style for news list items: the default config for an item is simply its
 * title config. That config is built from the f14 dimension and two AttrRes2 attributes, and the
 * bold flag is set after construction.
 */
package com.tencent.news.newslist.behavior.style.title

import com.tencent.news.extension.getDimenPixels
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.newslist.behavior.config.ListItemStyleConfig
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds

class BoldTitleStyle : TitleStyleProvider() {
    override fun createDefaultConfig(item: NewsListItem): ListItemStyleConfig {
        return buildTitleStyle(item)
    }

    override fun buildTitleStyle(item: NewsListItem): ListItemTitleStyleConfig {
        val titleConfig = ListItemTitleStyleConfig(
            getDimenPixels(ResourceIds.f14),
            AttrRes2.attrGroup4Sub6,
            AttrRes2.attrGroup4Sub10
        )
        // Bold is set on the object after it is built, and each call builds a new object, so every
        // config returned here is bold.
        titleConfig.bold = true
        return titleConfig
    }
}
