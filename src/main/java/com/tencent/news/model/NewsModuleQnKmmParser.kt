/*
 * Declares a GsonQnKmmModelParser for NewsModule2, built with NewsModule's Java class.
 */
package com.tencent.news.model

import com.tencent.news.core.list.model.NewsModule2
import com.tencent.news.model.pojo.NewsModule

class NewsModuleQnKmmParser : GsonQnKmmModelParser<NewsModule2>(NewsModule::class.java)
