package com.tencent.news.newslist.behavior.skin

import com.tencent.news.newslist.behavior.config.ListItemStyleConfig

/**
 * 皮肤化
 */
class ListItemSkinStyleConfig : ListItemStyleConfig()
